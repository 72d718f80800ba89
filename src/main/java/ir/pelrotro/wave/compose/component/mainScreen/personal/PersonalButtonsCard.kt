/*
 * Draws a shadowed card holding two rows of three dashboard buttons, where each button's click
 * calls navigate on the supplied NavController with a fixed route string. Every button takes an
 * equal weight, so the buttons in a row split its width evenly. The composable keeps no state of
 * its own.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Equalizer
import androidx.compose.material.icons.rounded.LocalAtm
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.mainScreen.DashboardButton

/**
 * The caller's NavController must have a destination matching each route below, or navigate fails
 * when that button is clicked.
 */
@Composable
fun PersonalButtonsCard(navController: NavController) {

    // The 10dp padding spaces the whole card from its neighbours, outside the card's shadow.
    WaveShadowCard(modifier = Modifier.padding(10.dp)) {

        // The first row gets 15dp of top padding, while the second row uses 5dp on every side, so
        // the two rows together leave even gaps under the card's top edge.
        Row(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp, top = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With weight(1f) on all three buttons, each one receives a third of the row's width
            // after its 5dp side padding.
            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u062a\u0631\u0627\u06a9\u0646\u0634\u200c\u0647\u0627",
                icon = Icons.Rounded.AttachMoney
            ) {
                navController.navigate("AllTransaction")
            }

            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u0686\u06a9\u200c\u0647\u0627",
                icon = Icons.Rounded.LocalAtm,
                enabled = true
            ) {
                navController.navigate("AllReceive")
            }

            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u0648\u0627\u0645 \u0648 \u0627\u0642\u0633\u0627\u0637",
                icon = Icons.Rounded.AccountBalance
            ) {
                // The word null is written into both path segments as literal route text, filling
                // arguments this screen has no values for.
                navController.navigate("AllLoan/null/null")
            }
        }

        Row(
            modifier = Modifier.padding(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u0642\u0631\u0636\u200c\u0647\u0627",
                icon = Icons.Rounded.Person,
                enabled = true
            ) {
                // As with the loan route, a single literal null fills this route's only argument
                // segment.
                navController.navigate("AllPLoan/null")
            }

            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u0628\u0648\u062f\u062c\u0647 \u0628\u0646\u062f\u06cc",
                icon = Icons.Rounded.PieChart
            ) {
                navController.navigate("AllBudget")
            }

            DashboardButton(
                modifier = Modifier.weight(1f),
                title = "\u0646\u0645\u0648\u062f\u0627\u0631 \u0645\u062e\u0627\u0631\u062c",
                icon = Icons.Rounded.Equalizer,
                enabled = true
            ) {
                navController.navigate("PersonalCatReport")
            }
        }
    }
}
