/*
 * Composable text for a row that reads the selected check status indexes from the view model's
 * collected state. It turns each index into a label from the chk_status string array and gathers
 * the labels in the caller-supplied names list.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardStatusText(
    private val context: Context,
    private val names: MutableList<String>,
    private val viewModel: ReceivesScreenVM,
) {
    // Shows the selected check statuses joined together, or "all" when none is selected
    @Composable
    operator fun invoke(rowScope: RowScope) {
        val chks = context.resources.getStringArray(R.array.chk_status).asList()
        // The shared list is emptied on every composition, so labels from an earlier selection do
        // not pile up.
        names.clear()
        viewModel.uiState.collectAsState().value.selectedChkStatuses.map {
            // Each selected index must lie inside the string array, or the lookup throws.
            names.add(chks[it])
        }
        Text(
            text = if (names.size > 0) names.joinToString(" ,") else "همه"
        )
    }
}
