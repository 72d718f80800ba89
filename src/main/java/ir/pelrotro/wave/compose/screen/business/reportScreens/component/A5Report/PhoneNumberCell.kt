package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.extension.greaterThanZero
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM

/**
 * Cell of a report row with a call button and an SMS button. Nothing is drawn inside the row when
 * tel1 and tel2 are both null or empty.
 */
@Composable
fun PhoneNumberCell(
    modifier: Modifier,
    report: BedBesReport,
    vm: A5ReportVM
) {
    val context = LocalContext.current
    // Local copies: the row's phone fields are mutable, so they cannot be smart-cast after the checks.
    val tel1 = report.tel1
    val tel2 = report.tel2
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons are shown only when at least one phone number is non-empty, so their
            // click handlers can assume a number exists.
            if (!tel1.isNullOrEmpty() || !tel2.isNullOrEmpty()) {

                // phone call button
                ElevatedButton(
                    onClick = {
                        if (!tel1.isNullOrEmpty() && !tel2.isNullOrEmpty()) {
                            // Clearing before adding keeps numbers from a previous row out of the
                            // list the dialog reads. The dialog is raised only after both numbers
                            // are in place.
                            vm.personPhoneNumbersList.clear()
                            // tel1 is added first, so in this branch index 0 of the list is tel1.
                            vm.personPhoneNumbersList.add(tel1)
                            vm.personPhoneNumbersList.add(tel2)
                            vm.isShowPhoneNumberDialog.value = true
                        } else {
                            // With exactly one number present, the call starts at once and skips
                            // the choice dialog.
                            if (!tel1.isNullOrEmpty()) {
                                callPhoneNumber(context, tel1)
                            } else if (!tel2.isNullOrEmpty()) {
                                callPhoneNumber(context, tel2)
                            }
                        }
                    },
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            imageVector = Icons.Default.Call,
                            contentDescription = stringResource(R.string.phone_number_call)
                        )
                    }
                )
                // sends sms button
                ElevatedButton(
                    onClick = {
                        vm.personPhoneNumbersList.clear()
                        if (!tel1.isNullOrEmpty()) vm.personPhoneNumbersList.add(tel1)
                        if (!tel2.isNullOrEmpty()) vm.personPhoneNumbersList.add(tel2)
                        vm.selectedRow.value = report
                        sendSms(
                            selectedRow = report,
                            context = context,
                            showCard = vm.getCard(Setting(context)),
                            personPhoneNumbersList = vm.personPhoneNumbersList,
                        )
                    },
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            imageVector = Icons.Default.Call,
                            contentDescription = stringResource(R.string.phone_number_sms)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Builds the share text from the selected row and the shop settings, then opens a chooser.
 */
private fun sendSms(
    selectedRow: BedBesReport,
    context: Context,
    showCard: String,
    personPhoneNumbersList: MutableList<String>,

    ) {
    // moneyUnitText and shopName are read from Setting at send time, so the text follows the
    // current settings.
    val setting = Setting(context)
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // Index 0 is read without a bounds check, so the list must be non-empty here. The SMS
        // button only renders when tel1 or tel2 is non-empty and fills the list from those, so at
        // least one entry exists. The "address" extra gets only the first number; a second number
        // never reaches the message app.
        if (!personPhoneNumbersList[0].isNullOrEmpty())
            putExtra("address", personPhoneNumbersList[0])
        // The subject is always blank; only EXTRA_TEXT carries the message.
        putExtra(
            Intent.EXTRA_SUBJECT,
            ""
        )
        // A positive sumAll selects the debt wording and zero or negative selects credit. The
        // amount is formatted by Extra.seRaghmBandi, followed by the money unit text, shop name
        // and card text.
        putExtra(
            Intent.EXTRA_TEXT,
            context.resources.getString(R.string.honorable) +
                    " " +
                    selectedRow.customerName + "، " +
                    context.resources.getString(R.string.amount) + " " +
                    (if (selectedRow.sumAll.greaterThanZero())
                        context.resources.getString(R.string.debt2)
                    else
                        context.resources.getString(R.string.credit2)) + " " +
                    context.resources.getString(R.string.you) + " " +
                    Extra.seRaghmBandi(selectedRow.sumAll) + " " +
                    setting.moneyUnitText + " " +
                    context.resources.getString(R.string.it_is) +
                    setting.shopName + " " +
                    showCard
        )
    }
    // The chooser lets the user pick any app that accepts text/plain, since ACTION_SEND is not
    // tied to SMS.
    context.startActivity(
        Intent.createChooser(
            sendIntent,
            context.resources.getString(R.string.share2)
        )
    )
}

/**
 * Opens the dialer with the number filled in. ACTION_VIEW on a tel: URI needs no call permission,
 * and the user still has to press call.
 */
private fun callPhoneNumber(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // The number is encoded so characters such as '#' or spaces survive the "tel:" URI;
    // ACTION_VIEW opens the dialer without placing the call.
    val uriString = "tel:${Uri.encode(phoneNumber)}"
    // For example, "021 555#7" becomes "tel:021%20555%237".
    intent.data = Uri.parse(uriString)
    // The context comes from LocalContext and need not be an Activity; starting an activity from a
    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
