/*
 * Pops the NavController back stack once and discards popBackStack's Boolean result.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.navigation.NavController

class GeneralSettingPageBack(
    private val navController: NavController,
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
