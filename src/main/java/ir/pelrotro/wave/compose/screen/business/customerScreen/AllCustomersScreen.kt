/*
 * Builds the customer list screen: a navigation drawer around a scaffold whose body holds a search
 * bar, a debt/credit recalculation row and the grouped customer list, plus dialogs that flags on
 * AllCustomersScreenVM switch on and off. Each composable gets the view model through its own
 * hiltViewModel() default, which returns one instance per ViewModelStoreOwner, so the flags, the
 * type filter, the search word and the selection set are shared state. AllCustomersScreen seeds
 * the select mode and the type filter. The search bar and the type checkboxes then write the
 * filter fields and call searchCustomers, and the list redraws from filteredCustomers. A tapped
 * customer is handled by select mode: its detail opens, its id goes back to the previous screen,
 * or it is toggled in selectedCustomers.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.CustomerAppBar
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.CustomerBottomBar
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.MultiSltcModeBottomBar
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.CustomerWithHeaderList
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.CustomerNavigationContent
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.ImportCustomersExcel
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.PrintCustomersDialog
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry composable. selectMode decides what a tap on a customer does, and customerType seeds the
 * type filter shown in the search bar.
 */
@Composable
fun AllCustomersScreen(
    navController: NavController,
    selectMode: BaseContract.PersonSelectMode,
    customerType: BaseContract.CustomerTypes,
    screenVM: AllCustomersScreenVM = hiltViewModel()
) {
    val vm = screenVM
    // The effect is keyed on selectMode only, so it runs again when the mode changes but not when
    // only customerType changes. A search starts here only for a specific type, after a 300 ms
    // delay. With ALL, no search is started from this block.
    LaunchedEffect(selectMode) {
        vm.selectMode.value = selectMode
        // Clearing before adding leaves exactly one entry. For example, arriving with BUYER gives
        // [BUYER] even if SELLER was selected before.
        vm.selectedCustomerType.clear()
        vm.selectedCustomerType.add(customerType)
        if (customerType != BaseContract.CustomerTypes.ALL) {
            delay(300)
            vm.searchCustomers()
        }
    }
    val context = LocalContext.current

    // The same drawer state goes to the drawer content, the app bar and the back handler, so all
    // three agree on whether the drawer is open.
    val state = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Back first closes an open drawer, and only a closed drawer lets back pop this screen.
    // close() suspends, so it runs in the remembered coroutine scope.
    BackHandler {
        if (state.isOpen) {
            scope.launch { state.close() }
        } else {
            navController.popBackStack()
        }
    }

    // Favourites reload on every ON_RESUME, so coming back to this screen from another one
    // refreshes the favourite set.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            vm.fetchFavCustomers()
        }
    }

    // The drawer wraps the whole page, and PageContent receives the drawer state so the app bar
    // can open it.
    ModalNavigationDrawer(
        drawerContent = { CustomerNavigationContent(state) },
        drawerState = state,
    ) { PageContent(navController = navController, state) }


    //dialog for select Phone number
    if (vm.isShowPhoneNumberDialog.value) {
        // Missing (null) numbers are left out of the list the dialog offers.
        WaveSelectPhoneNumber(
            onCloseClick = { vm.isShowPhoneNumberDialog.value = false },
            onConfirmClick = { phoneNumber -> callPhoneNumber(context, phoneNumber) },
            phoneNumbers = listOfNotNull(
                vm.selectedCustomer.value?.tel1,
                vm.selectedCustomer.value?.tel2
            )
        )
    }

    //dialog for print customers
    if (vm.isShowExportPdfDialog.value) {
        // Shown while isShowExportPdfDialog is true. It takes no arguments, so it reads whatever
        // it needs on its own.
        PrintCustomersDialog()
    }

    //dialog for export customers to excel
    if (vm.isShowExcelDialog.value) {
        // Exports the current filteredCustomers, which is the list after search and type
        // filtering, to the URI the picker returns. The seven boolean flags are passed
        // positionally to the export call. The toast appears once that call returns, and then the
        // dialog flag is cleared.
        WaveFilePickerDialog(
            onCloseClick = {
                vm.isShowExcelDialog.value = false
            },
            onConfirmClick = { _, uri, openFile ->
                ExcelExport.Report2ExcelCustomerCompose(
                    context,
                    "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0645\u0648\u062c",
                    vm.filteredCustomers.value, uri,
                    true, true, true, true, true, true, true
                )
                Toast.makeText(context, R.string.file_saved_successfully, Toast.LENGTH_LONG).show()

                //open saved file
                if (uri != null && openFile) {
                    // The saved file opens only when the picker supplied a URI and the user asked
                    // for it to be opened.
                    openExcelFile(context, uri)
                }

                vm.isShowExcelDialog.value = false
            }
        )
    }

    //dialog for import customers from excel
    if (vm.isShowImportExcel.value) {
        // Shown while isShowImportExcel is true. Like the print dialog, it takes no arguments.
        ImportCustomersExcel()
    }
    //sms pattern panel
    SmsPatternDialog(navController, vm.isShowSmsPanel.value) { vm.isShowSmsPanel.value = it }
}

/**
 * Scaffold for the page. The app bar gets the drawer state, and the bottom bar depends on the
 * select mode.
 */
@Composable
private fun PageContent(
    navController: NavController,
    state: DrawerState,
    screenVM: AllCustomersScreenVM = hiltViewModel(),
) {
    val vm = screenVM
    // In MULTIPLE mode the bottom bar gets the view model so it can act on selectedCustomers. NONE
    // and SINGLE both show the ordinary customer bottom bar.
    Scaffold(topBar = { CustomerAppBar(navController, state) },
        bottomBar = {
            if (vm.selectMode.value == BaseContract.PersonSelectMode.MULTIPLE)
                MultiSltcModeBottomBar(vm, navController)
            else
                CustomerBottomBar(navController)
        },
        content = { values -> ContentCustomerList(values, navController) }
    )
}

/**
 * Body of the scaffold: the search bar, the recalculation row, and then a spinner, an empty
 * message or the customer list.
 */
@Composable
private fun ContentCustomerList(
    values: PaddingValues,
    navController: NavController,
    screenVM: AllCustomersScreenVM = hiltViewModel(),
) {
    val vm = screenVM
    // collectAsState recomposes this column each time filteredCustomers emits a new list.
    val allCustomers by vm.filteredCustomers.collectAsState()
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .padding(values)
            .then(Modifier.fillMaxSize()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //search bar, hidden while loading
        val showBar = vm.isLoadingBedBesReport.value.not() && vm.isLoading.value.not()
        // The search bar is visible only while neither isLoadingBedBesReport nor isLoading is set,
        // and it animates in and out as those flags change.
        AnimatedVisibility(visible = showBar) { SearchBar() }

        //bedbes calculation time
        BedBesCalculatTime(vm)

        //list of customers
        if (vm.isLoading.value) {
            // While isLoading is set, the spinner replaces the list. The emptiness check runs only
            // after loading, so NotFound appears only when a finished load produced no customers.
            CircularProgressIndicator()
        } else if (allCustomers.isEmpty()) {
            NotFound(
                modifier = Modifier.fillMaxSize().padding(15.dp),
                stringResource(R.string.no_item_found)
            )
        } else {
            // Favourites, the selection set and the search word are read only when there is a list
            // to draw.
            val favCustomers by vm.favCustomers.collectAsState()
            val selectedCustomers = vm.selectedCustomers
            val searchWord by vm.searchWord.collectAsState()
            // The fourth argument says whether a search is active. A blank word such as "   "
            // counts as no search.
            CustomerWithHeaderList(
                allCustomers, favCustomers, selectedCustomers, searchWord.isNotBlank(),
                onItemClick = { customer ->
                    when (vm.selectMode.value) {
                        // NONE opens the detail route, with the customer id in the customer query
                        // argument.
                        BaseContract.PersonSelectMode.NONE -> {
                            navController.navigate("CustomerDetail?customer=${customer.id}")
                        }

                        BaseContract.PersonSelectMode.SINGLE -> {
                            // SINGLE writes the id under "customerId" into the previous back stack
                            // entry's savedStateHandle, where the caller can read it. If there is
                            // no previous entry, nothing is written, but the screen still pops.
                            val navBackQueue =
                                navController.previousBackStackEntry?.savedStateHandle
                            navBackQueue?.set("customerId", customer.id)
                            navController.popBackStack()
                        }

                        BaseContract.PersonSelectMode.MULTIPLE -> {
                            // MULTIPLE toggles the customer in selectedCustomers: a second tap on
                            // the same customer removes it. Membership follows the customer type's
                            // equals.
                            if (vm.selectedCustomers.contains(customer))
                                vm.selectedCustomers.remove(customer)
                            else
                                vm.selectedCustomers.add(customer)
                        }

                    }
                })
        }
    }
}

//bedbes calculation time
@Composable
private fun BedBesCalculatTime(vm: AllCustomersScreenVM) {
    // A full-width button row showing when debt/credit was last calculated. Tapping it starts a
    // recalculation.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .then(Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // reLoadBedBes is called only when no recalculation is running, so repeated taps during a
        // run do not start another one.
        IconButton(
            onClick = {
                if (vm.isLoadingBedBesReport.value.not())
                    vm.reLoadBedBes()
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label switches between the in-progress text and the last-calculation text,
                // following isLoadingBedBesReport.
                val text = if (vm.isLoadingBedBesReport.value) {
                    stringResource(R.string.calculating_debt_credit)
                } else {
                    stringResource(R.string.last_debt_credit_calculation)
                }
                Text(text = text)
                Spacer(modifier = Modifier.weight(1f))
                // The date comes from fetchDateBedBes. When that is null, the not-calculated
                // string is shown instead.
                Text(
                    text = vm.fetchDateBedBes.value ?: stringResource(R.string.not_calculated)
                )

                // During a recalculation the refresh icon takes its angle from
                // rotateInfinite(1000). Otherwise it rests at 0 degrees.
                val rotation = if (vm.isLoadingBedBesReport.value) {
                    rotateInfinite(1000).value
                } else {
                    0f
                }
                // The weighted spacer before the date pushes the date and this icon to the far end
                // of the row.
                Icon(
                    Icons.Rounded.Refresh, contentDescription = "بروزرسانی",
                    modifier = Modifier.rotate(rotation)
                )
            }
        }
    }
}

//searchBar
@Composable
internal fun SearchBar(
    screenVM: AllCustomersScreenVM = hiltViewModel()
) {
    // Search field plus a clickable label that opens the customer type filter. It shares the
    // search word and the type set with the rest of the screen through the view model.
    val vm = screenVM
    val context= LocalContext.current
    // rememberSaveable keeps the open or closed state of the menu across configuration changes.
    val dropDownMenu = rememberSaveable { mutableStateOf(false) }
    val searchWord by vm.searchWord.collectAsState()

    //search bar
    WaveSearchBar(
        Modifier.padding(horizontal = 7.dp),
        searchWord,
        {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                //search icon
                Icon(
                    Icons.Rounded.Search, contentDescription = "جستجو",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )

                //search param select box
                Box(
                    modifier = Modifier.padding(start = 8.dp)
                ) {

                    Row(
                        modifier = Modifier
                            .clickable {
                                // The type menu opens only in NONE mode. In SINGLE and MULTIPLE
                                // modes the type set from navigation stays as it was seeded.
                                if (vm.selectMode.value == BaseContract.PersonSelectMode.NONE) {
                                    dropDownMenu.value = !dropDownMenu.value
                                }
                            }
                            .then(Modifier),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With three entries selected, the label shows the "all" string. Otherwise
                        // it joins each type's string resource with ", ". For example, [BUYER,
                        // SELLER] shows the buyer and seller strings, and [ALL] shows the ALL
                        // type's own resource.
                        Text(text = if (vm.selectedCustomerType.size == 3) {
                            stringResource(R.string.all)
                        } else {
                            vm.selectedCustomerType.joinToString(", ") { context.getString(it.toStringResource()) }
                        }
                        )
                        Icon(imageVector = Icons.Rounded.ArrowDropDown, null)
                        HorizontalDivider(
                            modifier = Modifier.height(24.dp).width(1.dp),
                            thickness = DividerDefaults.Thickness,
                            color = DividerDefaults.color
                        )
                    }

                    // The selector shares dropDownMenu with the label above, so the label toggles
                    // the menu and the menu's dismiss closes it.
                    CustomerTypeSelector(dropDownMenu)
                }
            }
        }
    ) {
        // Each text change stores the new word first and then searches, so searchCustomers sees
        // the latest input.
        vm.searchWord.value = it
        vm.searchCustomers()
    }
}

@Composable
private fun CustomerTypeSelector(
    dropDownMenu: MutableState<Boolean>, vm: AllCustomersScreenVM = hiltViewModel()
) {
    // Dropdown of checkboxes that edits the type set. It keeps one of two forms: ALL alone, or one
    // or more specific types without ALL. Each change runs a new search.
    val localDensity = LocalDensity.current
    // Caps the menu at two thirds of the window container height, converted from pixels to dp. For
    // example, 2400 px at density 3 gives 800 dp, so the cap is about 533 dp.
    val maxHeight = localDensity.run { LocalWindowInfo.current.containerSize.height.toDp() * 2f / 3f }
    DropdownMenu(expanded = dropDownMenu.value,
        onDismissRequest = {
            dropDownMenu.value = false
        }, modifier = Modifier.requiredSizeIn(maxHeight = maxHeight),
        content = {
            val itemModifier = Modifier.padding(0.dp, 0.5.dp, 0.dp, 0.5.dp)
            //dropdown items, laid out right to left
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                //all
                DropdownMenuItem(
                    onClick = { vm.selectedCustomerType.contains(BaseContract.CustomerTypes.ALL) },
                    text = { Text(stringResource(R.string.all)) },
                    modifier = Modifier.padding(1.dp),
                    leadingIcon = {
                        Checkbox(
                            checked = vm.selectedCustomerType.contains(BaseContract.CustomerTypes.ALL),
                            onCheckedChange = {
                                if (it) {
                                    // Checking ALL makes it the only entry, because BUYER, SELLER
                                    // and VISITOR are removed.
                                    vm.selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.SELLER)
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.VISITOR)
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.BUYER)
                                } else if (vm.selectedCustomerType.size >= 2) {
                                    // ALL is removed only when another entry is also present. When
                                    // ALL is the only entry, unchecking it leaves the set
                                    // unchanged, so the set never becomes empty.
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
                                }
                                vm.searchCustomers()
                            }
                        )
                    }
                )

                HorizontalDivider()

                //buyer
                DropdownMenuItem(
                    onClick = { vm.selectedCustomerType.contains(BaseContract.CustomerTypes.BUYER) },
                    text = { Text(stringResource(R.string.buyer)) },
                    leadingIcon = {
                        Checkbox(
                            checked = vm.selectedCustomerType.contains(BaseContract.CustomerTypes.BUYER),
                            onCheckedChange = {
                                if (it) {
                                    // Checking a specific type drops ALL first, so ALL never sits
                                    // alongside specific types. For example, [ALL] plus BUYER
                                    // gives [BUYER].
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
                                    vm.selectedCustomerType.add(BaseContract.CustomerTypes.BUYER)
                                } else {
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.BUYER)
                                    // If removing BUYER leaves nothing, ALL is restored. For
                                    // example, [BUYER] unchecked becomes [ALL], so the filter is
                                    // never empty.
                                    if (vm.selectedCustomerType.size == 0) {
                                        vm.selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
                                    }
                                }
                                vm.searchCustomers()
                            }
                        )
                    }
                )

                //seller
                DropdownMenuItem(
                    onClick = { vm.selectedCustomerType.contains(BaseContract.CustomerTypes.SELLER) },
                    text = { Text(stringResource(R.string.seller)) },
                    leadingIcon = {
                        Checkbox(
                            checked = vm.selectedCustomerType.contains(BaseContract.CustomerTypes.SELLER),
                            onCheckedChange = {
                                if (it) {
                                    // Same rule as the buyer item: ALL goes out and SELLER comes
                                    // in.
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
                                    vm.selectedCustomerType.add(BaseContract.CustomerTypes.SELLER)
                                } else {
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.SELLER)
                                    // Unchecking the last specific type falls back to ALL, just as
                                    // in the buyer item.
                                    if (vm.selectedCustomerType.size == 0) {
                                        vm.selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
                                    }
                                }
                                vm.searchCustomers()
                            }
                        )
                    }
                )

                //visitor
                DropdownMenuItem(
                    onClick = { vm.selectedCustomerType.contains(BaseContract.CustomerTypes.VISITOR) },
                    text = { Text(stringResource(R.string.visitor)) },
                    leadingIcon = {
                        Checkbox(
                            checked = vm.selectedCustomerType.contains(BaseContract.CustomerTypes.VISITOR),
                            onCheckedChange = {
                                if (it) {
                                    // Same exclusive rule for VISITOR: a specific type and ALL are
                                    // never selected together.
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.ALL)
                                    vm.selectedCustomerType.add(BaseContract.CustomerTypes.VISITOR)
                                } else {
                                    vm.selectedCustomerType.remove(BaseContract.CustomerTypes.VISITOR)
                                    // isEmpty gives the same fallback as the size checks above.
                                    // For example, [VISITOR] unchecked becomes [ALL], and then the
                                    // search runs.
                                    if (vm.selectedCustomerType.isEmpty()) {
                                        vm.selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
                                    }
                                }
                                vm.searchCustomers()
                            },
                            modifier = itemModifier
                        )
                    }
                )
            }
        }
    )
}
