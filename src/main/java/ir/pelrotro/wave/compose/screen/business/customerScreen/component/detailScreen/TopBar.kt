/*
 * Draws the top row of the customer detail screen from the shared CustomerDetailScreenVM: a trash
 * button at the start, then a favourite toggle and a back button at the end. The star icon shows
 * whether the selected customer is in the VM's favourites flow. Toggling calls changeFavUser, and
 * the icon updates once that flow emits a new list.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

@Composable
fun TopBar(
    modifier: Modifier,
    navController: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel()
) {

    // Collecting favCustomers as state makes this composable recompose on each new favourites
    // list, which is what flips the star icon.
    val sels = vm.favCustomers
        .collectAsState()
        .value
    val selected = vm.selectedCustomer.value
    // Whether the shown customer is already in the favourites list
    val contains = sels.contains(selected)

    Row(
        modifier = modifier.padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Deletion is not done here; the click only sets the VM's isShowRemoveDialog flag to true.
        FilledTonalButton(
            onClick = {
                vm.isShowRemoveDialog.value = true
            },
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
            modifier = Modifier.padding(4.dp)
        ) {
            WaveIcon(
                drawable = R.drawable.trash2
            )
        }

        // The weighted spacer takes all leftover width, so the trash button stays at the start and
        // both icon buttons are pushed to the end.
        Spacer(modifier = Modifier.weight(1f))

        // The click reads selectedCustomer again when it runs, instead of using the value read
        // during composition.
        IconButton(
            onClick = {
                vm.changeFavUser(vm.selectedCustomer.value)
            },
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            WaveAnimatedContentScale(
                targetState = contains
            ) {
                // True shows the red star and false the white one, with a scale animation on each
                // change of contains.
                if (it)
                    WaveIcon(
                        drawable = R.drawable.redstar
                    )
                else
                    WaveIcon(
                        drawable = R.drawable.whitestar
                    )
            }
        }

        // Back pops one entry off the navigation back stack.
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            WaveIcon(
                drawable = R.drawable.arrow
            )
        }
    }
}
