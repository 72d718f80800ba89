/*
 * Card-pick callback that builds a new check receive from a bank SMS and opens the receive editor.
 * The picked card, or the default card when the pick is null, is attached together with the
 * default category and no customer. The receive is wrapped in a one-element list, serialised with
 * Gson, URI-encoded and put in the route beside the SMS id.
 */
package ir.pelrotro.wave.compose.page.bankSms

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import kotlin.collections.listOf

class ReciveCardSelected(
    private val sms: BankSms,
    private val context: Context,
    private val addDesc: Boolean,
    private val defaultCard: Card,
    private val defaultCat: Category,
    private val navController: NavController,
): (Card?) -> Unit {

    override fun invoke(card: Card?) {
        // Same fallback as the check date below: the current date string when the SMS has no date.
        val date = sms.date ?: calendarToString()
        // isRecive is 1 only when the trimmed transaction type is exactly "+", so " + " gives 1
        // while "-" or a null type gives 0. A null card means the default card's id is stored, and
        // the price goes through toToman with the context.
        val receive = Receive(
            recType = BaseContract.RecevieType.CHECK.value,
            invoiceId = Receive.InvoiceRef_NONESET,
            isRecive = if (sms.transType?.trim() == "+") 1 else 0,
            price = toToman(sms.price, context),
            addedDate = date,
            recCheckDate = sms.date ?: calendarToString(),
            status = 2,
            desc = if (addDesc) sms.msgText else "",
            cardId = (card?.id ?: defaultCard.id).toInt(),
            catId = defaultCat.id.toInt(),
        )
        // The same SMS id fills both the notif_code and the single-element sms_ids list.
        val smsId = sms.id
        // The wrapped object uses the same card fallback as cardId, so the card and its id stay in
        // step.
        val objReceivesGson = Gson().toJson(listOf(
            ReceiveWithCardAndCat(
                receive = receive,
                card = card ?: defaultCard,
                category = defaultCat,
                customer = null
            )
        ))
        // The route matches the one used to submit an existing receive, but passes true in the
        // path.
        val addPage = "AddEditReceive/true?notif_code=$smsId&sms_ids=[$smsId]&obj_receives=${Uri.encode(objReceivesGson)}"
        navController.navigate(addPage)
    }
}
