/*
 * Renders a home-screen widget from values stored in Glance preferences state. Each field is read
 * with a fallback, and the comma-joined bank names become placeholder cards. The result is bundled
 * into ChargeWidgetDataProvider.ChargeWidgetData and passed to ChargeWidgetUI with the refresh
 * text.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card

class ChargeWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state is what lets currentState<Preferences>() below return the stored
     * keys.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            
            val preferences = currentState<Preferences>()

            val accountId = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.ACCOUNT_ID]
            // Missing keys fall back to display defaults: an empty refresh text and date, a "0"
            // balance, and a localized no-card name.
            val lastRefresh = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.LAST_REFRESH] ?: ""
            val overallBalance = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.OVERALL_BALANCE] ?: "0"
            val walletBalance = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.WALLET_BALANCE] ?: "0"
            val walletName = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.WALLET_NAME] ?: context.getString(R.string.nocardName)
            val jalaliDate = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.JALALI_DATE] ?: ""
            // A stored "A,B" becomes two cards. An absent key yields no cards, but an empty string
            // yields one card with a blank bank name.
            val cardBankNames = preferences[ChargeWidgetDataProvider.ChargeWidgetKeys.CARD_BANK_NAMES]

            // be careful this only passes the bank name
            val cardList = cardBankNames?.split(",")?.map { bankName -> Card(0L, "", bankName = bankName) } ?: emptyList()

            val widgetData = ChargeWidgetDataProvider.ChargeWidgetData(
                overallBalance = overallBalance,
                walletBalance = walletBalance,
                walletName = walletName,
                cards = cardList,
                jalaliDate = jalaliDate
            )
            
            // lastRefresh travels beside widgetData rather than inside it.
            ChargeWidgetUI(widgetData, lastRefresh)
        }
    }
}
