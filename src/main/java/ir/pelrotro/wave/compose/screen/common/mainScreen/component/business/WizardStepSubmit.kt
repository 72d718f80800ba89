/*
 * Sends the wizard's current step through WizardVM.sendEvent, and reruns init with the same scroll
 * state only when sending returns true.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import android.content.Context
import androidx.compose.foundation.ScrollState

suspend fun submitWizardStep(vm: WizardVM, context: Context, state: ScrollState) {
    val step = vm.currentStep.value
    val success = vm.sendEvent(context, step)
    if (success) {
        vm.init(context, state)
    }
}
