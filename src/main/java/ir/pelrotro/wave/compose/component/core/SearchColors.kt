package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of WaveSearchBar: one container colour, text and icons in textColor, the placeholder in
 * a faded textColor, and no indicator line.
 */
@Composable
fun searchColors(
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
): TextFieldColors = TextFieldDefaults.colors(
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = containerColor,
    focusedTextColor = textColor,
    unfocusedTextColor = textColor,
    cursorColor = textColor,
    focusedLeadingIconColor = textColor,
    unfocusedLeadingIconColor = textColor,
    focusedTrailingIconColor = textColor,
    unfocusedTrailingIconColor = textColor,
    focusedPlaceholderColor = textColor.copy(alpha = 0.6f),
    unfocusedPlaceholderColor = textColor.copy(alpha = 0.6f),
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
)
