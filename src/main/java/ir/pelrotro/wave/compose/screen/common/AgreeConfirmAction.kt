/*
 * Closes the agreement prompt, then hands MainScreenVM the shortcuts-page wizard flag read from
 * Setting under the key "showWizardShortcutsPage".
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

class AgreeConfirmAction(
    private val showAgree: MutableState<Boolean>,
    private val mainScreenVM: MainScreenVM,
    private val setting: Setting
) : () -> Unit {
    override fun invoke() {
        showAgree.value = false
        // The setting is read afresh each time this runs.
        mainScreenVM.updateShowShortcutPageWizard(
            setting.showWizard("showWizardShortcutsPage"))
    }
}
