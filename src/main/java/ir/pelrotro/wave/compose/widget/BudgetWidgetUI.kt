/*
 * Draws the budget home-screen widget with Glance. It shows a header with an optional icon, the
 * name and the percent spent, then a progress bar, the spent and remaining amounts, and an
 * optional button that moves to the next budget. The caller supplies every value, and progress
 * alone drives the bar, the percent text and the bar colors. Each number shown goes through
 * formatNumber, which adds an extra step when the device language is "fa". Tapping anywhere opens
 * MainComposeActivity with a route extra chosen from budgetId.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity

// Blends from green (progress 0) to red (progress 1)
fun getInterpolatedColor(progress: Float, alpha: Int = 255): Color {
    // Linear mix per channel, truncated by toInt; for example progress 0.5 gives r=122+38=160,
    // g=33.5+87.5=121, b=27+40=67.
    val inverse = 1 - progress
    val r = (244 * progress + 76 * inverse).toInt()
    val g = (67 * progress + 175 * inverse).toInt()
    val b = (54 * progress + 80 * inverse).toInt()
    return Color(r, g, b, alpha)
}

/**
 * First passes the text through Extra.seRaghmBandi. Only on API 24+ with "fa" as the first
 * configured locale does it also apply Extra.changeEn2FaNumber; otherwise it returns the first
 * result.
 */
fun formatNumber(number: String, context: Context): String {
    val seRaghemban = Extra.seRaghmBandi(number)
    // Configuration.locales exists only from API 24 (N), so older devices skip the language check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        if (context.resources.configuration.locales[0].language == "fa") {
            return Extra.changeEn2FaNumber(seRaghemban)
        }
    }
    return seRaghemban
}

@Composable
fun BudgetWidgetUI(
    name: String,
    spent: Long,
    total: Long,
    progress: Float,
    showNext: Boolean,
    transparency: Float,
    iconResId: Int?,
    budgetId: Long
) {
    val context = LocalContext.current
    // Clamped so overspending shows 0 rather than a negative amount; spent 1200 of total 1000
    // gives 0.
    val remaining = (total - spent).coerceAtLeast(0)
    
    // Pre-calculate colors as ColorProviders
    val widgetBgColor = ColorProvider(
        day = Color.White.copy(alpha = transparency),
        night = Color.Black.copy(alpha = transparency)
    )
    val textColor = ColorProvider(day = Color.Black, night = Color.White)
    // The same progress-based hue is used by day and by night, so the bar reads the same in both
    // themes.
    val progressColor = ColorProvider(
        day = getInterpolatedColor(progress),
        night = getInterpolatedColor(progress)
    )
    // The track uses the bar's hue at alpha 50 of 255, so the unfilled part is a faint version of
    // the fill.
    val trackColor = ColorProvider(
        day = getInterpolatedColor(progress, 50),
        night = getInterpolatedColor(progress, 50)
    )

    // A budgetId of -1 selects the all-budgets screen; budgetId 7 gives "BudgetDetails/7".
    val route = if (budgetId != -1L) "BudgetDetails/$budgetId" else "AllBudget"
    val activityIntent = Intent(context, MainComposeActivity::class.java).apply {
        putExtra("Route", route)
        // Intent.filterEquals compares data but not extras, so a per-budget URI keeps intents for
        // different budgets distinct.
        data = Uri.parse("wave://budget/$budgetId")
        // Needed because the activity is started from outside any activity's task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(8.dp)
            .background(widgetBgColor)
            .clickable(actionStartActivity(activityIntent)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. Header (Name and Percentage)
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted inner row takes all leftover width, which pushes the percentage column
            // to the far end.
            Row(
                modifier = GlanceModifier.defaultWeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (iconResId != null) {
                    // The icon is tinted with textColor so it follows the day/night text color.
                    Image(
                        provider = ImageProvider(iconResId),
                        contentDescription = null,
                        modifier = GlanceModifier.size(20.dp).padding(end = 4.dp),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
                Text(
                    text = name,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    maxLines = 1
                )
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The percent is truncated, not rounded; progress 0.456 shows as "45%".
                val percText = (progress * 100).toInt().toString() + "%"
                Text(
                    text = formatNumber(percText, context),
                    style = TextStyle(
                        color = progressColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = context.getString(R.string.widget_budget_spent),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 8.sp
                    )
                )
            }
        }

        Spacer(modifier = GlanceModifier.height(8.dp))

        // 2. Progress Bar
        LinearProgressIndicator(
            progress = progress,
            modifier = GlanceModifier.fillMaxWidth().height(8.dp),
            color = progressColor,
            backgroundColor = trackColor
        )

        Spacer(modifier = GlanceModifier.height(12.dp))

        // 3. Details (Used, Remaining)
        Row(
            modifier = GlanceModifier.fillMaxWidth()
        ) {
            // Both detail columns carry equal weight, so spent and remaining each take half the
            // width.
            Column(
                modifier = GlanceModifier.defaultWeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = formatNumber(spent.toString(), context),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = context.getString(R.string.cost),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 10.sp
                    )
                )
            }
            Column(
                modifier = GlanceModifier.defaultWeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = formatNumber(remaining.toString(), context),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = context.getString(R.string.widget_budget_remaining),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 10.sp
                    )
                )
            }
        }

        // 4. Next Button
        if (showNext) {
            Spacer(modifier = GlanceModifier.height(8.dp))
            // Sends no parameters; SelectNextBudgetAction decides which budget comes next, and the
            // button appears only when showNext is true.
            Button(
                text = LocalContext.current.getString(R.string.widget_budget_next),
                onClick = actionRunCallback<SelectNextBudgetAction>(actionParametersOf())
            )
        }
    }
}
