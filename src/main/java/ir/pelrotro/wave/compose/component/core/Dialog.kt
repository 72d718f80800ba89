/*
 * Builds the app's dialog composables on Material 3 and Compose window dialogs. Two WaveDialog
 * overloads wrap AlertDialog with an icon, a title and right-aligned text. NoPaddingAlertDialog
 * puts caller content in a fixed-height card above a centred button row. WaveCardDialog hosts a
 * header, scrolling content and buttons in a rounded box capped at 80% of the window height.
 * Callers own visibility: each dialog reports dismissal through its close callback and stays shown
 * until the caller stops composing it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import ir.pelrotro.wave.R

/**
 * The default labels are read from string resources during composition, so each call picks up the
 * current locale's texts. Both an outside tap or back press and the cancel button run
 * onCloseClick, so the caller cannot tell them apart.
 */
@Composable
fun WaveDialog(
    title: String,
    text: String,
    confirm: String = stringResource(R.string.yes),
    close: String = stringResource(R.string.alrt_cansel),
    icon: ImageVector,
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(confirm)
            }
        },
        dismissButton = {
            TextButton(onClick = onCloseClick) {
                Text(close)
            }

        },
        icon = {
            Icon(imageVector = icon, contentDescription = title)
        },
        title = {
            Text(text = title, style = MaterialTheme.typography.titleSmall)
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The Rtl provider wraps only this body text and sets its paragraph direction for
                // mixed text, while TextAlign.Right pins it to the right edge whatever the
                // direction.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
            }
        }
    )
}

/**
 * The caller supplies the whole confirm slot through buttons. A null close drops the dismiss
 * button, yet onCloseClick still fires on an outside tap or back press.
 */
@Composable
fun WaveDialog(
    title: String,
    text: String,
    buttons: @Composable () -> Unit,
    close: String?,
    icon: ImageVector,
    onCloseClick: () -> Unit
) {
    // The two branches differ only in dismissButton. Unlike the first overload, the body text here
    // has no Rtl provider, so only TextAlign.Right keeps it on the right.
    if (close != null) {
        AlertDialog(
            onDismissRequest = onCloseClick,
            confirmButton = buttons,
            dismissButton = {
                TextButton(onClick = onCloseClick) {
                    Text(close)
                }
            },
            icon = {
                Icon(imageVector = icon, contentDescription = title)
            },
            title = {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
            },
            text = {
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
            }
        )
    } else {
        AlertDialog(
            onDismissRequest = onCloseClick,
            confirmButton = buttons,
            icon = {
                Icon(imageVector = icon, contentDescription = title)
            },
            title = {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
            },
            text = {
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
            }
        )
    }
}

/**
 * Uses a bare Dialog rather than AlertDialog, so content gets no built-in padding, icon or title
 * slot, and the caller draws everything above the button row.
 */
@Composable
fun NoPaddingAlertDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
) {
    // usePlatformDefaultWidth set to false lets the card span the window width instead of the
    // platform's dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false // full width
        ),
        content = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Padding comes after height, so the 16 dp inset is taken out of the fixed 375 dp
                // rather than added to it. Content is neither weighted nor scrolled here, so
                // content that fills the column leaves the button row no room.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(375.dp)
                        .padding(16.dp),
                    shape = shape
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        content()
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Under the Rtl provider the first child is placed on the right,
                                // so dismiss shows to the right of confirm. A null dismissButton
                                // leaves confirm alone in the centre.
                                dismissButton?.invoke()
                                confirmButton()
                            }
                        }
                    }
                }
            }
        }
    )
}


/**
 * A contentLayoutType of "column" stacks the header above the content. Any other string uses a
 * Box, where the header and content overlap and zIndex draws the content on top. A null onClose
 * leaves outside taps and back presses with no effect, since both paths only call onClose.
 */
@Composable
fun WaveCardDialog(
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    onClose: (() -> Unit)? = null,
    buttons: @Composable RowScope.() -> Unit,
    header: @Composable ColumnScope.() -> Unit = {},
    contentLayoutType: String = "column",
    content: @Composable ColumnScope.() -> Unit,
) {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    // containerSize is in pixels, so it is converted with the current density. For example, a 2000
    // px window at density 2.5 gives 800 dp, which caps the card at 640 dp.
    val screenHeight = with(density) { windowInfo.containerSize.height.toDp() }

    Dialog(
        onDismissRequest = { onClose?.invoke() },
        content = {
            Box(
                Modifier
                    .clickable { onClose?.invoke() }
                    .widthIn(min = 0.dp, max = maxWidth)
                    .padding(24.dp)) {
                // The outer Box's clickable sits before its padding, so a tap anywhere in it
                // outside the card, including the 24 dp margin, calls onClose. The Rtl provider
                // covers the header, content and buttons.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // The centred arrangement places the card vertically in the middle. The card's
                    // empty clickable with no indication consumes taps so they never reach the
                    // outer close handler. The theme background is drawn before backgroundColor,
                    // so a translucent backgroundColor shows the theme colour rather than the dim
                    // behind it.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // The content of the dialog
                        Box(
                            Modifier
                                .clickable(
                                    interactionSource =
                                    remember { MutableInteractionSource() }, indication = null
                                ) {}
                                .fillMaxWidth()
                                .heightIn(max = screenHeight * 0.8f)
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(25.dp)
                                )
                                .background(
                                    backgroundColor,
                                    RoundedCornerShape(25.dp)
                                ),
                        ) {
                            // Only the exact string "column" selects stacking. Any other value,
                            // including a typo, falls through to the overlapping Box.
                            if (contentLayoutType == "column") {
                                Column {
                                    ContentWaveCard(buttons, header, content)
                                }
                            } else {
                                Box {
                                    ContentWaveCard(buttons, header, content)
                                }
                            }
                        }
                    }
                }
            }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}

/**
 * Emits the header and the padded body as two sibling Columns into the caller's Column or Box, so
 * their zIndex values only change the drawing order in the Box case.
 */
@Composable
private fun ContentWaveCard(
    buttons: @Composable RowScope.() -> Unit,
    header: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
    ) {
        header()
    }
    Column(
        modifier = Modifier
            .zIndex(2f)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // A weight with fill set to false lets the content take only its own height, but it can
        // shrink once the card reaches its height cap, keeping the button row visible while the
        // content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            content()
        }
        // The buttons get a 52 dp gap between them. The row wraps its content width and, under
        // Rtl, starts from the right edge.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(52.dp),
            verticalAlignment = Alignment.Top
        ) {
            buttons()
        }
    }
}
