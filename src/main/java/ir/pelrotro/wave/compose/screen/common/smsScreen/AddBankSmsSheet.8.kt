package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag

// SMS text that toggles on tap between the full text and a two-line preview.
@Composable
internal fun textSmsBody(
    state: MutableState<Boolean>,
    s: String,
    isExpand: Boolean
) {
    // The tap writes !isExpand rather than flipping state.value, so it toggles correctly only when
    // isExpand matches the state. Because clickable follows padding, the 7dp margin does not
    // respond to taps.
    Column(
        modifier = Modifier
            .sentryTag("TextSms")
            .wrapContentWidth()
            .padding(7.dp)
            .clickable { state.value = !isExpand },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (!isExpand) {
            Text(s, modifier = Modifier
                .sentryTag("TextSms"), maxLines = 2)
            // The ellipsis appears whenever collapsed, even when the text already fits within two
            // lines.
            Text("...",
                modifier = Modifier
                    .sentryTag("TextSms").align(Alignment.Start))
        } else {
            Text(s, modifier = Modifier.sentryTag("TextSms"))
        }

    }
}
