/*
 * Shows a three-page help wizard in which each page pairs a title, a text and an image resource,
 * and passes the pages to WaveWizardDialog. Dismissing the dialog reports back to the screen's
 * view model.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.addCat

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizard
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM

@Composable
fun TransferHelpDialog(pageVM: AddTransCatScreenVM = hiltViewModel()) {
    // The list is rebuilt on every recomposition. Pages two and three share one title resource but
    // differ in text and image.
    val ls = listOf(
        WaveWizard(
            title = R.string.select_transactions,
            text = R.string.select_transactions_desc,
            imgResId = R.drawable.hlp_movecat_1
        ),
        WaveWizard(
            title = R.string.change_group_category,
            text = R.string.change_group_category_desc,
            imgResId = R.drawable.hlp_movecat_2
        ),
        WaveWizard(
            title = R.string.change_group_category,
            text = R.string.select_new_group_desc,
            imgResId = R.drawable.hlp_movecat_3
        ),
    )

    // Dismissal passes false to updateShowTransferTransHelp, and this function keeps no visibility
    // state of its own.
    WaveWizardDialog(
        ls,
        onDismissClick = { pageVM.updateShowTransferTransHelp(false) }
    )
}
