/*
 * Registers navigation destinations on a NavGraphBuilder. Each one maps a route string to a
 * composable screen or a Material 3 bottom sheet and passes along the shared NavHostController so
 * it can navigate onward. The OtherRoutes object holds route names as constants, but otherRoutes
 * registers the same strings as literals, so changing a constant does not change the registered
 * route. Destinations with path or query arguments read them as strings from the back stack entry
 * and convert them before calling the screen.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.stefanoq21.material3.navigation.bottomSheet
import ir.pelrotro.wave.compose.component.core.CalculatorSheet
import ir.pelrotro.wave.compose.screen.common.AddTransSheet
import ir.pelrotro.wave.compose.screen.common.EsteftaPage
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreen
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreen
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreen
import ir.pelrotro.wave.compose.screen.common.settingScreen.PermissionsScreen
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheet
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreen
import ir.pelrotro.wave.compose.screen.other.AboutUsScreen
import ir.pelrotro.wave.compose.screen.other.EsteftaatScreen
import ir.pelrotro.wave.compose.screen.other.MigrateToRoom
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreen

/**
 * Some constant names differ from their values: PermissionsScreen holds "PermissionScreen" and
 * Calendar holds "CalendarScreen", so navigate with the value, not the name.
 */
object OtherRoutes {
    const val MigrationToRoom       : String =      "MigrationToRoom"
    const val AboutUs               : String =      "AboutUs"
    const val UpgradeScreen         : String =      "UpgradeScreen"
    const val Calculator            : String =      "Calculator"
    const val CalculatorRoundRslt   : String =      "CalculatorRoundRslt"
    const val Home                  : String =      "Home"
    const val PermissionsScreen     : String =      "PermissionScreen"
    const val Calendar              : String =      "CalendarScreen"
    const val Esteftaat             : String =      "esteftaat"
    const val AddTransSheet         : String =      "AddTransSheet"
    const val BankSmsScreen         : String =      "BankSmsScreen"
    const val AddBankSmsSheet       : String =      "AddBankSmsSheet"
    const val AddBankSmsSheetAsScreen  : String =      "AddBankSmsSheetAsScreen"
    const val PersonalCatReport        : String =      "PersonalCatReport"
}

fun NavGraphBuilder.otherRoutes(navController: NavHostController) {
    composable("Home") {
        MainScreen(navController)
    }
    composable("UpgradeScreen") {
        UpgradeScreen(navController)
    }
    composable("PersonalCatReport") {
        CatReportScreen(navController)
    }
    composable("BankSmsScreen") {
        BankSmsScreen(navController)
    }

    bottomSheet("AddBankSmsSheet/{smsId}") {
        // smsId is parsed with toLongOrNull, so a non-numeric segment such as
        // "AddBankSmsSheet/abc" yields null and the sheet shows no content.
        val smsId = it.arguments?.getString("smsId")?.toLongOrNull()
        smsId?.let {
            AddBankSmsSheet(smsId = smsId, navController = navController, asBottomSheet = true)
        }
    }
    // Uses the same parsing as the bottom-sheet route but passes asBottomSheet = false, so the
    // same content is shown as a full screen.
    composable("AddBankSmsSheetAsScreen/{smsId}") {
        val smsId = it.arguments?.getString("smsId")?.toLongOrNull()
        smsId?.let {
            AddBankSmsSheet(smsId = smsId, navController = navController, asBottomSheet = false)
        }
    }
    composable(route = "CalendarScreen") {
        CalendarScreen(navController)
    }

    bottomSheet(route = "AddTransSheet") {
        AddTransSheet(navController)
    }

    // The bare "esteftaat" route opens a sheet, while "esteftaat/{type}" below is a separate route
    // that opens a page.
    bottomSheet(route = "esteftaat") {
        EsteftaatScreen(navController)
    }
    composable(route = "esteftaat/{type}") { stackEntry ->
        val type = stackEntry.arguments?.getString("type")
        // orEmpty turns a missing type into an empty string rather than passing null.
        EsteftaPage(navController, type.orEmpty())
    }
    composable(route = "AboutUs") {
        AboutUsScreen()
    }
    composable(route = "MigrationToRoom") {
        MigrateToRoom(navController)
    }
    composable(route = "PermissionScreen") {
        PermissionsScreen(navController)
    }


    bottomSheet(route = "CalculatorRoundRslt/{defValue}?key={key}") { backStackEntry ->
        val key = backStackEntry.arguments?.getString("key")?.toIntOrNull()
        val defValue = backStackEntry.arguments?.getString("defValue")?.toDoubleOrNull()
        CalculatorSheet(key = key, navController = navController, defValue = defValue, roundResult = true)
    }

    // Takes the same arguments as the route above, but with roundResult = false, so the calculator
    // is not asked to round its result.
    bottomSheet(route = "Calculator/{defValue}?key={key}") { backStackEntry ->
        val key = backStackEntry.arguments?.getString("key")?.toIntOrNull()
        val defValue = backStackEntry.arguments?.getString("defValue")?.toDoubleOrNull()
        CalculatorSheet(key = key, navController = navController, defValue = defValue, roundResult = false)
    }
}
