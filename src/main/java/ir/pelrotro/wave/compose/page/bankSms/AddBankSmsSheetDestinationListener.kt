package ir.pelrotro.wave.compose.page.bankSms

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** side-effectful [NavController.OnDestinationChangedListener]. Skips the first delivery,
 * then pops the nav back stack when the destination is an
 * "AddBankSmsSheetAsScreen..." route. */
internal class AddBankSmsSheetDestinationListener(
    private val firstTime: MutableState<Boolean>,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The first callback is skipped because registering the listener delivers the current
        // destination at once; popping then would close the sheet immediately.
        if (firstTime.value) {
            firstTime.value = false;
        } else if (destination.route?.startsWith("AddBankSmsSheetAsScreen") == true) {
            // Any later arrival at an AddBankSmsSheetAsScreen route pops it, so that screen never
            // stays on the stack.
            navController.popBackStack();
        }
    }
}
