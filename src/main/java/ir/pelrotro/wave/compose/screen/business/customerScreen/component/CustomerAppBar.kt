/*
 * Builds the top bar of the customer list screen. The title shows a label followed by the number
 * of customers in the view model's filtered list, and the back action pops the navigation stack. A
 * filter action opens the drawer it is given, and an animated visibility shows that action only
 * when both loading flags in the view model are false.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM
import kotlinx.coroutines.launch

@Composable
fun MenuIcon() {
    Icon(Icons.Rounded.Menu, contentDescription = "منو کشویی")
}

@Composable
fun CustomerAppBar(
    navController: NavController,
    drawerState: DrawerState,
    screenVM: AllCustomersScreenVM = hiltViewModel(),
) {
    // Opening the drawer is a suspend call, so the click handler needs a coroutine scope tied to
    // this composition. Work launched in it is cancelled when the bar leaves composition.
    val scope = rememberCoroutineScope()

    // Collecting the flow as state recomposes the title whenever the filtered list changes. With
    // 12 filtered customers, the title ends in "(12)".
    val count = screenVM.filteredCustomers.collectAsState().value.size

    SimpleTopBarNew(
        title = "${stringResource(R.string.accounts2)}($count)",
        actions = {
            // The drawer button is hidden while any report is still loading
            AnimatedVisibility(
                visible = !screenVM.isLoadingBedBesReport.value && !screenVM.isLoading.value,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    IconButton(
                        onClick = {
                            scope.launch {
                                // open() animates the drawer and suspends until the animation
                                // finishes or is cancelled.
                                drawerState.open()
                            }
                        },
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.i_filter),
                            contentDescription = stringResource(id = R.string.filters),
                        )
                    }
                }
            }
        },
        docsUrl = Docs.Urls.ManageCustomer,
        onBackClick = {
            navController.popBackStack()
        },
    )
}
