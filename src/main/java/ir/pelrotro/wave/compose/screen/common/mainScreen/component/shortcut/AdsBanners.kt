/*
 * Renders a vertical list of image banners decoded from JSON in dynamic server data and handles
 * taps on them. AdsBanners parses the stored list, drops entries whose type is null or
 * "mainEmoji", and draws only those whose start and end dates surround the current time. Tapping a
 * banner passes its action and url to openAds, which starts an in-app web view, an external viewer
 * or a navigation route. Banners with hasCounter set to 1 get a DownTimerText overlay that counts
 * down to their end date, recomposing once a second while time remains.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.api.model.Ads
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.DynamicServerData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay

@Composable
fun AdsBanners(
    context: Context,
    navController: NavController,
) {
    val dataString: String = DynamicServerData(context).get(BaseContract.DynamicServerData.BANNER_ADS)
    // The anonymous TypeToken subclass carries the generic ArrayList<Ads> type to Gson; a null
    // result becomes an empty list, so nothing is drawn.
    val data: ArrayList<Ads>? = Gson().fromJson(dataString, object : TypeToken<ArrayList<Ads>>() {}.type)
    val adsList = data ?: emptyList()

    Column(horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp)) {
        // Dates are parsed per item with the pattern yyyy-MM-dd, which yields local midnight at
        // the start of that day.
        adsList.forEach { item ->
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // A malformed date is treated as missing, so that banner is skipped.
            val endDate = if (item.end_at == null) null else runCatching { sdf.parse(item.end_at) }.getOrNull()
            val startDate = if (item.start_at == null) null else runCatching { sdf.parse(item.start_at) }.getOrNull()
            if (item.type == null || item.type == "mainEmoji") {
                return@forEach
            }

            // Both dates are required and both comparisons are strict, so a banner whose end_at is
            // today is already hidden, while one whose start_at is today shows once that midnight
            // has passed.
            if (endDate != null && endDate.after(Date()) && startDate != null && startDate.before(Date())) {
                Box(contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .widthIn(0.dp, 700.dp)
                        .wrapContentHeight()
                        .padding(vertical = 3.dp)
                        .clickable {
                            // The banner's action and url decide what the tap opens; an unknown
                            // action does nothing.
                            openAds(context, item.action, item.url, navController)
                        }
                ) {
                    AsyncImage(model = item.img, contentDescription = item.id.toString(),
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp)))

                    // Only a hasCounter value of exactly 1 adds the countdown, anchored to the
                    // bottom-left of the image.
                    if (item.hasCounter == 1) {
                        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top, modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 1.dp, end = 1.dp, bottom = 1.dp)
                            .width(200.dp)
                        ) {
                            DownTimerText(endDate)
                        }
                    }


                }
            }
        }

    }
}

/**
 * Matches action case-insensitively against three keywords. A null action matches none of them, so
 * the call is a no-op.
 */
fun openAds(context: Context, action: String?, url: String?, navController: NavController){
    when {
        action.equals("openInAppUrl", ignoreCase = true) -> {
            try {
                val myIntent = Intent(context, WebViewActivity::class.java)
                // The url is handed to WebViewActivity under the "webadrs" extra and may be null.
                myIntent.putExtra("webadrs", url)
                context.startActivity(myIntent)
            } catch (e: Exception) {
                Log.e("openInAppUrl>>", e.message ?: "--")
                // The full stack trace is shown to the user as a short toast rather than thrown.
                Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
            }
        }

        action.equals("openInBrowserUrl", ignoreCase = true) -> {
            try {
                // Any exception while building or starting the VIEW intent, including the case
                // where no app can handle it, is caught below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e("openInBrowserUrl>>", e.message ?: "--")
                Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
            }
        }

        action.equals("openActivity", ignoreCase = true) -> {
            // A null or blank route is ignored. Only ClassNotFoundException and IllegalArgumentException
            // (a route not in the graph) are caught here, so any other exception from navigate propagates.
            if (!url.isNullOrBlank()) {
                try {
                    navController.navigate(url)
                } catch (e: ClassNotFoundException) {
                    Log.e("openActivity>>", e.message ?: "--")
                    Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
                } catch (e: IllegalArgumentException) {
                    Log.e("openActivity>>", e.message ?: "--")
                }
            }
        }

    }
}

@Composable
private fun DownTimerText(targetDate: Date?) {


    // A null date draws no countdown at all.
    if (targetDate == null)
        return

    val context = LocalContext.current
    // Indices 0 to 3 of this array supply the unit labels that follow the day, hour, minute and
    // second counts.
    val textArray = context.resources.getStringArray(R.array.attributionDate)


    // The countdown target is the parsed end_at, the midnight at which the banner hides.
    val nextDayCalendar = Calendar.getInstance().apply {
        time = targetDate
    }
    // Milliseconds from now until the target. For a target two days ahead this is about 172800000.
    val nextDayMillis = nextDayCalendar.time.time - Calendar.getInstance().timeInMillis

    // ticks once per second to trigger recomposition
    var timeLeft by remember { mutableStateOf(nextDayMillis) }

    // Keying on timeLeft restarts the effect after each decrement, which forms a one-second loop.
    // The loop stops once timeLeft is zero or below.
    LaunchedEffect(timeLeft) {
        if (timeLeft > 0) {
            delay(1000L)
            timeLeft -= 1000
        }
    }

    // Splits milliseconds into whole units. For example, 90061000 gives 1 day, 1 hour, 1 minute
    // and 1 second.
    fun calculateRemainingTime(time: Long): String {

        val days = (time / (1000L * 60 * 60 * 24)).toInt()
        val hours = ((time % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60)).toInt()
        val minutes = ((time % (1000L * 60 * 60)) / (1000L * 60)).toInt()
        val seconds = ((time % (1000L * 60)) / 1000L).toInt()


        val stringBuilder = StringBuilder()
        // Days, hours and minutes are only added when positive, and every part after days starts
        // with the joiner character.
        if (days > 0)
            stringBuilder.append("$days ${textArray[0]} ")
        if (hours > 0)
            stringBuilder.append("و $hours ${textArray[1]} ")
        if (minutes > 0)
            stringBuilder.append("و $minutes ${textArray[2]} ")

        // Seconds are always appended, so the text is never empty, even at zero.
        stringBuilder.append("و $seconds ${textArray[3]} ")


        // If days is zero, the text begins with the joiner, so that first character is dropped.
        return stringBuilder.toString().trim().let { if (it[0] == 'و') it.substring(1) else it }
    }

    Text(
        text = calculateRemainingTime(nextDayMillis),
        modifier = Modifier
            .padding(horizontal = 7.dp)
            .background(
                MaterialTheme.colorScheme.surface.copy(alpha = 0.60f),
                RoundedCornerShape(10.dp)
            )
            .width(190.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )


}
