/*
 * Builds the "other reports" screen, which lists counterparties that match one of seven
 * SearchOtherReportTypes queries and lets the user search, export to Excel, call or message them.
 * Every composable here gets OtherReportVM through hiltViewModel(), so they share one instance
 * scoped to the current navigation entry, and its state values are the only link between them. The
 * bottom bar raises isShowSearchCard, SearchOtherCard edits the query, and OtherFabButtons runs
 * vm.search() and hides the card. ContentOther then renders from isProgress, resultList and
 * selectedSearchType, and the dialog flags in OtherReportScreen decide which overlays are drawn on
 * top of the Scaffold.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ProductSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.dialog.PanelSmsType
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectSMSPanel
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.ScrollToTopBottomFab
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

/**
 * Entry point of the screen: draws the Scaffold, then stacks up to four overlays (search card,
 * phone picker, SMS panel picker and Excel file picker), each shown only while its vm flag is
 * true.
 */
@Composable
fun OtherReportScreen(
    navController: NavController,
    vm: OtherReportVM = hiltViewModel(),
) {

    // Captured once per composition so the click callbacks below can start activities and read
    // string resources outside of composition.
    val context = LocalContext.current

    // The content, bottom bar and search card request the same OtherReportVM as this function, so
    // a flag set in one of them shows up here on the next recomposition.
    Scaffold(
        modifier = Modifier.sentryTag("OtherReportScreen"),
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.other_reports),
            ) {
                // The top bar's back action leaves the screen by popping the navigation back
                // stack.
                navController.popBackStack()
            }
        },
        content = { ContentOther(it) },
        bottomBar = { OtherBottombar(onSearchClick = { vm.isShowSearchCard.value = true }) },
    )

    // Each overlay block returns at once when its flag is false, so WaveAnimatedContent only draws
    // its body while the flag is true.
    ir.pelrotro.wave.compose.component.core.WaveAnimatedContent(   vm.isShowSearchCard.value ) {
        if (it.not()) return@WaveAnimatedContent
        SearchOtherCard(navController)
    }

    // Lists the person's numbers from vm.personPhoneNumbersList. A copy is passed so the dialog
    // gets a plain List, and the chosen number goes to callPhoneNumber.
    WaveAnimatedContent(vm.isShowPhoneNumberDialog.value) {
        if (it.not()) return@WaveAnimatedContent
        WaveSelectPhoneNumber(
            onCloseClick = { vm.isShowPhoneNumberDialog.value = false },
            phoneNumbers = vm.personPhoneNumbersList.toList(),
            onConfirmClick = { phoneNumber ->
                callPhoneNumber(context, phoneNumber)
            }
        )
    }

    // Offers two ways to message the selected row's person. Both use the first entry of
    // vm.personPhoneNumbersList as the recipient and the greeting string plus vm.selectedRow's
    // showName as the text.
    WaveAnimatedContent(vm.isShowSmsPanelDialog.value) {
        if (it.not()) return@WaveAnimatedContent
        WaveSelectSMSPanel(
            onCloseClick = { vm.isShowSmsPanelDialog.value = false },
            onConfirmClick = {
                when (it) {
                    // Plain SMS: builds an ACTION_SEND text/plain intent and wraps it in a
                    // chooser, so the user picks the app that sends it.
                    PanelSmsType.TEXT_SMS_PANEL -> {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        // The "address" extra is added only when the first number is neither null
                        // nor empty. Otherwise the message goes out with no recipient filled in.
                        if (!vm.personPhoneNumbersList[0].isNullOrEmpty())
                            sendIntent.putExtra("address", vm.personPhoneNumbersList[0])
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            context.resources.getString(R.string.honorable) + " " + vm.selectedRow.value?.showName
                        )
                        // Started from the composable's context. The chooser title comes from the
                        // share2 string.
                        context.startActivity(
                            Intent.createChooser(
                                sendIntent,
                                context.resources.getString(R.string.share2)
                            )
                        )
                    }

                    // Bulk-SMS panel: opens WebViewActivity at a fixed page and passes the message
                    // body and, when one is present, the number as string extras named webadrs,
                    // smsBody and smsNumber.
                    PanelSmsType.ADS_SMS_PANEL -> {
                        val intent =
                            Intent(
                                context,
                                WebViewActivity::class.java
                            )
                        intent.putExtra(
                            "webadrs",
                            "https://support.example/kave/"
                        )
                        intent.putExtra(
                            "smsBody",
                            context.resources.getString(R.string.honorable) + " " + vm.selectedRow.value?.showName
                        )
                        if (!vm.personPhoneNumbersList[0].isNullOrEmpty())
                            intent.putExtra(
                                "smsNumber",
                                vm.personPhoneNumbersList[0]
                            )
                        context.startActivity(intent)
                    }
                }
            }
        )
    }

    // Excel export dialog, opened by the bottom bar's icon. Once the user confirms a target uri,
    // the current vm.resultList is written, a success toast is shown, the file is optionally
    // opened and the dialog closes.
    WaveAnimatedContent(vm.isShowExcelCard.value) {
        if (it.not()) return@WaveAnimatedContent
        // The callback's first argument is ignored. When uri is null the export still runs and the
        // toast still appears, but the file is not opened afterwards.
        WaveFilePickerDialog(
            onCloseClick = { vm.isShowExcelCard.value = false },
            onConfirmClick = { _, uri, openFileAfterFinish ->
                ExcelExport.Report2ExcelOther(
                    context,
                    context.resources.getString(R.string.app_nameSahih),
                    vm.resultList,
                    uri,
                    when (vm.selectedSearchType.value) {
                        // This when is an expression argument, so it must cover every
                        // SearchOtherReportTypes value. A new type will not compile until it gets
                        // a sheet title here. The type itself is also passed on, so the exporter
                        // can choose columns.
                        SearchOtherReportTypes.NotFactor -> context.resources.getString(R.string.counterparties_without_invoices)
                        SearchOtherReportTypes.NotBuyProduct -> context.resources.getString(R.string.counterparties_who_did_not_buy_product)
                        SearchOtherReportTypes.BuyProduct -> context.resources.getString(R.string.counterparties_who_bought_product)
                        SearchOtherReportTypes.NotPayfactor -> context.resources.getString(R.string.counterparties_with_unpaid_invoices)
                        SearchOtherReportTypes.MaxCountReturn -> context.resources.getString(R.string.counterparties_with_highest_return_count)
                        SearchOtherReportTypes.MaxAmountReturn -> context.resources.getString(R.string.counterparties_with_highest_return_amount)
                        SearchOtherReportTypes.MaxBuy -> context.resources.getString(R.string.counterparties_with_highest_purchases)
                    },
                    vm.selectedSearchType.value
                )
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_saved_successfully),
                    Toast.LENGTH_LONG
                ).show()
                if (uri != null && openFileAfterFinish) openExcelFile(context, uri)
                vm.isShowExcelCard.value = false
            }
        )
    }
}

/**
 * Opens the phone app with the number filled in, using ACTION_VIEW on a tel: URI, so the user
 * still confirms the call.
 */
internal fun callPhoneNumber(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Uri.encode percent-escapes every character outside the unreserved set, so "+98 912" becomes
    // "%2B98%20912" and a '#' cannot cut the URI short.
    intent.data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
    // NEW_TASK lets this run from any Context, not only an Activity context, without the framework
    // throwing.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * The Excel icon writes vm.isShowExcelCard directly, while the search FAB goes through the
 * onSearchClick callback supplied by OtherReportScreen.
 */
@Composable
fun OtherBottombar(
    onSearchClick: () -> Unit,
    vm: OtherReportVM = hiltViewModel()
) {
    // Both icon slots use content lambdas, otherReportExcelIcon and otherReportSearchIcon, defined
    // elsewhere in this package.
    BottomAppBar(
        modifier = Modifier.sentryTag("OtherBottombar"),
        actions = { IconButton(modifier = Modifier.sentryTag("OtherBottombar"), onClick = { vm.isShowExcelCard.value = true }, content = otherReportExcelIcon) },
        floatingActionButton = {
            FloatingActionButton(
                modifier = Modifier.sentryTag("OtherBottombar"),
                onClick = onSearchClick,
                content = otherReportSearchIcon
            )
        }
    )
}



/**
 * Picks one of three states in order: loading, empty or table. Because the progress check comes
 * first, old results stay hidden while a search is running.
 */
@Composable
fun ContentOther(paddingValues: PaddingValues, vm: OtherReportVM = hiltViewModel()) {
    val ctx = LocalContext.current
    when {
        vm.isProgress.value == true -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }

        // An empty resultList, including the state before any search, shows the not-found message
        // instead of an empty table.
        vm.resultList.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                NotFound(
                    title = stringResource(R.string.no_results_found)
                )
            }
        }

        else -> {
            // Read from Setting on each recomposition of this branch. A blank name is replaced by
            // a prompt to set it in settings.
            val ShopName = Setting(ctx).shopName
            // Shared with ScrollToTopBottomFab, so the button can read and move this list's scroll
            // position.
            val listState = rememberLazyListState()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().sentryTag("ContentOther"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list is built in order: one header item, one column-title row, one item
                    // per result and a trailing spacer.
                    LazyColumn(modifier = Modifier.fillMaxWidth().sentryTag("ContentOther"), state = listState) {
                        // hdr
                        item {
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = if (ShopName.isBlank()) stringResource(R.string.enter_your_shop_name_in_settings) else ShopName,
                                    fontSize = 15.sp,
                                    modifier = Modifier.fillMaxWidth().sentryTag("<anonymous>").padding(6.dp),
                                    textAlign = TextAlign.Center
                                )
                                Row(
                                    modifier = Modifier.sentryTag("<anonymous>").padding(6.dp).fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Text(
                                        text = stringResource(R.string.report_settings_time) + ": " + Extra.Milady2Persian(
                                            true,
                                            true
                                        ),
                                        modifier = Modifier.sentryTag("<anonymous>")
                                    )
                                }
                            }
                        }

                        // tbl hdr
                        item {
                            // Column-title row. Its conditions must match the data rows below
                            // exactly, or cells will drift under the wrong title.
                            Row(
                                modifier = Modifier.sentryTag("<anonymous>").background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)).fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // row number
                                TableCell(stringResource(R.string.row_number), modifier = Modifier.sentryTag("<anonymous>").weight(.5f))
                                // person
                                TableCell(stringResource(R.string.person), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                // count -> if(NotPayfactor,MaxCountReturn,MaxAmountReturn)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
                                ) {
                                    // Count column appears for NotPayfactor, MaxCountReturn and
                                    // MaxAmountReturn. Row number has weight 0.5 and the rest have
                                    // weight 2, so for MaxCountReturn the total is 8.5 and row
                                    // number takes about 6% of the width.
                                    TableCell(stringResource(R.string.count), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                }
                                // amount -> if(MaxCountReturn,MaxAmountReturn)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
                                ) {
                                    // Return amount column appears only for the two return-based
                                    // types. For NotFactor only row number, person and phone
                                    // remain, a total of 4.5, so row number gets about 11%.
                                    TableCell(stringResource(R.string.amount2), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                }
                                // amount 2 -> if(MaxBuy)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.MaxBuy) {
                                    // MaxBuy shows a different amount title and, in the rows,
                                    // takes the value from item.price rather than item.amount.
                                    TableCell(stringResource(R.string.amount), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                }
                                // phone number
                                TableCell(stringResource(R.string.phone), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                            }
                            // The thick primary-coloured line separates the titles from the data.
                            // Each data row gets its own default Divider.
                            Divider(
                                modifier = Modifier.sentryTag("<anonymous>").fillMaxWidth(),
                                thickness = 2.dp,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }

                        // tbl rows
                        itemsIndexed(vm.resultList) { i, item ->
                            val modifier =
                                if ((i % 2) == 0) Modifier.sentryTag("<anonymous>").background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)).fillMaxWidth()
                                else Modifier.fillMaxWidth().sentryTag("<anonymous>")
                            // Rows with an even index are tinted with 10% primary. Index 0, shown
                            // as row 1, is tinted, then every second row after it.
                            Row(
                                modifier = modifier.sentryTag("<anonymous>"),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // row number
                                TableCell((i + 1).toString(), modifier = Modifier.sentryTag("<anonymous>").weight(.5f))
                                // person
                                TableCell(item.showName ?: "", modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                // count -> if(NotPayfactor,MaxCountReturn,MaxAmountReturn)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
                                ) {
                                    // The count is printed as is, with no number formatting,
                                    // unlike the amount columns.
                                    TableCell(item.count.toString(), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                                }
                                // amount -> if(MaxCountReturn,MaxAmountReturn)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn
                                    || vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
                                ) {
                                    // A null amount becomes 0 before formatting, so the cell is
                                    // never left blank for these types.
                                    TableCell(
                                        Extra.seRaghmBandi(item.amount ?: 0L),
                                        modifier = Modifier.sentryTag("<anonymous>").weight(2f)
                                    )
                                }
                                // amount 2 -> if(MaxBuy)
                                if (vm.selectedSearchType.value == SearchOtherReportTypes.MaxBuy) {
                                    // A null price becomes an empty string before formatting,
                                    // using the String overload of seRaghmBandi rather than the
                                    // Long one.
                                    TableCell(
                                        Extra.seRaghmBandi(item.price ?: ""),
                                        modifier = Modifier.sentryTag("<anonymous>").weight(2f)
                                    )
                                }
                                // phone number
                                TableCell(listOfNotNull(item.tel1, item.tel2?.takeIf { it.isNotEmpty() }).joinToString("\n"), modifier = Modifier.sentryTag("<anonymous>").weight(2f))
                            }
                            // One thin divider follows each result row.
                            Divider()
                        }

                        // bottom pad
                        item {
                            // Leaves 70dp below the last row, so it can be scrolled clear of the
                            // scroll button drawn at the bottom end of the Box.
                            Spacer(modifier = Modifier.sentryTag("<anonymous>").padding(bottom = 70.dp))
                        }
                    }
                }
                // Placed in the Box above the Column, so it floats over the list instead of taking
                // part in its layout.
                ScrollToTopBottomFab(
                    state = listState,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }
}

/**
 * Query editor. Each radio button writes vm.selectedSearchType, and the search itself runs only
 * from the button supplied by OtherFabButtons.
 */
@Composable
fun SearchOtherCard(
    navController: NavController,
    vm: OtherReportVM = hiltViewModel()
) {
    // The second positional argument is the card's action slot, which holds the button that starts
    // the search. onClose only hides the card and keeps the edited query.
    BottomCard(
        modifier = Modifier.sentryTag("SearchOtherCard"),
        { OtherFabButtons() },
        onClose = {
            vm.isShowSearchCard.value = false
        }
    ) {
        Text(
            text = "جستجو",
            fontSize = 18.sp,
            modifier = Modifier.sentryTag("SearchOtherCard").fillMaxWidth().padding(7.dp),
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier.sentryTag("SearchOtherCard").fillMaxWidth().padding(horizontal = 7.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Exactly one type is selected at a time, because each button compares against and
            // writes the same vm.selectedSearchType value.
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.NotFactor,
                text = stringResource(R.string.counterparties_without_invoices),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.NotFactor })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.NotBuyProduct,
                text = stringResource(R.string.counterparties_who_did_not_buy_product),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.NotBuyProduct })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.BuyProduct,
                text = stringResource(R.string.counterparties_who_bought_product),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.BuyProduct })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor,
                text = stringResource(R.string.counterparties_with_unpaid_invoices),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.NotPayfactor })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn,
                text = stringResource(R.string.counterparties_with_highest_return_count),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.MaxCountReturn })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn,
                text = stringResource(R.string.counterparties_with_highest_return_amount),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.MaxAmountReturn })
            WaveRadioButton(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                selected = vm.selectedSearchType.value == SearchOtherReportTypes.MaxBuy,
                text = stringResource(R.string.counterparties_with_highest_purchases),
                onClick = { vm.selectedSearchType.value = SearchOtherReportTypes.MaxBuy })

            // The product picker is relevant only to BuyProduct and NotBuyProduct. Switching to
            // another type only hides it, so vm.selectedProducts keeps its earlier value.
            AnimatedVisibility(
                modifier = Modifier.sentryTag("SearchOtherCard"),
                visible = vm.selectedSearchType.value == SearchOtherReportTypes.NotBuyProduct || vm.selectedSearchType.value == SearchOtherReportTypes.BuyProduct
            ) {
                // products
                ProductSelector(
                    modifier = Modifier.sentryTag("SearchOtherCard"),
                    product = vm.selectedProducts.value, navController = navController, onProductSelect = {
                        vm.setProducts(it)
                    }
                )
            }

            // time
            Text(stringResource(R.string.time_range) + ":", modifier = Modifier.sentryTag("SearchOtherCard"))
            // The dates are held in vm.fromDate and vm.toDate. Each change is written straight
            // back, so the range survives closing and reopening the card.
            DatePickerFromTo(
                vm.fromDate.value,
                vm.toDate.value,
                { vm.fromDate.value = it },
                { vm.toDate.value = it },
                DefaultDate.Infinite
            )

        }
    }//BottomCard
}

/**
 * Runs vm.search() with whatever query the card currently holds, then closes the card. The results
 * then appear through vm.isProgress and vm.resultList in ContentOther.
 */
@Composable
internal fun OtherFabButtons(
    vm: OtherReportVM = hiltViewModel()
) {

    // search() is called before the card is hidden, so the query is read while it still matches
    // what the user saw on the card.
    FloatingActionButton(
        modifier = Modifier.sentryTag("FabButtons"),
        onClick = {
            vm.search()
            vm.isShowSearchCard.value = false
        },
        content = otherFabSearchIcon
    )
}
