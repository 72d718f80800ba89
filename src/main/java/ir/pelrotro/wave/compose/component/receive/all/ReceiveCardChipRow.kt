/*
 * Draws a receive's chips inside a caller's row. The category chip shows only while the shared
 * expanded flag is true. The card chip always shows.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.component.core.chip.CardChip
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

internal class ReceiveCardChipRow(
	private val scope: RowScope,
	private val receive: ReceiveWithCardAndCat,
	private val isExpanded: MutableState<Boolean>
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {

		// Applying the given RowScope makes AnimatedVisibility resolve to its RowScope overload.
		scope.apply {

			// Reading isExpanded.value here makes this block recompose when the flag changes,
			// which animates the category chip in or out.
			AnimatedVisibility(visible = isExpanded.value) {

				// with supplies the dispatch receiver, and the enclosing AnimatedVisibilityScope
				// supplies the extension receiver that invoke needs.
				with(ReceiveCategoryChip(receive)) { invoke() }

			}

			CardChip(
				card = receive.card
			)

		}

	}

}
