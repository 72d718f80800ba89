/*
 * Callback that asks MainScreenVM to set the version-dialog flag to false each time it runs.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

class DismissVersionDialogAction(
    private val mainScreenVM: MainScreenVM
) : () -> Unit {

    override fun invoke() {
        mainScreenVM.updateIsShowVersionDialog(false)
    }
}
