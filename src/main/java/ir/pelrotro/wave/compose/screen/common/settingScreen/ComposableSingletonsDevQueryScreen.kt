/*
 * Supplies fixed composable lambdas for a development screen: a title, a back-arrow icon, labels
 * for four data buttons, an SQL query label and an Execute button label. Callers pass these values
 * into composable slots, and because the lambdas live in an object, every caller gets the same
 * instance on each recomposition.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Being an object, its properties are initialized once on first access and then shared by all
 * callers.
 */
internal object ComposableSingletonsDevQueryScreen {
    // Screen title: "Development lab"
    val titleContent: @Composable () -> Unit = {
        Text("\u0622\u0632\u0645\u0627\u06cc\u0634\u06af\u0627\u0647 \u062a\u0648\u0633\u0639\u0647")
    }

    /**
     * The icon passes contentDescription = null, so accessibility services get no label for it
     * from this lambda.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
    }

    // "Add 5 counterparties"
    val addContactsButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u0627\u0641\u0632\u0648\u062f\u0646 \u06f5 \u0637\u0631\u0641 \u062d\u0633\u0627\u0628")
    }

    // "Add 5 products with price and stock"
    val addProductsButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u0627\u0641\u0632\u0648\u062f\u0646 \u06f5 \u0645\u062d\u0635\u0648\u0644 \u0628\u0627 \u0642\u06cc\u0645\u062a \u0648 \u0645\u0648\u062c\u0648\u062f\u06cc")
    }

    // "Add 5 sales invoices"
    val addInvoicesButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u0627\u0641\u0632\u0648\u062f\u0646 \u06f5 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634")
    }

    // "Delete all test data"
    val deleteTestDataButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u062d\u0630\u0641 \u0647\u0645\u0647 \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u062a\u0633\u062a\u06cc")
    }

    /**
     * Unlike the button contents, it has no RowScope receiver, so it fits slots typed as plain ()
     * -> Unit.
     */
    val queryLabelContent: @Composable () -> Unit = {
        Text("SQL Query")
    }

    /**
     * The RowScope receiver lets this value go where a Row-scoped content slot is expected, like
     * the other button labels here.
     */
    val executeButtonContent: @Composable RowScope.() -> Unit = {
        Text("Execute")
    }
}
