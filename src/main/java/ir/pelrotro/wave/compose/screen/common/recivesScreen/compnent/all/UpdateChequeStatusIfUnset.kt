package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenUiState
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

/**
 * Defaults the cheque-status filter to the last entry when it hasn't been set yet.
 */
private fun updateChequeStatusIfUnset(
    uiState: ReceivesScreenUiState,
    statusesWithAll: Array<String>,
    screenVM: ReceivesScreenVM
) {
    // A null status means unset, so an earlier user choice is never overwritten. An empty
    // statusesWithAll makes lastIndex -1 and the lookup throws; with five entries it picks index
    // 4.
    if (uiState.chequeStatus == null) {
        val lastIndex = statusesWithAll.size - 1
        screenVM.updateChequeStatus(lastIndex, statusesWithAll[lastIndex])
    }
}
