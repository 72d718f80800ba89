/*
 * Draws the about screen: a full-screen image over a fixed background colour, with an info panel
 * at the bottom whose items appear one after another. InfoBox drives the reveal with a saved
 * counter that a LaunchedEffect raises every 300 ms, up to 10. Each item appears through
 * WaveAnimatedContent or SocialIcons once the counter passes that item's threshold. Each social
 * icon opens its link with an ACTION_VIEW intent. ContactUs is a separate dropdown button that
 * offers the support web page in WebViewActivity and a phone intent.
 */
package ir.pelrotro.wave.compose.screen.other

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.theme.iconBlue
import ir.pelrotro.wave.compose.theme.iconPurple
import ir.pelrotro.wave.compose.theme.vGradient
import kotlinx.coroutines.delay

@Composable
fun AboutUsScreen() {
    // With BottomCenter alignment, InfoBox is drawn after the image, so it sits on top of it at
    // the bottom edge of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor("#00BBC9"))),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.madar),
            contentDescription = stringResource(R.string.bita_idea),
            modifier = Modifier
                .fillMaxSize(),
        )

        InfoBox()
    }
}

@Composable
private fun InfoBox() {
    // rememberSaveable keeps the counter across configuration changes, so a rotated screen does
    // not replay the reveal; a count already at 10 skips the loop entirely.
    var count by rememberSaveable { mutableIntStateOf(0) }
    // Steps the reveal counter up every 300 ms until all items are shown
    LaunchedEffect(count) {
        // Because count is also the effect key, each increment restarts the effect, and the loop
        // body usually runs once per launch; the bound still stops it at 10.
        while (count < 10) {
            delay(300)
            count++
        }
    }
    Column(
        modifier = Modifier
            .background(vGradient(color2 = iconPurple))
            .padding(36.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WaveAnimatedContent(show = count > 0, content = { Text(text = stringResource(R.string.copyright)) })

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
        ) {
            // The context is read inside the Row, so every click lambda below can start an
            // activity with it.
            val context = LocalContext.current
            // Icons appear one by one as count passes 2, 3, 4 and 5, and the isSecondary flag
            // alternates so neighbouring circles switch between blue and purple.
            SocialIcons(R.drawable.ic_site_android, count > 2, false) {
                val uri = Uri.parse("https://wave-app.example/")
                val i = Intent(Intent.ACTION_VIEW, uri)
                // ACTION_VIEW without a resolved handler throws ActivityNotFoundException; nothing
                // here catches it.
                context.startActivity(i)
            }
            SocialIcons(R.drawable.telegram, count > 3, true) {
                val uri = Uri.parse("https://t.me/SampleApp")
                val i = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(i)
            }
            SocialIcons(R.drawable.instagram, count > 4, false) {
                val uri = Uri.parse("https://www.instagram.com/sampleapp/")
                val i = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(i)
            }
            SocialIcons(R.drawable.eitaa, count > 5, true) {
                val uri = Uri.parse("https://eitaa.com/sampleapp")
                val i = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(i)
            }
        }
        WaveAnimatedContent(show = count > 6, Modifier, false, content = { Text(text = stringResource(R.string.about_us_info))})

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUs(modifier: Modifier) {
    // Plain remember, so the menu closes again after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    // onExpandedChange ignores the value it is given and just flips the flag.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
    ) {
        val context = LocalContext.current
        ExtendedFloatingActionButton(
            text = { Text(text = stringResource(R.string.contact_us)) },
            icon = { Icon(Icons.Filled.ArrowForward, stringResource(R.string.contact_us)) },
            onClick = { },
            modifier = Modifier
                .menuAnchor()
        )
        // ExposedDropdownMenu is a member of the ExposedDropdownMenuBox scope, which is why it
        // needs no import. Dismissing it only clears expanded.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .widthIn(min = 120.dp)
        ) {
            // This opens the support page through the same "webadrs" extra that WebViewActivity is
            // given elsewhere in this code, then closes the menu.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.support_account)) },
                onClick = {
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("webadrs", "https://support.sample-app.example/")
                    context.startActivity(i)
                    expanded = false
                },
                modifier = Modifier
            )
            // ACTION_VIEW with a tel: URI hands the number to a dialer app rather than placing the
            // call from here.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.support_phone)) },
                onClick = {
                    val uri = Uri.parse("tel:00000000000")
                    val i = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(i)
                    expanded = false
                },
                modifier = Modifier
            )
        }
    }
}

/**
 * Draws one round, white-tinted icon that scales in when show becomes true, and isSecondary picks
 * a purple circle over a blue one. clickable comes after padding in the modifier chain, so only
 * the area inside the 7dp padding responds to taps, not the outer ring of the circle.
 */
@Composable
fun SocialIcons(
    resIcon: Int,
    show: Boolean,
    isSecondary: Boolean = false,
    onClick: () -> Unit
) {
    // The content lambda receives the visibility flag; the icon is drawn only while it is true.
    WaveAnimatedContentScale(
        show,
        Modifier,
        false
    ) {
        if (it)
            Icon(
                painter = rememberAsyncImagePainter(resIcon),
                contentDescription = stringResource(R.string.instagram),
                tint = Color.White,
                modifier = Modifier
                    .background(color = if (isSecondary) iconPurple else iconBlue, shape = CircleShape)
                    .padding(7.dp)
                    .clickable(onClick = { onClick() })
            )
    }
}
