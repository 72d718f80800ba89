package ir.pelrotro.wave.compose.component.core

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/**
 * Icon from an ImageVector, tinted with the current content colour.
 */
@Composable
fun WaveIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current
) {
    // The default tint follows LocalContentColor, so the icon matches the surrounding text colour.
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier, tint = tint)
}

/**
 * Icon from a drawable resource (drawable, or resourceId / id). Drawables keep their own colours
 * unless a tint is given, so coloured icons such as the red and white stars stay distinct.
 */
@Composable
fun WaveIcon(
    @DrawableRes drawable: Int? = null,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
    @DrawableRes resourceId: Int? = null,
    @DrawableRes id: Int? = null,
) {
    // The first non-null of drawable, resourceId and id is used. When all are null nothing is
    // drawn and no space is taken.
    val res = drawable ?: resourceId ?: id ?: return
    // With the default Color.Unspecified tint, Icon applies no colour filter, so the drawable's
    // own colours show.
    Icon(
        painter = painterResource(res),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
