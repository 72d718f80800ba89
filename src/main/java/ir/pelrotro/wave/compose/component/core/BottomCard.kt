/*
 * Builds three containers that each place a row of floating action buttons above a content panel
 * whose width is capped at maxWidth: a full-screen dimmed bottom card, an inline right-to-left
 * column, and a right-to-left dialog sheet. All three route their buttons through the private
 * FabButtons. It lays out the caller's buttons and adds a close button only when onClose is
 * non-null. BottomCard fades its backdrop in after its first composition by flipping a saved flag,
 * while the dialog forwards dismiss requests to onClose.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Upper width bound shared by all three containers; each uses min 0, so on screens narrower than
 * 632dp the panel just takes the available width.
 */
val maxWidth = 632.dp

@Composable
fun BottomCard(
    modifier: Modifier = Modifier,
    fabButtons: @Composable RowScope.() -> Unit,
    onClose: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Because the flag is saveable, after state restoration it is already true, so
    // animateFloatAsState starts at its 0.5 target and the fade does not replay.
    val cardState = rememberSaveable { mutableStateOf(false) }
    // Runs once after the first composition; changing the flag from false to true starts the
    // backdrop animation from 0 toward 0.5.
    LaunchedEffect(Unit) {
        cardState.value = true
    }
    // tween(300, 300) waits 300ms and then animates for 300ms, so the backdrop reaches 50% black
    // about 600ms after first composition.
    val alpha: Float by animateFloatAsState(
        targetValue = if (cardState.value) 0.5f else 0f,
        animationSpec = tween(300, 300, easing = LinearEasing),
        label = "alphaFade",
    )
    // Passed with a null indication, so taps on the backdrop are consumed without showing a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier comes first, then the full-size, click-absorbing, dimmed layer.
    // statusBarsPadding keeps the stack below the status bar, and Arrangement.Bottom pushes the
    // buttons and card to the bottom edge.
    Column(
        modifier = Modifier
            .then(
                modifier
                    .fillMaxSize()
                    .clickable(interactionSource, null) { /* to ignore click behind */ }
                    .background(Color.Black.copy(alpha = alpha))
                    .statusBarsPadding(),
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FabButtons(fabButtons, onClose)
        // RoundedCornerShape(14.dp, 14.dp) sets only the top-start and top-end corners, so the
        // card's bottom corners stay square against the screen edge.
        Card(
            modifier = Modifier
                .then(
                    Modifier.widthIn(min = 0.dp, max = maxWidth),
                ),
            shape = RoundedCornerShape(14.dp, 14.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.mowjBg()),
            elevation = CardDefaults.cardElevation(14.dp),
        ) {
            // Scrolls when the content is taller than the space left under the buttons.
            Column(
                modifier = Modifier
                    .then(
                        Modifier
                            .padding(12.dp)
                            .verticalScroll(rememberScrollState()),
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                content()

                // Adds 45dp of extra empty space after the content, on top of the 12dp item
                // spacing, at the end of the scroll range.
                Spacer(modifier = Modifier.then(Modifier.size(45.dp)))
            }
        }
    }
}
@Composable
fun BottomCardForNavController(
    fabButtons: @Composable RowScope.() -> Unit = {},
    onClose: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Everything inside is laid out right-to-left, so Alignment.Start and the start edge of
    // FabButtons fall on the right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // The full-width Box centres the capped column, so mowjBg paints only behind the column
        // and not across the whole width.
        Box(
            modifier = Modifier.then(Modifier.fillMaxWidth()),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = Modifier
                    .then(
                        Modifier
                            .background(MaterialTheme.mowjBg())
                            .widthIn(min = 0.dp, max = maxWidth),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FabButtons(fabButtons, onClose)

                content()
            }
        }
    }
}

@Composable
fun BottomCardDialog(
    fabButtons: @Composable RowScope.() -> Unit,
    onClose: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Dismiss requests call onClose when it is present. When onClose is null they do nothing, so
    // the dialog stays open. usePlatformDefaultWidth = false lets the Box's widthIn cap set the
    // width instead of the platform default.
    Dialog(
        { onClose?.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .then(
                    Modifier
                        .widthIn(min = 0.dp, max = maxWidth)
                        .background(Color.Transparent),
                ),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart,
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Column(
                    modifier = Modifier
                        .then(
                            Modifier.fillMaxSize(),
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The weighted spacer absorbs the remaining height of the full-size column,
                    // pushing the buttons and the sheet to the bottom of the dialog.
                    Spacer(Modifier.then(Modifier.weight(1f)))
                    FabButtons(fabButtons, onClose)

                    // The sheet has 25dp top corners and 5dp bottom corners. Its 16dp padding plus
                    // the inner column's 12dp padding insets the content by 28dp on each side.
                    Box(
                        modifier = Modifier.then(
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    RoundedCornerShape(
                                        25.dp,
                                        25.dp,
                                        5.dp,
                                        5.dp,
                                    ),
                                )
                                .padding(16.dp),
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            modifier = Modifier
                                .then(
                                    Modifier
                                        .padding(12.dp)
                                        .verticalScroll(rememberScrollState()),
                                ),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            content()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared by all three containers. Its start and end sides follow the surrounding layout direction,
 * which is right-to-left in the navigation and dialog variants.
 */
@Composable
private fun FabButtons(
    fabButtons: @Composable RowScope.() -> Unit,
    onClose: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .then(
                Modifier
                    .padding(7.dp),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight(1f) spacer takes all leftover width, so the End alignment has no free space
        // to act on. The caller's buttons therefore sit at the start edge and the close button at
        // the end edge, with 12dp gaps between the items.
        Row(modifier = Modifier.then(Modifier.fillMaxWidth()), horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End), verticalAlignment = Alignment.Top) {
            fabButtons()

            Spacer(modifier = Modifier.then(Modifier.weight(1f)))

            if (onClose != null) {
                // Clicking invokes onClose directly; when onClose is null there is no close
                // button, and the spacer simply trails the caller's buttons.
                FloatingActionButton(onClick = onClose, content = ComposableSingletonsBottomCardKt.closeIcon)
            }
        }
    }
}
