/*
 * Shows a bottom sheet for creating or editing a product category, made of an icon, a name field,
 * a save button and, when editing, a delete button. AddCategoryBottomSheet is the create case: it
 * passes no category and an empty list to EditCategoryBottomSheet. Name, icon and color live in
 * saveable state. The icon and color come back from IconSlctorActivity, and saving hands a
 * ProductCat to ProductRepository. Deleting goes through deleteCat, which refuses while the
 * category still has products and instead opens a dialog for moving them to another category,
 * after which it deletes again. onClose gets true after a save or delete, and false when the sheet
 * is dismissed.
 */
package ir.pelrotro.wave.compose.component.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.product.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun AddCategoryBottomSheet(onClose: (Boolean) -> Unit) {
    // Without a category the editor starts with an empty name and the default icon and color, and
    // the delete button is not shown.
    EditCategoryBottomSheet(null, listOf(), onClose)
}

@Composable
fun EditCategoryBottomSheet(
    cat: ProductCat? = null,
    allCats: List<ProductCat>,
    onClose: (Boolean) -> Unit
) {

    val context = LocalContext.current
    val coroutineScope  = rememberCoroutineScope()
    // The database is fetched three times here, once for this DAO and twice for the repository's
    // other DAOs.
    val productDBDAO    = AppModule.provideAppDatabase(context).productDBDAO()
    val productRepository = ProductRepository(
        context,
        productDBDAO,
        AppModule.provideAppDatabase(context).inoutDbDAO(),
        AppModule.provideAppDatabase(context).invoiceDbDAO()
    )

    //=================================================================================================================
    //_#_dialog
    //=================================================================================================================
    val showChangeDIalog  = remember { mutableStateOf(false) }
    // The dialog can only open in edit mode, since it needs the category whose products are being
    // moved.
    if(showChangeDIalog.value && cat!=null){
        ChangeCatSelectedItemsDialog(
            allCats,
            {showChangeDIalog.value=false},
            { slctdCat ->
                showChangeDIalog.value = false
                coroutineScope.launch(Dispatchers.IO) {
                    // Products are moved from the edited category to the chosen one before
                    // deleting, so the product count that deleteCat checks should then be zero. If
                    // products remain, the callback reopens this dialog, yet onClose(true) still
                    // runs on the next line.
                    productDBDAO.updateProductsCategory(slctdCat.id , cat.id)
                    deleteCat(productDBDAO,cat,context,{ showChangeDIalog.value=true } )
                    onClose(true)
                } //launch
            }
        )
    }

    //=================================================================================================================
    //_#_local variables
    //=================================================================================================================
    val newCategoryName   = rememberSaveable { mutableStateOf(cat?.pcat_name  ?: "") }
    // This icon name and the color below are the defaults used for a new category, and the submit
    // step restores them after saving.
    val newCategoryIcon   = rememberSaveable { mutableStateOf(cat?.pcat_icon  ?: "cat_ic_3_1119") }
    val newCategoryColor  = rememberSaveable { mutableIntStateOf(cat?.pcat_color ?: -0xa9c180) }

    //=================================================================================================================
    //_#_for  icon selector
    //=================================================================================================================
    val intent =  Intent(context, IconSlctorActivity::class.java)
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                val intent2 = actResult.data
                if(intent2!=null){
                    val newIcon = intent2.getStringExtra("cat_icon_name") ?: ""
                    // If the extra is missing, the color falls back to the same default value.
                    // That value makes the icon use the theme content color instead of a custom
                    // one.
                    val newColor = intent2.getIntExtra("cat_icon_color" , -0xa9c180)
                    newCategoryIcon.value  = newIcon
                    newCategoryColor.intValue = newColor
                }
            }
        }
    )


    //=================================================================================================================
    //_#_on submit btn
    //=================================================================================================================
    val onSumbit = { ->
        runBlocking {
            // The id is 0 when creating and the existing id when editing, so the repository
            // receives the edited row's key.
            val newItem = ProductCat(
                id          = if(cat==null) 0 else cat.id,
                pcat_name   = newCategoryName.value,
                pcat_icon   = newCategoryIcon.value,
                pcat_color  = newCategoryColor.intValue
            )
            productRepository.addNewCategory( newItem )
            // The fields are reset to their starting values before closing, so a sheet that is
            // reused starts out empty.
            newCategoryName.value = ""
            newCategoryIcon.value = "cat_ic_3_1119"
            newCategoryColor.intValue = -0xa9c180
            onClose(true)
        }  //runBlocking
    }

    //=================================================================================================================
    //_#__screen_UI
    //=================================================================================================================
    BottomCard(
        leftButtons = {
            FloatingActionButton(onClick = { if(newCategoryName.value.isEmpty()) Toast.makeText(context, "مقدار نمی تواند خالی باشد !", Toast.LENGTH_LONG).show()
                else onSumbit() } ) {
                Icon(Icons.Default.Check, null)
            }
            if(cat!=null)
                FloatingActionButton(
                    onClick = { coroutineScope.launch(Dispatchers.IO) {
                        // deleteCat calls the callback synchronously before returning whenever
                        // products remain, so this flag is already set when it is read on the next
                        // line.
                        var blocked = false
                        deleteCat(productDBDAO,cat,context, {showChangeDIalog.value=true; blocked = true} )
                        // The sheet closes only when the delete really happened; otherwise it
                        // stays open behind the move dialog.
                        if(!blocked) onClose(true)
                    } },
                    containerColor = MaterialTheme.colorScheme.tertiary,
                    contentColor = MaterialTheme.colorScheme.onTertiary,
                ) {
                    Icon(Icons.Default.Delete, null)
                }

        },

        onClose = { onClose(false) },

        content = {
            Row(Modifier.fillMaxWidth() , Arrangement.Start , Alignment.CenterVertically) {

                // The stored icon name is turned into a drawable id at each recomposition, looked
                // up in the ir.pelrotro.mowj package.
                val resourceId  = LocalContext.current.resources.getIdentifier(newCategoryIcon.value, "drawable", "ir.pelrotro.mowj")
                val catIconImage = painterResource(id = resourceId)
                // A custom color is applied only when it differs from the default value; for
                // example, any color returned by the picker other than that value tints the icon.
                val iconColor   = if(newCategoryColor.intValue != -0xa9c180) Color(newCategoryColor.intValue) else LocalContentColor.current

                // Tapping the icon opens the picker, and its result updates the icon and color
                // through the launcher above.
                Icon(  catIconImage  , "نماد" , Modifier.clickable { launcher.launch(intent)  } , iconColor  )
                Spacer(Modifier.width(7.dp))
                WaveTextField(

                    fieldVal     = newCategoryName.value,
                    onValChange  = { newCategoryName.value = it },
                    placeholder  = "عنوان...",
                )
            }
        }

    )

}

/**
 * removes a category from local db, or asks to move its products first if it still has any
 */
suspend fun deleteCat(productDBDAO: ProductDbDAO, cat: ProductCat, context : Context , showChangeDIalog : ()->Unit) {
    // This count runs on the caller's coroutine context; both callers in this file launch it on
    // Dispatchers.IO.
    val p = productDBDAO.countProductWithCategoryId(cat.id)
    if(p>0){
        // Toasts need the main thread, so they are posted through MainScope instead of being shown
        // from the IO coroutine.
        MainScope().launch {
            Toast.makeText(
                context,
                "♻️ ابتدا محصولات داخل دسته را به دسته دیگر منتقل یا حذف نمایید!",
                Toast.LENGTH_SHORT
            ).show()
        } //main scope
       // The callback lets each caller react in its own way: the delete button marks the delete as
       // blocked and opens the move dialog, and the dialog reopens itself.
       showChangeDIalog()
       return
    }
    // This is reached only when no product references the category.
    productDBDAO.deleteProductCat(cat)
    MainScope().launch {
        Toast.makeText(context, "دسته حذف شد !", Toast.LENGTH_SHORT).show()
    }
}
