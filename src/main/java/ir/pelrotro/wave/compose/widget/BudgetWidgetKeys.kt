/*
 * Defines the preference keys under which each budget widget stores its selected budget id and
 * background transparency for BudgetWidget to read.
 */
package ir.pelrotro.wave.compose.widget

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object BudgetWidgetKeys {
    val BUDGET_ID: Preferences.Key<Long> = longPreferencesKey("budget_id")
    val BACKGROUND_TRANSPARENCY: Preferences.Key<Float> = floatPreferencesKey("background_transparency")
}
