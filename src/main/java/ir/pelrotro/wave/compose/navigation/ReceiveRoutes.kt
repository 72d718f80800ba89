/*
 * Registers the receive-related screens on a navigation graph, and holds their route prefixes in a
 * constants object. Each destination reads its arguments as strings from the back stack entry,
 * turns them into typed values and passes them to its screen. Navigation calls must build routes
 * with the same prefixes and argument names used here. InvoiceReceives maps to the
 * "SearchReceives" prefix, and SearchReceive maps to a different destination. The destinations
 * that take an id path segment render nothing when that segment is not a valid Int.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreen
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePage
import ir.pelrotro.wave.compose.screen.common.recivesScreen.EditReceivePage
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreen
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SearchReceive
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePage

object ReceiveRoutes {
    const val AddEditReceive= "AddEditReceive"
    const val SpendCheque= "SpendCheque"
    const val EditReceiveById= "EditReceiveById"
    const val SearchReceive= "SearchReceive"
    const val AllReceive= "AllReceive"
    const val InvoiceReceives= "SearchReceives"
}

fun NavGraphBuilder.receiveRoutes(navController: NavHostController) {
    composable("AllReceive") {
        ReceivesScreen(navController)
    }

    // isNew is a required path segment. Every other argument is an optional query argument, which
    // reads as null when it is absent.
    composable("AddEditReceive/{isNew}?sms_ids={smsIds}&invoice_id={invoiceId}&notif_code={notifCode}&is_receive={isReceive}&obj_receives={objectReceives}&customerId={customerId}") { backStackEntry ->
        val isNew = backStackEntry.arguments?.getString("isNew")?.toBoolean() ?: true
        // A missing or non-numeric invoice id becomes -1 rather than null.
        val invoiceId = backStackEntry.arguments?.getString("invoiceId")?.toIntOrNull() ?: -1
        val notificationId = backStackEntry.arguments?.getString("notifCode")?.toIntOrNull()
        // Kotlin's nullable toBoolean returns false for null, so a missing isReceive means false.
        val isReceive = backStackEntry.arguments?.getString("isReceive").toBoolean()
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()
        val jsonReceives = backStackEntry.arguments?.getString("objectReceives")
        // The TypeToken keeps the generic element type, so Gson builds ReceiveWithCardAndCat
        // objects instead of generic maps.
        val type = object : TypeToken<List<ReceiveWithCardAndCat>>() {}.type
        val objectReceives: List<ReceiveWithCardAndCat> = if (jsonReceives != null) {
            // If Gson returns null for the text, the list falls back to empty, the same as when
            // the argument is absent.
            Gson().fromJson<List<ReceiveWithCardAndCat>>(jsonReceives, type) ?: emptyList()
        } else {
            emptyList()
        }
        val encodedList = backStackEntry.arguments?.getString("smsIds")
        // The text is expected to look like "[3, 7]". The brackets are removed, the text is split
        // on commas, and each piece is trimmed and parsed, giving listOf(3L, 7L). Each piece must
        // be a number for toLong to succeed.
        val smsIds = encodedList
            ?.removeSurrounding("[", "]")
            ?.split(",")
            ?.map { it.trim().toLong() }
        print("smsIds: $smsIds")

        AddReceivePage(
            isNew = isNew,
            invoiceId = invoiceId,
            isReceive = isReceive,
            notifCode = notificationId,
            smsIds = smsIds,
            customerId = customerId,
            editReceive = objectReceives,
            navController = navController
        )
    }

    composable("SearchReceives/{invoiceId}") { backStackEntry ->
        val invoiceId = backStackEntry.arguments?.getString("invoiceId")?.toIntOrNull()
        // When invoiceId is missing or not an Int, the composable emits no content.
        invoiceId?.let {
            InvoiceReceivesScreen(navController = navController, invoiceId = it)
        }
    }

    composable("EditReceiveById/{id}") { backStackEntry ->
        val receiveId = backStackEntry.arguments?.getString("id")?.toIntOrNull()
        receiveId?.let {
            EditReceivePage(id = it, navController = navController)
        }
    }

    composable("SpendCheque/{id}") { backStackEntry ->
        val receiveId = backStackEntry.arguments?.getString("id")?.toIntOrNull()
        receiveId?.let {
            SpendChequePage(id = it, navController = navController)
        }
    }

    // Every argument here is an optional query argument. receiveType and customer become null when
    // they are absent or not numeric. category, card and both dates are passed on as raw strings.
    composable("SearchReceive?category={category}&card={card}&receiveType={receiveType}&customer={customer}&fromDate={fromDate}&toDate={toDate}") { backStackEntry ->
        val category = backStackEntry.arguments?.getString("category")
        val card = backStackEntry.arguments?.getString("card")
        val receiveType = backStackEntry.arguments?.getString("receiveType")?.toIntOrNull()
        val customer = backStackEntry.arguments?.getString("customer")?.toIntOrNull()
        val fromDate = backStackEntry.arguments?.getString("fromDate")
        val toDate = backStackEntry.arguments?.getString("toDate")

        SearchReceive(
            navController = navController,
            categories = category,
            cards = card,
            typePayment = receiveType,
            customerId = customer,
            fromDate = fromDate,
            toDate = toDate
        )
    }
}
