/*
 * Shows the bank SMS list held in BankSmsScreenVM's ui state. The list is reloaded once when this
 * composable is first composed, and again whenever the current back stack entry's saved state
 * holds a true "refresh" flag. An empty list shows a NotFound message. Otherwise each message is
 * drawn as a BankSmsItem in a LazyColumn that scrolls with the caller's listState. Item callbacks
 * either go back to the view model for removal and selection, or navigate to the AddBankSmsSheet
 * route using the message id.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

@Composable
fun BankSmsList(
    navController: NavController,
    listState: LazyListState,
    screenVM:BankSmsScreenVM = hiltViewModel()
) {
    // collectAsState recomposes on each uiState emission, so the list and selection below are read
    // again every time.
    val uiState by screenVM.uiState.collectAsState()


    // Keyed on Unit, so this runs once per entry into composition and not on each recomposition.
    LaunchedEffect(Unit){
        screenVM.refresh()
    }
        val smsList = uiState.smsList
        // A missing key reads as false because of the default, and collectAsState makes a later
        // set of the key trigger recomposition.
        val refresh = navController.currentBackStackEntry
            ?.savedStateHandle?.getStateFlow("refresh", false)?.collectAsState()?.value
       // Consume the refresh flag left in the saved state handle
       if (refresh == true) {
           Log.d("refresh32", refresh.toString())
           screenVM.refresh()
           // Setting the flag back to false stops the check above from calling refresh again on
           // every following recomposition.
           navController.currentBackStackEntry
               ?.savedStateHandle?.set("refresh", false)
       }

        if (smsList.isEmpty()) {
            NotFound(
                    title = stringResource(R.string.no_sms_found),
                    modifier = Modifier.padding(12.dp)
            )
        } else {
            Box(Modifier.fillMaxHeight()){
                if (uiState.showReadOldSms){
                }
                else{

                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        itemsIndexed(smsList) { index, sms ->
                                val selected = uiState.selectedList.any { it.id == sms.id }
                                // onRemove also takes the message out of the selection, so a
                                // removed id does not stay selected.
                                BankSmsItem(
                                    sms = sms,
                                    selected = selected,
                                    onSumbit = {
                                        navController.navigate("AddBankSmsSheet/${sms.id}")
                                    },
                                    onRemove = {
                                        screenVM.removeBankSms(sms)
                                        screenVM.removeSelectedSms(sms)
                                    },
                                    onSelect = {
                                        screenVM.toggleSelectedSms(
                                            sms
                                        )
                                    }
                                )
                            }
                        // Adds 64dp of empty space after the last message.
                        item {
                            Spacer(Modifier.height(64.dp))
                        }
                    }
                }
            }
        }
    }
