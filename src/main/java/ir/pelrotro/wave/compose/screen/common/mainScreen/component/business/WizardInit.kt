/*
 * Forwards the wizard setup to WizardVM.init with the context and scroll state.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import android.content.Context
import androidx.compose.foundation.ScrollState

suspend fun wizardInit(vm: WizardVM, context: Context, state: ScrollState) {
    vm.init(context,state)
}
