/*
 * Shows a scrollable tab row with one tab for each entry in the view model's month list, labeled
 * with a date built from that entry's first string. The caller fixes the selected tab through
 * current. A tap only reports its index through onTabChanged, so the caller must pass the new
 * index back for the selection to move.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.compose.component.DateMonthText
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.setDate

import java.util.Calendar

@Composable
fun ReceiveMonthTabs(
    current: Int = 24,
    screenVM: ReceivesScreenVM = hiltViewModel(),
    onTabChanged: (Int) -> Unit
) {
    val uiState = screenVM.uiState.collectAsState().value
    val backgroundColor = MaterialTheme.mowjBg(true)
    SecondaryScrollableTabRow(
        selectedTabIndex = current,
        containerColor = backgroundColor
    ) {
        // Each entry must hold at least one string, because list[0] is read for its label.
        uiState.month.forEachIndexed { index, list ->
            Tab(
                selected = current == index,
                onClick = { onTabChanged(index) },
                text = {
                    // The trailing number of the first entry is increased by 3 before parsing
                    DateMonthText(Calendar.getInstance().setDate(list[0].replace(Regex("\\d+$")) { "${it.value.toInt() + 3}".padStart(1, '0') }))
                },
                unselectedContentColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }

}
