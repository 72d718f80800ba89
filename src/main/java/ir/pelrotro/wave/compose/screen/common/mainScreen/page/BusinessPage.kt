/*
 * Renders the business tab of the main screen from the state that BusinessPageVM exposes. The top
 * area shows either a wizard step or a plain header, followed by info and shortcuts, then a card
 * column that can be blurred and covered by a lock panel. Setup runs the first time the page
 * becomes visible for a given view model. It calls search and sets wizard visibility from the
 * stored business wizard status, which is re-applied whenever that status changes. Lock visibility
 * is refreshed on every resume. Cancelling the wizard records a CLOSE status unless it is already
 * COMPLETE.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.WizardConfigResponse
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.component.core.dialog.businessPageWizards
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.BusinessHeader
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.BusinessInfoAndShortcuts
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.ButtonsCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.LockFeatures
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.ReportCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.Wizard
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun BusinessPage(
    navController: NavController,
    currentPageIsShowing: Boolean,
    pageVM: BusinessPageVM = hiltViewModel(),
    mainScreenVM: MainScreenVM = hiltViewModel(),
) {
    val uiState = pageVM.uiState.collectAsState().value
    val context = LocalContext.current
    // A new Setting is built on every recomposition, so the status reads below always go through a
    // fresh instance.
    val setting = Setting(context)
    // rememberSaveable keeps the id of the set-up view model across configuration changes and restored
    // state. So the first-show setup below runs once per view model, not on every rotation or page switch.
    val inited = rememberSaveable { mutableStateOf(0) }
    // The identity hash acts as a per-instance tag: if a different view model instance is
    // supplied, its hash differs from the saved one and the setup runs again.
    val pageVMId = System.identityHashCode(pageVM)
    LaunchedEffect(currentPageIsShowing) {
        // Both conditions are needed: the page must be visible and must not have been set up for
        // this instance yet; hiding and showing the same page again skips the block.
        if (inited.value != pageVMId && currentPageIsShowing) {
            inited.value = pageVMId
            pageVM.search(context)
            // The wizard step is shown only for the exact status "OPEN"; "CLOSE" or "COMPLETE"
            // hide it.
            pageVM.updateShowWizardStep(setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).status == "OPEN")
        }
    }

    // The effect is keyed on the status value read during composition, so it re-runs only when a
    // recomposition sees a different status, for example after the cancel path writes "CLOSE".
    LaunchedEffect(setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).status) {
        pageVM.updateShowWizardStep(setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).status == "OPEN")
    }

    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The lock panel is shown when the stored string under this key is empty or
                // whitespace only; "  " trims to "" and gives true.
                pageVM.updateShowLockFeatures(TinyDB(context).getString("twk23n").trim().isEmpty())
            }
            else -> {}
        }
    }

    val scrollState = rememberScrollState()

    // Dismissing only clears the dialog flag; this page never sets it to true.
    if (uiState.showWizardDialog)
        WaveWizardDialog(
            wizards = businessPageWizards,
            onDismissClick = {
                pageVM.updateShowWizardDialog(false)
            })

    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (uiState.showWizardStep) {
            Wizard(
                navController = navController,
                setInitUser = { mainScreenVM.setInitUser() },
                cancelLambda = {
                    TraceFireBase.WizardCanceled()
                    if (setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).status != "COMPLETE") {
                        // The config is read through a new Setting when the button is clicked, and
                        // its reward and unit are copied so that only the status becomes "CLOSE".
                        val freshSetting = Setting(context)
                        val wizardConfig = freshSetting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS)
                        freshSetting.setWizardConfig(
                            BaseContract.SectionType.STEP_BUSINESS,
                            WizardConfigResponse("CLOSE", wizardConfig.reward, wizardConfig.unit)
                        )
                    }
                    pageVM.updateShowWizardStep(false)
                }
            )
        } else {
            BusinessHeader()
        }

        BusinessInfoAndShortcuts(
            modifier = Modifier.widthIn(max = 800.dp),
            navController = navController
        )

        Box(
            modifier = Modifier.background(MaterialTheme.mowjBg(true)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The 3.dp blur applies only to this column; LockFeatures is drawn after it inside the
            // Box, so it sits on top and stays sharp.
            Column(
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .padding(12.dp)
                    .blur(if (uiState.showLockFeatures) 3.dp else 0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ButtonsCard(controller = navController)

                ReportCard(controller = navController)
            }

            if (uiState.showLockFeatures) {
                LockFeatures(navigator = navController)
            }
        }
    }
}
