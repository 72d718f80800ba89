/*
 * Draws a section header row with a semi-bold title and at most one leading icon, tinted with the
 * onBackground colour. A vector icon takes priority over the drawable resource id in imageIcon.
 * When both are null, only the text is shown.
 */
package ir.pelrotro.wave.compose.component.setting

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

@Composable
fun SettingItemsHeader(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    imageIcon: Int? = null,
) {
    // The two padding calls add up, giving 21dp above the row and 7dp on the other sides.
    Row(
        modifier = modifier
            .padding(7.dp)
            .padding(top = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        if (icon != null) Icon(
            imageVector = icon,
            contentDescription = title,
            tint = MaterialTheme.colorScheme.onBackground
        )
        // Checking icon == null stops both icons from showing when a caller passes both.
        if (icon == null && imageIcon != null) {
            Image(
                painterResource(imageIcon), contentDescription = title, colorFilter = ColorFilter
                    .tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        Text(text = title, fontWeight = FontWeight.W600)
    }

}
