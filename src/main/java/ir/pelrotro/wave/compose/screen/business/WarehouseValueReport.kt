/*
 * Renders a warehouse value report screen with a top bar, a date range picker, a column header and
 * twelve rows of fixed sample values. The picker's state is created inside its own list item, and
 * the rows never read it, so changing the dates doesn't change the table.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun WarehouseValueReportWrapper() {
    // The Scaffold's inner padding is passed as the list's contentPadding so that the first item
    // isn't drawn under the top bar.
    Scaffold(
        topBar = { TopAppBar(title = { Text(text = "گزارش ارزش انبار") }) },
    ) { paddings ->
        LazyColumn(
    contentPadding = paddings,
    verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                val (startDate, endDate) = rememberPersianDateRangeState()
                DateRangePicker(startDate = startDate, endDate = endDate)
            }

            // This needs the ExperimentalFoundationApi opt-in above. The header stays pinned at
            // the top while the rows scroll beneath it.
            stickyHeader {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each header cell takes weight 1f, as each data cell does, so the four columns share the
        // width equally and line up.
        TableCell(text = "نام", modifier = Modifier.weight(1f))
        TableCell(text = "ارزش خرید", modifier = Modifier.weight(1f))
        TableCell(text = "ارزش فروش", modifier = Modifier.weight(1f))
        TableCell(text = "تفاضل", modifier = Modifier.weight(1f))
    }
    
            }

            // The item index is ignored, so all twelve rows are identical.
            items(12) {
                Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TableCell(text = "کابل برق", modifier = Modifier.weight(1f))
        NumberCell(number = 3_000_000, modifier = Modifier.weight(1f))
        NumberCell(number = 3_500_000, modifier = Modifier.weight(1f))
        // The value 500,000 equals the sale value minus the purchase value: 3,500,000 − 3,000,000.
        NumberCell(number = 5_00_000, modifier = Modifier.weight(1f))
    }
            }
        }
    }
}
