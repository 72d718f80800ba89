package ir.pelrotro.wave.compose.page.setting

import androidx.navigation.NavController

/** NavigationIcon back-button click — pops the back stack. */
internal class InvoiceSettingBackClick(private val navController: NavController) : () -> Unit {
    /**
     * The result of popBackStack is ignored, so nothing happens when the stack cannot be popped.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
