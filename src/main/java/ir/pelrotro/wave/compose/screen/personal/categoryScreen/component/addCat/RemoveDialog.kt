/*
 * Picks one of three removal dialogs for a category from the view model's UI state. A category
 * with transactions gets a warning that links to its transaction list or a transfer guide. A
 * subcategory, or a top-level category with no children, gets a delete confirmation. A top-level
 * category with children gets a help message. Closing any of them calls
 * updateShowRemoveDialog(false).
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.addCat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM

@Composable
fun RemoveCatDialog(navController: NavController,catId: Long?,pageVM: AddTransCatScreenVM = hiltViewModel()){
    // Collecting as state recomposes this dialog whenever the transaction count, child count or
    // edited category changes.
    val uiState by pageVM.uiState.collectAsState()
    // Remembered per view model, so the same dismiss lambda is reused across recompositions and
    // shared by every branch.
    val onDismissRequest = remember(pageVM){{ pageVM.updateShowRemoveDialog(false) } }
    // A null transaction count is treated as 0 here, so it never opens this warning.
    if((uiState.transOfCat ?: 0) > 0){
        WaveDialog(
            title = stringResource( R.string.delete_category),
            text = uiState.transOfCat.toString()+"\n"+stringResource(R.string.category_has_transactions),
            buttons = {
                val onDeleteAll = remember(navController, catId,
                    onDismissRequest) {
                    {
                        // Dismissing after navigating clears the dialog flag so the dialog is not
                        // showing when this screen is returned to.
                        navController.navigate("AllTransaction?catID=$catId")
                        onDismissRequest()
                    }
                }
                TextButton(onDeleteAll){
                    Text(stringResource(id=R.string.view_items))
                }
                val onTransferHelp = remember(pageVM){
                    { pageVM.updateShowTransferTransHelp(true) }
                }
                TextButton(onTransferHelp){
                    Text(" "+stringResource( R.string.transfer_guide))
                }},
            close = stringResource( R.string.cancel),
            icon = Icons.Rounded.Warning,
            onCloseClick = remember(onDismissRequest){{ onDismissRequest() } },
        )
    }else if((uiState.transOfCat == 0 && ((uiState.editCat?.fatherCatId?:0) > 0 || ((uiState.editCat?.fatherCatId?:0) <= 0 && uiState.countOfChild == 0)))){
        // Reached only when transOfCat is exactly 0 and either fatherCatId is above 0 or
        // countOfChild is 0. A missing editCat counts as fatherCatId 0.
        RemoveDialog(
            title = stringResource( R.string.warning),
            text = uiState.editCat?.name+" "+
                    stringResource(R.string.deleted)+"؟\n"+
                    stringResource(R.string.delete_category_confirmation),
            onCloseClick = onDismissRequest,
            onConfirmClick = remember(pageVM,navController) {
                {
                    // popBackStack is handed to deleteCat as a callback, so leaving the screen
                    // happens only when deleteCat invokes it.
                    pageVM.deleteCat{navController.popBackStack()}
                }
            }
        )
    }else if((uiState.editCat?.fatherCatId?:0) <= 0){
        // Example: transOfCat 0, fatherCatId 0 and countOfChild 3 fail the confirmation test and
        // land here. A null transOfCat on a top-level category also lands here. Any other state
        // shows nothing.
        HelpDialog(
            text = stringResource(R.string.category_has_subcategories),
            onCloseClick = onDismissRequest
        )
    }
}
