/*
 * Builds the settings screen header and a hidden developer menu reached from it. SettingHeader
 * draws a 320dp box whose top row holds a back button, which pops the navigation stack, and a
 * faint button that opens devOps. Below the row sit a centered logo, the app name and a version
 * line. devOps routes typed text to navigation, a login activity, a database migration followed by
 * process exit, an SMS parser test or a web view. smsTestDialog chains two input dialogs, sender
 * then message body, before handing both to the parser.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.DeveloperBoard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import io.sentry.compose.SentryModifier.sentryTag
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.regex.Parser
import kotlin.system.exitProcess

/**
 * Composable lambda that draws the rounded back arrow, tinted with onPrimary so it shows on a
 * primary-colored bar.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = "بازگشت",
        modifier = Modifier.sentryTag("<anonymous>"),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

/**
 * Built like backIcon, but with a developer-board icon drawn at half opacity.
 */
internal val devIcon: @Composable () -> Unit = {
    val imageVector = Icons.Rounded.DeveloperBoard
    val tint = MaterialTheme.colorScheme.onPrimary
    Icon(
        imageVector = imageVector, contentDescription = "dev",
        modifier = Modifier.sentryTag("<anonymous>").then(
            other = (Modifier.alpha(
                alpha = 0.5f
            ))
        ), tint = tint
    )
}

/**
 * smsParser defaults to a Hilt-provided Parser; if a caller passes null, the parser-test code in
 * devOps does nothing.
 */
@Composable
fun SettingHeader(navController: NavController, smsParser: Parser? = hiltViewModel()) {
    val c= LocalContext.current
    val market = stringResource(R.string.mostaghim)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp), contentAlignment = Alignment.TopStart
    ) {
        // Forces left-to-right inside this provider, so the button row keeps the same order under
        // a right-to-left locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The 12dp top padding sits outside the status bar inset padding, so the button is
                // offset by 12dp plus the status bar height.
                IconButton(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .statusBarsPadding()
                    ,
                    onClick = {
                        navController.popBackStack()
                    },
                ) {
                    Icon(
                        painterResource(R.drawable.back_arrow),
                        contentDescription = "",
                    )
                }
                Modifier.weight(1f)
                // Drawn at 10% opacity, so it is barely visible; tapping it opens the developer
                // input dialog with this screen's context, parser and navController.
                IconButton(
                    modifier = Modifier
                        .alpha(.1f),
                    onClick = {
                        devOps(c,smsParser,navController)
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Build,
                        contentDescription = "",
                    )
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

                // This spacer and the one at the bottom take equal shares of the leftover height,
                // so the logo and texts are centered vertically in the box.
                Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = rememberAsyncImagePainter(model = R.drawable.logo_mowj),
                contentDescription = "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0645\u0648\u062c",
                modifier = Modifier
                    .clickable(onClick = {
                        val atRS = TinyDB(c)
                        val myRegex = atRS.getLong("regex_patterns_version",1L)
                        Toast.makeText(c, "Regex version: $myRegex", Toast.LENGTH_LONG).show()
                    })
                    .height(82.dp)
                    .width(90.dp)
                    .padding(bottom = 12.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onPrimary)

            )

            Text(
                text = stringResource(R.string.app_nameSahih),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium
            )
            // The version number is fixed text in code; only the label and the market name come
            // from resources.
            Text(
                text = "${stringResource(R.string.changelog_header_version)} 28.4.3 ($market)",
                color = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The branches are tested in order and the first match wins, so input like "web:puv42" reaches the
 * migration branch, not the web one; input that matches nothing is ignored.
 */
fun devOps(c:Context, smsParser: Parser?,navController:NavController) {
    // The background drawable is applied to the window only after show() returns; the safe calls
    // skip it when there is no window or decor view.
    MaterialDialog.Builder(c)
        .input(
            c.resources.getString(R.string.developer_only),
            null
        ) { _, input ->
            if (input.toString() == "131272") {
                navController.navigate("DevQuery")
            } else if (input.toString().lowercase() == "898989" || input.toString().lowercase() == "login") {
                val intent = Intent(c, NativeLoginActivity::class.java)
                c.startActivity(intent)

            } else if (input.toString().contains("puv42")) {
                // Calls migrateDb with 42 and false, then asks the user to wait.
                SplashScreenActivity.migrateDb(42, false,c)
                Toast.makeText(
                    c,
                    c.resources.getString(R.string.wait_three_seconds),
                    Toast.LENGTH_SHORT
                ).show()
                // Posted on the main looper, so the process exits with status 0 about 2000 ms
                // later, after the toast has appeared.
                Handler(Looper.getMainLooper()).postDelayed({
                    exitProcess(0)
                }, 2000)
            } else if (input.toString()
                    .contains("regextest")
            ) {
                // Skipped silently when no parser was supplied.
                if (smsParser != null) smsTestDialog(c,smsParser)
            } else if (input.toString().startsWith("web:")) {
                val i = Intent(c, WebViewActivity::class.java)
                // substring(4) drops the four-character "web:" prefix, so "web:example" passes
                // "example" under the "webadrs" extra.
                i.putExtra("webadrs", input.toString().substring(4))
                c.startActivity(i)
            }
        }
        .positiveText(c.resources.getString(R.string.go))
        .show()
        .window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

}
/**
 * The message dialog opens only after the sender dialog is confirmed, so both values are in scope
 * when the SMS is handled; only the outer dialog gets the rounded background.
 */
fun smsTestDialog(c:Context, smsParser:Parser) {
    MaterialDialog.Builder(c)
        .input(
            "number",
            null
        ) { _, input ->
            val rec = input.toString()
            MaterialDialog.Builder(c)
                .input(
                    "sms",
                    null
                ) { _, inputSms ->
                    val sms = inputSms.toString()
                    // When isNotAddOnSms returns false, the text is rejected with the
                    // sensitive-word toast and nothing is stored.
                    val check = smsParser.isNotAddOnSms(sms)
                    if (check) {
                        // With an empty bank regex list, a toast is shown instead of storing.
                        if (smsParser.listRegexBanks.isEmpty()){
                            Toast.makeText(
                                c,
                                c.resources.getString(R.string.regex_list_empty),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val s=Setting(c)
                            // Stores the SMS with the typed sender, the current time in
                            // milliseconds, a true flag and a new Setting built from the context.
                            smsParser.addSms2DB(
                                rec,
                                sms,
                                System.currentTimeMillis(),
                                true,
                                s
                            )
                        }
                    } else
                        Toast.makeText(
                            c,
                            c.resources.getString(R.string.contains_sensitive_word),
                            Toast.LENGTH_SHORT
                        ).show()
                }
                .positiveText(c.resources.getString(R.string.register))
                .show()

        }
        .positiveText(c.resources.getString(R.string.after))
        .show()
        .window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

}
