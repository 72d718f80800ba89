package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.Plan
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM

/**
 * Bottom bar of the upgrade screen: the selected plan's price after discount (shown in toman, the
 * stored rial price divided by 10, like the plan cards) and the buy button, which opens the plan's
 * payment page. The button stays disabled until a real plan (one with an id) is selected.
 */
@Composable
fun BottomBar(plan: Plan, vm: UpgradeScreenVM = hiltViewModel()) {
    // The context may not be an Activity (a wrapper, or a preview); the cast then gives null and
    // the buy button stays disabled instead of throwing.
    val activity = LocalContext.current as? Activity
    // Market purchases come back through this launcher; the web payment page needs no result, the
    // plans are reloaded when the user returns to the screen.
    val billingLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { }
    // Null means no price is shown, but the buy button is still drawn. A price of 1250000 rials
    // becomes 125000 before it goes to Extra.seRaghmBandi.
    val price = vm.priceDiscount(plan)
    BottomAppBar {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (price != null) {
                Text(
                    text = Extra.seRaghmBandi((price / 10).toString()) + " " + stringResource(R.string.toman),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // onClick checks activity again because the lambda captures it as nullable. The
            // enabled flag already rules out a null activity and a plan without an id.
            Button(
                enabled = plan.id != null && activity != null,
                onClick = {
                    if (activity != null) vm.pay(activity, plan, billingLauncher)
                }
            ) {
                Text(text = stringResource(R.string.upgrade_account))
            }
        }
    }
}
