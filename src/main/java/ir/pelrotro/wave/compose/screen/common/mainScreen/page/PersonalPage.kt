/*
 * Shows the personal page of the main screen as a vertically scrolling column with a header above
 * a rounded card that holds the buttons, budgets and transaction list. PersonalPage reads the view
 * model's UI state to decide whether to show the wizard dialog and the balance calculation dialog,
 * then hands off to Content. Content runs the first data load once the page becomes visible and
 * re-reads the hide-balance setting on each resume. PersonalPage does not pass its view model to
 * Content, which gets one through its own hiltViewModel() call.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.dialog.SettingCalcMoujudyDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.component.core.dialog.personalPageWizards
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal.PersonalBudgets
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal.PersonalButtonsCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal.PersonalHeader
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal.PersonalTransactionList
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun PersonalPage(
    navController: NavController,
    currentPageIsShowing: Boolean,
    pageVM: PersonalVM = hiltViewModel()
) {
    // Collecting the state flow recomposes this page whenever the view model emits, so both
    // dialogs appear or disappear as their flags change.
    val uiState by pageVM.uiState.collectAsState()
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    if (uiState.showWizard)
        WaveWizardDialog(wizards = personalPageWizards,
            onDismissClick = { pageVM.updateShowWizard(false) }
        )

    // On dismiss, account transactions are recalculated before the flag is cleared, so the closed
    // dialog is followed by fresh balances.
    if (uiState.showCalMoujudyDialog)
        SettingCalcMoujudyDialog(
            dismissClick = {
                pageVM.calcAccountTransaction(context)
                pageVM.updateShowCalMoujudyDialog(false)
            }
        )

    // The scroll state is created here and passed down, so Content's column keeps its scroll
    // position across recompositions.
    Content(navController, scrollState,currentPageIsShowing)
}

@Composable
fun Content(
    navController: NavController,
    scrollState: ScrollState,
    currentPageIsShowing: Boolean,
    pageVM: PersonalVM = hiltViewModel()
) {


    val context = LocalContext.current
    // Keeps the id of the loaded view model with rememberSaveable, so a configuration change does not
    // repeat the first-show loading, while a fresh view model after restored state loads again.
    var init by rememberSaveable { mutableStateOf(0) }
    // The identity hash of the current view model instance is compared with the saved value to
    // tell whether this instance has already done its first load.
    val pageVMId = System.identityHashCode(pageVM)

    // The effect restarts each time visibility changes. If the page starts hidden, nothing loads
    // until it turns visible. Switching away and back later finds init equal to pageVMId and skips
    // the load.
    LaunchedEffect(currentPageIsShowing) {
        if (init != pageVMId && currentPageIsShowing) {
            pageVM.calcBudget()
            pageVM.changeInTrans()
            pageVM.searchTransaction(context)
            pageVM.calcAccountTransaction(context)
            // Stored only after the four load calls, so any later visibility change for this view
            // model skips them.
            init = pageVMId
            // The wizard flag comes from Setting under the key "showWizardPrsnlPage" and is read
            // only during this first load.
            pageVM.updateShowWizard(Setting(context).showWizard("showWizardPrsnlPage"))

        }
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PersonalHeader(navController)
        // The card is capped at 800 dp wide and centred by the column's alignment. Only its top
        // corners are rounded.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .widthIn(max = 800.dp),
            shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.mowjBg(true)
            )
        ) {

            PersonalButtonsCard(navController)

            PersonalBudgets(navController)

            PersonalTransactionList(navController)

        }
    }


    //Update  hideBalance value when back to this page from an other page
    ComposableLifecycle { _, event ->
        when (event) {
            // Every other lifecycle event falls to the empty else branch and is ignored.
            Lifecycle.Event.ON_RESUME -> {
                pageVM.updateHideBalance(Setting(context).activeHideSharj)
            }
            else -> {}
        }
    }
}
