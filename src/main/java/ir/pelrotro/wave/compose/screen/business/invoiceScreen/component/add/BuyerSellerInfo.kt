/*
 * Builds the party section of the add-invoice screen as two stacked cards: the first shows the
 * shop's own details from Setting plus an optional visitor picker, and the second shows the
 * counterparty, picked from the view model's customer list. The vertical side labels swap on
 * screenVM.isSell, so the shop card reads "seller" on a sale and "buyer" otherwise, and the second
 * card always reads the opposite. Every choice is written straight into screenVM state
 * (selectedVisitors, customer), so the view model holds the result. The local showBpNew flag only
 * opens and closes the add-customer dialog. Tapping the customer's phone line hands a number to
 * calling, which opens the dialer.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.PersonRemove
import androidx.compose.material.icons.rounded.PersonSearch
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.PersonSelectorIconOnly
import ir.pelrotro.wave.compose.component.core.PersonSelectorTextFiled
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.AddCustomerDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM

/**
 * Reads isSell, isViewMode, shopColor and customer from screenVM on each recomposition, so
 * flipping any of them redraws both cards. allCustomer is collected as state so a refreshed list
 * also recomposes the picker.
 */
@Composable
fun BuyerSellerInfo(navController: NavController, screenVM: AddInvoiceVM = hiltViewModel()) {
    /*
    * as Composable
    */
    //region
    val context = LocalContext.current
    // A new Setting is built from the context on every recomposition; shopName, shopAdrs, shopTel
    // and showVisitor() are read from it each time.
    val setting = Setting(context)
    //endregion

    /*
    * as Composable state
    */
    //region
    val allCustomers = screenVM.allCustomer.collectAsState().value
    // Kept across recompositions by remember; true puts AddCustomerDialog at the end of this
    // function on screen.
    val showBpNew = remember { mutableStateOf(false) }

    //endregion

    WaveShadowCard(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // IntrinsicSize.Min makes the row as tall as its tallest child, which gives the coloured
        // label Box's fillMaxHeight a bounded height to match the text column.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The background comes before rotate in the chain, so the colour strip fills the row
            // height while the label inside is turned 90 degrees.
            Box(
                modifier = Modifier
                    .background(screenVM.shopColor.value)
                    .rotate(90f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // In this first (shop) card, isSell true gives "seller:" and false gives "buyer:";
                // the second card uses the negated test.
                Text(
                    text = if (screenVM.isSell.value) stringResource(id = R.string.seller) + ":" else stringResource(
                        id = R.string.buyer
                    ) + ":",
                    modifier = Modifier.widthIn(min = 50.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall
                )

            }

            Column(
                Modifier
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // sup
                val sup = setting.shopName
                // An empty shop name replaces all three lines with a prompt to fill shop info in
                // settings; with a name set, address and phone print even if they are empty.
                if (sup.isNotEmpty()) {
                    Text(
                        text = sup, style = MaterialTheme.typography.titleSmall
                    )
                    // sup address
                    Text(
                        text = stringResource(id = R.string.address) + ": " + setting.shopAdrs
                    )
                    // sup phone
                    Text(
                        text = stringResource(id = R.string.phone) + ": " + setting.shopTel
                    )
                } else {
                    Text(text = stringResource(id = R.string.enter_shop_info_settings))
                }
                /*
                * visitors
                */
                if (setting.showVisitor()) {
                    // The picker is hidden both when the setting is off and in view mode, and
                    // nothing is drawn in its place; its onChange writes the pick to
                    // selectedVisitors.
                    if (!screenVM.isViewMode.value)
                        VisitorSelector(
                            selectedVisitor = screenVM.selectedVisitors.value,
                            allVisitors = screenVM.allVisitors,
                            emptyTitle = stringResource(id = R.string.select_visitor),
                            negativeButtonTitle = stringResource(
                                id = R.string.no_option
                            ),
                            onChange = remember(screenVM) { { screenVM.selectedVisitors.value = it } })


                }

            }
        }

    }
    // Spacer between the shop card and the counterparty card.
    Spacer(modifier = Modifier.size(8.dp))
    WaveShadowCard(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .background(screenVM.shopColor.value)
                    .rotate(90f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Negation of the first card's test, so the two cards always carry opposite
                // labels.
                Text(
                    text = if (!screenVM.isSell.value) stringResource(id = R.string.seller) + ":" else stringResource(
                        id = R.string.buyer
                    ) + ":",
                    modifier = Modifier.widthIn(min = 50.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall
                )

            }
            // weight(1f) lets this column take the free width, which leaves room at the row's end
            // for the remove-customer button.
            Column(
                Modifier
                    .padding(12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // customer
                val customer = screenVM.customer.value
                // A selected customer shows read-only details; with none selected the column shows
                // the pickers instead.
                if (customer != null) {
                    // The code suffix is added only when showName is non-null, and the economic
                    // code wins over meliCode. Example: showName "X" with economicnumbers "55"
                    // gives "X (<economic_code>: 55)"; with only meliCode "9" it gives "X (9)".
                    var nameStr = customer.showName
                    with(customer) {

                        // customer economic code or melicode
                        if (nameStr != null && !economicnumbers.isNullOrBlank()) {
                            nameStr += " (" + stringResource(id = R.string.economic_code) + ": " +
                                    economicnumbers + ")"
                        } else if (nameStr != null && !meliCode.isNullOrBlank()) {
                            nameStr += " (" + meliCode + ")"
                        }
                        // print customer name
                        Text(
                            text = nameStr ?: "",
                            style = MaterialTheme.typography.titleSmall
                        )
                        // print customer address
                        Text(
                            text = stringResource(id = R.string.address) + ": " + (if (adrs1.isNullOrEmpty()) adrs2 else adrs1).orEmpty()
                        )
                        // customer phone number
                        Text(
                            text = stringResource(id = R.string.phone) + ": " + tel1 + " " +
                                    if (!tel2.isNullOrBlank()) " - " + tel2
                                    else "",
                            modifier = Modifier.clickable(onClick = remember(customer, context) {
                                {
                                    (tel1 ?: tel2)?.let { calling(it, context) }
                                }
                            })
                        )
                    }
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With no customers loaded, a hint replaces the dropdown, but the icon
                        // selector and add button beside it stay available.
                        if (allCustomers.isNotEmpty()) {
                            // On a sale only rows with buyer == 1 are offered, otherwise only rows
                            // with seller == 1, matching the type passed to PersonSelectorIconOnly
                            // below.
                            val df =
                                allCustomers.filter { if (screenVM.isSell.value) it.buyer == 1 else it.seller == 1 }
                            PersonSelectorTextFiled(
                                modifier = Modifier.weight(1f),
                                selected = screenVM.customer.value,
                                allPersons = df,
                                onPersonSelected = remember(screenVM) { { screenVM.customer.value = it } }
                            )
                        } else {
                            Text(text = stringResource(R.string.define_person_first) + " ⬅️")
                        }
                        Spacer(modifier = Modifier.size(4.dp))
                        // Disabled in view mode. Its callback receives an Int id, which is matched
                        // against the whole allCustomer list by id.toInt(); an id with no match
                        // sets customer to null.
                        PersonSelectorIconOnly(
                            type = if (screenVM.isSell.value) BaseContract.CustomerTypes.BUYER
                            else BaseContract.CustomerTypes.SELLER,
                            slctdCustomer = screenVM.customer.value,
                            enabled = !screenVM.isViewMode.value,
                            navController = navController,
                            defIcon = Icons.Rounded.PersonSearch,
                            onPersonSelect = remember(screenVM) {
                                {
                                    // Reads allCustomer.value when the callback runs instead of
                                    // the captured allCustomers, because the lambda is remembered
                                    // only on screenVM and would otherwise keep an outdated list.
                                    val df = screenVM.allCustomer.value
                                    screenVM.customer.value = df.firstOrNull { c -> c.id?.toInt() == it }
                                    // Repeats the lookup only to log the id, the match and the
                                    // stored selection under the "prsnSlct" tag; it changes no
                                    // state.
                                    val selected =
                                        df.firstOrNull { c -> c.id?.toInt() == it }?.showName
                                    val selectedAfter = screenVM.customer.value?.showName
                                    Log.d(
                                        "prsnSlct",
                                        "$it > $selected" + "selected: " + selectedAfter
                                    )
                                }
                            }

                        )
                        // open new customer dialog
                        if (!screenVM.isViewMode.value) {
                            // Only drawn outside view mode; tapping sets showBpNew, which shows
                            // the dialog at the bottom of this function.
                            IconButton(
                                onClick = { showBpNew.value = true },
                                enabled = !screenVM.isViewMode.value
                            ) {
                                Icon(
                                    imageVector = Icons.Rounded.Add,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                            }
                        }
                    }
                }
            }
            // remove selected customer button
            AnimatedVisibility(visible = screenVM.customer.value != null && !screenVM.isViewMode.value) {
                // Visible only when a customer is selected and the screen is editable; clearing
                // customer sends the column back to the picker row.
                IconButton(
                    onClick = remember(screenVM) {
                        {
                            screenVM.customer.value = null
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Rounded.PersonRemove,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
            }
        }
    }
    // add customer dialog
    if (showBpNew.value)
        // Gets the view model's customerRepository. onClose only hides the dialog, while the
        // trailing lambda also makes the returned customer the selection.
        AddCustomerDialog(
            customerRepository = screenVM.customerRepository,
            onClose = remember { { showBpNew.value = false } }) {
            // The new customer is set directly, so it shows even before it appears in the
            // collected allCustomer list.
            screenVM.customer.value = it // new customer
            showBpNew.value = false
        }
}

/**
 * Hands a number to the phone dialer; called from the customer phone line's click.
 */
fun calling(phoneNumber: String, context: Context) {
    // Blank numbers return silently, so no dialer and no toast appear.
    if (phoneNumber.isBlank()) return
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
    // call permission is needed.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    try {
        // Any exception from startActivity, such as no app handling the intent, is caught and
        // shown as the phone_number_error toast.
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(
            context, context.resources.getString(R.string.phone_number_error), Toast.LENGTH_SHORT
        ).show()
    }
}
