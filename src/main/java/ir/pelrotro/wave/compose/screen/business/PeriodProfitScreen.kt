/*
 * Shows a period profit report, either for all activity or for the selected customers, built from
 * totals held in a PeriodProfitVM. Each composable that takes a PeriodProfitVM defaults it to
 * hiltViewModel(), which returns one instance per ViewModelStoreOwner. So when they are composed
 * under one navigation entry, the screen, the search card, its button and the charts all read and
 * write the same state. Control runs from the bottom bar, which sets isShowSearchCard, to the
 * search card, where customers and the fromDate/toDate range are edited. From there it goes to
 * FabButtons, which calls search with the saved cheque calculation type and clears the flag. The
 * content area recomposes from the view model's long sum states, showing a general profit summary
 * when no customer is selected and an account balance breakdown otherwise.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.github.tehras.charts.bar.BarChart
import com.github.tehras.charts.bar.BarChartData
import com.github.tehras.charts.bar.renderer.bar.SimpleBarDrawer
import com.github.tehras.charts.bar.renderer.label.SimpleValueDrawer
import com.github.tehras.charts.bar.renderer.xaxis.SimpleXAxisDrawer
import com.github.tehras.charts.bar.renderer.yaxis.SimpleYAxisDrawer
import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.animation.simpleChartAnimation
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra.changeEn2FaNumber
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import androidx.compose.runtime.LaunchedEffect

/**
 * Entry point for the report. An optional customerID preselects one account. navController serves
 * the back action and is passed on to the person selector in the search card.
 */
@Composable
fun PeriodProfitScreen(
    customerID: Int?,
    navController: NavController,
    screenVM: PeriodProfitVM = hiltViewModel(),
) {
    screenVM.apply {
        // Keyed on customerID, so the preselection runs once per distinct id rather than on every
        // recomposition. A null id leaves whatever customers the view model already holds, for
        // example ones picked earlier on the search card.
        LaunchedEffect(key1 = customerID, block = {
            customerID?.let { setCustomer(listOf(it)) }
        })

        // The title depends on the customer list. An empty list gives the general heading.
        // Otherwise the showName values are joined with commas, and null entries contribute an
        // empty string, so two customers "A" and "B" give a heading ending in "A,B".
        Scaffold(
            topBar = {
                SimpleTopBar(
                    title = if (customers.isEmpty()) "سود دوره ای" else "گزارش عملکرد ${customers.joinToString(",") { it?.showName ?: "" }}",
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            },
            bottomBar = {
                PeriodProfitBottombar(onSearchClick = {
                    isShowSearchCard.value = true
                })
            }
        ) {
            // The scaffold's inner padding is forwarded so the content is laid out between the top
            // and bottom bars.
            ContentPeriodProfit(it)

        }
        // Placed after the Scaffold in the same parent, so the search card is drawn over the
        // report while isShowSearchCard is true. Both closing the card and running a search set
        // the flag back to false.
        WaveAnimatedContent(isShowSearchCard.value) {
            SearchPeriodProfitCard(navController)
        }
    }
}

/**
 * Card for editing the report filters. Edits go straight into view model state, and nothing is
 * searched until the button in FabButtons is pressed.
 */
@Composable
fun SearchPeriodProfitCard(
    navController: NavController,
    vm: PeriodProfitVM = hiltViewModel()
) {
    // Closing the card only clears isShowSearchCard. Customers and dates already chosen stay in
    // the view model and are shown again when the card reopens.
    BottomCard(
        fabButtons = { FabButtons(vm) },
        onClose = { vm.isShowSearchCard.value = false },
    ) {

        Text(
            text = "جستجو",
            fontSize = 18.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            textAlign = TextAlign.Center
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp)
        ) {
            // The selector reports a possibly null list. Null entries are dropped before
            // setCustomer, and a null list is forwarded as null.
            PersonsSelector(vm.customers, false, navController = navController, onPersonSelect = { selected, _ ->
                vm.setCustomer(selected?.filterNotNull())
            })

            Text(text = "بازه زمانی:")
            with(vm) {
                // Changes are written back to fromDate and toDate as soon as they happen, so the
                // chosen range persists for as long as the view model does.
                DatePickerFromTo(
                    fromDate = fromDate.value,
                    toDate = toDate.value,
                    onFromDateChange = {
                        fromDate.value = it
                    },
                    onToDateChange = { toDate.value = it },
                    defaultDate = DefaultDate.Infinite
                )
            }
        }
    }
}

/**
 * Search button of the card. The cheque calculation type is read from Setting on each composition
 * of this button, so a changed preference is used the next time the card is shown.
 */
@Composable
fun FabButtons(
    vm: PeriodProfitVM = hiltViewModel()
) {
    val context = LocalContext.current
    val sharedPref = Setting(context)
    val chequeCalculateType = sharedPref.getChequesCalculateType()

    // search receives the type read at composition time. The card flag is cleared only after
    // search has been called.
    FloatingActionButton(onClick = {
        vm.search(chequeCalculateType)
        vm.isShowSearchCard.value = false
    }) {
        Text(text = "جستجو")
    }

}


/**
 * Bottom bar of the screen. Its floating button delegates to onSearchClick, which the caller uses
 * to open the search card.
 */
@Composable
fun PeriodProfitBottombar(

    onSearchClick: () -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    BottomAppBar(
        actions = {
            IconButton(onClick = { }) {
                Text(text = "☰")
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSearchClick) {
                Text(text = "جستجو")
            }
        },
    )
}

/**
 * Body of the report. Four totals and a bar chart are shown in every case. After them comes either
 * a profit summary, when no customers are selected, or a balance breakdown that uses the opening
 * balance of the first selected customer.
 */
@Composable
fun ContentPeriodProfit(
    paddingValues: PaddingValues,
    screenVM: PeriodProfitVM = hiltViewModel()

) {
    screenVM.apply {
        // Holds the net balance shown in the last summary box. Its initial zero is overwritten by
        // the assignment below during this same composition, and again on every recomposition.
        val untDot = remember {
            mutableLongStateOf(0L)
        }

        // Opening balance text of the first customer. "0" is used when the list is empty or its
        // first element is null. The minus sign is stripped before toLong and reapplied as a
        // factor, so "-1500" becomes 1500 * -1 = -1500 and "2000" stays 2000. The text must be a
        // whole number apart from the sign.
        val remainsBefore = customers.elementAtOrNull(0)?.frst_cash ?: "0"
        val untilFDate = remainsBefore.replace("-", "").toLong() *
                if (remainsBefore.contains("-")) -1 else 1

        // Net position: payments plus sales invoices, minus the sum of receipts, purchase
        // invoices, the balance up to the report date and the opening balance. Example: payment
        // 200, sell 1000, receive 700, buy 300, untilReportDate 50 and opening -100 give 1200 -
        // 950 = 250, which is positive and selects the first label further down.
        untDot.longValue = (paymentSum.longValue + sellInvoice.longValue) -
                (reciveSum.longValue + (buyInvoice.longValue + untilReportDate.longValue + untilFDate))

        val scroll = rememberScrollState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxSize()
                    .verticalScroll(scroll),
                verticalArrangement = Arrangement.Top,

                ) {
                // Each CellBox gets weight(1f), so the two cells in a row split the width evenly.
                // This row uses secondary colours for sales and receipts. The next row uses error
                // colours for purchases and payments.
                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    CellBox(
                        "جمع فاکتورهای فروش",
                        seRaghmBandi(sellInvoice.longValue),
                        Modifier
                            .weight(1f)
                            .background(
                                MaterialTheme.colorScheme.secondary,
                                RoundedCornerShape(12.dp)
                            ),
                        MaterialTheme.colorScheme.onSecondary
                    )

                    CellBox(
                        "جمع دریافتی ها",
                        seRaghmBandi(reciveSum.longValue),
                        Modifier
                            .weight(1f)
                            .background(
                                MaterialTheme.colorScheme.secondary,
                                RoundedCornerShape(12.dp)
                            ),
                        MaterialTheme.colorScheme.onSecondary
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    CellBox(
                        "جمع فاکتورهای خرید",
                        seRaghmBandi(buyInvoice.longValue),
                        Modifier
                            .weight(1f)
                            .background(
                                MaterialTheme.colorScheme.error,
                                RoundedCornerShape(12.dp)
                            ),
                        MaterialTheme.colorScheme.onError
                    )

                    CellBox(
                        "جمع پرداختی ها",
                        seRaghmBandi(paymentSum.longValue),
                        Modifier
                            .weight(1f)
                            .background(
                                MaterialTheme.colorScheme.error,
                                RoundedCornerShape(12.dp)
                            ),
                        MaterialTheme.colorScheme.onError
                    )
                }

                // The bar chart is shown whether or not any customer is selected.
                LineChartDraw()
                // With no customer selected, the profit summary and its usage note are shown.
                // Otherwise the account balances follow.
                if (customers.isEmpty()) {
                    PeriodProfit()
                    Text(
                        text = "* برای دوره های بلند مدت مثلا ۶ ماهه، یکساله... ازاین گزارش استفاده کنید",
                        modifier = Modifier.padding(7.dp),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                } else {
                    // Outstanding amounts are purchase invoices minus payments and sales invoices
                    // minus receipts. The same two differences feed the pie chart below.
                    Row(
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxWidth(),

                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        CellBox(
                            "فاکتور خرید - پرداختی:",
                            seRaghmBandi(buyInvoice.longValue - paymentSum.longValue),
                            Modifier
                                .weight(1f)
                                .background(
                                    MaterialTheme.colorScheme.secondary,
                                    RoundedCornerShape(12.dp)
                                ),
                            MaterialTheme.colorScheme.onSecondary
                        )
                        CellBox(
                            "فاکتور فروش - دریافتی:",
                            seRaghmBandi(sellInvoice.longValue - reciveSum.longValue),
                            Modifier
                                .weight(1f)
                                .background(
                                    MaterialTheme.colorScheme.primary,
                                    RoundedCornerShape(12.dp)
                                ),
                            MaterialTheme.colorScheme.onPrimary
                        )
                    }


                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .background(
                                MaterialTheme.colorScheme.secondary,
                                RoundedCornerShape(12.dp)
                            ),
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(7.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "مانده از قبل هنگام تعریف طرف حساب:",
                                color = MaterialTheme.colorScheme.onSecondary,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // Shows the first customer's stored opening balance text as it is,
                            // without the sign parsing applied to untilFDate above.
                            Text(
                                text = seRaghmBandi(if (customers.isNotEmpty()) customers[0]?.frst_cash else "0"),
                                color = MaterialTheme.colorScheme.onSecondary,

                                textAlign = TextAlign.End
                            )
                        }
                    }

                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .background(
                                MaterialTheme.colorScheme.secondary,
                                RoundedCornerShape(12.dp)
                            ),
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(7.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "مانده از قبل تا تاریخ گزارش:",
                                color = MaterialTheme.colorScheme.onSecondary,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = seRaghmBandi(untilReportDate.longValue),
                                color = MaterialTheme.colorScheme.onSecondary,
                                textAlign = TextAlign.End
                            )
                        }
                    }


                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .background(
                                MaterialTheme.colorScheme.primary,
                                RoundedCornerShape(12.dp)
                            ),
                    ) {

                        Row(
                            modifier = Modifier
                                .padding(7.dp)
                                .fillMaxWidth()
                        ) {
                            // The label is chosen by the sign of untDot: the first label when it
                            // is positive, the second when it is zero or negative. The amount
                            // beside it is shown as an absolute value, so only the label carries
                            // the sign. For example, -250 shows the second label with 250.
                            Text(
                                text = (if (untDot.longValue > 0L) "بدهکاری" else "بستانکاری") + " طرف حساب به شما:",
                                color = MaterialTheme.colorScheme.onPrimary,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = seRaghmBandi(abs(untDot.longValue)),
                                color = MaterialTheme.colorScheme.onPrimary,
                                textAlign = TextAlign.End
                            )

                        }
                    }

                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .height(120.dp)
                            .fillMaxWidth()
                    ) {
                        Row {
                            // Legend colours match the slice colours in PieChartDraw: primary for
                            // sales minus receipts, secondary for purchases minus payments.
                            Column(
                                modifier = Modifier
                                    .weight(1f),
                                content = {
                                    Text(
                                        text = "فاکتور فروش-دریافتی",
                                        color = MaterialTheme.colorScheme.primary,
                                    )
                                    Text(
                                        text = "فاکتور خرید-پرداختی",
                                        color = MaterialTheme.colorScheme.secondary,
                                    )
                                }
                            )

                            // Both children of this Row use weight(1f), so the legend and the
                            // chart each take half of the 120 dp box.
                            PieChartDraw(

                                Modifier
                                    .weight(1f)

                            )
                        }


                    }


                }


            }
        }
    }
}

/**
 * Pie chart of the two outstanding differences. The Long differences are converted to Float
 * without clamping, so a slice can be zero or negative when more was received or paid than
 * invoiced. Slice order and colours must stay in step with the legend in ContentPeriodProfit.
 */
@Composable
private fun PieChartDraw(modifier: Modifier, vm: PeriodProfitVM = hiltViewModel()) {
    with(vm) {
        PieChart(
            data = PieChartData(
                listOf(
                    PieChartData.Slice(
                        (sellInvoice.longValue - reciveSum.longValue).toFloat(),
                        MaterialTheme.colorScheme.primary
                    ),
                    PieChartData.Slice(
                        (buyInvoice.longValue - paymentSum.longValue).toFloat(),
                        MaterialTheme.colorScheme.secondary
                    ),
                )
            ),
            modifier = modifier.fillMaxSize(),
            animation = simpleChartAnimation(),
            sliceDrawer = SimpleSliceDrawer(24f)
        )
    }
}

/**
 * Profit summary shown when no customer is selected. Cash profit is receipts minus payments, and
 * invoice profit is sales minus purchases. For example, receipts 700 and payments 200 give 500,
 * and sales 1000 and purchases 300 give 700.
 */
@Composable
private fun PeriodProfit(vm: PeriodProfitVM = hiltViewModel()) {


    Box(
        modifier = Modifier
            .padding(4.dp)
            .background(
                MaterialTheme.colorScheme.primary,
                RoundedCornerShape(12.dp)
            ),

        ) {


        Column(modifier = Modifier.padding(4.dp)) {

            Text(
                text = "سود دوره ای:",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start
            )
            Text(
                text = "سود حاصل از دریافتی - پرداختی: " +
                        seRaghmBandi(vm.reciveSum.longValue - vm.paymentSum.longValue),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start
            )
            Text(
                text = "سود حاصل از فروش - خرید: " +
                        seRaghmBandi(vm.sellInvoice.longValue - vm.buyInvoice.longValue),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start
            )


        }

    }

}

/**
 * Titled value card used for every total. The caller's modifier comes first, so its weight and
 * rounded background apply to the outer box, and the 7 dp padding added here insets the text
 * inside that background. The title is start-aligned and the value end-aligned, both in the given
 * colour.
 */
@Composable
private fun CellBox(title: String, value: String, modifier: Modifier, color: Color) {
    Box(
        modifier = modifier
            .padding(7.dp),
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                textAlign = TextAlign.Start
            )
            Text(
                text = value,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                textAlign = TextAlign.End
            )
        }
    }

}

/**
 * Builds a four-bar chart of receipts, sales, purchases and payments, in that order. Receipts and
 * sales use the secondary colour and purchases and payments the error colour, matching the cards
 * above. The list is rebuilt on every recomposition. Long totals become Float, which holds whole
 * numbers exactly only up to 16,777,216, so larger sums are rounded for drawing.
 */
@Composable
private fun LineChartDraw(
    vm: PeriodProfitVM = hiltViewModel()
) {

    val data = arrayListOf<BarChartData.Bar>()

    data.add(
        BarChartData.Bar(
            value = vm.reciveSum.longValue.toFloat(),
            color = MaterialTheme.colorScheme.secondary,
            label = "فاکتور دریافتی",
        )
    )
    data.add(
        BarChartData.Bar(
            value = vm.sellInvoice.longValue.toFloat(),
            color = MaterialTheme.colorScheme.secondary,
            label = "فاکتور فروش",
        )
    )
    data.add(
        BarChartData.Bar(
            value = vm.buyInvoice.longValue.toFloat(),
            color = MaterialTheme.colorScheme.error,
            label = "فاکتور خرید",
        )
    )
    data.add(
        BarChartData.Bar(
            value = vm.paymentSum.longValue.toFloat(),
            color = MaterialTheme.colorScheme.error,
            label = "فاکتور پرداختی ها",
        )
    )


    Column(modifier = Modifier.padding(7.dp)) {

        // English symbols make the formatted axis values independent of the device locale. Each
        // value is formatted with the KEYS.Decimal_3 pattern and then passed through seRaghmBandi
        // and changeEn2FaNumber, in that order.
        val formater = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

        // Bar values are drawn outside each bar, and both those values and the y-axis labels use
        // the onBackground colour. The chart height is fixed at 200 dp with 12 dp horizontal
        // padding.
        BarChart(
            BarChartData(data),
            animation = simpleChartAnimation(),
            barDrawer = SimpleBarDrawer(),
            xAxisDrawer = SimpleXAxisDrawer(),
            yAxisDrawer = SimpleYAxisDrawer(
                labelTextSize = 12.sp,
                labelRatio = 10,
                labelValueFormatter = {
                    changeEn2FaNumber(seRaghmBandi(formater.format(it)))
                },
                labelTextColor = MaterialTheme.colorScheme.onBackground,
            ), valueDrawer = SimpleValueDrawer(drawLocation = SimpleValueDrawer.DrawLocation.Outside,
                labelTextColor = MaterialTheme.colorScheme.onBackground),
            modifier = Modifier.padding(horizontal = 12.dp).height(200.dp)
        )
    }

}
