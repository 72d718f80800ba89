/*
 * Shows a refresh control whose look depends on isLoading, which it only reads and never sets.
 * While isLoading is false, it shows a clickable icon and label row; a tap clears cached data for
 * the given type through Caching and then calls onClick. While isLoading is true, a progress
 * spinner takes the row's place, so the control cannot be tapped again until isLoading turns
 * false.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cached
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.Caching

/**
 * RefreshableCache
 *
 * Refresh button that clears the cache for a given data type and triggers refresh.
 *
 * @param type caching type to clear
 * @param isLoading state indicating refresh operation
 * @param onClick callback executed after cache cleared
 */
@Composable
fun RefreshableCache(
    type: BaseContract.CachingType,
    isLoading: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    // The context is read here, during composition, because a composition local cannot be read
    // from inside the click lambda.
    val context: Context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (!isLoading.value) {
            // Keyed on context, type and onClick, so a new lambda is built when any of them
            // changes; without a key, a tap could clear an old type or call a stale callback.
            val refresh = remember(context, type, onClick) {
                {
                    // The cache is cleared before onClick runs, so any reload that onClick starts
                    // does not read the old cached entries.
                    Caching(context).cleanCaching(type)
                    onClick()
                }
            }
            Row(
                modifier = Modifier.clickable(
                    onClick = refresh,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = Icons.Rounded.Cached,
                    contentDescription = "caching",
                )
                Text(
                    text = "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    fontSize = MaterialTheme.typography.labelSmall.fontSize,
                )
            }
        } else {
            // The spinner uses the icon's 24dp size, which keeps the row's height steady when it
            // swaps in.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp), strokeWidth = 4.dp
            )
        }
    }
}
