/*
 * Bottom bar for the add-customer screen, driven by the shared customerItem state in
 * AddCustomerVM. While the customer has no non-negative id, an import action fills that state from
 * a picked contact. The check button validates the current customer, saves it on the IO
 * dispatcher, and only then pops the back stack on the main thread.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.extension.isValidCustomer
import ir.pelrotro.wave.compose.extension.saveCustomer
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.ImportContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.material.icons.rounded.Done

@Composable
fun AddCustomerBottomBar(
    navController: NavController,
    screenVM: AddCustomerVM = hiltViewModel()
) {
    val context = LocalContext.current

    // A null id is read as -1, so a brand-new customer with no id still gets the import action.
    BottomAppBar(
        actions = {
            // Contact import is only offered while the customer has not been saved yet
            if ((screenVM.customerItem.value.id ?: -1L) < 0L)
                ImportContact { name, numb ->
                    screenVM.customerItem.value = Customer(tel1 = numb, name = name, showName = name)
                    // The whole Customer is replaced, so fields typed earlier are dropped; the
                    // avatar is refreshed afterwards so it matches the new name.
                    screenVM.refreshAvatar()
                }
        },
        floatingActionButton = {
            val scope = rememberCoroutineScope()
            FloatingActionButton(
                content = {
                    Icon(Icons.Default.Check, contentDescription = "Add")
                },
                onClick = {
                    val customer = screenVM.customerItem.value
                    if (customer.isValidCustomer(context))
                        scope.launch(Dispatchers.IO) {
                            // The customer value is read once at click time, so later edits during
                            // the save are not included.
                            customer.saveCustomer(
                                context = context,
                                bedBesType = screenVM.customerFirstCashType.value,
                                customerRepository = screenVM.customerRepository
                            )
                            // Navigation runs on Main, and only after saveCustomer returns.
                            withContext(Dispatchers.Main) { navController.popBackStack() }
                        }
                }
            )
        }
    )
}

/**
 * Check-mark icon with the content description "save".
 */
val saveIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Done, contentDescription = "save") }
