/*
 * Supplies fixed label text as a composable that takes a RowScope, so it fits row-scoped content
 * slots that expect that function type.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object LastCodePlusOneLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("آخرین کد+1")
    }
}
