/*
 * Draws a bottom app bar with three tab buttons and a floating add button. The caller owns the
 * selected tab: it passes selectedIndex in and receives the tapped index through onSelect, so the
 * highlight changes only once the caller feeds the new index back. The add button forwards taps to
 * onAddClick.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MainScreenBottomBar(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onAddClick: () -> Unit,
) {
    // The tabs map to fixed indices 0, 1 and 2, in this order. An index outside that range shows
    // no label at all; for example, selectedIndex = 3 leaves all three tabs icon-only.
    BottomAppBar(
        actions = {
            // Each tab shows its label only while it is selected
            TextButton(onClick = { onSelect(0) }) {
                Icon(imageVector = Icons.Filled.Person, contentDescription = null)
                // The spacer and label sit inside the animated block, so the gap before the text
                // appears and disappears along with it. Without this, padding would be left beside
                // an unselected icon.
                AnimatedVisibility(visible = selectedIndex == 0) {
                    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                    Text("امور شخصی", style = MaterialTheme.typography.bodySmall)
                }
            }
            TextButton(onClick = { onSelect(1) }) {
                Icon(imageVector = Icons.Filled.Home, contentDescription = null)
                AnimatedVisibility(visible = selectedIndex == 1) {
                    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                    Text("میانبر", style = MaterialTheme.typography.bodySmall)
                }
            }
            TextButton(onClick = { onSelect(2) }) {
                Icon(imageVector = Icons.Filled.ShoppingCart, contentDescription = null)
                AnimatedVisibility(visible = selectedIndex == 2) {
                    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                    Text("امور تجاری", style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddClick) {
                Icon(Icons.Filled.Add, "سند جدید")
            }
        }
    )
}
