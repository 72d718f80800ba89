/*
 * Shows an empty-state block that fills the available width: a 110 dp spider-web image above a
 * message, both centered. The image is tinted with the theme's onSurface color. Each element
 * carries the same "NotFound" Sentry tag.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

@Composable
fun NotFound(modifier: Modifier = Modifier, title: String = "", text: String = "") {

    // The Sentry tag comes first and the caller's modifier is chained after it with then. This
    // means fillMaxWidth is always added on top of whatever modifier the caller passes.
    Column(
        modifier = Modifier.sentryTag("NotFound").then(
            modifier
                .fillMaxWidth()
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The drawable is loaded through Coil's async painter, and the onSurface tint recolors it
        // to match the current color scheme.
        Image(
            painter = rememberAsyncImagePainter(R.drawable.compose_spider_web), "تارعنکبوت بسته",
            modifier = Modifier.sentryTag("NotFound").then(
                Modifier
                    .height(110.dp)
                    .width(110.dp)
            ),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // With the default empty title an empty Text is still placed below the image.
        // Callers pass the message as title or as text; text wins when both are given.
        Text(text.ifEmpty { title }, modifier = Modifier.sentryTag("NotFound"))
    }
}
