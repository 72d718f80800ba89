package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The content description is a hard-coded Persian word, not a string resource.
 */
@Composable
fun SearchIcon() {
    Icon(imageVector = Icons.Rounded.Search,
        contentDescription = "جستجو")
}
