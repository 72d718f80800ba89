/*
 * Renders a Tag as a Material 3 filter chip, with a fixed tag drawable as the leading icon and the
 * tag's name as the label; it draws nothing when the tag or its name is null.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Tag

@Composable
fun TagChip(
    modifier: Modifier = Modifier,
    tag: Tag?,
    slctd: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (Tag) -> Unit = {},
) {
    val tagName = tag?.name
    // Returning before any composable call leaves the chip out entirely. tagName is kept as a
    // non-null local for the label.
    if (tag == null || tagName == null) return
    val shape = RoundedCornerShape(size = 24.dp)
    // Wraps the tag into the no-argument click handler FilterChip expects, rebuilt only when
    // onClick or tag changes.
    val onClick = remember(onClick, tag) {
        { -> onClick(tag) }
    }
    FilterChip(
        selected = slctd,
        onClick = onClick,
        label = {
            Text(text = tagName, modifier = Modifier.sentryTag("<anonymous>"))
        },
        modifier = modifier,
        enabled = false,
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_tag),
                contentDescription = null,
                modifier = Modifier.sentryTag("Icon"),
            )
        },
        trailingIcon = trailingIcon,
        shape = shape,
    )
}
