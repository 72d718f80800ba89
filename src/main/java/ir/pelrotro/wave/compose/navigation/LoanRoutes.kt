/*
 * Registers the loan and installment screens, whose literal route strings begin with the
 * LoanRoutes names. Path ids are either declared as LongType and read with getLong, or taken as
 * strings and converted with toLongOrNull. The optional SMS query arguments default to -1 and
 * false, and are turned into a null SMS id and a false flag before they reach the screen.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.compose.material3.Text
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPage
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallment
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreen
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreen
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallment

object LoanRoutes {
    const val AddLoan = "AddLoan"
    const val EditLoan = "EditLoan"
    const val EditInstallment = "EditInstallment"
    const val AllInstallment = "AllInstallment"
    const val AllLoan = "AllLoan"
    const val PayAllInstallment = "PayAllInstallment"
}

fun NavGraphBuilder.loanRoutes(navController: NavHostController) {
    // The path lists customerId before cardId, while LoanScreen takes cardId first; a non-numeric
    // segment reaches the screen as null.
    composable("AllLoan/{customerId}/{cardId}") { backStackEntry ->
        val cardId = backStackEntry.arguments?.getString("cardId")?.toLongOrNull()
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()

        LoanScreen(cardId, customerId, navController)
    }
    composable(
        route = "AddLoan?sms_id={smsId}&add_sms_as_desc={addDesc}",
        arguments = listOf(
            navArgument("smsId") {
                type = NavType.LongType
                // -1 marks no SMS; the takeIf below turns it and any other value up to 0 into
                // null, so AddLoan with no query gives smsId null.
                defaultValue = -1
            },
            navArgument("addDesc") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) { backStackEntry ->
        // A non-positive id means no SMS was passed
        val smsId = backStackEntry.arguments?.getLong("smsId")?.takeIf { it > 0 }
        // A null arguments bundle also gives false, the same as the declared default.
        val addDesc = backStackEntry.arguments?.getBoolean("addDesc") ?: false
        AddLoanPage(navController, null, smsId, addDesc)
    }
    composable("EditLoan/{loanId}", arguments = listOf(navArgument("loanId") {
        type = NavType.LongType
    })) { backStackEntry ->
        AddLoanPage(navController, backStackEntry.arguments?.getLong("loanId"))
    }
    composable(
        "AllInstallment/{loanId}",
        arguments = listOf(navArgument("loanId") {
            type = NavType.LongType
        })
    ) { backStackEntry ->
        backStackEntry.arguments?.getLong("loanId")?.let {
            InstallmentScreen(navController, it)
        } ?: Text("خطای عدم دریافت شناسه وام Err854737")
    }
    composable(
        route = "EditInstallment/{installmentId}?sms_id={smsId}&add_sms_as_desc={addDesc}",
        arguments = listOf(
            navArgument("installmentId") {
                // Declared as a string, unlike loanId above, and converted to Long in the body.
                type = NavType.StringType
            },
            navArgument("smsId") {
                type = NavType.LongType
                defaultValue = -1
            },
            navArgument("addDesc") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) { backStackEntry ->
        val installmentId = backStackEntry.arguments?.getString("installmentId")?.toLongOrNull()
        val smsId = backStackEntry.arguments?.getLong("smsId")?.takeIf { it > 0 }
        val addDesc = backStackEntry.arguments?.getBoolean("addDesc") ?: false

        EditInstallment(navController, installmentId!!, smsId, addDesc)
    }
    composable(
        "PayAllInstallment/{loanId}",
        arguments = listOf(navArgument("loanId") {
            // Declared as a string, so toLongOrNull turns a non-numeric id into null for
            // PayAllInstallment.
            type = NavType.StringType
        })
    ) { backStackEntry ->
        val loanId = backStackEntry.arguments?.getString("loanId")?.toLongOrNull()
        PayAllInstallment(navController, loanId)
    }
}
