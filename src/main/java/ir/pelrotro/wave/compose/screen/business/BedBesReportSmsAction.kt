/*
 * Sends a message about the selected row's balance along one of two routes chosen by PanelSmsType.
 * The ads route opens WebViewActivity with a fixed web address, a greeting built from showName
 * and, if present, the first phone number. The text route builds a plain-text ACTION_SEND intent
 * and shows it through a chooser. Its body holds customerName, a word chosen by the sign of
 * sumAll, the formatted amount, the money unit, the shop name and an optional card line. Any other
 * type does nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.dialog.PanelSmsType
import ir.pelrotro.wave.compose.extension.greaterThanZero

class BedBesReportSmsAction(
    private val context: Context,
    private val screenVM: BedBesReportVM,
    private val setting: Setting
) : (PanelSmsType) -> Unit {

    override fun invoke(type: PanelSmsType) {
        // Both routes read the selected row and phone list from the view model at the moment of
        // the call, not when the object was built.
        if (type == PanelSmsType.ADS_SMS_PANEL) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webadrs", "https://support.accounting.example/kave/")
            intent.putExtra(
                "smsBody",
                "جناب ${screenVM.selectedRow.value?.showName}"
            )
            // The first number is attached only when the list has one that is not empty.
            if (!screenVM.personPhoneNumbersList.getOrNull(0).isNullOrEmpty()) {
                intent.putExtra("smsNumber", screenVM.personPhoneNumbersList[0])
            }
            context.startActivity(intent)
        } else if (type == PanelSmsType.TEXT_SMS_PANEL) {
            // The address extra uses the same rule as the ads route: it is set only when a first
            // number exists and is not empty.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            if (!screenVM.personPhoneNumbersList.getOrNull(0).isNullOrEmpty()) {
                intent.putExtra(
                    "address",
                    screenVM.personPhoneNumbersList[0]
                )
            }
            intent.putExtra("android.intent.extra.SUBJECT", "")
            var selectedCardText = ""
            // The card line is added only when cardAccountReportsID is at least 4 and
            // cardAccountID is set; a value of 3, for example, leaves selectedCardText empty.
            if (setting.cardAccountReportsID != -1 && setting.cardAccountReportsID >= 4) {
                val cardAccountID = setting.cardAccountID
                if (cardAccountID != -1) {
                    // The loop scans every card without stopping, so if several ids match, the
                    // last one wins; each Long id is narrowed to Int before it is compared.
                    for (card in screenVM.allCards) {
                        if (card.id.toInt() == cardAccountID) {
                            selectedCardText = card.name + " " + card.card_number
                        }
                    }
                }
            }
            // With no selected row, the name renders as "null", the second word is chosen because
            // the greater-than-zero check is not true, and the amount is formatted from "0".
            intent.putExtra(
                "android.intent.extra.TEXT",
                "جناب ${screenVM.selectedRow.value?.customerName}، مبلغ ${
                    if (screenVM.selectedRow.value?.sumAll?.greaterThanZero() == true) {
                        "بدهی"
                    } else {
                        "بستانکاری"
                    }
                } شما ${
                    Extra.seRaghmBandi(screenVM.selectedRow.value?.sumAll ?: "0")
                } ${setting.moneyUnitText} می باشد.${setting.shopName} $selectedCardText"
            )
            // Wrapping the intent in a chooser lets the user pick the sending app each time.
            context.startActivity(Intent.createChooser(intent, "اشتراک گذاری"))
        }

    }
}
