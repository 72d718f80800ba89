/*
 * A configuration screen for a home-screen budget widget: it reads the widget id from the
 * launching intent, loads the budgets once, and lets the user set a background transparency and
 * pick a budget. Tapping a budget writes both values into that widget's Glance preferences state,
 * redraws the widget, returns RESULT_OK carrying the id and closes the screen. The appWidgetId
 * field is set in onCreate before any content is composed and is read later by saveWidgetConfig.
 * If the intent carries no id, the activity finishes without setting a result, so the default
 * RESULT_CANCELED is returned.
 */
package ir.pelrotro.wave.compose.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.component.BudgetList
import ir.pelrotro.wave.compose.theme.WaveAndroidTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.LanguageManager

/**
 * An Activity to be shown as a configuration screen when the user adds the BudgetWidget.
 *
 * This activity allows the user to select which of their budgets should be displayed on the widget.
 * It receives the `appWidgetId` from the AppWidgetManager and, upon selection, saves the chosen
 * budget ID to the widget's state and updates its appearance.
 */
@AndroidEntryPoint
class BudgetWidgetConfigActivity : Hilt_BudgetWidgetConfigActivity() {

    /**
     * Filled by Hilt field injection during super.onCreate, so it is ready before the
     * LaunchedEffect below reads from it.
     */
    @Inject
    lateinit var budgetRepository: BudgetRepository

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the intent; saveWidgetConfig uses it both to
     * find the Glance id and to build the result intent.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the repository is used, because the Hilt base class performs the
        // injection inside this call.
        super.onCreate(savedInstanceState)

        // Find the widget id from the intent.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            // Remembered so the layout direction is read once rather than on every recomposition.
            val direction = remember { LanguageManager(context = this).getCurrentDir() }
            WaveAndroidTheme {
                CompositionLocalProvider(LocalLayoutDirection provides direction) {
                    val budgets = remember { mutableStateOf<List<BudgetWithCardAndCat>>(emptyList()) }
                    // -1L is the "nothing selected" value, and it is also what gets stored when a
                    // budget has a null id.
                    val selectedBudgetId = remember { mutableLongStateOf(-1L) }
                    // Starts at 1f, so the label first shows 100 and the slider starts at its
                    // right end.
                    val backgroundTransparency = remember { mutableFloatStateOf(1f) }

                    // Coroutines started from this scope are cancelled if the composition leaves,
                    // for example when the activity is destroyed.
                    val scope = rememberCoroutineScope()

                    // Fetch budgets from the repository when the screen is first composed.
                    LaunchedEffect(Unit) {
                        // first() suspends until the repository emits and then stops collecting,
                        // so budgets added or removed later do not update this screen.
                        budgets.value = budgetRepository.getAllBudget().first()
                        // Pre-select the first budget if the list is not empty.
                        selectedBudgetId.longValue = budgets.value.firstOrNull()?.budget?.id ?: -1L
                    }

                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            SimpleTopBarNew(
                                title = stringResource(R.string.widget_budget_config_title),
                                onBackClick = { finish() }
                            )
                        },
                    ) { padding ->
                        Column(modifier = Modifier.padding(padding)) {
                            // The list is also empty while loading is still in progress, so this
                            // message briefly shows until the first emission arrives, and it stays
                            // if there are no budgets.
                            if (budgets.value.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.widget_budget_empty_list),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            } else {
                                // Background Transparency Slider
                                Text(
                                    text = stringResource(
                                        R.string.widget_background_transparency,
                                        (backgroundTransparency.floatValue * 100).toInt()
                                    ),
                                    style = MaterialTheme.typography.titleMedium,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                                // Values run from 0 to 1, and the label above truncates them: for
                                // example, 0.456 times 100 gives 45.6, which toInt turns into 45.
                                Slider(
                                    value = backgroundTransparency.floatValue,
                                    onValueChange = {
                                        backgroundTransparency.floatValue = it
                                    },
                                    valueRange = 0f..1f,
                                    modifier = Modifier.padding(horizontal = 8.dp)
                                )

                                // Budget Selection List
                                BudgetList(
                                    items = budgets.value,
                                    onClick = { budgetItem ->
                                        selectedBudgetId.longValue = budgetItem.budget.id ?: -1L
                                        // Directly save and finish when a budget is selected
                                        scope.launch {
                                            // Reads the id that was just set, so a budget with a
                                            // null id is saved as -1L; the slider value at the
                                            // moment of the tap is what gets stored.
                                            saveWidgetConfig(
                                                budgetId = selectedBudgetId.longValue,
                                                transparency = backgroundTransparency.floatValue
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters: the state is written first, so the update call renders the new values,
     * and only then are the result set and the screen finished.
     */
    private suspend fun saveWidgetConfig(budgetId: Long, transparency: Float) {
        // Maps the platform's integer widget id to the GlanceId that Glance's state and update
        // APIs expect.
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)
        // The lambda gets the current preferences and returns a mutable copy with the new entries;
        // that copy becomes the widget's stored state.
        updateAppWidgetState(
            context = this,
            definition = PreferencesGlanceStateDefinition,
            glanceId = glanceId
        ) { preferences ->
            preferences.toMutablePreferences().apply {
                // Stored under the BudgetWidgetKeys entries, so the widget can read back the same
                // keys when it renders.
                this[BudgetWidgetKeys.BUDGET_ID] = budgetId
                this[BudgetWidgetKeys.BACKGROUND_TRANSPARENCY] = transparency
            }
        }

        // Trigger an update of the widget content.
        BudgetWidget().update(this, glanceId)

        // Set the result to RESULT_OK and finish the activity.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The result intent echoes the same widget id that arrived in the launching intent.
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }
}
