/*
 * Builds a customer ledger report from repository rows and renders it as an HTML page for
 * printing. setCustomer starts a background load of the chosen customers, and search waits for
 * that load before generateCustomerInvoiceReport runs. That method optionally puts a
 * carried-balance row first, fetches either title rows or detail rows, sorts them and fills
 * itemsList with a running balance. It also sets sumAll through calcSumALL. generateHtmlCode then
 * reads itemsList, sumAll, the dates, the customers and the cards collected by getAllCards, and
 * fills placeholders in an asset template.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.screen.business.reportScreens.model.MoeenSumAll
import ir.pelrotro.wave.compose.util.format
import ir.pelrotro.wave.compose.util.setDateTime

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class A1ReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository,

    ) : ViewModel() {

    val showSearchCard: MutableState<Boolean> = mutableStateOf(true)
    val showPrinterCard: MutableState<Boolean> = mutableStateOf(false)
    val showExcelCard: MutableState<Boolean> = mutableStateOf(false)
    val isProgress: MutableState<Boolean> = mutableStateOf(false)
    val isShowDetailDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowAlertMessage: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Picks the query used by generateCustomerInvoiceReport (title rows when true, detail rows
     * when false); generateHtmlCode also uses it to show or hide the unit price column.
     */
    val isTitlesRprt: MutableState<Boolean> = mutableStateOf(true)
    /**
     * When true, a carried-balance row from calcMandahFromBefore is placed before the report rows.
     */
    val calcPreRemaining: MutableState<Boolean> = mutableStateOf(true)
    val selectedRow: MutableState<CustomerDetailInvoice?> = mutableStateOf(null)
    /**
     * Rebuilt by every report run, with each row's mandah set to the running balance up to and
     * including that row.
     */
    var itemsList = mutableStateListOf<CustomerDetailInvoice>()
    /**
     * Null until the first report run finishes; generateHtmlCode reads its left, sumBes and sumBed
     * for the total row.
     */
    val sumAll: MutableState<MoeenSumAll?> = mutableStateOf(null)
    val fromDate: MutableState<String?> = mutableStateOf(null)
    val toDate: MutableState<String?> = mutableStateOf(null)
    /**
     * Passed unchanged as the date-mode flag to both repository queries and to the carried-balance
     * query.
     */
    val chequeCalcCreatedDateMode: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Raw ids as given to setCustomer; customers holds the loaded entities and is filled later, on
     * a background coroutine.
     */
    val customerID: SnapshotStateList<Int> = mutableStateListOf()
    val customers: SnapshotStateList<Customer?> = mutableStateListOf()
    /**
     * Holds the latest emission collected by getAllCards; generateHtmlCode searches it for the
     * selected card account.
     */
    private val allCards: SnapshotStateList<Card> = mutableStateListOf()
    /**
     * Kept so that search can join it and the report never runs against a half-filled customers
     * list.
     */
    private var loadCustomersJob: Job? = null

    /**
     * Stores row indices into itemsList, so the list is cleared whenever itemsList is rebuilt.
     */
    private val _checkedList = MutableStateFlow<List<Int>>(mutableListOf())
    val checkedList = _checkedList.asStateFlow()
    val checkMode = mutableStateOf(false)

    /**
     * Toggles the index in a copy and assigns a new list, so collectors of checkedList see a new
     * value; for example, [1, 3] with index 3 gives [1], and with index 5 gives [1, 3, 5].
     */
    fun onCheckedItemChange(index : Int) {
        val list = checkedList.value.toMutableList()
        if (list.contains(index)) {
            list.remove(index)
        } else {
            list.add(index)
        }
        _checkedList.value = list
    }

    fun emptyCheckedList() {
        _checkedList.value = emptyList()
    }

    /**
     * A null argument leaves both lists empty and loads nothing; ids are fetched one at a time in
     * the given order.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customers.clear()
        customerID.clear()
        if (customerIDD != null) {
            customerID.addAll(customerIDD)
        }
        // The job reference is replaced on every call, so search only waits for the most recent
        // load.
        loadCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            if (customerIDD != null) {
                for (id in customerIDD) {
                    customers.add(customerRepository.getCustomerById(id))
                }
            }
        }
    }

    /**
     * The collector runs until viewModelScope is cancelled and replaces allCards on each distinct
     * emission.
     */
    fun getAllCards() {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged()
                .collect {
                    allCards.clear()
                    allCards.addAll(it)
                }
        }
    }

    /**
     * The cheque calculation type is read from Setting here, before the coroutine starts, and is
     * then passed on as checkType.
     */
    fun search(context: Context) {
        isProgress.value = true
        isTitlesRprt.value = isTitlesRprt.value
        val setting = Setting(context)
        val type = setting.chequesCalculateType
        viewModelScope.launch(Dispatchers.IO) {
            // Waits for the customer load started by setCustomer; when setCustomer was never
            // called, the job is null and the report starts at once.
            loadCustomersJob?.join()
            generateCustomerInvoiceReport(type, context)
        }
    }


    /**
     * checkType decides which cheque rows calcSumALL counts, while type, read again from Setting,
     * drives mustCalc for the running balance.
     */
    private fun generateCustomerInvoiceReport(checkType: Int, context: Context) {
        val setting = Setting(context)
        val type = setting.chequesCalculateType
        // joinToString uses ", " as its separator, so ids 4 and 7 become "4, 7"; a null customer
        // adds the text "null".
        val coustmerStr: String = customers.map { it?.id }.joinToString()
        val datetype = chequeCalcCreatedDateMode.value
        val invoiceList: MutableList<CustomerDetailInvoice> = ArrayList<CustomerDetailInvoice>()

        //find pre remaning
        if (calcPreRemaining.value) {
            // Blocks this IO coroutine until the carried-balance row is built; a null result adds
            // no row.
            runBlocking {
                val mandandehAzGablIs = calcMandahFromBefore(coustmerStr,checkType)
                if (mandandehAzGablIs != null)
                invoiceList.add(0, mandandehAzGablIs)
            }
        }

        // The two branches differ only in their query and in the price lookup for factor rows;
        // both clear isProgress once their rows are gathered.
        if (isTitlesRprt.value) {
            for (customDetailInvoice in customerRepository.findAllInvoiceV2AndReceive(
                coustmerStr, fromDate.value, toDate.value,
                datetype
            )) {


                // Rows whose desc starts with this fixed prefix and whose price is exactly the
                // text "0" are dropped from the report.
                if (customDetailInvoice.desc?.startsWith("مالیات") == true && customDetailInvoice.price == "0")
                    continue

                // For factor rows, the row's price text is replaced with the invoice total from
                // findInvoicePrice.
                if (customDetailInvoice.rowType?.endsWith("factor") == true) {
                    // factor rows without an id are left out of the report
                    customDetailInvoice.id?.let {
                        customDetailInvoice.price = customerRepository.findInvoicePrice(
                            it
                        ).toString()
                        invoiceList.add(customDetailInvoice)
                    }
                } else {
                    invoiceList.add(customDetailInvoice)
                }
            }
            isProgress.value = false
        } else {
            for (customerDetailInvoice in customerRepository.findAllDetailInvoiceV2Receive(
                coustmerStr, fromDate.value, toDate.value,
                datetype
            )) {

                if (customerDetailInvoice.desc?.startsWith("مالیات") == true && customerDetailInvoice.price == "0")
                    continue

                invoiceList.add(customerDetailInvoice)
            }
            isProgress.value = false
        }

        // Sorts by createDate and then by rowType; compareBy places null values before non-null
        // ones.
        invoiceList.sortWith(
            compareBy(
            { it.createDate },
            { it.rowType }
        ))

        itemsList.clear()
        // The old indices would point at the wrong rows once itemsList is rebuilt.
        emptyCheckedList()
        // The running balance adds bedehi minus bestandan only for rows where mustCalc(type) is
        // true; other rows carry the previous value. For example, rows (100, 0), then (0, 30) give
        // mandah 100 and then 70. This also overwrites the mandah set on the carried-balance row.
        var mnd = 0.0
        for (customerDetailInvoice in invoiceList) {
            if (customerDetailInvoice.mustCalc(type))
                mnd += (customerDetailInvoice.bedehi - customerDetailInvoice.bestandan)
            customerDetailInvoice.mandah = mnd
            println(customerDetailInvoice.toString())
            itemsList.add(customerDetailInvoice)
        }
        // Totals are taken over itemsList using checkType, so they can differ from the running
        // balance, which uses mustCalc.
        sumAll.value = calcSumALL(itemsList, checkType)
    }

    /**
     * Returns a carried-balance row, or null when any exception is thrown along the way.
     */
    private fun calcMandahFromBefore(
        coustmerStr: String,
        checkType: Int
    ): CustomerDetailInvoice? {
        try {
            // With a from date, all detail rows up to the day before that date are totalled and
            // subtracted from the opening cash. For example, a from date of the 10th totals rows
            // up to the 9th.
            if (fromDate.value != null && !fromDate.value!!.isBlank()) {
                val cal = Calendar.getInstance()
                if (fromDate.value != null && !fromDate.value!!.isBlank())
                    cal.setDateTime("${fromDate.value} 00:00:00")
                // Steps back one day so that rows on the from date itself stay in the main report
                // and are not counted twice.
                cal.add(Calendar.DAY_OF_MONTH, -1)
                val previousDay = cal.format()
                // A null start date in this query means no lower bound.
                val mnd = calcSumALL(
                    customerRepository.findAllDetailInvoiceV2Receive
                        (coustmerStr, null, previousDay, chequeCalcCreatedDateMode.value).toMutableList(),
                    checkType
                )
                // Joins each customer's frst_cash with "+" (a null customer or value becomes "0"),
                // passes the text to Extra.CalculatorString and parses the result; a non-numeric
                // result or a NumberFormatException gives 0.0.
                val eftetahi = try {
                    Extra.CalculatorString(customers.joinToString("+") {
                        it?.frst_cash ?: "0"
                    }).toDoubleOrNull() ?: 0.0
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0.0
                }
                // price holds opening cash minus the earlier balance, and mandah holds the same
                // value negated; for example, opening 500 and earlier left 200 give price "300.0"
                // and mandah -300.0.
                return CustomerDetailInvoice().apply {
                    price = (eftetahi - mnd.left).toString()
                    desc = "مانده از قبل"
                    rowType = "perBalance"
                    mandah = (eftetahi - mnd.left) * -1.0
                }
            }
            // Without a from date there are no earlier rows, so the opening cash alone becomes the
            // carried balance.
            val eftetahi = try {
                Extra.CalculatorString(customers.joinToString("+") {
                    it?.frst_cash ?: "0"
                }).toDoubleOrNull() ?: 0.0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0.0
            }
            return CustomerDetailInvoice().apply {
                price = eftetahi.toString()
                desc = "مانده از قبل"
                rowType = "perBalance"
                mandah = eftetahi * -1.0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns MoeenSumAll built from the net balance, the credit sum and the debit sum, in that
     * order.
     */
    private fun calcSumALL(
        customerDetailInvoice: Collection<CustomerDetailInvoice>,
        chequeType: Int
    ): MoeenSumAll {
        var mnd = 0.0
        var sumBed = 0.0
        var sumBes = 0.0
        for (customerDetailInvoice2 in customerDetailInvoice) {
            // With KEYS.CHQMOD_ALL, a cheque counts unless its status is 3 or 4; in any other mode
            // it counts only when its status is 2 or 5.
            val isCheqCleared = if (chequeType == KEYS.CHQMOD_ALL)
                customerDetailInvoice2.status != 3 && customerDetailInvoice2.status != 4
            else customerDetailInvoice2.status == 2 || customerDetailInvoice2.status == 5

            // Only receive and pay rows of cheque type are skipped; every other row is always
            // totalled.
            if ((customerDetailInvoice2.rowType == "rec" || customerDetailInvoice2.rowType == "pay") &&
                customerDetailInvoice2.type == BaseContract.RecevieType.CHECK.value && !isCheqCleared
            )
                continue
            mnd += (customerDetailInvoice2.bedehi - customerDetailInvoice2.bestandan)
            // A negative bedehi is counted as a credit of its absolute value, and bestandan is
            // then ignored; for example, bedehi -50 adds 50 to sumBes and -50 to the balance.
            val besLocal = if (customerDetailInvoice2.bedehi >= 0) {
                sumBed += customerDetailInvoice2.bedehi; customerDetailInvoice2.bestandan
            } else {
                abs(customerDetailInvoice2.bedehi)
            }
            sumBes += besLocal
            Log.d(
                "sum",
                "type:" + customerDetailInvoice2.type + " bed:" + customerDetailInvoice2.bedehi + " bes:" + customerDetailInvoice2.bestandan + " bess:" + sumBes
            )
        }
        return MoeenSumAll(mnd, sumBes, sumBed)
    }

    /**
     * Row values come from moeenReportVM, and the running balance is computed again here with the
     * current Setting cheque type, not read from each row's mandah.
     */
    fun generateHtmlCode(context: Context, moeenReportVM: A1ReportVM, printerType: PrinterType, isContainDes: Boolean, isShowAddressCustomer: Boolean): String {
        val setting = Setting(context)
        val moneyUnitType = setting.moneyUnitText
        val decimaFormatst =
            DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        var rows = ""
        var mnd = 0.0
        var roleNum = 0
        // roleNum counts every index, including indices where getOrNull finds no row, so row
        // numbers follow list positions.
        for (i in 0 until (moeenReportVM.itemsList.size)) {
            roleNum++
            moeenReportVM.itemsList.getOrNull(i)?.let { item ->
                if (item.mustCalc(setting.chequesCalculateType)) {
                    mnd += (item.bedehi - item.bestandan)
                }
                // A negative bedehi puts its absolute value in the creditor column and leaves the
                // debtor column empty, matching how calcSumALL treats it. Rows failing mustCalc
                // get a line-through on their title.
                val desc = item.getDesc(!isTitlesRprt.value, setting)
                rows += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"descCol\" class=\"rows\" width=\"15%\">" + desc + "</td>" +
                        "<td  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(mnd)) + "</td>" +
                        (if (item.bedehi < 0) {
                            ("</td>" +
                                    "<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(abs(item.bedehi))) + "</td>" +
                                    "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\"></td>")
                        } else {
                            ("<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(item.bestandan)) + "</td>" +
                                    "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(item.bedehi)) + "</td>")
                        }) +
                        (if (!moeenReportVM.isTitlesRprt.value) "<td id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + ((if (item.unitPrice.isNullOrBlank()) "0" else item.unitPrice + "</td>")) else "") +
                        "<td id=\"titleCol\" class=\"rows\" width=\"20%\" " + (if (!item.mustCalc(setting.chequesCalculateType)) "style=\"text-decoration: line-through;\"" else "") + ">" + item.getTitle(!moeenReportVM.isTitlesRprt.value, setting) + "</td>" +
                        "<td class=\"rows\">" + item.date + "</td>" +
                        "<td class=\"rows\">" + roleNum + "</td></tr>"
            }
        }
        //TOTAL
        rows += "<tr class=\"rows align=\"center\" \">" +
                "<th  id=\"descCol\" class=\"rows\" width=\"15%\"></th>" + "<th  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(moeenReportVM.sumAll.value?.left)) + "</th>" +
                "<th  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(moeenReportVM.sumAll.value?.sumBes)) + "</th>" +
                "<th  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimaFormatst.format(moeenReportVM.sumAll.value?.sumBed)) + "</th>" +
                (if (!moeenReportVM.isTitlesRprt.value) "<th id=\"unitPriceCol\" class=\"rows\" width=\"15%\"></th>" else "") +
                "<th id=\"titleCol\" class=\"rows\" width=\"20%\">جمع</th>" +
                "<th class=\"rows\"></th>" +
                "<th class=\"rows\"></th></tr>"
        try {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        } catch (_: Exception) {
        }
        // The template's **...** placeholders are replaced one by one below; text that does not
        // appear in the template is left unchanged.
        var loadedHtml = Extra.readFromAssets(context, "customerfactors_lst_temp.html")
        var cardNumber = ""
        // Subtracting 4 and then 2 leaves the lowest bit for values 0 to 7; for example, 5 becomes
        // 1 and adds the card line, while 6 becomes 0 and adds none. When several cards match the
        // id, the last match wins.
        if (setting.cardAccountReportsID != -1) {
            var tmp = setting.cardAccountReportsID
            if (tmp >= 4) tmp -= 4
            if (tmp >= 2) tmp -= 2
            if (tmp >= 1) {
                val cardAccountID = setting.cardAccountID
                if (cardAccountID != -1) {
                    cardNumber = ""
                    for (card in moeenReportVM.allCards) {
                        if (card.id.toInt() == cardAccountID)
                            cardNumber = card.name + " " + card.card_number
                    }
                }
            }
        }

        // replace logo code
        val conigImage = Extra.convertToBase64Logo(context)
        loadedHtml = loadedHtml.replace("**factorImage**", conigImage)
        val shopName = setting.shopName
        loadedHtml = loadedHtml.replace("**shopName**", shopName)
        // Rows are inserted before the column id replacements below, so those replacements reach
        // every row cell as well as the template header.
        loadedHtml = loadedHtml.replace("**factorRows**", rows)

        // set desc code
        val fDateStr: String = moeenReportVM.customers.joinToString() { it?.showName ?: "" }
        // The from part ends with "-" so that from and to read as one range; a missing date shows
        // a fixed placeholder text.
        val fromStr = if (moeenReportVM.fromDate.value == null || moeenReportVM.fromDate.value?.length == 0)
            " تعیین نشده "
        else (Extra.Milady2Persian(moeenReportVM.fromDate.value) + "-")
        val toStr = if (moeenReportVM.toDate.value == null || moeenReportVM.toDate.value?.length == 0)
            " تعیین نشده "
        else Extra.Milady2Persian(moeenReportVM.toDate.value)
        val addressAndTel = if (isShowAddressCustomer)
            "<br>" + moeenReportVM.customers.joinToString(separator = "<br>") {
                it?.adrs1 + (if (it?.adrs2.isNullOrEmpty()) "" else "<br>" + it?.adrs2) +
                        "<br>" + it?.tel1 + (if (it?.tel2.isNullOrEmpty()) "" else "<br>" + it?.tel2)
            }
        else ""
        // The description joins customer names, the date range, the money unit, the card line and,
        // when requested, each customer's addresses and phone numbers separated by <br>.
        loadedHtml = loadedHtml.replace(
            "**factorBothDesc**",
            "ریزگزارش " + fDateStr + " " + fromStr + toStr +
                    "</br>واحد قیمتها به $moneyUnitType می باشد.</br>$cardNumber" + addressAndTel
        )
        loadedHtml = loadedHtml.replace("**BORDERSIZE**", "1px")
        val fontSize: Int
        // PDF output uses printSize, and every other printer type uses fishPrintSize.
        if (printerType == PrinterType.PDF) fontSize =
            setting.printSize else fontSize =
            setting.fishPrintSize
        loadedHtml = loadedHtml.replace("**FontSize**", "" + fontSize + "px")
        loadedHtml = loadedHtml.replace("**marginSize**", "" + setting.printMargin + "px")
        loadedHtml = loadedHtml.replace("**ImgSize**", "15%")
        // The unit price column is hidden for title reports by swapping its id attribute for a
        // display:none style; the description column is handled the same way when isContainDes is
        // false.
        loadedHtml = loadedHtml.replace(
            "id=\"unitPriceCol\"",
            if (!moeenReportVM.isTitlesRprt.value) "" else "style=\"display:none\""
        )
        loadedHtml =
            loadedHtml.replace("id=\"descCol\"", if (isContainDes) "" else "style=\"display:none\"")
        loadedHtml = loadedHtml.replace("**factorAddress**", setting.shopAdrs)
        loadedHtml = loadedHtml.replace("**factorTelephone**", setting.shopTel)


        // The shop header is hidden only when both the shop address and the phone are null or
        // empty.
        val showHeader =
            if (setting.shopAdrs.isNullOrEmpty() && setting.shopTel.isNullOrEmpty()) {
                "display:none;"
            } else {
                "margin-top: 3px;direction: rtl"
            }
        loadedHtml = loadedHtml.replace("**factorDisplayStyle**", showHeader)

        return loadedHtml
    }


}
