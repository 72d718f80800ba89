/*
 * Semantics lambda that adds no properties to the receiver it gets.
 */
package ir.pelrotro.wave.compose.page.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}

}
