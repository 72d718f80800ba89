/*
 * Top-bar action that shows an Excel report button, which opens the report dialog through
 * OpenExcelReportDialog.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AssignmentReturn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveActions(
    private val screenVM: ReceivesScreenVM,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Collecting the state subscribes this composable, so the button appears or disappears as
        // the receive list becomes non-empty or empty.
        if (screenVM.uiState.collectAsState().value.receiveList.isNotEmpty())
            IconButton(
                onClick = OpenExcelReportDialog(screenVM)
            ) {
                Icon(imageVector = Icons.Default.AssignmentReturn, contentDescription = null)
            }
    }
}
