/*
 * Shows a scrollable tab row with one tab per vm.month entry. Each title is a month name plus a
 * second Extra.Milady2Persian result, both built from the entry's first element.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM

@Composable
fun ReceiveMonthTabs(current: Int = 24, vm: ReceivesScreenVM = hiltViewModel(), onTabChanged: (i: Int) -> Unit) {
    ScrollableTabRow(selectedTabIndex = current) {
        // A tab is highlighted only when its index equals current, so the caller must feed the
        // index from onTabChanged back into current.
        vm.month.forEachIndexed { i, m ->
            Tab(selected = current == i,
                onClick = { onTabChanged(i) }, text = {
                    Extra.Milady2Persian(m[0], false, false)
                        .let { Extra.getMonthName(it.toInt(), false) + " " + Extra.Milady2Persian(m[0], true, false, false, true) }.let { Text(it) }
                }, unselectedContentColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
