/*
 * Builds the add or edit product top bar on the shared SimpleTopBar. The title depends on whether
 * an id was passed and on the selected product type. A delete button appears only while a product
 * is selected. The bar also gets the add-product docs link and a trailing callback that pops the
 * navigation stack.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM

@Composable
fun AddProductTopBar(pId: Long?, navController: NavController, screenVM: AddNewProductVM = hiltViewModel()) {
  // Type 1 gives the goods wording and any other type the service wording; for example, a null pId
  // with type 1 gives the new-goods title, and a non-null pId with type 2 gives the edit-service
  // title.
  SimpleTopBar(title = if (pId == null) "${if (screenVM.selectedProductType.value.type == 1) "کالا" else "خدمت"} جدید" else "ویرایش ${if (screenVM.selectedProductType.value.type == 1) "کالا" else "خدمت"}",
      endContent = {
        if (screenVM.selectedProduct.value != null) {
          // The tap only sets the view model's dialog flag and deletes nothing here.
          IconButton(onClick = { screenVM.isShowDeleteDialog.value = true }, content = {
              Icon(
                  imageVector = Icons.Rounded.Delete,
                  contentDescription = null
              )
            })
        }
      }, docs = Docs.Urls.AddProduct) { navController.popBackStack() }
}
