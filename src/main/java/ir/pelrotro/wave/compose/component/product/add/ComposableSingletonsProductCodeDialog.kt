/*
 * Holds three row-scoped composable lambdas in a singleton, each drawing one fixed text label; the
 * RowScope receiver lets them fill row-scoped content slots.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProductCodeDialog {
internal val lastCodePlusOneLambda: @Composable RowScope.() -> Unit = {Text("آخرین کد+1")}
internal val largestCodePlusOneLambda: @Composable RowScope.() -> Unit = { Text("بزرگترین کد+1")}
internal val smallestCodeMinusOneLambda: @Composable RowScope.() -> Unit = { Text("کوچکترین کد -1")}
}
