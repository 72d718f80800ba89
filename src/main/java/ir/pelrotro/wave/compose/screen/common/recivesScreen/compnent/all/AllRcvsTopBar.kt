/*
 * Builds the top bar for the payments and receivables screen, with a check icon that navigates to
 * another route and a back handler that pops the navigation stack. Both handlers are remembered
 * per NavController, so the same lambdas are reused across recompositions.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs

@Composable
fun AllRcvsTopBar(navController: NavController) {
    // The final unnamed lambda is passed by position, after the named arguments.
    SimpleTopBarNew(
        title = stringResource(id = R.string.payments_and_receivables),
        actions = {
            val onclick = remember(navController) {
                {
                    // This route must match a destination in the navigation graph, or navigate
                    // throws.
                    navController.navigate("esteftaat/check")
                }
            }
            IconButton(
                onClick = onclick
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_got_pay_check),
                    contentDescription = null
                )
            }
        },
        docsUrl = Docs.Urls.ManageReceives,
        remember(navController) {
            { navController.popBackStack() }
        }
    )
}
