/*
 * Draws a settings section header as a row holding an optional leading icon, tinted to the theme's
 * onBackground color, followed by the title in semibold. Callers pass a vector icon, a drawable
 * resource id, or neither.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Both icon parameters default to null, so passing only a title gives a text-only header; the
 * title also serves as the icon's content description.
 */
@Composable
fun SettingItemsHeader(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    imageIcon: Int? = null
) {
    // The two padding calls stack: 7dp on every side plus another 14dp on top, so 21dp above the
    // header.
    Row(
        modifier = modifier
            .padding(7.dp)
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The vector icon takes precedence; the drawable resource is only used when no vector is given
        if (icon != null) Icon(
            icon, title, tint = MaterialTheme.colorScheme.onBackground
        ) else if (imageIcon != null) Image(
            painter = painterResource(id = imageIcon),
            contentDescription = title,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
        Text(
            text = title,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
