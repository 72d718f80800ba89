/*
 * Builds the top bar for adding or editing a product or service, reading its title and delete
 * action from the shared AddNewProductVM state and popping the navigation stack on back.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM

@Composable
fun AddProductTopBar(
    pId: Long?, navController: NavController, screenVM: AddNewProductVM = hiltViewModel()
) {
    // With a null pId the title is the type word followed by the "new" word; otherwise it is the
    // "edit" word followed by the type word. Type 1 selects the product string, and any other type
    // value selects the service string.
    SimpleTopBarNew(
        "${
            if (pId == null) (stringResource(
                if (screenVM.selectedProductType.value.type == 1) R.string.product else R.string.service
            ) + " " + stringResource(R.string.new_single))
            else stringResource(R.string.edit) + " " + stringResource(
                if (screenVM.selectedProductType.value.type == 1) R.string.product else R.string.service
            )
        }",
        {
            // The delete icon appears only while a product is selected. Tapping it only sets the
            // dialog flag and deletes nothing itself.
            screenVM.selectedProduct.value?.let {
                IconButton({ screenVM.isShowDeleteDialog.value = true }) {
                    Icon(
                        Icons.Outlined.Delete,
                        stringResource(R.string.delete)
                    )
                }
            }
        },
        Docs.Urls.AddProduct,
        {
            navController.popBackStack()
        },
    )
}
