/*
 * Shows the bank SMS messages held by the view model as a scrollable list, or a not-found message
 * when that list is empty. The view model refreshes once on first composition, and again whenever
 * the current back stack entry's saved state holds a "refresh" flag set to true, after which the
 * flag is cleared. Each row shows whether its message is in the view model's selected list.
 * Selecting a row toggles that membership, submitting opens the add sheet for the message's id,
 * and removing deletes the message and drops it from the selection.
 */
package ir.pelrotro.wave.compose.component.bankSms

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

@Composable
fun BankSmsList(
    navController: NavController,
    listState: LazyListState,

    vm: BankSmsScreenVM = hiltViewModel(),
    ) {

    // Keyed on Unit, so this refresh runs once when the composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        vm.refresh()
    }
    val smsList by vm.smsList.collectAsState()

    // This is null when there is no current back stack entry, and then the flag check below is
    // skipped.
    val stateRefresh = navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<Boolean?>("refresh", false)?.collectAsState()
    stateRefresh?.value?.apply {
        if (this) {
            Log.d("refresh32",this.toString())
            vm.refresh()
            // Setting the flag back to false keeps the next recomposition from refreshing again.
            navController.currentBackStackEntry?.savedStateHandle?.set("refresh", false)
        }
    }

    if (smsList.isEmpty()) {
        NotFound(Modifier.padding(12.dp), "پیامکی یافت نشد.")
    }
    else {
        Box(modifier = Modifier.fillMaxHeight()) {
            // When showReadOldSms is true, the Box stays empty and no rows are drawn.
            if (!vm.showReadOldSms.value) {
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(all = 12.dp),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    itemsIndexed(smsList) { index, sms ->
                        val isSelect =
                            vm.selectedList.firstOrNull { it.id == sms.id }
                        BankSmsItem(
                            sms = sms,
                            selected = isSelect != null,
                            onSumbit = {
                                navController.navigate("AddBankSmsSheet/${sms.id}")
                            },
                            onRemove = {
                                vm.removeBankSms(sms)
                                vm.selectedList.remove(sms)
                            },
                            onSelect = {
                                val inList = vm.selectedList.firstOrNull { it.id == sms.id }
                                if (inList != null) {
                                    vm.selectedList.remove(sms)
                                } else {
                                    vm.selectedList.add(sms)
                                }
                            },
                        )

                    }
                    // This empty trailing item still gets the 12.dp spacing, which leaves an extra
                    // gap after the last message.
                    item {
                        //empty view
                    }
                }
            }
        }
    }
}
