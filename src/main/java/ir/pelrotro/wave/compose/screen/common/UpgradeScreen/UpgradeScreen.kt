/*
 * Shows the account upgrade screen, gated on a stored "twk23n" value in screenVM.tinydb. On entry,
 * a blank value launches LoginActivity, and the result either reopens this route or pops back. A
 * non-blank value creates MyketPay for billing, raises both loading flags and asks the view model
 * for plans, and the setPlans callback shows a toast and pops the screen. Once the value exists, a
 * Scaffold hosts Content, which renders a plan grid, an error text or a spinner from the view
 * model's plans and loading state. A stored "m98l" value with a certain suffix reduces the screen
 * to its top bar.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.PayWebPart.activity.LoginActivity
import ir.pelrotro.wave.compose.api.model.Plan
import ir.pelrotro.wave.compose.component.core.BottomCardDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.BottomBar
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.CurrentPlanDetails
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.MyketPay
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.OnlineDesc
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.PlanCard
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.TextDetail

import kotlinx.coroutines.launch

@Composable
fun UpgradeScreen(navController: NavController, screenVM: UpgradeScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // as? gives null rather than throwing when the context is not itself an Activity.
    val activity = context as? Activity
    // This flag drives the rules dialog at the end of this composable. The rules icon sets it and
    // the dialog clears it.
    val openVisibilityDialog = remember { mutableStateOf(false) }
    // The scope belongs to this composition and is used by the setPlans callback. Its coroutines
    // are cancelled once UpgradeScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    //ActivityResult
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        // A successful login pops this screen and navigates to "UpgradeScreen" again, so a fresh
        // composition finds "twk23n" set and takes the billing path. Any other result only pops,
        // leaving the user where they were.
        if (it.resultCode == Activity.RESULT_OK) {
            navController.popBackStack()
            navController.navigate("UpgradeScreen")
        } else {
            navController.popBackStack()
        }
    }


    // Keyed on Unit, so this runs once per entry into composition. It does not rerun on
    // recomposition, which keeps the login launch and the billing setup from repeating.
    LaunchedEffect(Unit) {
        if (screenVM.tinydb.getString("twk23n").isNullOrBlank()) {
            //Start LoginActivity
            launcher.launch(Intent(context, LoginActivity::class.java))

        } else {
            // The activity may be null when the context is not an Activity; MyketPay receives it
            // as given.
            screenVM.myketPay.value = MyketPay(activity)
            screenVM.myketPay.value?.setupBilling {
                // Billing setup errors are passed back as a string resource id through the view
                // model.
                screenVM.errorStringId.intValue = it
            }
            // Both loading flags are raised before setPlans starts, so Content shows the progress
            // indicator rather than the empty-plans message while the request runs.
            screenVM.isLoadingPlan.value = true
            screenVM.isLoadingCurrentPlan.value = true
            screenVM.setPlans {
                // The callback may arrive off the composition, so the toast and the pop are
                // launched in the composition's coroutine scope.
                coroutineScope.launch {
                    // If UpgradeScreen has already left composition, coroutineScope is cancelled,
                    // so neither the toast nor the pop happens.
                    Toast.makeText(context, "\uD83D\uDEAA${context.resources.getString(R.string.probably_logged_in_on_another_device)}", Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                }
            }
        }
    }

    // The same check as the first effect, repeated so that nothing below is composed until
    // "twk23n" holds a value; the LaunchedEffect above still runs first and starts LoginActivity.
    if (screenVM.tinydb.getString("twk23n").isNullOrBlank()) {
        // The remember calls and the effect above stay registered. Only the UI below is skipped
        // while the value is blank.
        return
    }


    // Keyed on the list itself, so every new plans list resets the selection to its first element.
    // An empty list leaves the previous selection unchanged.
    LaunchedEffect(screenVM.plans.value) {
        if (screenVM.plans.value.isNotEmpty()) {
            screenVM.planSelected.value = screenVM.plans.value[0]
        }
    }


    // When the stored "m98l" value ends with this suffix, only the top bar is shown: no plans,
    // bottom bar or rules icon.
    if (screenVM.tinydb.getString("m98l").endsWith("9000000000")) {
        // The content lambda is empty, so its padding parameter goes unused and the body stays
        // blank.
        Scaffold(topBar = {
            SimpleTopBarNew(title = stringResource(id = R.string.upgrade_account)) {
                navController.popBackStack()
            }
        }) {
        }
    } else {
        // BottomBar always receives a Plan. Until the plans effect sets planSelected, a default
        // Plan() is passed in place of null.
        Scaffold(topBar = {
            SimpleTopBarNew(title = stringResource(id = R.string.upgrade_account), actions = {
                Icon(painter = painterResource(id = R.drawable.rules_icon), contentDescription = "قوانین مقررات", modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable { openVisibilityDialog.value = true })
            }) {
                navController.popBackStack()
            }
        }, bottomBar = {
            BottomBar(screenVM.planSelected.value ?: Plan())
        }) {
            // padding(it) applies the Scaffold's inner padding, which keeps the content clear of
            // the top and bottom bars.
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The scroll state is remembered, so the scroll position survives recomposition
                // but resets when the screen is entered again.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Content(screenVM)

                }
            }
        }
    }

    // The rules dialog is closed either by its button or by its dismiss callback; both clear the
    // same flag.
    if (openVisibilityDialog.value) {
        // The trailing lambda given to BottomCardDialog is empty. Only the button lambda and the
        // dismiss lambda do anything here.
        BottomCardDialog(
            {
                FloatingActionButton(onClick = { openVisibilityDialog.value = false }) {
                    Icon(Icons.Rounded.Check, stringResource(R.string.confirm))
                }
            },
            {
                openVisibilityDialog.value = false
            }
        ) {
        }
    }
}

/**
 * Builds the body of the upgrade screen. It shows TextDetail, whose click opens the current-plan
 * popup, then the plan cards or their loading and error states, then the online description and a
 * heading. Everything is read from screenVM state, so the body recomposes when plans or loading
 * flags change.
 */
@Composable
fun Content(screenVM: UpgradeScreenVM) {
    // The 600dp width picks the column count. Wider screens put two plan cards in a row, narrower
    // ones put one.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    var popUpState by remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {

        TextDetail(clicked = {
            popUpState = true
        })

        // There are three states. Plans are loaded and non-empty, so they are shown. Loading is
        // finished with no plans, so the connection problem is shown. Otherwise loading is still
        // in progress.
        if (screenVM.plans.value.isNotEmpty() && !screenVM.isLoadingPlan.value) {
            // The test is strictly greater than 600dp, so exactly 600dp counts as narrow. A 720dp
            // screen gets two cards per row, where each Box's weight(1f) splits the row. A 411dp
            // screen gets one card per row.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = if (screenWidth > 600.dp) {
                    2
                } else {
                    1
                }
            ) {
                // Cards are drawn in ascending order of their `order` field, not in list order. So
                // planSelected, which is taken from index 0, need not be the first card on screen.
                screenVM.plans.value
                    .sortedBy { it.order }
                    .map {
                        // map is used only to emit one Box per plan, and the list it returns is
                        // discarded.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(.5f),
                            contentAlignment = Alignment.TopStart
                        ) {

                            PlanCard(it)
                        }
                    }
            }
        } else {
            if (screenVM.plans.value.isEmpty() && !screenVM.isLoadingPlan.value) {
                Text(
                    stringResource(R.string.problem_connecting_to_server),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Box(modifier = Modifier.fillMaxSize().padding(top = 16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(strokeWidth = 6.dp)
                }
            }
        }

        // The cast with as String? requires the onlineDesc state to hold a String or null. Any
        // other type throws ClassCastException.
        OnlineDesc(screenVM.onlineDesc.value as String?)

        HorizontalDivider(color = Color(0xFFEDEDED))
        Text(
            stringResource(R.string.why_subscribe),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = if (screenWidth > 600.dp) {
                2
            } else {
                1
            }
        ) {
        }
    }

    // The popUpState flag is local to Content, so the current plan popup is closed whenever
    // Content leaves composition.
    if (popUpState) {
        // CurrentPlanDetails gets a close callback that clears popUpState. It is composed after
        // the Column, outside that Column's padding.
        CurrentPlanDetails {
            popUpState = false
        }
    }
}
