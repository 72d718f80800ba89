package ir.pelrotro.wave.compose.page.bankSms

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM

/** Handles card selection: builds a [ReceiveWithCardAndCat] and navigates to the
 * "AddEditReceive" screen prefilled from the selected sms/card. */
internal class InvoiceCardCardSelected(
    private val screenVM: AddBankSmsSheetVM,
    private val sms: BankSms,
    private val context: Context,
    private val invoice: InvoiceV2,
    private val customer: Customer,
    private val navController: NavController,
) : (Card) -> Unit {
    override fun invoke(selected: Card) {
        val result = screenVM.smsToReceiveWithCardAndCat(sms, context, invoice, selected, customer);
        val sms_id = sms.id;
        // Formats a one-element list, so id 42 gives "[42]".
        val sms_ids = "[$sms_id]";
        // Wrapped in a single-element list so the receiver can parse the same multi-receive format
        // used for several sms.
        val obj_receives_complete = listOf(result);
        val obj_receives_complete_json_multiple =
            Gson().toJson(obj_receives_complete);
        // The JSON is encoded before it goes into the route, so characters such as & or ? in it
        // do not split the query.
        navController.navigate(
            route = "AddEditReceive/true?notif_code=${sms_id}&sms_ids=${sms_ids}&obj_receives=${Uri.encode(obj_receives_complete_json_multiple)}",
        );
    }
}
