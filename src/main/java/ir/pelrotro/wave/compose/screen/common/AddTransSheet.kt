package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.NoteAdd
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.RequestQuote
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.datastore.SettingVM

/**
 * The quick "add" sheet opened by the main screen's add button, the calendar, the quick-settings
 * tile and the charge widget. Each choice replaces the sheet with the matching add screen, so
 * back from that screen returns to where the sheet was opened.
 */
@Composable
fun AddTransSheet(navController: NavController) {
    val context = LocalContext.current
    // The invoice choices follow the business section switch, like the main screen's business tab.
    val showBusiness = !SettingVM.getInstance(context = context).deActiveBsnsSection.value

    // verticalScroll keeps the last row reachable on short screens. navigationBarsPadding keeps it
    // clear of the system navigation bar.
    Column(
        modifier = Modifier
            .sentryTag("AddTransSheet")
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.shrt_add_all), style = MaterialTheme.typography.titleSmall)

        // Each route string must match a destination in the nav graph, since navigating to an
        // unknown route throws.
        SheetRow(
            navController,
            SheetItem(stringResource(R.string.personal_transaction), Icons.Rounded.AddCircle, "AddTransaction"),
            SheetItem(stringResource(R.string.fund_transfer), Icons.Rounded.MoveDown, "AddTransferMoney"),
        )
        SheetRow(
            navController,
            SheetItem(stringResource(R.string.new_loan), Icons.Rounded.AccountBalance, "AddLoan"),
            SheetItem(stringResource(R.string.add_personal_loan), Icons.Rounded.PersonAdd, "AddPLoan"),
        )
        // The receive route carries true as a path argument.
        SheetRow(
            navController,
            SheetItem(stringResource(R.string.add_receive), Icons.Rounded.RequestQuote, "AddEditReceive/true"),
            SheetItem(stringResource(R.string.new_note), Icons.AutoMirrored.Rounded.NoteAdd, "AddNote"),
        )
        // When the business section is off, only the three personal rows are shown.
        if (showBusiness) {
            // sell=1 opens a sale invoice and sell=0 a purchase, matching the two labels.
            SheetRow(
                navController,
                SheetItem(
                    stringResource(R.string.invoice) + " " + stringResource(R.string.sell),
                    Icons.AutoMirrored.Rounded.ReceiptLong,
                    "addInvoice?sell=1"
                ),
                SheetItem(stringResource(R.string.purchase_invoice), Icons.Rounded.ShoppingCart, "addInvoice?sell=0"),
            )
        }
    }
}

/**
 * One choice of the sheet: its label, icon and the route it opens.
 */
private class SheetItem(val title: String, val icon: ImageVector, val route: String)

/**
 * Two choices side by side, each taking half the width.
 */
@Composable
private fun SheetRow(navController: NavController, start: SheetItem, end: SheetItem) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight comes from RowScope. Equal 0.5f weights split the width evenly whatever the label
        // lengths.
        listOf(start, end).forEach { item ->
            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                title = item.title,
                iconStart = item.icon,
                iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = { openFromSheet(navController, item.route) },
            )
        }
    }
}

/**
 * Replaces the sheet with the chosen screen, so the sheet is not shown again on back.
 */
private fun openFromSheet(navController: NavController, route: String) {
    navController.navigate(route) {
        // inclusive removes the sheet entry itself. The string must be the sheet's own route for
        // this to take effect.
        popUpTo("AddTransSheet") { inclusive = true }
    }
}
