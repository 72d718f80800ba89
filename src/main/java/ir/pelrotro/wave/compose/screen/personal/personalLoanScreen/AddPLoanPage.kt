package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * Form body for adding or editing a personal loan; vm and state default to the Hilt view model and
 * its current UI state, so callers usually pass only the controller.
 */
@Composable()
private fun Content(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel(),
    state: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    // The remove dialog is drawn before the column whenever state.showRemoveDialog is true, and it
    // gets the same controller, view model and state.
    if (state.showRemoveDialog)
        RemoveDialog(controller = controller, vm = vm, state = state)
    Column(
        modifier = Modifier
            .sentryTag("Content")
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The lent/borrowed choice is only offered when creating a new loan
        if (state.editPLoan == null)
            WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
                Column(
                    modifier = Modifier
                        .sentryTag("Content")
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    LentBorrowed(vm = vm, state = state)
                }
            }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            Column(
                modifier = Modifier
                    .sentryTag("Content")
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                LenderSelector(controller, vm, state)
            }
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard17(controller, vm, state, scope = this)
        }
        // This card shows only for the T_MONEY loan type; switching type animates it in or out
        // instead of dropping it abruptly.
        AnimatedVisibility(
            modifier = Modifier.sentryTag("Content"),
            visible = state.type == BaseContract.PersonalLoanType.T_MONEY
        ) {
            // The AnimatedVisibility scope is passed on explicitly so the card can use it for its
            // own animations.
            ContentCard31(state, vm, controller, scope = this@AnimatedVisibility)
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard37(state, vm, scope = this)
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard40(state, vm, scope = this)
        }
        // Trailing 300dp spacer keeps the last card scrollable above whatever overlaps the bottom
        // of the screen.
        Spacer(modifier = Modifier.sentryTag("Content").height(300.dp))
    }
}
