// Stand-in for com.github.Gurupreet:FontAwesomeCompose (served only by JitPack, not by Maven
// Central). The Font Awesome font is not bundled, so each icon the app names is drawn with the
// closest Material icon.
package com.guru.fontawesomecomposelib

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.TableView
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** An icon of the set; [name] is its Font Awesome name. */
sealed class FaIconType(val name: String, val image: ImageVector) {
    class SolidIcon(name: String, image: ImageVector) : FaIconType(name, image)
    class RegularIcon(name: String, image: ImageVector) : FaIconType(name, image)
    class BrandIcon(name: String, image: ImageVector) : FaIconType(name, image)
}

object FaIcons {
    val FileExcel: FaIconType = FaIconType.SolidIcon("file-excel", Icons.Rounded.TableView)
    val Search: FaIconType = FaIconType.SolidIcon("search", Icons.Rounded.Search)
}

@Composable
fun FaIcon(
    faIcon: FaIconType,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = faIcon.image,
        contentDescription = faIcon.name,
        modifier = modifier.size(size),
        tint = tint,
    )
}
