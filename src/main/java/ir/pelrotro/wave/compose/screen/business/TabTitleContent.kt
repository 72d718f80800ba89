package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Tab label: the current and previous year are shown as "this year" / "last year".
@Composable
internal fun TabTitleContent(
    title: String,
    currentYear: Int
) {
    Text(
        text = title
            .let {
                // Exact string match only: with currentYear 1403, "1403" becomes this-year and
                // "1402" last-year; any other title, including padded text, shows unchanged.
                if (it == "$currentYear") "امسال"
                else if (it == "${currentYear - 1}") "پارسال"
                else it
            },
        modifier = Modifier.fillMaxWidth()
    )
}
