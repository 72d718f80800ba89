/*
 * Shows a modal dialog where the user picks one colour from a fixed palette and confirms it as an
 * ARGB int. The selection is held in a single saveable nullable Int. Tapping a swatch writes to
 * it, each swatch recomposes to show whether it matches, and the confirm button reads it and
 * passes it to onConfirmClick. Dismissing calls onCloseClick, but confirming does not close the
 * dialog, so the caller must hide it.
 */
package ir.pelrotro.wave.compose.component.core

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag

@Composable
fun WaveColorDialog(
    title : String ,
    desc : String ?= null ,
    icon : ImageVector = Icons.Rounded.Help ,
    defColor : Int? = null ,
    onCloseClick : () -> Unit,
    onConfirmClick : (Int) -> Unit,
) {
    // defColor only seeds the state on first composition. Because rememberSaveable has no keys, a
    // later defColor is ignored, while the chosen value survives configuration changes.
    val state = rememberSaveable {
        mutableStateOf(defColor)
    }
    // A back press or a tap outside the dialog calls onCloseClick; no separate dismiss button is
    // supplied.
    AlertDialog (
        onDismissRequest = onCloseClick,
        confirmButton = {
            Row (
                modifier = Modifier
                    .sentryTag("WaveColorDialog")
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center ,
                verticalAlignment = Alignment.Top
            ) {
                // The button stays disabled until a colour is chosen, and the let in onClick also
                // skips null, so onConfirmClick never receives null.
                IconButton(
                    onClick = {
                        state.value?.let { onConfirmClick(it) }
                    },
                    modifier = Modifier.sentryTag("WaveColorDialog") ,
                    enabled = state.value != null
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Done ,
                        contentDescription = null
                    )
                }
            }
        },
        modifier = Modifier.sentryTag("WaveColorDialog"),
        icon = {
            Icon(
                imageVector = icon ,
                contentDescription = title,
                modifier = Modifier.sentryTag("WaveColorDialog")
            )
        } ,
        title = {
            Text(
                text = title,
                modifier = Modifier.sentryTag("WaveColorDialog") ,
                fontWeight = FontWeight.W300,
            )
        },
        text = {
            val colorHexList = listOf(
                "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
                "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
                "#8BC34A", "#FFC107", "#FF9800", "#FF5722", "#795548",
                "#575050", "#607D8B")

            Column(
                modifier = Modifier
                    .sentryTag("WaveColorDialog")
                    .padding(2.dp) ,
                horizontalAlignment = Alignment.Start
            ) {
                // A null, empty or whitespace-only desc draws no text, so the palette sits
                // directly under the title.
                if (!desc.isNullOrBlank()) {
                    Text(
                        text = desc ,
                        modifier = Modifier
                            .sentryTag("WaveColorDialog")
                            .fillMaxWidth()
                            .padding(bottom = 7.dp) ,
                        textAlign = TextAlign.Right
                    )
                }
                // Swatches wrap onto new lines with 12dp gaps, so the number of rows depends on
                // the dialog width.
                FlowRow(
                    modifier = Modifier
                        .sentryTag("WaveColorDialog")
                        .fillMaxWidth()
                        .padding(12.dp) ,
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start) ,
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
                ) {
                    for (hex in colorHexList) {
                        // parseColor gives a six-digit hex an opaque alpha, so "#F44336" becomes
                        // 0xFFF44336. A defColor of 0xF44336 without alpha would match no swatch,
                        // and nothing would appear selected even though confirm is enabled.
                        val colorLong = AndroidColor.parseColor(hex)
                        val selected = state.value != null && colorLong == state.value
                        // The lambda's selected parameter shadows the outer value. AnimatedContent
                        // animates the swap between the filled disc and the ring whenever the
                        // match changes.
                        AnimatedContent(selected, label = "selected") { selected ->
                            Box(
                                contentAlignment = Alignment.Center
                            ) {
                                // The tinted check is drawn before the Canvas in the Box, so a
                                // filled disc covers it and only the ring leaves it visible.
                                Icon(
                                    imageVector = Icons.Rounded.Done ,
                                    contentDescription = "selected",
                                    modifier = Modifier.sentryTag("<anonymous>") ,
                                    tint = Color(colorLong)
                                )
                                // Selected colour is drawn as a ring so the check mark underneath shows through
                                Canvas(
                                    modifier = Modifier
                                        .sentryTag("<anonymous>")
                                        .size(48.dp)
                                        .clickable {
                                            // Tapping the already selected swatch writes the same
                                            // value again, so a choice can be changed but never
                                            // cleared.
                                            state.value = colorLong
                                        }
                                ) {
                                    // Half the smaller side of the 48dp canvas gives a 24dp
                                    // radius, so the disc fills its box. A selected swatch is
                                    // drawn as a 2dp outline instead.
                                    drawCircle(
                                        color = Color(colorLong),
                                        radius = size.minDimension / 2f,
                                        style = if (!selected) Fill else Stroke(2.dp.toPx())
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
