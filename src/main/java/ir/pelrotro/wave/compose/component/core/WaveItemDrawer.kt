/*
 * Draws one navigation drawer row with a text label, an icon and an optional trailing arrow. The
 * icon is picked by its runtime type: an ImageVector or Painter is drawn as a tinted Icon, and any
 * other value goes to Coil's AsyncImage, which uses the logo drawable as its placeholder and error
 * image. When animate is true, the icon's angle comes from rotateInfinite(). The arrow's angle
 * comes from rotateAnimation(expanded, -90f).
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ir.pelrotro.wave.R

/**
 * icon is typed Any?, so a null value takes the else branch below.
 */
@Composable
fun WaveItemDrawer(
    title: String,
    icon: Any?,
    expanded: Boolean = false,
    expendable: Boolean = false,
    animate: Boolean = false,
    onClick: () -> Unit,
) {
    // The auto-mirrored arrow flips in right-to-left layouts.
    val expandIcon = Icons.AutoMirrored.Rounded.KeyboardArrowRight

    NavigationDrawerItem(
        label = { Text(text = title) },
        selected = expanded,
        onClick = onClick,
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            when (icon) {
                is ImageVector -> {
                    // rotateInfinite() is only called while animate is true; otherwise the angle
                    // is fixed at 0f.
                    Icon(
                        imageVector = icon,
                        contentDescription = title,
                        modifier = Modifier.then(Modifier.rotate(if (animate) rotateInfinite().value else 0f)),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                is Painter -> {
                    Icon(
                        painter = icon,
                        contentDescription = title,
                        modifier = Modifier.then(Modifier.rotate(if (animate) rotateInfinite().value else 0f)),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                else -> {
                    // This branch takes every other model, such as a URL, a resource or null. It
                    // gets an explicit 24.dp size and the same tint as the Icon branches, through
                    // a ColorFilter.
                    AsyncImage(
                        model = icon,
                        contentDescription = title,
                        modifier = Modifier.size(24.dp).rotate(if (animate) rotateInfinite().value else 0f),
                        error = painterResource(R.drawable.logo_mowj),
                        placeholder = painterResource(R.drawable.logo_mowj),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }
            }
        },
        badge = {
            if (expendable) {
                // Shown only when expendable is true.
                Icon(
                    imageVector = expandIcon,
                    contentDescription = "برو",
                    modifier = Modifier.then(Modifier.rotate(rotateAnimation(expanded, -90f))),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    )
}
