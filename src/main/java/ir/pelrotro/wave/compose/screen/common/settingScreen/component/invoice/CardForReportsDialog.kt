/*
 * Shows a dialog where the user picks a card and turns three report switches on or off, then saves
 * the choice as a card id and a bitmask. It reads the view model's stored card id and mask,
 * unpacks the mask into three local saveable flags, and lets the dropdown and switches edit only
 * these local copies. The done button packs the flags back into a mask, writes both values to the
 * view model and to setting.setCardAccount, and closes the dialog. Dismissing any other way leaves
 * the stored values unchanged.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch

@Composable
fun CardForReportsDialog(
    onDismissRequest: () -> Unit,
    navController: NavController,
    cards: List<Card>,
){
    val context = LocalContext.current
    val viewModel = SettingVM.getInstance(context)
    val setting = viewModel.setting
    // Reading intValue here subscribes this composable to the stored mask, and the value keys the
    // effect below.
    val perSelectedReports = viewModel.cardAccountReportsID.intValue

    //  0b001 = moen
    //  0b010 = buySell
    //  0b100 = bedBes
    // if activate all: 0b111 = 7
    var selectedMoen by rememberSaveable { mutableStateOf(false) }
    var selectedBuySell by rememberSaveable { mutableStateOf(false) }
    var selectedBedBes by rememberSaveable { mutableStateOf(false) }
    // Holds a copy of the view model's card id, so the view model changes only on confirm
    var selectedCard by rememberSaveable { mutableIntStateOf(viewModel.cardAccountId.intValue) }



    // Runs on first composition and again whenever the stored mask changes. It only turns flags on
    // and never turns them off. For a mask of 5, r >= 4 sets selectedBedBes and leaves r = 1, r >=
    // 2 is false, and r >= 1 sets selectedMoen.
    LaunchedEffect(perSelectedReports) {
        var r = perSelectedReports
        if(r>=4) { selectedBedBes = true; r-=4 }
        if(r>=2) { selectedBuySell = true; r-=2 }
        if(r>=1) selectedMoen = true
    }


    BasicAlertDialog(
        modifier = Modifier.heightIn(min = 400.dp),
        onDismissRequest = onDismissRequest,
    ) {
        // Forces right-to-left layout for the whole dialog content, whatever the device direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            WaveCard {
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The current card is looked up by comparing each card's id as an Int with the
                    // local selection. If no card matches, the dropdown gets null.
                    CardsDropdownMenu(
                        selectedCard = cards.find { it.id.toInt() == selectedCard },
                        cards = cards,
                        navController = navController
                    ){
                        // A null pick is ignored, so the previous local selection stays in place.
                        if (it != null){
                            selectedCard = it.id.toInt()
                        }
                    }

                    Text(text = stringResource(R.string.which_reports_display),
                        modifier = Modifier.padding(top = 7.dp))
                    // Each switch toggles only its local flag. The mask is rebuilt from these
                    // flags when the done button is pressed.
                    SettingSwitch(
                        title = stringResource(R.string.specified_report),
                        checked = selectedMoen,
                        onClick = {selectedMoen = !selectedMoen})
                    SettingSwitch(
                        title = stringResource(R.string.purchase_sale_details),
                        checked = selectedBuySell,
                        onClick = {selectedBuySell = !selectedBuySell})
                    SettingSwitch(
                        title = stringResource(R.string.debtors_creditors),
                        checked = selectedBedBes,
                        onClick = {selectedBedBes = !selectedBedBes})

                    Text(text = stringResource(R.string.selected_card_number_display))

                    // Packs the flags into the mask shown above. For example, selectedMoen and
                    // selectedBedBes give 1 + 4 = 5. The view model state is updated first, then
                    // the pair is persisted through setting, and only after that is the dialog
                    // closed.
                    IconButton(
                        onClick = {
                            var sumOFSelected = 0
                            if (selectedMoen) sumOFSelected++
                            if (selectedBuySell) sumOFSelected+=2
                            if (selectedBedBes) sumOFSelected+=4
                            viewModel.cardAccountReportsID.intValue = sumOFSelected
                            viewModel.cardAccountId.intValue = selectedCard
                            setting.setCardAccount(selectedCard,sumOFSelected)
                            onDismissRequest()
                        }
                    ) {
                        // The icon has no content description, so the button's purpose is not
                        // announced by screen readers.
                        Icon(imageVector = Icons.Rounded.Done, contentDescription = null)
                    }
                }
            }
        }
    }
}
