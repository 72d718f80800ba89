/*
 * Shows the SMS-panel choice for the selected report row and starts one of two flows. The ADS
 * choice opens WebViewActivity with a web address, a greeting plus the row's showName as the body,
 * and the first phone number when one exists. The TEXT choice builds a plain-text ACTION_SEND
 * intent containing a composed balance message and opens a share chooser. Neither branch hides the
 * dialog; only onCloseClick clears isShowSmsPanelDialog.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.dialog.PanelSmsType
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectSMSPanel
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM

@Deprecated(message = "temp")
@Composable
fun BedBesSmsPanelDialog(screenVM: BedBesReportVM) {
    val context = LocalContext.current
    val setting = Setting(context)
    WaveSelectSMSPanel(
        onCloseClick = { screenVM.isShowSmsPanelDialog.value = false },
        onConfirmClick = { itt ->
            if (itt == PanelSmsType.ADS_SMS_PANEL) {
                val intent = Intent(
                    context, WebViewActivity::class.java
                )
                val address = "https://support.app.example/kave/"
                intent.putExtra("webadrs", address)
                intent.putExtra(
                    "smsBody", context.resources.getString(
                        R.string
                            .honorable
                    ) + " " + screenVM.selectedRow.value?.showName
                )
                // The number extra is added only when the first entry is neither null nor empty,
                // so the activity gets no smsNumber otherwise.
                if (!screenVM.personPhoneNumbersList[0].isNullOrEmpty()) {
                    intent.putExtra(
                        "smsNumber", screenVM.personPhoneNumbersList[0]
                    )
                }
                context.startActivity(
                    intent
                )
            } else if (itt == PanelSmsType.TEXT_SMS_PANEL) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                if (!screenVM.personPhoneNumbersList[0].isNullOrEmpty()) {
                    intent.putExtra(
                        "address", screenVM.personPhoneNumbersList[0]
                    )
                }
                val subject = ""
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                var cardName = ""
                // The card text is added only when cardAccountReportsID is at least 4 and a card
                // account is set. The loop does not break, so if several cards share the id, the
                // last match wins.
                if (setting.cardAccountReportsID != -1 && setting
                        .cardAccountReportsID >= 4) {
                    if (setting.cardAccountID != -1) {
                        for (card in screenVM.allCards) {
                            if (card.id.toInt() == setting.cardAccountID) {
                                cardName = card.name + " " + card.card_number
                            }
                        }
                    }
                }
                val honorable = context.resources.getString(R.string.honorable)
                val sherkat = (screenVM.selectedRow.value?.customerName)
                val moshtari = context.resources.getString(R.string.amount)
                // The parsed sign only picks the debt or credit wording. A null row or a
                // non-numeric sumAll becomes 0.0 and takes the credit wording. Example: "-200"
                // parses to -200.0, which is not above 0, so credit2 is used.
                val bestankar = screenVM.selectedRow.value?.sumAll?.toDoubleOrNull() ?: 0.0
                val bestankar2 = if (bestankar > 0) context.resources
                    .getString(R.string.debt2) else context.resources
                    .getString(R.string.credit2)

                val bedAry = context.resources.getString(R.string.you)
                // The amount shown formats the raw sumAll string rather than the parsed number,
                // and falls back to "0" when the row or value is null.
                val mande = Extra.seRaghmBandi((screenVM.selectedRow.value
                ?.sumAll ?: "0"))
                val shenasname = context.resources.getString(R.string.it_is)
                val shopname = setting.shopName
                val moneyUnitText = setting.moneyUnitText
                // The parts are joined in a fixed order, with an Arabic comma (U+060C) after the
                // name. shenasname is followed by shopname with no space, and cardName ends the
                // message, empty when no card matched.
                val message = honorable + " " + sherkat + "\u060c " + moshtari + " " + bestankar2 + " " +
                        bedAry + " " + mande + " " + moneyUnitText + " " + shenasname + shopname + " " + cardName
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // Wrapping the intent in a chooser makes the user pick the sending app each time,
                // under the share2 title.
                context.startActivity(
                    Intent.createChooser(intent, context.resources.getString(R.string.share2))
                )
            }
        }
    )
}
