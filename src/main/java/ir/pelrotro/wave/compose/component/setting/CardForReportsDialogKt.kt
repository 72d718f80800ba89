/*
 * Shows a dialog where the user picks one card and the reports it should appear under. The saved
 * report choice is a bit mask that is split into three switches when the dialog opens. The chosen
 * card and the switches stay local to the dialog. Pressing Save adds the switches back into a
 * mask, puts the mask and the card id into SettingVM's state, passes both to
 * setting.setCardAccount and closes the dialog. Dismissing the dialog any other way writes
 * nothing.
 */
package ir.pelrotro.wave.compose.component.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.model.common.Card
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun CardForReportsDialog(
    onDismissRequest: (() -> Unit),
    navController: NavController,
    cards: List<Card>
) {
    val context = LocalContext.current
    val settingVM = SettingVM.getInstance(context)
    val setting = settingVM.setting
    // This is read into a local var so the effect below can subtract from it. The effect is keyed
    // on the value read in this composition.
    var perSelectedReports = settingVM.cardAccountReportsID.intValue
    // These switch flags start false on every fresh dialog, so the effect below is what turns them
    // on from the stored mask.
    var selectedMoen by rememberSaveable { mutableStateOf(false) }
    var selectedBuySell by rememberSaveable { mutableStateOf(false) }
    var selectedBedBes by rememberSaveable { mutableStateOf(false) }
    // This keeps a copy of the stored card id, so choosing a card writes into
    // settingVM.cardAccountId only when Save is pressed.
    val selectedCardId = rememberSaveable { mutableIntStateOf(settingVM.cardAccountId.intValue) }
    // The stored value is a bit mask: 1 = moen, 2 = buy/sell, 4 = debtors/creditors
    LaunchedEffect(perSelectedReports) {
        // The bits are peeled from the highest down. For example, 6 sets the debtors/creditors
        // flag and leaves 2, then sets buy/sell and leaves 0, so moen stays off. The effect only
        // ever turns flags on, never off.
        if (perSelectedReports >= 4) {
            selectedBedBes = true
            perSelectedReports -= 4
        }
        if (perSelectedReports >= 2) {
            selectedBuySell = true
            perSelectedReports -= 2
        }
        if (perSelectedReports >= 1)
            selectedMoen = true
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.heightIn(min = 400.dp)
    ) {
        // Forces right-to-left layout for the dialog content, whatever the device locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Compose the dialog content
            WaveCard {
                // Scrolling keeps every switch and the Save button reachable when the content is
                // taller than the dialog.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Card ids are Long while the selection is held as an Int, so it is widened
                    // for the match. If no card has that id, the dropdown gets null.
                    val card = cards.find { it.id == selectedCardId.intValue.toLong() }
                    // A null from the dropdown leaves the current selection unchanged, so closing
                    // the menu without picking keeps the previous card.
                    CardsDropdownMenu(
                        selectedCard = card,
                        cards = cards,
                        navController = navController,
                        onDismiss = {
                            if (it != null)
                                selectedCardId.intValue = it.id.toInt()
                        })
                    Text("در کدام گزارش‌ها نمایش داده شود؟", modifier = Modifier.padding(top = 7.dp))
                    SettingSwitch(
                        title = "گزارش معین",
                        selected = selectedMoen,
                        onClick = {
                            selectedMoen = !selectedMoen
                        })
                    SettingSwitch(
                        title = " ریز خرید و فروش",
                        selected = selectedBuySell,
                        onClick = {
                            selectedBuySell = !selectedBuySell
                        })
                    SettingSwitch(
                        title = "بدهکاران/ بستانکاران",
                        selected = selectedBedBes,
                        onClick = {
                            selectedBedBes = !selectedBedBes
                        })
                    Text("شماره کارت انتخاب شده در پایین گزارش‌های انتخاب شده، نمایش داده می شوند.")
                    // Builds the mask in the reverse of the decode. For example, moen plus
                    // debtors/creditors gives 1 + 4 = 5. The in-memory state is updated before
                    // persisting and closing, so other readers of SettingVM see the new values at
                    // once.
                    IconButton(onClick = {
                        var k = 0
                        if (selectedMoen) k += 1
                        if (selectedBuySell) k += 2
                        if (selectedBedBes) k += 4
                        settingVM.cardAccountReportsID.intValue = k
                        settingVM.cardAccountId.intValue = selectedCardId.intValue
                        setting.setCardAccount(selectedCardId.intValue, k)
                        onDismissRequest()
                    }) {
                        // The icon has no content description.
                        Icon(Icons.Outlined.Save, null)
                    }
                }
            }
        }
    }
}
