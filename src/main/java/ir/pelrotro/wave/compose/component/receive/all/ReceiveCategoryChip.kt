/*
 * Renders one receive's category chip. invoke is an extension on AnimatedVisibilityScope, so it
 * can only be called from inside an AnimatedVisibility content block.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.component.core.chip.CategoryChip
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

internal class ReceiveCategoryChip(
	private val receive: ReceiveWithCardAndCat
) {

	@Composable
	operator fun AnimatedVisibilityScope.invoke() {

		CategoryChip(
			cat = receive.category
		)

	}

}
