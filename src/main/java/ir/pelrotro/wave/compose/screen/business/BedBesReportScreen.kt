/*
 * Shows a debtor/creditor report: a progress view while loading, then a table with one row per
 * account (phone numbers, signed sum, name, row number) and a footer total, plus search, print,
 * Excel, call and SMS actions. Every composable here except PhoneNumberCell gets its view model
 * from hiltViewModel(), which returns the instance held by the nearest ViewModelStoreOwner, so
 * they share one BedBesReportVM and talk only through its observable flags and lists. A button
 * sets a flag such as isShowPrinterCard to true, BedBesReportScreen shows the matching dialog
 * while the flag is true, and the dialog's dismiss lambda sets it back to false.
 * getHtmlNormalPrint builds printable HTML from resultList and sumAll, and callPhoneNumber hands a
 * number to the system.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectSMSPanel
import ir.pelrotro.wave.compose.model.business.BedBesReport
import kotlin.math.abs

/**
 * The root of the screen. Scaffold holds the bars and table, the LaunchedEffect starts loading,
 * and each dialog below follows its own boolean in vm; the search sheet, printer, Excel, phone and
 * SMS dialogs have separate flags.
 */
@Composable
fun BedBesReportScreen(
    navController: NavController,
    vm: BedBesReportVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Read only by the SMS panel callback, which passes customerCaption to vm.sendSms.
    val setting = Setting(context)

    Scaffold(
        topBar = {
            SimpleTopBar("بدهکاران/بستانکار", onBackClick = { navController.popBackStack() })
        },
        bottomBar = { BedBesBottombar { vm.isShowFactorSearchCad.value = true } },
    ) {
        ContentBedBes(navController, it)
    }

    // The Unit key means getAllCards runs once when this screen enters composition, not on every
    // recomposition; leaving and re-entering the screen starts it again.
    LaunchedEffect(Unit) {
        vm.getAllCards()
    }
    ///////////////////////////////////////////////////////////////  DIALOG
    vm.isShowFactorSearchCad.value.WaveAnimatedContent { if (it) SearchBedBesCard() }
    vm.isShowExcelCard.value.WaveAnimatedContent {
        if (it)
            // The Excel picker closes only through onValueChange; positiveButton uses only the
            // chosen path, ignores the other two arguments, and passes the current resultList to
            // saveToExcel.
            WaveFilePickerDialog(
                onValueChange = {
                    vm.isShowExcelCard.value = false
                }, positiveButton = { path, _, _ ->
                    saveToExcel(
                        context = context,
                        vm.resultList,
                        path
                    )
                })
    }
    vm.isShowPrinterCard.value.WaveAnimatedContent {
        // The second lambda receives the printer's fishPrinter flag, which getHtmlNormalPrint uses
        // to pick the font size and logo width; the result is stored in
        // vm.htmlDetailFactorScreenStr and not returned.
        if (it) PrinterDialog(
            { vm.isShowPrinterCard.value = false },
            { fishPrinter, _, _ ->
                vm.htmlDetailFactorScreenStr.value = getHtmlNormalPrint(context, fishPrinter, vm)
            },
            false
        )
    }
    vm.isShowPhoneNumberDialog.value.WaveAnimatedContent {
        // Opened by PhoneNumberCell only when a row has both numbers; it is given a copy of
        // personPhoneNumbersList, so later changes to the vm list do not reach the open dialog.
        if (it) WaveSelectPhoneNumber(
            {
                vm.isShowPhoneNumberDialog.value = false
            },
            {
                callPhoneNumber(context, it)
            },
            vm.personPhoneNumbersList.toList()
        )
    }

    vm.isShowSmsPanelDialog.value.WaveAnimatedContent {
        // PhoneNumberCell fills personPhoneNumbersList and selectedRow before raising this flag;
        // the panel's result is passed with the customer caption setting to vm.sendSms.
        if (it) WaveSelectSMSPanel(
            { vm.isShowSmsPanelDialog.value = false },
            {
                vm.sendSms(
                    context,
                    setting.customerCaption,
                    it
                )
            }
        )
    }
}

/**
 * The search sheet: it edits vm.selectedBedBesType and vm.orderBy, and the yes slot shows
 * FabButtons, whose click runs the search and closes the sheet.
 */
@Composable
fun SearchBedBesCard(vm: BedBesReportVM = hiltViewModel()) {

    BottomCard(
        clickYes = {
            FabButtons()
        },
        clickNo = { vm.isShowFactorSearchCad.value = false }
    ) {

        Text(
            "جستجو",
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp), fontSize = 18.sp, textAlign = TextAlign.Center
        )
        // Receives the vm's selection holder itself rather than a value, so choices made in that
        // component land straight in the view model.
        BedBesType(vm.selectedBedBesType)


        Text("مرتب سازی:")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp), horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each of the two radio buttons gets weight 1, so the row splits evenly between them.
            val radioModifier = Modifier
                .weight(1f)
                .padding(horizontal = 5.dp)
            // orderBy holds one of the two literal keys "name" or "price"; a button shows as
            // selected when the stored key matches, and picking one only changes state until
            // vm.search runs.
            WaveRadioButton(
                radioModifier,
                vm.orderBy.value == "name",
                "نام طرف حساب"
            ) { vm.orderBy.value = "name" }
            WaveRadioButton(
                radioModifier,
                vm.orderBy.value == "price",
                "بیشترین مبلغ"
            ) { vm.orderBy.value = "price" }
        }
    }
}

/**
 * Runs the search with the current settings and then closes the search sheet; the order means the
 * sheet is dismissed after search has been called, not after results arrive.
 */
@Composable
private fun FabButtons(vm: BedBesReportVM = hiltViewModel()) {
    val context = LocalContext.current
    val setting = Setting(context)
    // Read during composition, so the value passed to vm.search is the one current when the button
    // was last composed.
    val chequesCalculateType = setting.chequesCalculateType

    FloatingActionButton(onClick = {
        vm.search(chequesCalculateType)
        vm.isShowFactorSearchCad.value = false
    }) {
        Icon(painterResource(SR.drawable.ic_search_vector), stringResource(SR.strings.next_btn))
    }
}

/**
 * The print and Excel icons only raise their vm flags; the dialogs themselves are composed in
 * BedBesReportScreen.
 */
@Composable
fun BedBesBottombar(onSearchClick: () -> Unit, vm: BedBesReportVM = hiltViewModel()) {
    val context = LocalContext.current
    BottomAppBar(
        actions = {
            IconButton(onClick = {
                vm.isShowPrinterCard.value = true
            }) { Icon(painterResource(SR.drawable.ic_print_printer), "Localized description") }
            IconButton(onClick = {
                vm.isShowExcelCard.value = true
            }) { Icon(painterResource(SR.drawable.ic_sheet_excel), "Localized description") }

        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSearchClick) {
                Icon(painterResource(SR.drawable.ic_search_vector), "search")
            }
        }
    )
}

/**
 * Picks one of three states in order: loading progress, an empty message, or the full table.
 * Because the checks run top to bottom, an empty list only shows the empty message once
 * fetchDateBedBes is outside 0..99.
 */
@Composable
fun ContentBedBes(
    navController: NavController,
    paddingValues: PaddingValues,
    vm: BedBesReportVM = hiltViewModel()
) {
    val context = LocalContext.current
    when {
        // Any value from 0 to 99 shows the loader; 100 or a value outside the range falls through.
        // For example 45 gives a ring at 45 / 100f = 0.45 and the text "45%".
        vm.fetchDateBedBes.intValue in 0..99 ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    progress = vm.fetchDateBedBes.intValue / 100f,
                    color = MaterialTheme.colorScheme.primary
                )
                Text("${vm.fetchDateBedBes.intValue}%")
            }

        // Reached once loading is no longer in 0..99 and resultList has no entries.
        vm.resultList.isEmpty() -> Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp, 24.dp),
            contentAlignment = Alignment.Center
        ) {
            NotFound(message = "چیزی پیدا نشد!")

        }

        else -> {
            // Shop name is read once per recomposition of this branch and reused by the header
            // item.
            val setting = Setting(context)
            val shopName = setting.shopName
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // header
                        item {
                            val context = LocalContext.current
                            // Only the header card's content is wrapped with Rtl for
                            // LocalWaveDirection; the title row, data rows and footer are not.
                            CompositionLocalProvider(LocalWaveDirection provides LayoutDirection.Rtl) {
                                val settingManager = SettingManager(context)
                                val fontSizeText = settingManager.fontSizeText

                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .border(1.dp, PersianCardBorderColo)
                                        .clip(RoundedCornerShape(10))
                                        .clickable {
                                            // Clicking the header stores a print margin of 10
                                            // first and then asks the vm to rebuild the print HTML
                                            // with false, so the rebuild runs after the new margin
                                            // is saved.
                                            settingManager.setPrintMargine(10)
                                            vm.updateHtmlPrint(context, false)
                                        },

                                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                                    ),
                                ) {

                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Text(
                                            fontSize = fontSizeText.sp,
                                            text = shopName,
                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(2.dp),
                                            textAlign = TextAlign.Center,
                                        )
                                        Text(
                                            fontSize = (fontSizeText * 1.5).toInt().sp,
                                            text = stringResource(SR.strings.bbr_factor_title),
                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(2.dp),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            }
                        }
                        // column titles
                        item {
                            val setting = Setting(context)
                            // Indexes 1 to 4 of cellWeight2 size the four columns; the same
                            // indexes are used in the title row, every data row and the footer, so
                            // the columns line up only while all four places use the same list.
                            val cellWeight = setting.cellWeight2

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.primaryContainer)
                                    .padding(vertical = 10.dp)
                                    .padding(8.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(SR.strings.bbr_phone_number),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    modifier = Modifier
                                        .weight(cellWeight[1])
                                        .padding(horizontal = 2.dp)
                                        .border(1.dp, MaterialTheme.colorScheme.onPrimaryContainer)
                                        .clip(MaterialTheme.shapes.medium)
                                        .padding(3.dp),
                                )

                                Text(
                                    text = stringResource(SR.strings.bbr_sum_row),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    modifier = Modifier
                                        .weight(cellWeight[2])
                                        .padding(horizontal = 2.dp)
                                        .border(1.dp, MaterialTheme.colorScheme.onPrimaryContainer)
                                        .clip(MaterialTheme.shapes.medium)
                                        .padding(3.dp),
                                )

                                Text(
                                    text = "کد/نام",
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    modifier = Modifier
                                        .weight(cellWeight[3])
                                        .padding(horizontal = 2.dp)
                                        .border(1.dp, MaterialTheme.colorScheme.onPrimaryContainer)
                                        .clip(MaterialTheme.shapes.medium)
                                        .padding(3.dp),
                                )

                                Text(
                                    text = stringResource(SR.strings.bbr_row),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    modifier = Modifier
                                        .weight(cellWeight[4])
                                        .padding(horizontal = 2.dp)
                                        .border(1.dp, MaterialTheme.colorScheme.onPrimaryContainer)
                                        .clip(MaterialTheme.shapes.medium)
                                        .padding(3.dp),
                                )
                            }
                        }
                        // Keys are list positions, so the item keyed 3 is whatever sits at index 3
                        // after a new search or reorder, not a fixed account.
                        itemsIndexed(vm.resultList, key = { index, _ -> index }) { index, item ->
                            val context = LocalContext.current
                            val isDarkTheme = isSystemInDarkTheme()
                            // Rows alternate colours: even indexes (shown as 1, 3, 5) use black or
                            // white depending on the system dark theme, and odd indexes use
                            // GrappRowColor.
                            val rowColor = if (index % 2 == 0)
                                if (isDarkTheme) Color.Black else Color.White
                            else GrappRowColor
                            val setting = Setting(context)
                            // The border setting is converted to an Int before it is used as dp
                            // padding, so any fraction is dropped.
                            val borderSize = setting.borderSize.toInt()
                            val cellWeight = setting.cellWeight2

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(rowColor)
                                    .padding(vertical = 10.dp)
                                    .padding(8.dp)
                                    .clickable {
                                        // Opens the person report for this row, passing personId,
                                        // categoryId and showName as query arguments on the
                                        // PersonReport route.
                                        navController.navigate(
                                            "${WaveBottomNavItem.PersonReport.route}?personId=${item.personId}&categoryId=${item.categoryId}&personName=${item.showName}"
                                        )
                                    },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                PhoneNumberCell(
                                    Modifier
                                        .weight(cellWeight[1])
                                        .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                        .padding(borderSize.dp)
                                        .padding(horizontal = 1.dp),
                                    item,
                                    vm
                                )

                                // The sum is passed with its sign here; the printed version in
                                // getHtmlNormalPrint passes the absolute value and adds a side
                                // label instead.
                                val sum = Extra.seRaghmBandi(item.sumAll)
                                Text(
                                    text = sum,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .weight(cellWeight[2])
                                        .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                        .padding(borderSize.dp)
                                        .padding(horizontal = 1.dp)
                                )

                                // Rows with a non-empty categoryId show a plain name. A null or
                                // empty categoryId shows CellFishColeBar, whose action rebuilds
                                // the vm's receipt HTML for this item through updateHtmlFish.
                                if (item.categoryId?.isNotEmpty() == true)
                                    Text(
                                        fontSize = 12.sp,
                                        textAlign = TextAlign.Center,
                                        text = item.showName,
                                        modifier = Modifier
                                            .weight(cellWeight[3])
                                            .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                            .padding(borderSize.dp)
                                            .padding(horizontal = 1.dp)
                                    )
                                else
                                    CellFishColeBar(
                                        item.showName,
                                        Modifier
                                            .weight(cellWeight[3])
                                            .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                            .padding(borderSize.dp)
                                            .padding(horizontal = 1.dp),
                                    ) {
                                        vm.updateHtmlFish(context, item)
                                    }

                                Text(
                                    text = "${index + 1}",
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .weight(cellWeight[4])
                                        .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                        .padding(borderSize.dp)
                                        .padding(horizontal = 1.dp)
                                )
                            }
                        }
                        // footer with the total
                        item {
                            val setting = Setting(LocalContext.current)
                            val cellWeight = setting.cellWeight2
                            Row(
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The footer repeats the four column weights. The first and last
                                // cells stay empty so the total lines up under the sum column and
                                // the label under the name column.
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {

                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                    ) {
                                        Text(
                                            modifier = Modifier
                                                .weight(cellWeight[1])
                                                .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                                .padding(8.dp),
                                            textAlign = TextAlign.Center,
                                            text = ""
                                        )

                                        Text(
                                            fontWeight = FontWeight.Bold,
                                            color = MaterialTheme.colorScheme.tertiary,
                                            text = Extra.seRaghmBandi(vm.sumAll.longValue),
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier
                                                .weight(cellWeight[2])
                                                .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                                .padding(8.dp)
                                        )

                                        Text(
                                            modifier = Modifier
                                                .weight(cellWeight[3])
                                                .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                                .padding(8.dp),
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center,
                                            text = stringResource(SR.strings.amount_and_start_row),
                                        )

                                        Text(
                                            fontWeight = FontWeight.Bold,
                                            fontSize = 12.sp,
                                            text = "",
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier
                                                .weight(cellWeight[4])
                                                .border(1.dp, MaterialTheme.colorScheme.onBackground)
                                                .padding(8.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

//region //////////////////////////////////////////////////////////////  UTILITY

@Composable
private fun PhoneNumberCell(
    modifier: Modifier,
    it: BedBesReport,
    vm: BedBesReportVM
) {
    // Used only to start a call when the row has exactly one number.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // tel2 gets its own line only when it is non-null and non-empty; otherwise only tel1 is
        // shown.
        Text(
            "${it.tel1}${if (!it.tel2.isNullOrEmpty()) "\n${it.tel2}" else ""}",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Call and SMS icons appear only when at least one of the two numbers is present.
            if (!it.tel1.isNullOrEmpty() || !it.tel2.isNullOrEmpty()) {
                IconButton({
                    // With both numbers the user chooses in WaveSelectPhoneNumber, through the
                    // shared personPhoneNumbersList. With one number the dialer call happens at
                    // once and no dialog opens.
                    if (!it.tel1.isNullOrEmpty() && !it.tel2.isNullOrEmpty()) {
                        // Cleared first so numbers from an earlier row do not stay in the list
                        // shown by the dialog.
                        vm.personPhoneNumbersList.clear()
                        vm.personPhoneNumbersList.add(it.tel1)
                        vm.personPhoneNumbersList.add(it.tel2)
                        vm.isShowPhoneNumberDialog.value = true
                    } else {
                        if (!it.tel1.isNullOrEmpty()) {
                            callPhoneNumber(context, it.tel1!!)
                        } else if (!it.tel2.isNullOrEmpty()) {
                            callPhoneNumber(
                                context,
                                it.tel2!!
                            )
                        }
                    }
                }) {
                    Icon(
                        painterResource(SR.drawable.ic_phone),
                        ("phone call"),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }

                IconButton({
                    // The list is rebuilt with only the present numbers, so it holds one or two
                    // entries. selectedRow is set before the SMS flag, so the row is already
                    // stored when the panel opens.
                    vm.personPhoneNumbersList.clear()
                    if (!it.tel1.isNullOrEmpty())
                        vm.personPhoneNumbersList.add(it.tel1)
                    if (!it.tel2.isNullOrEmpty())
                        vm.personPhoneNumbersList.add(it.tel2)
                    vm.selectedRow.value = it
                    vm.isShowSmsPanelDialog.value = true
                }) {
                    Icon(
                        painterResource(SR.drawable.ic_sms),
                        (stringResource(SR.strings.sms_btn)),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
            }
        }
    }
}

/**
 * Builds the print page. It creates one table row per result plus a total row, loads the
 * bedbes_lst_temp.html asset, and replaces its double-asterisk placeholders in sequence. Each
 * replace runs on the output of the one before and replaces every occurrence, so text inserted
 * earlier, such as the shop name, is also scanned by later replacements; a placeholder missing
 * from the template leaves the page unchanged.
 */
private fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    screenVm: BedBesReportVM
): String {

    val setting = Setting(context)
    val moneyUnitText = setting.moneyUnitText
    val htmlRow = StringBuilder()
    // Row numbers start at 1 (i + 1). The amount cell shows the absolute sum and a side label
    // chosen by sign: sumAll = -2500 formats 2500 and gets the second label, while zero or a
    // positive sum gets the first.
    screenVm.resultList.forEachIndexed { i, result ->
        htmlRow.append(
            "<tr class=\"rows align=\"center\" \">" +
                    "<td  id=\"telCol\" class=\"rows\" width=\"30%\">${result.tel1}${if (result.tel2 != null) "<br>" + result.tel2 else ""}</td>" +
                    "<td  id=\"bedbesCol\" class=\"rows\" width=\"30%\">${Extra.seRaghmBandi(abs(result.sumAll))}" +
                    "${if (result.sumAll >= 0) " بد " else " بس"}</td>" +
                    "<td id=\"customerCol\" class=\"rows\" width=\"35%\">${result.showName}</td>" +
                    "<td class=\"rows\">${i + 1}</td>" +
                    "</tr>"
        )
    }
    // The closing row puts vm.sumAll, with its sign and no side label, under the amount column and
    // a total caption under the name column.
    htmlRow.append(
        "<tr class=\"rows align=\"center\" \">" +
                "<td  id=\"telCol\" class=\"rows\" width=\"30%\"></td>" +
                "<td  id=\"bedbesCol\" class=\"rows\" width=\"30%\">${
                    Extra.seRaghmBandi(
                        screenVm.sumAll.longValue
                    )
                }</td>" +
                "<td id=\"customerCol\" class=\"rows\" width=\"35%\"> جمع </td>" +
                "<td class=\"rows\"></td>" +
                "</tr>"
    )

    try {
        // Creates the public Pictures directory if it is absent; mkdirs returns false rather than
        // throwing when it cannot create it, and its result is not checked.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    } catch (e: Exception) {
        // a missing pictures directory does not block building the page
    }

    var html = Extra.readFromAssets(context, "bedbes_lst_temp.html")
    val base64Image = Extra.convertToBase64Logo(context)
    html = html.replace("**factorImage**", base64Image)
    html = html.replace("**shopName**", setting.shopName)
    html = html.replace("**factorRows**", htmlRow.toString())
    // The footer description combines the value of Extra.Milady2Persian(true, true) with a fixed
    // caption and the money unit from settings, separated by a line break.
    html = html.replace(
        "**factorBothDesc**", Extra.Milady2Persian(
            true,
            true,
        ) +
                "ریزگزارش بدهکاران/بستانکاران" + " </br>" +
                "واحد قیمتها به $moneyUnitText می باشد."
    )
    html = html.replace("**BORDERSIZE**", "1px")
    // The receipt printer flag picks fishPrintSize over printSize and widens the logo from 15% to
    // 40%; the border is always 1px and the margin comes from printMargin.
    val fontSizeInt = if (fishPrinter)
        setting.fishPrintSize else setting.printSize
    html = html.replace("**FontSize**", "${fontSizeInt}px")
    html = html.replace("**marginSize**", setting.printMargin.toString() + "px")
    html = html.replace("**ImgSize**", if (fishPrinter) "40%" else "15%")
    return html
}

/**
 * Sends the number to the system as a tel: URI with ACTION_VIEW. NEW_TASK lets the intent start
 * from any Context, including one that is not an Activity.
 */
private fun callPhoneNumber(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Uri.encode percent-escapes characters outside the unreserved set, so a '#' or space in the
    // stored number cannot end or split the tel: URI.
    val data = "tel:${Uri.encode(phoneNumber)}".toUri()
    intent.setData(data)
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
//endregion
