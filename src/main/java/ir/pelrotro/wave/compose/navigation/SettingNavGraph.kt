/*
 * Maps each setting route constant to its page, every page receiving the same NavHostController.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.page.setting.BackupSettingPage
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryScreen
import ir.pelrotro.wave.compose.screen.common.settingScreen.SettingScreen
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.GeneralSettingPage
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPage
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.PrintSettingPage
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementPage

/**
 * Registers the settings screen and its sub-pages on the shared navigation graph.
 */
fun NavGraphBuilder.settingRoutes(navController: NavHostController) {
    // None of these routes declares arguments, so each block only forwards navController and
    // ignores the back stack entry.
    composable(SettingRoutes.AllSettings) {
        SettingScreen(navController)
    }
    composable(SettingRoutes.GeneralSettings) {
        GeneralSettingPage(navController)
    }
    composable(SettingRoutes.PrintSettings) {
        PrintSettingPage(navController)
    }
    composable(SettingRoutes.InvoiceSettings) {
        InvoiceSettingPage(navController)
    }
    composable(SettingRoutes.ProductUnitsSettings) {
        ProductUnitsManagementPage(navController)
    }
    // DevQueryScreen is registered with no condition, like every other page here.
    composable(SettingRoutes.DevQuery) {
        DevQueryScreen(navController)
    }
    composable(SettingRoutes.BackupSettings) {
        BackupSettingPage(navController)
    }
}
