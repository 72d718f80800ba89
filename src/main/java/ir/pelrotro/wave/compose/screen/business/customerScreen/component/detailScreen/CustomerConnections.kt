/*
 * Renders a customer detail header in which a circular avatar with an edit badge overlaps a card
 * showing the customer's name, shop name and phone numbers, followed by email, website, SMS and
 * call actions. Each composable gets CustomerDetailScreenVM through hiltViewModel() and reads the
 * same selectedCustomer state, so all of them show one customer as long as they share a
 * ViewModelStoreOwner. Clicks turn into Android intents, toasts, the VM's phone-dialog flag, or
 * local state that opens a dropdown or SmsPatternDialog. onClickAccountBalance reads the
 * customer's balance report and passes a filled-in SMS to the messaging app.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialog
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

/**
 * Stacks the avatar and the details card in one Box and uses zIndex so the avatar is drawn over
 * the card's top edge.
 */
@Composable
fun CustomerConnections(navController: NavController, vm: CustomerDetailScreenVM = hiltViewModel()) {
    Box(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        //customerImage
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().zIndex(2f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The outer box sets the avatar's footprint, and the edit badge is aligned to its
            // bottom-start corner so it sits on the circle's rim.
            Box(modifier = Modifier.size(90.dp), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .background(MaterialTheme.colorScheme.secondary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    CustomerIconWithPersonSelector(
                        slctdCustomer = vm.selectedCustomer.value,
                        navController = null,
                        iconSize = 100.dp,
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .width(24.dp)
                        .height(24.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .clickable {
                            // Opens the AddCustomer route with the selected customer's id, so the
                            // same form edits this customer.
                            navController.navigate("AddCustomer?id=${vm.selectedCustomer.value?.id}")
                        }
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Edit, contentDescription = "edit",
                        modifier = Modifier.padding(3.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
        }

        // The 40dp top padding pushes the card below the avatar's top, and zIndex 1 keeps the card
        // under the avatar's zIndex 2.
        CustomerDtls(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp, top = 40.dp)
                .zIndex(1f),
            navController = navController
        )
    }

}

/**
 * Fills the card with the customer's identity lines and the action row, using the same VM instance
 * as the header.
 */
@Composable
private fun CustomerDtls(
    modifier: Modifier, navController: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    WaveShadowCard(modifier = modifier) {
        // Leaves empty space at the top of the card for the part of the avatar that overlaps it.
        Spacer(Modifier.height(48.dp))
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Shows "--" when there is no selected customer or the name is null.
            Text(
                vm.selectedCustomer.value?.name ?: "--",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            // A null customer or a blank shop name makes the check true, so the parenthesised line
            // is left out.
            if (!vm.selectedCustomer.value?.shopName.isNullOrBlank())
                Text(
                    "(${vm.selectedCustomer.value?.shopName})",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )
            // tel1 is always given a line; only null falls back to "--", so an empty string gives
            // an empty line.
            Text(
                vm.selectedCustomer.value?.tel1 ?: "--",
                color = MaterialTheme.colorScheme.onSurface.copy(0.5f)
            )
            // The second number appears only when it has non-whitespace content.
            if (!vm.selectedCustomer.value?.tel2.isNullOrBlank())
                Text(
                    vm.selectedCustomer.value?.tel2 ?: "",
                    color = MaterialTheme.colorScheme.onSurface.copy(0.5f)
                )
        }
        Spacer(Modifier.height(18.dp))
        CustomerOptions(context, navController)
        Spacer(Modifier.height(18.dp))
    }
}

/**
 * Lays out the four contact buttons and owns the local state for the SMS dropdown and the pattern
 * dialog.
 */
@Composable
private fun CustomerOptions(
    context: Context,
    navController: NavController, vm: CustomerDetailScreenVM = hiltViewModel()
) {
    // sms3User decides whether the SMS dropdown is open, and smsLinkUser decides whether
    // SmsPatternDialog is shown. Both are remembered, so they reset when this composable leaves
    // the composition.
    val sms3User = remember { mutableStateOf(false) }
    val smsLinkUser = remember { mutableStateOf(false) }

    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        DashboardButton(
            title = stringResource(R.string.email),
            icon = Icons.Rounded.Email,
            onClick = {
                if (!vm.selectedCustomer.value?.mail.isNullOrEmpty()) {
                    // Launching is wrapped because startActivity throws if no installed app
                    // handles the mailto URI. The error is only printed, so the user gets no
                    // feedback.
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "mailto:" + vm.selectedCustomer.value?.mail
                            )
                        )
                        context.startActivity(intent)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Only a null or empty address reaches here. A whitespace-only address still
                    // goes to the intent branch.
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_email_defined_for_account),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            })

        DashboardButton(
            title = stringResource(R.string.site),
            icon = Icons.Rounded.Public,
            onClick = {
                if (!vm.selectedCustomer.value?.website.isNullOrEmpty()) {
                    try {
                        val url =
                            if (vm.selectedCustomer.value?.website?.startsWith("http") == true) "" else "http://"

                        val i = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                url + vm.selectedCustomer.value?.website
                            )
                        )
                        // Any exception from a missing browser is caught below and printed.
                        context.startActivity(i)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_website_defined_for_account),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            })
        // The Box gives the DropdownMenu the SMS button as its anchor.
        Box(Modifier, contentAlignment = Alignment.Center) {
            DashboardButton(
                title = stringResource(R.string.sms),
                icon = Icons.Rounded.Sms,
                onClick = {
                    if (!vm.selectedCustomer.value?.tel1.isNullOrEmpty()) {
                        // With a first phone number the menu opens. Otherwise the balance SMS is
                        // started straight away with no recipient.
                        sms3User.value = true
                    } else {
                        onClickAccountBalance(context, vm)
                    }
                })

            // Dismissing the menu only closes it. Each item also closes it before acting.
            DropdownMenu(expanded = sms3User.value,
                modifier = Modifier,
                onDismissRequest = { sms3User.value = false }) {

                DropdownMenuItem(modifier = Modifier,
                    text = {
                        Text(stringResource(R.string.account_balance))
                    }, onClick = {
                        sms3User.value = false
                        onClickAccountBalance(context, vm)
                    })

                // Opens the pattern dialog below by flipping smsLinkUser, with the menu closed
                // first.
                DropdownMenuItem(modifier = Modifier,
                    text = {
                        Text(stringResource(R.string.sms_send_by_pattern))
                    }, onClick = {
                        sms3User.value = false
                        smsLinkUser.value = true
                    })

                // Shares plain text through a chooser and adds the "address" extra only when tel1
                // exists. Wrapping the intent in createChooser always gives startActivity a
                // target.
                DropdownMenuItem(modifier = Modifier,
                    text = {
                        Text(stringResource(R.string.share2))
                    }, onClick = {
                        sms3User.value = false
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        sharingIntent.type = "text/plain"

                        if (!vm.selectedCustomer.value?.tel1.isNullOrEmpty())
                            sharingIntent.putExtra(
                                "address",
                                vm.selectedCustomer.value?.tel1
                            )
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                        context.startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                context.resources.getString(
                                    R.string.share2
                                )
                            )
                        )
                    })

            }
        }
        // Both numbers set the VM flag so a picker is shown. A single number is dialled through
        // callPhoneNumber, and no number shows a toast.
        DashboardButton(
            title = stringResource(R.string.call),
            icon = Icons.Rounded.Call,
            onClick = {
                if (!vm.selectedCustomer.value?.tel1.isNullOrEmpty() && !vm.selectedCustomer.value?.tel2.isNullOrEmpty()) {
                    // The flag is read elsewhere. Nothing in this code clears it.
                    vm.isShowPhoneNumberDialog.value = true
                } else if (!vm.selectedCustomer.value?.tel1.isNullOrEmpty()) {
                    callPhoneNumber(context, vm.selectedCustomer.value?.tel1)
                } else if (!vm.selectedCustomer.value?.tel2.isNullOrEmpty()) {
                    callPhoneNumber(context, vm.selectedCustomer.value?.tel2)
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_phone_number_exists),
                        Toast.LENGTH_LONG
                    ).show()
                }

            })
        //region dialogs
        SmsPatternDialog(
            navController, smsLinkUser.value, null, customerIdList =
            vm.selectedCustomer.value?.id?.let { id -> listOf(id.toInt()) }
        ) { smsLinkUser.value = false }
        //endregion
    }

}


/**
 * Builds a balance message for the selected customer and hands it to an SMS app addressed to tel1.
 */
fun onClickAccountBalance(
    context: Context,
    screenVM: CustomerDetailScreenVM,
) {

    // Only the first phone number is used as the recipient, and tel2 is ignored.
    val selectedCustomer = screenVM.selectedCustomer.value?.tel1
    val setting = Setting(context)

    // The report query depends on the stored cheque calculation type and the customer id passed as
    // a string.
    val listNonRemained = screenVM.customerRepository.findA5Report(
        setting.chequesCalculateType,
        screenVM.selectedCustomer.value?.id.toString()
    )

    // A null or blank stored shop name is replaced by the "unset" string, so the message always
    // has a signature.
    val shopName = setting.shopName?.takeIf { it.isNotBlank() }
        ?: context.resources.getString(R.string.unset)

    // A null or empty report does nothing at all: no SMS and no toast.
    if (!listNonRemained.isNullOrEmpty()) {

        // Only the first report row is used. Its sumAll goes through Extra.seRaghmBandi and then
        // Extra.changeEn2FaNumber before it is placed in the template with the show name, the
        // money unit and the shop name.
        val smsBody = context.getString(
            R.string.account_balance_message,
            listNonRemained[0].showName,
            Extra.changeEn2FaNumber(Extra.seRaghmBandi(listNonRemained[0].sumAll)),
            setting.moneyUnitText,
            shopName
        )

        // When tel1 is null the URI is just "smsto:", so the SMS app opens without a recipient.
        val uri = Uri.parse("smsto:${selectedCustomer ?: ""}")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // "sms_body" is the extra that SMS apps read to prefill the message text.
        intent.putExtra("sms_body", smsBody)
        // This call is not wrapped, so if no app handles SENDTO the exception propagates to the
        // click handler.
        context.startActivity(intent)
    }
}
