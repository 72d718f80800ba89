/*
 * Computes balances for the charge home-screen widget and stores them, as strings, in the widget's
 * Glance preferences state. updateWidgetData reads the stored account id, calls fetchChargeData,
 * and writes every result field back under ChargeWidgetKeys. fetchChargeData gets the card and
 * transaction repositories through the Hilt entry point and takes one snapshot of each flow. It
 * then builds an overall balance, plus a current-month balance through calcBalanceMonth. An
 * account id of -1, or one that matches no card, means all accounts together.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition

import dagger.hilt.android.EntryPointAccessors

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.util.getDayMonth
import ir.pelrotro.wave.compose.util.getMonthName
import ir.pelrotro.wave.compose.util.toThisMonth

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.first

class ChargeWidgetDataProvider {

    /**
     * Keys of the widget's preferences state. Only ACCOUNT_ID is read here; the others are written
     * by updateWidgetData.
     */
    object ChargeWidgetKeys {
        val ACCOUNT_ID = longPreferencesKey("account_id")
        val OVERALL_BALANCE =
            stringPreferencesKey("overall_balance")
        val WALLET_BALANCE =
            stringPreferencesKey("wallet_balance")
        val WALLET_NAME = stringPreferencesKey("wallet_name")
        val JALALI_DATE = stringPreferencesKey("jalali_date")
        val CARD_BANK_NAMES =
            stringPreferencesKey("card_bank_names")
        val LAST_REFRESH = stringPreferencesKey("last_refresh")
    }

    data class ChargeWidgetData(
        val overallBalance: String,
        val walletBalance: String,
        val walletName: String,
        val cards: List<Card>,
        val jalaliDate: String
    )

    suspend fun fetchChargeData(context: Context, selectedAccountId: Long): ChargeWidgetData {
        val appContext = context.applicationContext

        // Use Hilt EntryPoint for dependency injection
        val entryPoint =
            EntryPointAccessors.fromApplication(appContext, ChargeWidgetEntryPoint::class.java)

        val cardRepository = entryPoint.cardRepository()
        val transactionRepository = entryPoint.anyTransactionRepository()

        val setting = Setting(context)
        val calendar = Calendar.getInstance()

        val chequesCalculateType = setting.chequesCalculateType

        /**
         * first() takes the current card list from the flow and stops collecting.
         */
        val cards = cardRepository.getAllCards().first()
        /**
         * Any id that is not found, including -1, yields a placeholder card with id -1, which
         * later steps treat as all accounts.
         */
        val selectedCard = cards.find { it.id == selectedAccountId } ?: Card(id = -1, name = "همه حساب ها")

        // Calculate first charge (sum over all cards when no single card is selected)
        val fixedOverallSharje = if (selectedCard.id == -1L) {
            cardRepository.getAllTotalFirstSharje()
        } else {
            // A missing or non-numeric firstCharge gives null, which is counted as 0 below.
            selectedCard.firstCharge?.toLongOrNull()
        }

        // Calculate balance
        val summary = transactionRepository.sumTransactions(
            cardId = if (selectedCard.id == -1L) null else selectedCard.id,
            chkCalculatetype = chequesCalculateType
        ).first()

        /**
         * Net balance over all time plus the starting charge. For example, rec 500, pay 200 and
         * first charge 1000 give 1300.
         */
        val overallBalance = summary.rec - summary.pay + (fixedOverallSharje ?: 0L)

        // Format Jalali Date
        val month = setting.calendarType.let {
            // Day of month followed by the month name, both following setting.calendarType.
            calendar.getDayMonth(it).toString() + " " + calendar.getMonthName(
                setting.calendarType
            )
        }
        // Format currency
        val overallBalanceStr = Extra.seRaghmBandi(overallBalance.toString())
        /**
         * For the all-accounts card, null is passed as cardId here, as it is for the overall sum.
         */
        val walletBalanceStr = calcBalanceMonth(calendar, setting, selectedCard, transactionRepository)

        return ChargeWidgetData(
            overallBalance = overallBalanceStr,
            walletBalance = walletBalanceStr,
            walletName = selectedCard.name,
            cards = cards,
            jalaliDate = month
        )
    }

    suspend fun updateWidgetData(context: Context, glanceId: GlanceId) {
        updateAppWidgetState(
            context = context,
            definition = PreferencesGlanceStateDefinition,
            glanceId = glanceId
        ) { prefs ->
            val accountId = prefs[ChargeWidgetKeys.ACCOUNT_ID] ?: -1L
            // If no account id is stored, -1 is used, which selects the all-accounts view.
            val data = fetchChargeData(context, accountId)

            // The returned copy becomes the new widget state, so every listed field is replaced on
            // each refresh.
            prefs.toMutablePreferences().apply {
                this[ChargeWidgetKeys.OVERALL_BALANCE] = data.overallBalance
                this[ChargeWidgetKeys.WALLET_BALANCE] = data.walletBalance
                this[ChargeWidgetKeys.WALLET_NAME] = data.walletName
                this[ChargeWidgetKeys.JALALI_DATE] = data.jalaliDate
                // Card bank names are stored together as one comma-joined string.
                this[ChargeWidgetKeys.CARD_BANK_NAMES] = data.cards.joinToString(",") { it.bankName }
                // Time of this refresh, as hours and minutes.
                this[ChargeWidgetKeys.LAST_REFRESH] =
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                        .format(Calendar.getInstance().time)
            }
        }
    }

    // Balance of the current month for the selected card
    private suspend fun calcBalanceMonth(
        calendar: Calendar,
        setting: Setting,
        selectedCard: Card?,
        anyTransRepo: AnyTransactionRepository
    ): String {
        // Index 0 and index 1 are used as the start and end of the current month in the configured
        // calendar.
        val dates = calendar.toThisMonth(setting.calendarType)
        val fromTimeTemp = dates[0]
        val toTimeTemp = dates[1]
        val chequesCalculateType = setting.chequesCalculateType

        // The -1 placeholder is mapped to a null cardId, so all cards are summed.
        val monthSummary = anyTransRepo.sumTransactions(
            cardId = selectedCard?.id?.takeIf { it != -1L },
            fromDate = fromTimeTemp,
            toDate = toTimeTemp,
            chkCalculatetype = chequesCalculateType
        ).first()

        // Unlike the overall balance, the month figure leaves out the first charge. For example,
        // rec 300 and pay 100 give 200.
        val result = monthSummary.rec - monthSummary.pay

        return Extra.seRaghmBandi(result.toString())
    }
}
