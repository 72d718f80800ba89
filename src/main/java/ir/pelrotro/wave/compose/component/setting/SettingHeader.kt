/*
 * Builds a 320 dp header for the settings screen and a hidden developer menu reached from it.
 * SettingHeader draws three things: a back button that pops the NavController back stack, a faint
 * top-start button that calls DevOps, and a centered logo with the app name. Tapping the logo
 * shows the stored regex_patterns_version. DevOps shows a text-input dialog and acts on the typed
 * text: it launches activities, runs a database migration and then exits, or opens smsTestDialog.
 * smsTestDialog chains two input dialogs, sender first and body second, and passes both to the
 * Parser, which stores the message.
 */
package ir.pelrotro.wave.compose.component.setting

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import com.afollestad.materialdialogs.MaterialDialog

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.AndroidDatabaseManager
import ir.pelrotro.wave.AccountingPart.activity.SplashScreenActivity
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.Wear.WatchActivity
import ir.pelrotro.wave.regex.Parser

/**
 * parser defaults to a Hilt-provided Parser. A caller may pass null, and then the regextest branch
 * in DevOps does nothing.
 */
@Composable
fun SettingHeader(navController: NavController,parser:Parser? = hiltViewModel()) {

    val context = LocalContext.current


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp),
        contentAlignment = Alignment.TopEnd
    ) {



        // The Box aligns children TopEnd, so this unmodified back button sits in the top-end
        // corner.
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black_24),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            })


        // Nearly invisible button that opens the developer dialog
        IconButton(
            onClick = {
                DevOps(context,parser)
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .alpha(0.1f),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black_24),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            })



        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This spacer and the one at the end have equal weight, so the logo and the two texts
            // are centered vertically inside the header.
            Spacer(modifier = Modifier.weight(1f))




            Image(
                painter = rememberAsyncImagePainter(R.drawable.logo_mowj),
                contentDescription = "حسابداری موج",
                modifier = Modifier
                    .clickable {
                        // The value is read from TinyDB each time the logo is tapped. It falls
                        // back to 1 when the key has never been stored.
                        val newVersion = TinyDB(context).getLong("regex_patterns_version", 1)
                        Toast.makeText(context, "Regex version: $newVersion", Toast.LENGTH_LONG).show()
                    }
                    .height(82.dp)
                    .width(90.dp)
                    .padding(0.dp, 0.dp, 0.dp, 12.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
            )

            Text(
                color = MaterialTheme.colorScheme.onPrimary,
                text = "حسابداری موج",
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                color = MaterialTheme.colorScheme.onPrimary,
                text = "نسخه 22.2.0 (مستقیم)",
            )

            Spacer(modifier = Modifier.weight(1f))


        }


    }
}

/**
 * The dialog callback runs only after the positive button is pressed. The when takes the first
 * branch that matches, and unmatched input is silently ignored.
 */
fun DevOps(c: Context, smsParser: Parser?) {
    MaterialDialog.Builder(c)
        .input("مخصوص توسعه دهنده",null) { _, input ->
            when {
                // The first three branches need the whole input to equal a fixed code. The later
                // branches match when the code appears anywhere in the input.
                input.toString() == "131272" -> {
                    c.startActivity(Intent(c, AndroidDatabaseManager::class.java))
                }
                input.toString().lowercase() == "898989" -> {
                    c.startActivity(Intent(c, NativeLoginActivity::class.java))
                }
                input.toString() == "100878" -> {
                    c.startActivity(Intent(c, WatchActivity::class.java))
                }
                // migrateDb runs synchronously with 42 and false before the process is scheduled
                // to exit.
                input.toString().contains("puv42") -> {
                    SplashScreenActivity.migrateDb(42, false, c)
                    Toast.makeText(c, "سه ثانیه صبر کنید....", Toast.LENGTH_SHORT).show()
                    // The Handler delay gives the toast time to show. The process is then killed
                    // with System.exit two seconds later.
                    Handler().postDelayed({
                        System.exit(0)
                    }, 2000)
                }
                // This branch is ignored when no Parser was supplied.
                input.toString().contains("regextest") -> {
                    if(smsParser != null)
                        smsTestDialog(c, smsParser)
                }
            }
        }
        .positiveText("برو")
        .show()
        .window?.decorView
        ?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
}

/**
 * The body dialog is built inside the number dialog's callback, so it appears only after a sender
 * number has been confirmed.
 */
fun smsTestDialog(c: Context, smsParser: Parser) {
    MaterialDialog.Builder(c)
        .input("number",null) { _, senderNo ->
            MaterialDialog.Builder(c)
                .input("sms", null) { _, body ->
                    if(!smsParser.isNotAddOnSms(body.toString())) {
                        Toast.makeText(c, "حاوی کلمه حساس", Toast.LENGTH_SHORT).show()
                    }
                    // The current wall-clock time is used as the message timestamp, and a new
                    // Setting is created from the same context.
                    smsParser.addSms2DB(senderNo.toString(),body.toString(), System.currentTimeMillis(), true, Setting(c))
                }
                .positiveText("ثبت")
                .show()
        }
        .positiveText("بعد")
        .show()
        .window?.decorView
        ?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
}
