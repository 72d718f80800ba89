/*
 * A click callback that opens the status dialog by setting the shared flag true.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.MutableState

internal class ShowStatusDialogAction(
	private val showStatusDialog: MutableState<Boolean>
) : () -> Unit {

	override fun invoke() {
		showStatusDialog.value = true
	}

}
