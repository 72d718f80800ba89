/*
 * Lets the user choose which account a charge widget shows while the widget is being set up.
 * onCreate reads the widget id from the launching intent and renders an all-accounts row followed
 * by the cards loaded from CardRepository. Tapping a row launches saveWidgetConfig, which writes
 * the chosen id into the widget's Glance preferences, refreshes its data, redraws it, reports
 * success to the host and closes. The appWidgetId field is set once in onCreate and read later
 * when saving, so the two share that state.
 */
package ir.pelrotro.wave.compose.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.theme.WaveAndroidTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.LanguageManager

@AndroidEntryPoint
class ChargeWidgetConfigActivity : Hilt_ChargeWidgetConfigActivity() {

    @Inject
    lateinit var cardRepository: CardRepository

    /**
     * Starts as the invalid sentinel so that a launch without a usable id is caught by the check
     * in onCreate.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent, missing extras or missing key all fall back to the invalid id, so the
        // value below is never null.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // With no widget id there is no widget state to write, so the activity closes before
        // building any UI.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            // remember keeps the direction from being recomputed on recomposition; providing it
            // below makes the whole screen, rows included, follow that direction.
            val customLayoutDirection = remember { LanguageManager(this).getCurrentDir() }
            WaveAndroidTheme {
                CompositionLocalProvider(LocalLayoutDirection provides customLayoutDirection) {
                    var accounts by remember { mutableStateOf(emptyList<Card>()) }
                    val coroutineScope = rememberCoroutineScope()

                    // The Unit key runs this load once when the content enters composition, and
                    // first() takes only the first emission, so cards added later do not appear
                    // until the screen is reopened.
                    LaunchedEffect(key1 = Unit) {
                        accounts = cardRepository.getAllCards().first()
                    }

                    // The back action only finishes, leaving the result at its default cancel,
                    // which by the app widget configuration contract tells the host not to keep
                    // the new widget.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            SimpleTopBarNew(stringResource(id = R.string.widget_account_config_title), onBackClick = { finish() },
                            )
                        },
                    ) { padding ->
                        Column(modifier = Modifier.padding(padding)) {
                            // While the card list is empty this text shows above the list, which
                            // still offers the all-accounts row, so a choice is always possible.
                            if (accounts.isEmpty()) {
                                Text(text = stringResource(id = R.string.all_accounts))
                            }
                                LazyColumn {
                                    // Id -1 stands for all accounts
                                    item {
                                        AccountItem(
                                            card = Card(
                                                id = -1,
                                                name = "همه حساب ها"
                                            ),
                                            onClick = {
                                                coroutineScope.launch {
                                                    saveWidgetConfig(accountId = -1)
                                                }
                                            },
                                        )
                                    }
                                    // Each stored card becomes a row whose click saves that card's
                                    // id in place of -1.
                                    items(accounts) { card ->
                                        AccountItem(
                                            card = card,
                                            onClick = {
                                                coroutineScope.launch {
                                                    saveWidgetConfig(accountId = card.id)
                                                }
                                            },
                                        )
                                    }
                                }
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws one selectable row: the card's icon at 40dp, a 16dp gap, then its name. The whole row
     * width takes the click.
     */
    @Composable
    fun AccountItem(card: Card, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CardIcon(
                card = card,
                modifier = Modifier
                    .size(40.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = card.name, style = MaterialTheme.typography.bodyLarge)
        }
    }

    /**
     * The order matters: the account id must be in the widget state before the data provider and
     * the redraw read it, and the OK result carrying the same widget id must be set before finish
     * so the host keeps the widget. It runs in the composition's coroutine scope, so leaving the
     * screen mid-save cancels the remaining steps.
     */
    private suspend fun saveWidgetConfig(accountId: Long) {
        // Maps the platform's integer widget id to the GlanceId that the Glance state and update
        // calls below expect.
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)

        updateAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId) {
            // Preferences are read-only here, so a mutable copy is made and returned with the
            // account id set. Any other keys already stored are kept.
            it.toMutablePreferences().apply {
                this[ChargeWidgetDataProvider.ChargeWidgetKeys.ACCOUNT_ID] = accountId
            }
        }

        val dataProvider = ChargeWidgetDataProvider()
        dataProvider.updateWidgetData(this, glanceId)

        // Redraws the widget so its content reflects the newly saved account right away.
        ChargeWidget().update(this, glanceId)

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }
}
