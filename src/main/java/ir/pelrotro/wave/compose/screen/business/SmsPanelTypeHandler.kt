/*
 * Turns the chosen PanelSmsType into an Activity launch for the selected report row. ADS_SMS_PANEL
 * opens WebViewActivity with a fixed web address, a body and the number. TEXT_SMS_PANEL sends a
 * plain-text share through the system chooser. Both read selectedRow and the first
 * personPhoneNumbersList entry from OtherReportVM, and any other type launches nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.dialog.PanelSmsType
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class SmsPanelTypeHandler(private val context: Context, private val screenVM: OtherReportVM) :
    Function1<PanelSmsType, Unit> {
    public override fun invoke(itt: PanelSmsType) {
        if (itt === PanelSmsType.ADS_SMS_PANEL) {
            var intent: Intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webadrs", "https://help.example/kave/")
            intent.putExtra("smsBody", "جناب " + screenVM.selectedRow.value?.showName)
            // The number extra is added only when the first entry is neither null nor empty, so
            // the receiver may get no number.
            if (!screenVM.personPhoneNumbersList.get(0).isNullOrEmpty()) {
                intent.putExtra("smsNumber", screenVM.personPhoneNumbersList.get(0))
            }
            context.startActivity(intent)
        } else if (itt === PanelSmsType.TEXT_SMS_PANEL) {
            var sendIntent: Intent = Intent(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")
            if (!screenVM.personPhoneNumbersList.get(0).isNullOrEmpty()) {
                sendIntent.putExtra(
                    "address",
                    screenVM.personPhoneNumbersList.get(0)
                )
            }
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            // The shared body is the fixed prefix plus selectedRow's showName, the same text the
            // web panel sends as smsBody.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "جناب " + screenVM.selectedRow.value?.showName
            )
            context.startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"))
        }
    }
}
