/*
 * Registers the transaction and category destinations on a Compose navigation graph, each bound to
 * the shared NavHostController. Every destination reads its typed route arguments from the back
 * stack entry's bundle and normalizes them before handing them to a screen. Defaults that mean
 * "absent" become null: an SMS id of -1 or 0, an empty or unrecognized date, and a blank category
 * id. Adding and editing a transaction share AddTransactionScreen and differ only in which id is
 * supplied. Category editing opens as a bottom sheet, not a full-screen destination.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.stefanoq21.material3.navigation.bottomSheet
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreen
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.TransactionCategoryScreen
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreen
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPage
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreen

fun NavGraphBuilder.transactionRoutes(navController: NavHostController) {
    composable(
        "AddTransaction?sms_id={smsId}&add_sms_as_desc={addDesc}",
        arguments = listOf(
            navArgument("smsId") { type = NavType.LongType; defaultValue = -1 },
            navArgument("addDesc") { type = NavType.BoolType; defaultValue = false },
        ),
    ) {
        // The default -1, and any id of zero or below, becomes null, so the screen sees no SMS;
        // for example, sms_id=42 stays 42, while an omitted sms_id yields -1 and then null.
        val smsId = it.arguments?.getLong("smsId").takeIf { id -> id != null && id > 0 }
        val addDesc = it.arguments?.getBoolean("addDesc") ?: false
        AddTransactionScreen(
            navController = navController,
            smsId = smsId,
            addSmsTxtTodesc = addDesc
        )
    }
    composable(
        "AddTransferMoney?sms_id={smsId}&add_sms_as_desc={addDesc}", arguments = listOf(
            navArgument("smsId") { type = NavType.LongType; defaultValue = -1 },
            navArgument("addDesc") { type = NavType.BoolType; defaultValue = false }
        )
    ) {
        // Same normalization as the add-transaction route: only a positive SMS id survives and all
        // other values become null.
        val smsId = it.arguments?.getLong("smsId").takeIf { id -> id != null && id > 0 }
        val addDesc = it.arguments?.getBoolean("addDesc") ?: false
        AddTransferMoneyPage(
            navController = navController,
            smsId = smsId,
            addSmsTxtTodesc = addDesc
        )
    }
    composable(
        "EditTransaction/{transactionId}",
        arguments = listOf(
            navArgument("transactionId") {
                type = NavType.LongType
            }
        )
    ) {
        // transactionId has no default, so this route only matches when an id segment is present;
        // the screen tells editing apart from adding by the editTransId argument.
        AddTransactionScreen(
            navController,
            editTransId = it.arguments?.getLong("transactionId")
        )
    }
    composable(
        "AllTransaction?desc={desc}&date={date}&cardID={cardID}&catID={catID}",
        arguments = listOf(
            navArgument("desc") { type = NavType.StringType; defaultValue = "" },
            navArgument("date") { type = NavType.StringType; defaultValue = "" },
            navArgument("cardID") { type = NavType.StringType; defaultValue = "" },
            navArgument("catID") { type = NavType.StringType; defaultValue = "" }
        )
    ) {
        // desc, cardID and catID pass through unchanged and arrive as empty strings when omitted
        // from the route.
        var desc: String? = it.arguments?.getString("desc")
        var date: String? = it.arguments?.getString("date")
        val cardId: String? = it.arguments?.getString("cardID")
        val cat: String? = it.arguments?.getString("catID")
        // Only known period keywords or a "_"-separated range are kept as a date filter
        if (date.equals("today") || date.equals("thisMonth") || date.equals("thisYear")
            || (date?.contains("_") ?: false)
        ) {

        } else {
            // This catches the empty default and any other unrecognized value, so the screen
            // receives no date filter.
            date = null
        }
        AllTransactionsScreen(
            navController = navController,
            desc = desc,
            date = date,
            catID = cat,
            cardID = cardId
        )
    }
    composable(
        "AllTransactionCategory?mode={mode}&type={type}",
        arguments = listOf(
            navArgument("mode") {
                type = NavType.IntType
                defaultValue = KEYS.CAT_MODE_FULLMANAGE
            },
            navArgument("type") {
                type = NavType.IntType
                defaultValue = 12
            }
        )
    ) {
        // The elvis fallbacks only apply when the bundle itself is missing, and they repeat the
        // route defaults.
        TransactionCategoryScreen(
            navController,
            it.arguments?.getInt("mode")
                ?: KEYS.CAT_MODE_FULLMANAGE,
            it.arguments?.getInt("type")
                ?: 12,
        )
    }
    bottomSheet(
        "AddTransCategory?catId={catId}",
        arguments = listOf(
            navArgument("catId") { type = NavType.StringType; defaultValue = "" }
        )
    ) {
        val catId = it.arguments?.getString("catId")
        // An empty or non-numeric catId parses to null, which is passed on as the absence of a
        // category id.
        AddTransCatScreen(catId?.toLongOrNull(), navController)
    }
}
