/*
 * Composables that let a user pick one or more customers by navigating to a "CustomerSelector"
 * route and reading the chosen ids back from the navigation back stack. The single-choice pickers
 * read a "customerId" value from the current back stack entry's savedStateHandle, convert it to
 * Int and remove it. The multi-choice picker reads a "customersId" list each time the destination
 * changes. The visible part is PersonButton, or CustomerIcon for the icon-only picker: a click
 * navigates with a mode query parameter, and the close icon reports null.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Single-customer picker that shows the given customer, or emptyTitle, and reports the picked id
 * through onPersonSelect, or null when the close icon is pressed. With a null navController, no
 * results are read and clicks do not navigate.
 */
@Composable
fun PersonSelector(
    customer: Customer?,
    enabled: Boolean = true,
    emptyTitle: String = stringResource(id = R.string.select_contact),
    navController: NavController?,
    onPersonSelect: (Int?) -> Unit
) {
    // Keyed on navController, so collection restarts when a different controller is passed.
    // currentBackStackEntryFlow emits whenever the top entry changes, so the check runs again each
    // time the user returns from the selection screen.
    LaunchedEffect(key1 = navController) {
        navController?.currentBackStackEntryFlow?.collect { backStackEntry ->
            // Observe the savedStateHandle for a result from the selection screen.
            backStackEntry.savedStateHandle.let { savedStateHandle ->
                val customerIdInt = when (val customer = savedStateHandle.get<Any?>("customerId")) {
                    is Int -> customer
                    is String -> customer.toIntOrNull()
                    is Long -> customer.toInt()
                    else -> null
                }

                // The id may arrive as Int, numeric String or Long. For example, "42" becomes 42,
                // while "abc" becomes null and is ignored. A Long is narrowed with toInt. Any
                // other type, or no value, leaves the entry untouched.
                if (customerIdInt != null) {
                    // We have a new customer ID, report it.
                    onPersonSelect(customerIdInt)
                    // Consume the result so it doesn't get processed again.
                    savedStateHandle.remove<Int>("customerId")
                }
            }
        }
    }
    // The customer is wrapped in a one-element list so the shared PersonButton can render it. A
    // null customer gives an empty list, so the button shows emptyTitle and hides the close icon.
    PersonButton(if (customer == null) mutableListOf() else mutableListOf(customer), enabled, emptyTitle,
        onRemove = {
            onPersonSelect(null)
        }
    ) {
        // SINGLE mode asks the route for one choice, which comes back under the "customerId" key
        // read above.
        navController?.navigate("CustomerSelector?mode=${BaseContract.PersonSelectMode.SINGLE.value}")
    }
}

/**
 * Multi-customer picker with an optional "specific person / all people" choice. onPersonSelect
 * receives the id list and whether "all" is chosen.
 */
@Composable
fun PersonsSelector(
    customers: MutableList<Customer?>,
    isSelectableAllCustomer: Boolean = true,
    title: String = stringResource(id = R.string.person) + ":",
    navController: NavController,
    onPersonSelect: (List<Int?>?, isAll: Boolean) -> Unit
) {
    // Holds the active radio choice, either "all" or "special", and starts as "all".
    val options = remember { mutableStateOf("all") } /* special, all*/

    // Local copy of the selection that the inner picker displays. It starts as a single null
    // element, which PersonButton shows as the empty title, until the effect below replaces it.
    val slctdCustomers = remember { mutableStateListOf<Customer?>(null) }

    // Keyed only on the list size, so a different list of the same size does not resync. For
    // example, size 0 gives "all" with an empty copy, and size 2 gives "special" with both
    // customers copied.
    LaunchedEffect(key1 = customers.size)
    {
        if (customers.isEmpty()) {
            options.value = "all"
            slctdCustomers.clear()
        } else {
            options.value = "special"
            slctdCustomers.clear()
            slctdCustomers.addAll(customers)
        }
    }

    Column(
        modifier = Modifier,
        Arrangement.spacedBy(4.dp),
        Alignment.Start
    ) {
        // A blank title skips the label, so passing "" removes the heading.
        if (title.isNotBlank())
            Text(title, Modifier.sentryTag("PersonsSelector"))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // When this is false, no radios are drawn and the inner picker below is always
            // visible.
            if (isSelectableAllCustomer) {
                Row(
                    modifier = Modifier
                        .sentryTag("PersonsSelector")
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    WaveRadioButtonVertical(
                        modifier = Modifier
                            .sentryTag("PersonsSelector")
                            .weight(1f)
                            .padding(start = 5.dp, end = 5.dp),
                        selected = options.value == "special",
                        text = stringResource(R.string.specific_person),
                        iconRes = R.drawable.ic_person_placeholder_tr
                    ) {
                        // Switching to "special" reports null ids with isAll false, so the caller
                        // drops any earlier result until people are picked.
                        options.value = "special"
                        onPersonSelect(null, false)
                    }
                    WaveRadioButtonVertical(
                        modifier = Modifier
                            .sentryTag("PersonsSelector")
                            .weight(1f)
                            .padding(start = 5.dp, end = 5.dp),
                        selected = options.value == "all",
                        text = stringResource(R.string.all_people),
                        iconRes = R.drawable.ic_persons_placeholder_tr
                    ) {
                        // Choosing "all" reports null ids with isAll true. The local copy is not
                        // cleared, so switching back shows the earlier names again.
                        options.value = "all"
                        onPersonSelect(null, true)
                    }
                }
            }

            // Hidden while "all" is chosen. The inner picker's lists are forwarded with isAll
            // forced to false.
            AnimatedVisibility(
                modifier = Modifier.sentryTag("PersonsSelector"),
                visible = options.value == "special" || !isSelectableAllCustomer
            ) {
                PersonsSelector(
                    customers = slctdCustomers,
                    navController = navController
                ) { customersId, _ ->
                    onPersonSelect(customersId, false)
                }
            }
        }
    }
}

/**
 * Inner multi-choice picker: a PersonButton listing the customers' names, with results read from
 * the "customersId" key.
 */
@Composable
fun PersonsSelector(
    customers: MutableList<Customer?>,
    enabled: Boolean = true,
    navController: NavController,
    onPersonsSelect: (List<Int?>?, Boolean) -> Unit
) {
    val key = 1

    DisposableEffect(key1 = key) {
        // The listener is added once per composition lifetime because the key never changes, and
        // it is removed when the composable leaves. It reports the same stored list on every later
        // destination change, since the value is not cleared.
        val destinationListener = NavController.OnDestinationChangedListener { controller, _, _ ->
            // Observing the StateFlow from the savedStateHandle
            controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<List<Int?>?>(
                "customersId",
                null
            )
                ?.value?.let { value ->
                                 onPersonsSelect(value, false)
                }
        }
        // The listener reads only the entry that is current after the change, so the list must be
        // stored on that entry to be seen.
        navController.addOnDestinationChangedListener(destinationListener)

        onDispose {
            // Removing the listener on dispose keeps a picker that has left composition from
            // calling its callback.
            navController.removeOnDestinationChangedListener(destinationListener)
        }
    }

    // The whole list is passed on, so the title joins every name. onRemove clears the entire
    // selection at once by reporting null.
    PersonButton(customers, enabled,
        onRemove = {
            onPersonsSelect(null, false)
        }
    ) {
        // MULTIPLE mode asks the route for several choices, which come back as a list under
        // "customersId".
        navController.navigate("CustomerSelector?mode=${BaseContract.PersonSelectMode.MULTIPLE.value}")
    }
}

/**
 * Icon-only picker that shows the selected customer's image. When enabled, a tap navigates to the
 * selection route with mode and customer type, and the picked id is reported through
 * onPersonSelect.
 */
@Composable
fun PersonSelectorIconOnly(
    type: BaseContract.CustomerTypes,
    slctdCustomer: Customer?,
    enabled: Boolean = true,
    navController: NavController,
    defIcon: ImageVector = Icons.Rounded.Person,
    onPersonSelect: (Int?) -> Unit
) {
    // Results are read on destination changes rather than back stack emissions. The listener is
    // registered again whenever navController changes.
    DisposableEffect(key1 = navController) {
        // Define the listener
        val destinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                // Check if we have a new, valid result from the savedStateHandle.
                val resultFlow =
                    controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<Any?>(
                        "customerId",
                        null
                    )

                // Only a non-null value is handled. It is removed before dispatch, so a later
                // destination change does not report it twice.
                resultFlow?.value?.let { newId ->

                    // Consume the result immediately to prevent it from being processed again.
                    controller.currentBackStackEntry?.savedStateHandle?.remove<Any?>("customerId")
                    // A String is parsed, so "7" gives 7 and "x" gives null. An Int passes
                    // through, and other types report null. A Long is reported only when it fits
                    // in Int range; for example, 5L gives 5, and a larger Long reports nothing.
                    when (newId) {
                            is String -> onPersonSelect(newId.toIntOrNull())
                            is Long -> if (newId in Int.MIN_VALUE..Int.MAX_VALUE) onPersonSelect(newId.toInt())
                            is Int -> onPersonSelect(newId)
                            else -> onPersonSelect(null)
                        }
                }
            }

        // Add the listener to the NavController.
        navController.addOnDestinationChangedListener(destinationListener)

        // Cleanup block for the listener.
        onDispose {
            navController.removeOnDestinationChangedListener(destinationListener)
        }
    }
    val context = LocalContext.current
    // With no selected customer, -1L is passed as the id to look up the image path.
    val iconPath = Extra.getCustomerImgAdrs(context, false, slctdCustomer?.id ?: -1L)!!



    return CustomerIcon(
        iconPath,
        Modifier
            .sentryTag("PersonSelectorIconOnly")
            .then(if (enabled) Modifier.clickable {
                // The route carries SINGLE mode plus the customer type, inserted through its
                // string form.
                navController.navigate("CustomerSelector?mode=${BaseContract.PersonSelectMode.SINGLE.value}&type=${type}")
            } else Modifier),
        iconSize = 36.dp,
        tint = MaterialTheme.colorScheme.primary,
        defIcon =  defIcon
    )
}

/**
 * Shared button for the pickers: it shows names or emptyTitle, the first customer's image, and an
 * optional close icon.
 */
@Composable
fun PersonButton(
    customers: MutableList<Customer?>,
    enabled: Boolean,
    emptyTitle: String = stringResource(id = R.string.select_contact),
    onRemove: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    // Names are listed when there is more than one element or the first is non-null, joined with
    // ", ". An empty list or a single null shows emptyTitle. The leading image uses only the first
    // customer's id, or -1L when there is none.
    WaveButton(
        modifier = Modifier.sentryTag("PersonButton"),
        title = if (customers.size > 1 || customers.getOrNull(0) != null) customers.joinToString { it?.showName.toString() } else emptyTitle,
        onClick = onClick,
        leadingIcon = {
            CustomerIcon(
                imgPath = Extra.getCustomerImgAdrs(
                    LocalContext.current,
                    false,
                    customers.getOrNull(0)?.id ?: -1L
                )!!,
                iconSize = InputChipDefaults.AvatarSize,
                modifier = Modifier.sentryTag("PersonButton")
            )
        },
        trailingIcon = {
            WaveAnimatedContentScale(
                targetState = onRemove != null && enabled && customers.isNotEmpty(),
                modifier = Modifier.sentryTag("PersonButton")
            ) { isAddItem ->
                if (isAddItem) {
                    // The close icon shows only when onRemove is set, the button is enabled and
                    // the list is non-empty. A list holding one null element counts as non-empty.
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "حذف",
                        modifier = Modifier
                            .sentryTag("PersonButton")
                            .clickable { onRemove?.invoke() }
                    )
                }
            }
        },
        isEnabled = enabled,
    )
}
