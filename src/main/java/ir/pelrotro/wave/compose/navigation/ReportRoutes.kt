/*
 * Registers the report and invoice screens in a Compose navigation graph and keeps their base
 * route names as constants. Each destination's route string carries optional query placeholders.
 * These are read from the back-stack entry's arguments and turned into typed values before the
 * screen is called with the shared NavController.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceScreen
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcode
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1Report
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2Report
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportReportScreen
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportScreen
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportScreen
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReport
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportScreen
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueReport

/**
 * These values are the base paths only. The routes registered below repeat the same strings as
 * literals, so a change here must be made there too.
 */
object ReportRoutes {
    //Invoice
    const val invoiceReport = "invoiceReport"
    const val invoiceList = "invoiceList"
    //Warehouse
    const val warehouseValueReport = "warehouseValueReport"
    const val printBarcode = "printBarcode"

    /**
     * This is the only value that starts with an uppercase letter, which matches the "A1Report"
     * route below.
     */
    const val a1Report = "A1Report"
    const val a2Report = "a2Report"
    const val a3Report = "a3Report"
    const val a4Report = "a4Report"
    const val a5Report = "a5Report"

    //Other
    const val otherReport = "otherReport"

}

/**
 * An argument that is missing or not numeric becomes null through toIntOrNull or toLongOrNull
 * instead of throwing, so the screens must accept null ids.
 */
fun NavGraphBuilder.reportRoutes(navController: NavController) {
    composable(
        route = "A1Report?customer={customer}"){
        A1Report(it.arguments?.getString("customer")?.toIntOrNull(), navController)
    }
    composable(
        route = "invoiceReport"){
        InvoiceReport(navController, screenVm = hiltViewModel())
    }
    composable(
        route = "a2Report?product={product}&customer={customer}"){
        // The product argument is parsed as a Long and the customer argument as an Int. For
        // example, "a2Report?product=12&customer=x" passes 12L and null.
        A2Report(it.arguments?.getString("product")?.toLongOrNull(), it.arguments?.getString("customer")?.toIntOrNull(), navController)
    }
    composable(
        route = "printBarcode?product={product}"){
        PrintBarcode(it.arguments?.getString("product")?.toLongOrNull(), navController)
    }
    composable(
        route = "a3Report"){
        A3ReportReportScreen(navController)
    }

    composable(
        route = "a5Report"){
        A5ReportScreen(navController)
    }
    composable(
        route = "otherReport"){
        OtherReportScreen(navController)
    }
    composable(
        route = "a4Report?customer={customer}"){
        A4ReportScreen(it.arguments?.getString("customer")?.toIntOrNull(), navController)
    }
    composable(
        route = "invoiceList?customer={customer}&sell={sell}"){
        // The sell flag is true only for the exact string "1". The values "true" and "0", or a
        // missing argument, all give false. The customer argument is parsed as a Long here.
        InvoiceScreen(it.arguments?.getString("customer")?.toLongOrNull(), it.arguments?.getString("sell")=="1", navController)
    }
    composable(
        route = "warehouseValueReport"){
        WarehouseValueReport(navController)
    }

}
