/*
 * Registers the personal loan and installment screens in a Compose navigation graph, sharing one
 * NavHostController across them. Each route reads its ids from the path or query as strings,
 * parses them to Long and passes them to its screen. The PLoanRoutes constants hold only route
 * prefixes, so callers append the argument themselves, as in "AllPLoan/12".
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallment
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPage
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPage
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreen

object PLoanRoutes {
    const val AddPLoan = "AddPLoan"
    const val EditPLoan = "EditPLoan"
    const val AllPLoan = "AllPLoan"
    const val AddPInstallment = "AddPInstallment"
    const val EditPInstallment = "EditPInstallment"
    const val AllPInstallment = "AllPInstallment"
}

fun NavGraphBuilder.pLoanRoutes(navController: NavHostController) {
    // The let block runs even when parsing fails, so a missing or non-numeric customerId reaches
    // PersonalLoanScreen as null.
    composable("AllPLoan/{customerId}") {
        it.arguments?.getString("customerId")?.toLongOrNull().let { it1 ->
            PersonalLoanScreen(
                customerId = it1,
                navController = navController
            )
        }
    }

    composable("AddPLoan") {
        AddPLoanPage(navController = navController)
    }

    // Reuses AddPLoanPage with the parsed id as editLoanId, which is null if the segment is not
    // numeric.
    composable("EditPLoan/{pLoanId}") {
        it.arguments?.getString("pLoanId")?.toLongOrNull().let { it1 ->
            AddPLoanPage(
                navController = navController,
                editLoanId = it1
            )
        }
    }
    // Here the parsed id goes through !!, so a route like "AllPInstallment/abc" throws.
    composable("AllPInstallment/{pLoanId}") {
        it.arguments?.getString("pLoanId")?.toLongOrNull().let { it1 ->
            PInstallmentsPage(
                navController = navController,
                editLoanId = it1!!
            )
        }
    }

    // Both query parameters are optional: "AddPInstallment/7" gets smsId -1 and addDesc false, and
    // the takeIf below turns -1 into null.
    composable(
        "AddPInstallment/{pLoanId}?sms_id={smsId}&add_sms_as_desc={addDesc}",
        arguments = listOf(
            navArgument("pLoanId") { type = NavType.StringType },
            navArgument("smsId") {
                type = NavType.LongType
                defaultValue = -1
            },
            navArgument("addDesc") {
                type = NavType.BoolType
                defaultValue = false
            },
        )
    ) {
        val pLoanId = it.arguments?.getString("pLoanId")?.toLongOrNull()
        // a non-positive sms id means no sms was passed
        val smsId = it.arguments?.getLong("smsId")?.takeIf { it > 0 }
        val addDesc = it.arguments?.getBoolean("addDesc") ?: false
        AddPInstallment(
            navController = navController,
            pLoanId = pLoanId!!,
            smsId = smsId,
            addSmsTxtTodesc = addDesc
        )
    }

    // Reuses AddPInstallment with pLoanId null; the installment id goes through !!, so it must be
    // numeric.
    composable("EditPInstallment/{pInstallmentId}") {
        it.arguments?.getString("pInstallmentId")?.toLongOrNull().let { it1 ->
            AddPInstallment(
                navController = navController,
                pInstallmentId = it1!!,
                pLoanId = null
            )
        }
    }
}
