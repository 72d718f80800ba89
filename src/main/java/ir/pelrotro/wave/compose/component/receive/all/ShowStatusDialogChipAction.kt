/*
 * A callback for the status chip that opens the dialog by setting the shared flag true.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.MutableState

internal class ShowStatusDialogChipAction(
	private val showStatusDialog: MutableState<Boolean>
) : () -> Unit {

	override fun invoke() {
		showStatusDialog.value = true
	}

}
