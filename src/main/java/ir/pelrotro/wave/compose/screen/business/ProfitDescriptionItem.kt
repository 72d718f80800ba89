/*
 * Shows the desc_profit string resource as a lazy-list item. It is drawn as a full-width Text with
 * 7 dp padding, in the theme's error colour. The text is read through the Context passed in at
 * construction.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

internal class ProfitDescriptionItem(private val context: Context) {
    @Composable
    operator fun LazyItemScope.invoke() = Text(
        text = context.getString(R.string.desc_profit),
        modifier = Modifier.padding(7.dp).fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
    )
}
