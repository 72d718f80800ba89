/*
 * Renders the stored advertisement list as a column of clickable image banners, showing only those
 * whose date window contains the current moment. AdsBanners reads a JSON string saved under the
 * key "ads", decodes it with Gson, filters each entry by its parsed start and end dates, and
 * passes the banner's action and url to openAds on click. openAds chooses one of three launch
 * modes from the action string. Banners with hasCounter == 1 overlay DownTimerText, which counts
 * down to the same end date used by the filter.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.Ads
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay

@Composable
fun AdsBanners(context: Context) {
    val tiny = TinyDB(context)
    val adss= tiny.getString("ads")
    // If decoding yields null, ads is null and the safe call below renders an empty column.
    val ads=Gson().fromJson<ArrayList<Ads>>(adss, object : TypeToken<List<Ads>>() {}.type)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

        ) {
        ads?.forEach {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Each date is parsed as midnight at the start of that day in the default time zone. A
            // missing or unparseable value becomes null, which makes the check below false, so
            // that ad is never shown.
            val date_end = it.end_at?.let { it1 -> runCatching { simpleDateFormat.parse(it1) }.getOrNull() }
            val date_start = it.start_at?.let { it1 -> runCatching { simpleDateFormat.parse(it1) }.getOrNull() }

            // Both bounds are strict. An ad whose end_at is today already fails, because its end
            // is this morning's midnight.
            if (date_end?.after(Date()) == true && date_start?.before(Date()) == true) {

                Box(
                    modifier = Modifier
                        .widthIn(0.dp, 700.dp)
                        .wrapContentHeight()
                        .padding(top = 3.dp, bottom = 3.dp)
                        .clickable {

                            // Here it is the current ad from forEach, because the click lambda has
                            // no parameter. Each banner therefore opens its own action and url.
                            openAds(context, it.action, it.url)

                        },
                    contentAlignment = Alignment.TopStart

                ) {
                    AsyncImage(
                        model = it.img,
                        contentDescription = it.id.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.FillWidth
                    )
                    // Only the exact value 1 turns on the countdown. date_end is non-null at this
                    // point because the date check above passed.
                    if(it.hasCounter==1) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 1.dp, end = 1.dp, bottom = 1.dp)
                                .width(200.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            DownTimerText(date = date_end)
                        }
                    }
                }

            }
        }
    }
}


/**
 * Action names match case-insensitively, and a null or unrecognised action does nothing. Caught
 * failures are logged and shown to the user as a toast containing the stack trace.
 */
fun openAds(context: Context,action:String?,url:String?){
    if (action.equals("openInAppUrl",true)) {
        try {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webadrs", url)

            context.startActivity(intent)

        } catch (e: Exception) {
            Log.e("openInAppUrl>>", e.message ?: "--")
            Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
        }
    }else if (action.equals("openInBrowserUrl",true)) {
        try {

            // A null url makes Uri.parse throw, and a url that no app can handle makes
            // startActivity throw. Both land in the catch below.
            val intent=Intent(Intent.ACTION_VIEW,Uri.parse(url))
            context.startActivity(intent)

        } catch (e: Exception) {
            Log.e("openInBrowserUrl>>", e.message ?: "--")
            Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
        }
    }else if (action.equals("openActivity",true)) {
        if(!url.isNullOrBlank()) {
        try {
            // Here url holds a fully qualified class name loaded by reflection. Only
            // ClassNotFoundException is caught, so any other failure from startActivity propagates
            // to the caller.
            val intent = Intent(context, Class.forName(url))

            context.startActivity(intent)

        } catch (e: ClassNotFoundException) {
            Log.e("openActivity>>", e.message ?: "--")
            Toast.makeText(context, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show()
        }
}
    }
}

@Composable
private fun DownTimerText(date:Date?) {
    date?:return

    val oneSecond = (1000).toLong()
    val oneMinute = oneSecond * 60
    val oneHour = oneMinute * 60
    val oneDay = oneHour * 24

    val end = Calendar.getInstance()
    end.time = date
    val endTime = end.time

    // The remaining time is measured against the current clock on every recomposition. AdsBanners
    // only composes this for ads whose end is still in the future, so the value starts positive.
    val remainMillSec = endTime.time - Calendar.getInstance().time.time


    // millis is remembered without a key, so it keeps its first value across recompositions. It
    // only drives the ticking: the text below is built from remainMillSec, not from millis.
    var millis by remember { mutableStateOf(remainMillSec) }

    // ticks once per second; each change of millis recomposes and restarts the effect
    LaunchedEffect(millis) {
        // Once millis reaches zero or below, no further ticks are scheduled.
        if (millis > 0) {
            delay(1000)
            millis -= 1000
        }
    }

    var rest = remainMillSec
    // Splits the remaining time by successive division and remainder. For example, 90,061,000 ms
    // gives 1 day with 3,661,000 left, then 1 hour with 61,000 left, then 1 minute with 1,000
    // left, then 1 second.
    val days = (rest / oneDay).toInt()
    rest %= oneDay
    val hours = (rest / oneHour).toInt()
    rest %= oneHour
    val minutes = (rest / oneMinute).toInt()
    rest %= oneMinute
    val seconds = (rest / oneSecond).toInt()

    val builder = StringBuilder()

    // Day, hour and minute parts equal to zero are left out. Seconds are always appended, so the
    // string is never empty when it[0] is read below.
    if (days > 0) {
        builder.append("$days\u0020" + "روز" + "\u0020")
    }
    if (hours > 0) {
        builder.append("و\u0020" + hours + "\u0020" + "ساعت" + "\u0020")
    }
    if (minutes > 0) {
        builder.append("و\u0020" + minutes + "\u0020" + "دقیقه" + "\u0020")
    }
    builder.append(
        "و\u0020" + seconds + "\u0020" + "ثانیه" + "\u0020"
    )
    // Every part after the day count starts with "و". When days is zero the string begins with
    // that character, and this branch drops it.
    val text=builder.toString().trim().let {
        if (it[0] == 'و') { //remove leading "و"
            it.substring(1, it.lastIndex + 1)
        } else it
    }
    // The fixed 190 dp width and maxLines = 1 keep the countdown on a single line over the
    // bottom-left corner of the banner.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 7.dp)
            .background(MaterialTheme.colorScheme.surface.copy(0.6f), RoundedCornerShape(10.dp))
            .width(190.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 10.sp,
        fontWeight =FontWeight .Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
         )
}
