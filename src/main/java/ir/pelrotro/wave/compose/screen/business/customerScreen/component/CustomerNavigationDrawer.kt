/*
 * Builds the customer screen's side drawer: a scrollable column of three menu items, each of which
 * also closes the drawer. Two items only raise boolean flags on the shared view model, leaving the
 * panel they open to whatever observes those flags. The map item instead flips a flag held here,
 * which shows a map selector over the drawer content until its callback clears it.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.MapSelector
import ir.pelrotro.wave.compose.component.core.WaveItemDrawer
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM
import kotlinx.coroutines.launch

@Composable
fun CustomerNavigationContent(
    drawerState: DrawerState,
    vm: AllCustomersScreenVM = hiltViewModel(),
) {

    ModalDrawerSheet(modifier = Modifier.fillMaxHeight()) {
        // Closing the drawer is a suspending call, and click callbacks are not coroutines, so each
        // close is launched in this scope.
        val scope = rememberCoroutineScope()
        // Kept with remember, so the flag survives recomposition but resets when this content
        // leaves composition.
        var showMap by remember { mutableStateOf(false) }
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            WaveItemDrawer(stringResource(R.string.excel_input), Icons.Rounded.PersonAdd) {
                vm.isShowImportExcel.value = true
                scope.launch {
                    drawerState.close()
                }
            }

            WaveItemDrawer(
                stringResource(R.string.store_map),
                Icons.Rounded.Map
            ) {
                // The close is launched and not awaited, so the map flag below is set at once
                // while the drawer animates shut.
                scope.launch {
                    drawerState.close()
                }
                showMap = true
            }
            WaveItemDrawer(
                stringResource(R.string.sms_panel),
                Icons.Rounded.HistoryEdu
            ) {
                vm.isShowSmsPanel.value = true
                scope.launch {
                    drawerState.close()
                }
            }

        }

        if (showMap) {
            // Customers are collected only while the map is shown; only the second element of each
            // pair is passed on.
            val all = vm.allCustomers.collectAsState().value
            MapSelector(
                true,
                null,
                all.map { it.second }
            ) {
                // Clearing the flag removes the selector and ends that collection.
                showMap = false
            }
        }

    }

}
