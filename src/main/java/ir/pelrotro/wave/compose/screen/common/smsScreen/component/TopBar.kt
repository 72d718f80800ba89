/*
 * Builds the SMS screen's top bar from SimpleTopBar with a localized title and a 60% opacity
 * surfaceVariant background. Its actions set the help-dialog flag on the view model and, in debug
 * builds only, insert a sample bank SMS. The final lambda argument pops the navigation back stack.
 * The view model defaults to the Hilt-provided instance.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.Adb
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.BuildConfig
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

import kotlin.random.Random

@Composable
fun TopBar(
    navController: NavController,
    vm : BankSmsScreenVM = hiltViewModel()
) {
    SimpleTopBar(
        stringResource(R.string.unregistered_sms),
        TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(
            0.6f)),
        {
            // Only sets the flag to true, and nothing in this bar sets it back to false.
            IconButton(onClick = {
                vm.updateShowHelpDialog(true)
            }) {
                Icon(Icons.AutoMirrored.Rounded.Help, "راهنما")
            }
            // Inserts a sample bank SMS for testing
            if (BuildConfig.DEBUG) {
                // Each click adds a BankSms with a fixed date, time and body. The fifth field is
                // two random digits followed by "000", so 4 and 7 give "47000", and the range runs
                // from "00000" to "99000".
                IconButton(onClick = {
                    vm.addBankSms(
                        BankSms(
                            0,
                            "2022-08-24",
                            "18:26",
                            "+",
                            (Random.nextInt(10)).toString() + (Random.nextInt(10)).toString() + "000",
                            "صادرات",
                            "بانک صادرات\n${"انتقال"}:1,200,000+\nحساب:22004\nمانده:2,247,120\n1205-18:01"
                        )
                    )
                }) {
                    Icon(Icons.Rounded.Adb, "Debug insert")
                }
            }
        }
    ) {
        // The Boolean returned by popBackStack is ignored.
        navController.popBackStack()
    }
}
