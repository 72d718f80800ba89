/*
 * Renders a scrollable account-statement table: a header, a column-title row, one row per entry of
 * the view model's itemsList, a totals footer and a line saying which cheques were counted.
 * ReportList reads Setting and A1ReportVM state and hands the rows to ReportItemKey,
 * ReportItemContentType and ReportItemContent. TitleCell draws a row's title and sends a tap
 * either to the view model's detail dialog or to the caller's callback. goToItem chooses a
 * navigation target from the row's rowType suffix. Header and Footer call hiltViewModel()
 * themselves, so they show the same state only when it returns the instance ReportList was given.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.ScrollToTopBottomFab
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReportList(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: A1ReportVM= hiltViewModel<A1ReportVM>()
) {
    // A new Setting is built from the composition's context on every recomposition, so shopName
    // and the cheque mode are re-read each time.
    var context= LocalContext.current
    val setting= Setting(context)
    var shopName= setting.shopName
    var chequesCalculateType= setting.chequesCalculateType

    // collectAsState recomposes the list whenever checkedList changes, so every row receives the
    // current selection.
    var checkedList = screenVM.checkedList.collectAsState().value

    // The same list state drives both the LazyColumn and the scroll button, so the button scrolls
    // this list.
    val state = rememberLazyListState()
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            state = state,
            modifier = Modifier.fillMaxSize().padding(7.dp)
        ) {
            // shopName must be non-null here because !! throws otherwise; a blank name is still
            // allowed and Header replaces it.
            item { Header(shopName!!) }
            item {
                TitleRow(screenVM.isTitlesRprt.value)
            }
            // Keys join index, id and customerId, so index 3, id 12 and customer 5 give "3-12-5".
            // Because the index is included, two rows with the same id and customerId still get
            // the distinct keys that LazyColumn requires.
            items(
                count = screenVM.itemsList.size,
                key = ReportItemKey({ index, item -> "${index}-${item.id}-${item.customerId}" }, screenVM.itemsList),
                contentType = ReportItemContentType(screenVM.itemsList),
                itemContent = ReportItemContent(screenVM.itemsList, screenVM, context, navController, checkedList, chequesCalculateType)
            )
            item {
                Footer()
            }
            // Only KEYS.CHQMOD_ALL selects the all-cheques message; any other mode shows the
            // passed/cashed-only message.
            item {
                Text(
                    text = stringResource(if (setting.chequesCalculateType == KEYS.CHQMOD_ALL)  R.string.all_checks_calculated else R.string.only_passed_cashed_checks),
                    modifier = Modifier.fillMaxWidth().padding(7.dp)
                )
            }
        }
        // The button is declared after the LazyColumn inside the Box, so it draws over the list at
        // the bottom end.
        ScrollToTopBottomFab(state = state, modifier=Modifier.align(Alignment.BottomEnd))
    }
}

/**
 * Column weights are 1 for the date and 2 for every other column, giving a total of 9. When
 * typeInvoice is false, a unit-price column of weight 2 is inserted and the total becomes 11.
 * Footer adds a matching empty cell so the two rows stay aligned.
 */
@Composable
private fun TitleRow(typeInvoice:Boolean) {
    Row(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(stringResource(R.string.date), modifier = Modifier.weight(1f))
        TableCell(stringResource(R.string.title), modifier = Modifier.weight(2f))
        if(!typeInvoice)TableCell(stringResource(R.string.unit_price_small), modifier = Modifier.weight(2f))
        TableCell(stringResource(R.string.debtor) , modifier = Modifier.weight(2f))
        TableCell(stringResource(R.string.creditor) , modifier = Modifier.weight(2f))
        TableCell(stringResource(R.string.left_balance) , modifier = Modifier.weight(2f))
    }
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth(),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.primary
    )
}

/**
 * Sums are formatted with the KEYS.Decimal_3 pattern and English symbols, so the digits and
 * separators do not depend on the device locale. Each formatted string is then passed through
 * Extra.seRaghmBandi.
 */
@Composable
fun Footer(screenVM: A1ReportVM = hiltViewModel()) {
    val decimalFormat =
        DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    Row(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(stringResource(R.string.sum), modifier = Modifier.weight(1f))
        TableCell("", modifier = Modifier.weight(2f))
        // This empty cell stands in for TitleRow's unit-price column and keeps the footer aligned
        // with it.
        if(!screenVM.isTitlesRprt.value)TableCell("", modifier = Modifier.weight(2f))
        TableCell(Extra.seRaghmBandi(decimalFormat.format(screenVM.sumAll.value?.sumBed)) , modifier = Modifier.weight(2f))
        TableCell(Extra.seRaghmBandi(decimalFormat.format(screenVM.sumAll.value?.sumBes)), modifier = Modifier.weight(2f))
        TableCell(Extra.seRaghmBandi(decimalFormat.format(screenVM.sumAll.value?.left)) , modifier = Modifier.weight(2f))
    }
}


/**
 * A blank shop name is replaced by a prompt to set it in settings.
 */
@Composable
private fun Header(
    shopName: String,
    vm: A1ReportVM = hiltViewModel<A1ReportVM>()
) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = shopName.run { ifBlank { stringResource(R.string.enter_your_shop_name_in_settings)} },
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Center)
        Row(
            modifier = Modifier
                .padding(6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,

            ){
            // Customer names are joined with the default ", " separator. A null customer or a null
            // showName adds an empty entry.
            Text(
                text = vm.customers.joinToString { it?.showName ?: "" },
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Right)
            // The time is read when this Text composes, so it changes on recomposition; maxLines
            // keeps it on one line.
            Text(
                text = "${stringResource(R.string.report_settings_time)}: ${Extra.Milady2Persian(
                    true, true)}",
                modifier = Modifier
                    .weight(1f),
                maxLines = 1,
                textAlign = TextAlign.Left)
        }
    }

}

/**
 * Nothing is drawn for a null item. z is the inverse of isTitlesRprt and selects which title and
 * description the item returns. A non-blank description places a warning icon before the title.
 */
@Composable
fun TitleCell(
    modifier: Modifier,
    item: CustomerDetailInvoice?,
    chkCtype: Int,
    screenVM: A1ReportVM,
    onNormalClick:() -> Unit) {
    if(item==null)return
    var context= LocalContext.current
    val setting= Setting(context)
    var z = !screenVM.isTitlesRprt.value
    var isNoti = item.getDesc(z, setting).isBlank().not()

    val annotatedString= buildAnnotatedString {
        // The "note" id must match the key in inlineContentMap, or the placeholder renders empty.
        if (isNoti) appendInlineContent("note")
        // Purchase invoices are shown in the secondary color
        if(item.type==BaseContract.InvoiceType.BUY.type){
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.secondary)) {
                append(item.getTitle(z, setting))
            }
        }
        else{
            append(item.getTitle(z, setting))
        }
    }

    // The placeholder is sized in sp, so the icon scales with the text size.
    val inlineContentMap = mapOf(
            "note" to InlineTextContent(
                Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Icon(painterResource(R.drawable.ic_warning), "w20")
            }
    )
    Column(modifier = Modifier
        .then(modifier)
        .padding(2.dp)
        .wrapContentHeight()
        .clickable {
            if(isNoti && !screenVM.checkMode.value)
            {
                screenVM.selectedRow.value = item
                screenVM.isShowDetailDialog.value=true
            }
            else onNormalClick()
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
            Text(annotatedString,
                inlineContent =inlineContentMap,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall.copy(
                    textDecoration = if (!item.mustCalc(chkCtype)) TextDecoration.LineThrough else TextDecoration.None
                ),
            )
        // An attachment strip appears only when getAttaches returns non-null. Each image is loaded
        // by Coil as a 24dp circular, center-cropped thumbnail with a crossfade.
        item.getAttaches(context)?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                it.forEach {
                    val context = LocalContext.current

                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(it)
                            .crossfade(true)
                            .build(),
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
 * rowType is matched by suffix. "factor" opens the invoice editor read-only. "pay" or "rec" opens
 * the receipt editor, unless the "showalrtmoeenrctchng" flag (default false) is set; in that case
 * the row is stored and an alert is raised instead of navigating. A null item, a null rowType or
 * any other suffix does nothing.
 */
fun goToItem(context: Context,
             navController: NavController,
             item: CustomerDetailInvoice?,
             screenVM :A1ReportVM,
){
    val setting= Setting(context)

    if (item?.rowType?.endsWith("factor") == true) {
        navController.navigate("editInvoice?invoiceId=${item.id}&viewMode=true")
    } else if (item?.rowType?.endsWith("pay") == true || item?.rowType?.endsWith("rec") == true)
        if (setting.getIsFrst("showalrtmoeenrctchng", false))  {
            screenVM.selectedRow.value = item
            screenVM.isShowAlertMessage.value = true
        }
        else
            navController.navigate("EditReceiveById/${item.id}")
}
