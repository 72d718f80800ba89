/*
 * Renders transactions in lazy scrolling lists, either as one flat list with an optional signed
 * grand total or grouped by f_date under day headers that can be expanded, with an optional chart
 * on top. Both lists show a no-item message when empty and key each row by date, id and type. The
 * caller owns the selection state: the lists read selectedItems and report checkbox changes
 * through onCheckChange. In the grouped list the caller also owns which days are open, through
 * expandList and onToggleExpand.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat

/**
 * Flat list. Each row is marked selected when selectedItems contains it, and a total row can
 * follow the rows.
 */
@Composable
fun TransactionList(
    transItems: List<AnyTransactionWithCardAndCat>,
    navController: NavController,
    selectedItems: List<AnyTransactionWithCardAndCat> = listOf(),
    isShowCheckBox: Boolean = false,
    innerPadding: PaddingValues = PaddingValues(0.dp),
    showTotal: Boolean = false,
    onCheckChange: (AnyTransactionWithCardAndCat, Boolean) -> Unit = { _, _ -> }
) {
    if (transItems.isEmpty()) {
        val txtNoItem = stringResource(R.string.no_item_found)
        NotFound(Modifier.fillMaxSize(), txtNoItem)
    } else {
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 70.dp),
        ) {
            // The row key joins f_date, id and type, and LazyColumn needs it unique within the
            // list. A row is flagged last only when it matches the final transaction and no total
            // row follows it.
            items(
                transItems,
                key = { v -> "v-${v.transaction.f_date}-${v.transaction.id}-${v.transaction.type}" },
            ) { its ->
                TransactionItem(
                    modifier = Modifier.padding(7.dp),
                    trans = its,
                    isShowCheckBox = isShowCheckBox,
                    isSelected = selectedItems.contains(its),
                    isLastItem = (transItems.last().transaction == its.transaction) && !showTotal,
                    onCheckChange = { onCheckChange(its, it) },
                    navController = navController
                )
            }
            if (showTotal) {
                item {
                    // A price that does not parse counts as 0, and a type ending in "-" subtracts.
                    // For example, "1000" with type "a+" and "300" with type "b-" give a sum of
                    // 700.
                    var sum = 0L
                    transItems.forEach {
                        var x = it.transaction.price.toLongOrNull() ?: 0L
                        if (it.transaction.type.endsWith("-")) x = -x
                        sum += x
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.padding(bottom = 8.dp),
                            thickness = 2.dp,
                            color = MaterialTheme.colorScheme.outlineVariant,
                        )
                        // A negative sum is drawn in the error colour with no suffix, while zero
                        // or a positive sum gets " +" appended and uses the primary colour.
                        Text(
                            stringResource(R.string.total_sum) + ": " +
                                    Extra.seRaghmBandi(sum.toString()) +
                                    if (sum < 0) "" else " +"

                            ,
                            style = MaterialTheme.typography.titleMedium,
                            color = if (sum < 0) MaterialTheme.colorScheme.error
                            else MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Grouped list in which only days listed in expandList show their rows, unless every item shares a
 * single date.
 */
@Composable
fun TransactionListWithDaySplitter(
    transItems: List<AnyTransactionWithCardAndCat>,
    navController: NavController,
    selectedItems: List<AnyTransactionWithCardAndCat> = listOf(),
    isShowCheckBox: Boolean = false,
    isShowChart: Boolean = false,
    innerPadding: PaddingValues = PaddingValues(0.dp),
    expandList: List<String?> = listOf(),
    onCheckChange: (AnyTransactionWithCardAndCat, Boolean) -> Unit,
    onToggleExpand: (String?) -> Unit,
) {
    // A null date counts as one distinct value. When exactly one date exists, headers are skipped
    // and every row is shown.
    val totalDatesSize = transItems.map { it.transaction.f_date }.distinct().size
    val firstOfDays = mutableMapOf<String, AnyTransaction?>()
    transItems.forEach {
        // Only the first transaction seen for each date is kept. It later decides where that day's
        // header appears.
        if (totalDatesSize != 1 && firstOfDays[it.transaction.f_date] == null) {
            firstOfDays[it.transaction.f_date ?: ""] = it.transaction
        }
    }
    // An empty list shows plain text here rather than the NotFound component used by the flat
    // list.
    if (transItems.isEmpty()) {
        Text(
            stringResource(R.string.no_item_found),
        )
    } else {
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 70.dp),
        ) {
            if (isShowChart)
                // The key "chart" cannot clash with the row keys, which all start with "v-".
                item("chart") { TransactionsChart(transItems, LocalContext.current) }
            itemsIndexed(
                transItems,
                key = { _, i -> "v-${i.transaction.f_date}-${i.transaction.id}-${i.transaction.type}" },
            ) { index, it ->
                if (firstOfDays[it.transaction.f_date] == it.transaction) {
                    // The header is drawn inside the first item of its day, so it scrolls with
                    // that row. It receives the whole list and the expansion state.
                    TransactionHeaderItem(
                        expandList,
                        onToggleExpand,
                        it = it,
                        items = transItems
                    )
                }
                // When a day is collapsed, only its header stays visible, because the header is
                // drawn above this condition.
                if (expandList.contains(it.transaction.f_date) || totalDatesSize == 1) {
                    // Last is true when the next item has another date or there is no next item.
                    // For dates A, A, B, the item at index 1 and the item at index 2 are both
                    // last.
                    TransactionItem(
                        modifier = Modifier.padding(7.dp),
                        trans = it,
                        isShowCheckBox = isShowCheckBox,
                        isSelected = selectedItems.contains(it),
                        isLastItem = transItems.getOrNull(index + 1)?.transaction?.f_date != it.transaction.f_date,
                        onCheckChange = { isCheck -> onCheckChange(it, isCheck) },
                        navController = navController
                    )
                }
            }
        }
    }
}
