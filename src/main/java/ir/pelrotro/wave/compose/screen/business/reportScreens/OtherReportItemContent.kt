/*
 * Draws one striped table row for a lazy list of OtherReport entries. Callers build it with the
 * list, the view model and a Context, then call it like a function with the item scope and row
 * index. The view model's selectedSearchType decides which value columns appear. A final phone
 * column shows the numbers and, when either number is present, two buttons whose click handlers
 * come from OtherReportCallAction and OtherReportSmsAction.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.OtherReport
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

class OtherReportItemContent(
    private val items: List<OtherReport>,
    private val screenVM: OtherReportVM,
    private val context: Context,
) {


    @Composable
    operator fun invoke(p1: LazyItemScope, index: Int) {

        with(p1) {


        val item = items.get(index)
        // Rows alternate by index parity: index 0 gets onPrimary, index 1 gets secondaryContainer
        // at 20% alpha, and so on.
        val backgroundColor =
            if (index % 2 == 0) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.secondaryContainer.copy(
                alpha = 0.2f
            )

        Row(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .heightIn(40.dp), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {


            // Shows a one-based row number, so index 0 displays "1". With weight 0.5 against 2,
            // this cell is a quarter as wide as each other column.
            TableCell(
                text = (index + 1).toString(),
                modifier = Modifier.weight(.5f),
            )
            TableCell(text = item?.showName ?: "", modifier = Modifier.weight(2f))


            // The count column appears for NotPayfactor and both return types; MaxBuy leaves it
            // out.
            if (screenVM.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor || screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn || screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn) {
                TableCell(text = item?.count.toString(), modifier = Modifier.weight(2f))
            }
            // Only the two return types add an amount column, so they show count and amount side
            // by side. A missing amount is formatted as 0.
            if (screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn || screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn) {

                TableCell(text = Extra.seRaghmBandi(item?.amount ?: 0L), modifier = Modifier.weight(2f))
            }
            // MaxBuy shows just the formatted price in place of count and amount.
            if (screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxBuy) {
                TableCell(text = Extra.seRaghmBandi(item?.price ?: ""), modifier = Modifier.weight(2f))


            }

            Column(modifier = Modifier.wrapContentHeight().weight(2f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                val mobile1 = item?.tel1
                val mobile2 = item?.tel2




                // The second number goes on its own line only when tel2 is non-empty; otherwise
                // only tel1 is shown.
                Text(text = "$mobile1${if (mobile2.isNullOrEmpty()) "" else "\n$mobile2"}", fontSize = 12.sp, textAlign = TextAlign.Center)

                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {

                    // Both buttons are hidden only when both numbers are null or empty.
                    if (!mobile1.isNullOrEmpty() || !mobile2.isNullOrEmpty()) {
                        // Keying remember on item, screenVM and context keeps the same handler
                        // across recompositions and rebuilds it only when one of those changes.
                        IconButton(onClick = remember(item, screenVM, context) { OtherReportCallAction(item, screenVM, context) }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_phone_6716705),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.outline
                            )
                        }

                        // This handler is keyed only on screenVM and item because its builder
                        // takes no Context.
                        IconButton(onClick = remember(screenVM, item) { OtherReportSmsAction(screenVM, item) }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_search_6513675),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.outline
                            )
                        }

                    }
                }
            }
        }
        }
    }
}
