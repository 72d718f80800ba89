/*
 * Submit action that completes an existing receive from a bank SMS and opens the receive editor
 * with it, passed as JSON in the route.
 */
package ir.pelrotro.wave.compose.page.bankSms

import android.net.Uri
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.util.calendarToString
import kotlin.collections.listOf

class PerReceivesCardSubmit(
    private val rcvWith: ReceiveWithCardAndCat,
    private val addDesc: Boolean,
    private val sms: BankSms,
    private val navController: NavController,
): () -> Unit {

    override fun invoke() {
        // The receive is changed in place, so each call appends the SMS text again when addDesc is
        // true.
        rcvWith.receive.desc += if (addDesc) "\n${sms.msgText}" else ""
        // Uses the current date string when the SMS has no date.
        rcvWith.receive.recCheckDate = sms.date ?: calendarToString()
        rcvWith.receive.status = 2
        val smsId1 = sms.id

        // The JSON is wrapped in a one-element list and URI-encoded so its quotes and brackets
        // survive as a route argument.
        val objReceivesGson = Uri.encode(Gson().toJson(listOf(rcvWith)))
        navController.navigate("AddEditReceive/false?notif_code=$smsId1&sms_ids=[$smsId1]&obj_receives=$objReceivesGson")
    }
}
