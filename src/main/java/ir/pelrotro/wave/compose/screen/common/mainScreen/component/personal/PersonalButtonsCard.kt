/*
 * Builds a dashboard card holding six navigation buttons in two rows of three. Each button is a
 * DashboardButton whose click handler calls navigate on the shared NavController with a fixed
 * route string. The route strings must match destinations registered in the navigation graph. The
 * isSecondary flag alternates along each row and is inverted between rows, giving a checkerboard
 * of primary and secondary styles.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

/**
 * Holds no state of its own. Every click goes through the caller's navController, so this must be
 * composed inside a NavHost that declares all six routes.
 */
@Composable
fun PersonalButtonsCard(navController: NavController) {
    WaveShadowCard(modifier = Modifier.padding(10.dp)) {
        // The first row has top padding of 15dp and no bottom padding. The second row adds 5dp on
        // every side, so the combined gap between the rows is 5dp.
        Row(
            modifier = Modifier.padding(start = 5.dp, top = 15.dp, end = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Giving each button weight 1f splits the row's width evenly. For example, a 310dp row
            // loses 10dp to the start and end padding, leaving 300dp, so each button gets 100dp.
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.transactions),
                icon = Icons.Rounded.AttachMoney,
                isSecondary = false
            ) {
                navController.navigate("AllTransaction")
            }
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.checks),
                icon = Icons.Rounded.LocalAtm,
                isSecondary = true
            ) {
                navController.navigate("AllReceive")
            }
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.loan_and_installments),
                icon = Icons.Rounded.AccountBalance,
                isSecondary = false
            ) {
                // The literal segment "null" fills both path-argument slots of this route, so the
                // pattern always matches without any real values.
                navController.navigate("AllLoan/null/null")
            }
        }

        Row(
            modifier = Modifier.padding(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.p_loans),
                icon = Icons.Rounded.Person,
                isSecondary = true
            ) {
                // As with the loan route, one "null" segment fills this route's single argument
                // slot.
                navController.navigate("AllPLoan/null")
            }
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.budgeting),
                icon = Icons.Rounded.PieChart,
                isSecondary = false
            ) {
                navController.navigate("AllBudget")
            }
            DashboardButton(
                modifier = Modifier.weight(1.0f),
                title = stringResource(R.string.expenses_chart),
                icon = Icons.Rounded.Equalizer,
                isSecondary = true
            ) {
                navController.navigate("PersonalCatReport")
            }
        }
    }
}
