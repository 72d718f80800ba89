/*
 * Renders a ledger-style report as a scrolling table and routes taps on its rows. ReportList
 * stacks a header with the shop and customer names, a column title row, one row per entry in
 * vm.itemsList, a totals footer and the shop name again. TitleRow and Footer both read
 * vm.isTitlesRprt, so the unit-price column appears or disappears in both together and the columns
 * stay aligned with the rows. TitleCell draws one row's title and chooses between opening the
 * detail dialog and running a passed action. goToItem picks a navigation target from the suffix of
 * a row's rowType.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun ReportList(
    paddingValues: PaddingValues,
    navController: NavController,
    vm: MoeenReportVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Settings are read again on every recomposition, so a changed shop name or cheque calculation
    // type shows up the next time this screen recomposes.
    val setting = Setting(context)
    val shopName = setting.shopName
    val chequesCalculateType = setting.chequesCalculateType
    // Collecting the checked list as state makes this composable recompose when checks change, and
    // the snapshot is handed to every row.
    val checkedItems = vm.checkedList.collectAsState().value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(7.dp)
        ) {
            item { Header(shopName) }
            // When isTitlesRprt is true the title row leaves out the unit-price column.
            item { TitleRow(vm.isTitlesRprt.value) }
            // The key joins index, id and customerId, so entries that share an id but belong to
            // different customers still get distinct keys; because the index is part of the key,
            // inserting an item shifts the keys of every item after it.
            itemsIndexed(
                items = vm.itemsList,
                key = { index, item -> "$index-${item.id}-${item.customerId}" }
            ) { index, _ ->
                // The whole row, with the cells under each header column
                ReportListItemContent(vm.itemsList, vm, context, navController, checkedItems, chequesCalculateType)(this, index)
            }
            item { Footer() }
            // This closing copy of the shop name has no blank fallback, unlike the one drawn by
            // Header.
            item {
                Text(
                    text = setting.shopName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Column weights are date 1 and 2 for every other column, a total of 11 with unit price and 9
 * without; Footer must keep the same sequence so its sums sit under the right headers.
 */
@Composable
internal fun TitleRow(hideUnitPrice: Boolean) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(0.4f,))
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        TableCell(stringResource(id = R.string.date), modifier = Modifier.weight(1f))
        TableCell(stringResource(id = R.string.title), modifier = Modifier.weight(2f))
        if (!hideUnitPrice) TableCell(
            stringResource(id = R.string.unit_price_small),
            modifier = Modifier.weight(2f)
        )
        TableCell(stringResource(id = R.string.debtor), modifier = Modifier.weight(2f))
        TableCell(stringResource(id = R.string.creditor), modifier = Modifier.weight(2f))
        TableCell(stringResource(id = R.string.left_balance), modifier = Modifier.weight(2f))
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.primary,
    )
}

@Composable
internal fun Footer(vm: MoeenReportVM = hiltViewModel()) {
    // English symbols keep the digits and separators Latin whatever the device locale is; each
    // formatted value is then passed through Extra.seRaghmBandi.
    val df_3 = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(0.3f,))
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        TableCell(stringResource(id = R.string.sum), modifier = Modifier.weight(1f))

        // The blank cells fill the title column and, when it is shown, the unit-price column, so
        // the three sums fall under debtor, creditor and balance.
        TableCell("", modifier = Modifier.weight(2f))
        if (!vm.isTitlesRprt.value) TableCell("", modifier = Modifier.weight(2f))
        // The debtor, creditor and balance totals all come from vm.sumAll.
        TableCell(
            Extra.seRaghmBandi(
                df_3.format(
                    vm.sumAll.value?.sumBed
                )
            ),
            modifier = Modifier.weight(2f)
        )
        TableCell(
            Extra.seRaghmBandi(
                df_3.format(
                    vm.sumAll.value?.sumBes
                )
            ),
            modifier = Modifier.weight(2f)
        )
        TableCell(
            Extra.seRaghmBandi(
                df_3.format(
                    vm.sumAll.value?.left
                )
            ),
            modifier = Modifier.weight(2f)
        )
    }
}

@Composable
internal fun Header(s: String, vm: MoeenReportVM = hiltViewModel()) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank shop name is replaced by a prompt to set it in the settings.
        Text(
            text = s.ifBlank { stringResource(id = R.string.enter_your_shop_name_in_settings) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .padding(6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // joinToString separates names with ", ", and a null customer adds an empty entry, so
            // a null between two customers A and B gives "A, , B".
            Text(
                text = vm.customers.joinToString {
                    it?.showName ?: ""
                },
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Right,
            )
            // The label is followed by the text returned by Extra.Milady2Persian(true, true),
            // shown on a single line.
            Text(
                text = stringResource(id = R.string.report_settings_time) + ": " + Extra.Milady2Persian(
                    true,
                    true
                ),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Left,
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun TitleCell(
    modifier: Modifier,
    invoice: CustomerDetailInvoice?,
    index: Int,
    vm: MoeenReportVM,
    function: () -> Unit
) {
    // A null invoice draws nothing and takes no space in the row.
    if (invoice == null) return
    val context = LocalContext.current
    val setting = Setting(context)
    // Both the description and the title receive the negation of isTitlesRprt, so they follow the
    // same mode as the unit-price column.
    val desc = invoice.getDesc(!vm.isTitlesRprt.value, setting)
    val isTitleEmpty = desc.isBlank()

    val inlineContent = buildAnnotatedString {
        // The "note" placeholder is added only for rows with a non-blank description; its id must
        // match the key used in inlineContentMap.
        if (!isTitleEmpty) {
            appendInlineContent("note")
        }
        append(invoice.getTitle(!vm.isTitlesRprt.value, setting))
    }

    // The icon sits in a 20sp square placeholder centred on the text line, so it scales with the
    // font size.
    val inlineContentMap = mapOf(
        "note" to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // Color.Unspecified leaves the drawable's own colours untouched.
            Icon(
                painter = painterResource(id = R.drawable.bnote),
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    )

    Column(
        modifier = modifier
            .padding(2.dp)
            .wrapContentHeight()
            .clickable {
                // Rows with a description open the detail dialog, unless check mode is on
                if (isTitleEmpty || vm.checkMode.value) {
                    // This runs for rows without a description and for any row while check mode is
                    // on.
                    function()
                } else {
                    // selectedRow is set before the flag, so the dialog already has its row when
                    // it is shown.
                    vm.selectedRow.value = invoice
                    vm.isShowDetailDialog.value = true
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // When invoice.mustCalc(index) is false the title is drawn with a strikethrough.
        Text(
            text = inlineContent,
            Modifier,
            inlineContent = inlineContentMap,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                textDecoration = if (invoice.mustCalc(index)) {
                    TextDecoration.None
                } else {
                    TextDecoration.LineThrough
                }
            )
        )
        // When getAttaches returns null no image row is drawn; otherwise each entry loads as a
        // 24dp circular crop with a crossfade.
        invoice.getAttaches(context)?.let { attaches ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                attaches.forEach { imageUrl ->
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "نمایش تصویر",
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}


/**
 * Does nothing when item is null or when its rowType matches neither branch.
 */
internal fun goToItem(
    context: Context,
    navController: NavController,
    item: CustomerDetailInvoice?,
    screenVM: MoeenReportVM,
) {
    val setting = Setting(context)

    when {
        // Rows whose type ends in "factor" open the invoice editor in view mode, using the row id
        // as invoiceId.
        item?.rowType?.endsWith("factor") == true -> {
            navController.navigate("editInvoice?invoiceId=${item.id}&viewMode=true")
        }

        // The let runs on a possibly null rowType, and the safe calls inside it make a null type
        // fall through to no action.
        item?.rowType.let { (it?.endsWith("pay") == true) || (it?.endsWith("rec") == true) } -> {
            // When the "showalrtmoeenrctchng" flag is set (default false), the row is stored and
            // an alert is shown instead of navigating.
            if (setting.getIsFrst("showalrtmoeenrctchng", false)) {
                screenVM.selectedRow.value = item
                screenVM.isShowAlertMessage.value = true
            } else {
                // item cannot be null here, because its rowType matched "pay" or "rec".
                navController.navigate("EditReceiveById/${item!!.id}")
            }
        }
    }
}
