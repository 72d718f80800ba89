/*
 * Builds a customer ledger report and renders it as printable HTML. setCustomer loads the chosen
 * customers and getAllCards keeps a card list in sync. search then runs the repository queries on
 * the IO dispatcher, in summary or detailed mode. It can prepend an opening-balance row, sorts the
 * rows, stamps each with a running balance and stores totals in sumAll. generateHtmlCode reads
 * that shared state, so it gives a full report only after setCustomer has finished loading and a
 * search has completed.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.os.Environment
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
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Hilt supplies both repositories; the screen reads and writes the Compose state fields directly.
 */
@HiltViewModel
class MoeenReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository,
) : ViewModel() {

    val showSearchCard: MutableState<Boolean> = mutableStateOf(true)
    val showPrinterCard = mutableStateOf(false)
    val showExcelCard = mutableStateOf(false)
    val isProgress: MutableState<Boolean> = mutableStateOf(false)
    val isShowDetailDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowAlertMessage = mutableStateOf(false)
    /**
     * True selects summary rows from findAllInvoiceV2AndReceive, false selects detailed rows; the
     * HTML also uses it to show or hide the unit price column and passes its negation to getDesc
     * and getTitle.
     */
    val isTitlesRprt: MutableState<Boolean> = mutableStateOf(true)
    /**
     * When true, generateCustomerInvoiceReport adds the opening-balance row from
     * calcMandahFromBefore.
     */
    val calcPreRemaining: MutableState<Boolean> = mutableStateOf(true)

    val selectedRow = mutableStateOf<CustomerDetailInvoice?>(null)


    /**
     * Rebuilt on every search; each row carries its running balance in mandah.
     */
    var itemsList: SnapshotStateList<CustomerDetailInvoice> = mutableStateListOf()
    /**
     * Stays null until the first search finishes; the HTML footer row formats its three totals.
     */
    val sumAll = mutableStateOf<MoeenSumAll?>(null)

    /**
     * Expected as year-month-day text split on "-" by calcMandahFromBefore; both are passed
     * unchanged to the repository queries.
     */
    val fromDate: MutableState<String?> = mutableStateOf(null)
    val toDate: MutableState<String?> = mutableStateOf(null)
    /**
     * Passed as the last argument to every repository query, including the opening-balance query.
     */
    val chequeCalcCreatedDateMode = mutableStateOf(true)

    /**
     * customerID holds the raw ids; customers holds the loaded records and may contain nulls,
     * which later join as "null".
     */
    val customerID: SnapshotStateList<Int> = mutableStateListOf()
    val customers: SnapshotStateList<Customer?> = mutableStateListOf()
    private val allCards: SnapshotStateList<Card> = mutableStateListOf()

    /**
     * The StateFlow only emits when it gets a new list instance, so updates always assign a fresh
     * list.
     */
    private val _checkedList: MutableStateFlow<List<Int>> = MutableStateFlow(arrayListOf())
    val checkedList: StateFlow<List<Int>> = _checkedList.asStateFlow()
    val checkMode = mutableStateOf(false)
    /**
     * Toggles membership by value: with [1, 3], index 3 gives [1] and index 2 gives [1, 3, 2].
     */
    fun onCheckedItemChange(index: Int) {
        val newList = checkedList.value.toMutableList()
        if (newList.contains(index)) newList.remove(index) else newList.add(index)
        _checkedList.value = newList
    }

    /**
     * Called on every report rebuild, so checked indices never refer to rows of an older result.
     */
    fun emptyCheckedList() {
        _checkedList.value = emptyList()
    }


    /**
     * Both lists are cleared at once, but customers refill one by one on the IO dispatcher, in
     * input order. A search started before loading ends sees only the customers added so far. A
     * null argument leaves both lists empty.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customers.clear()
        customerID.clear()
        if (customerIDD != null) customerID.addAll(customerIDD)
        viewModelScope.launch(Dispatchers.IO) {
            customerIDD?.forEach { i -> customers.add(customerRepository.getCustomerById(i)) }
        }
    }


    /**
     * The collector runs until viewModelScope is cancelled, so each call starts another collector;
     * distinctUntilChanged skips consecutive equal lists.
     */
    fun getAllCards() {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect(FlowCollector {
                // Each emission replaces the previous card list.
                allCards.clear()
                allCards.addAll(it)
            })
        }

    }

    /**
     * Shows progress and reads the cheque setting on the calling thread, then builds the report
     * off the main thread.
     */
    fun search(context: Context) {
        isProgress.value = true
        val titlesRprtValue = isTitlesRprt.value
        isTitlesRprt.value = titlesRprtValue
        val checkType = Setting(context).getChequesCalculateType()
        viewModelScope.launch(Dispatchers.IO) { generateCustomerInvoiceReport(checkType, context) }
    }

    /**
     * Gathers rows in a local list, sorts them, then replaces itemsList, the checked indices and
     * sumAll in that order.
     */
    private fun generateCustomerInvoiceReport(
        checkType: Int,
        context: Context,
    ) {
        // This copy decides which rows move the running balance, while checkType drives the totals
        // and the opening balance.
        val chequesCalculateType: Int = Setting(context).getChequesCalculateType()
        val customerDetailInvoiceList = ArrayList<CustomerDetailInvoice>()
        // Ids join with the default ", " separator, so customers 4 and 7 give "4, 7".
        val customerStr = customers.map { it?.id }.joinToString()

        // runBlocking holds this IO thread until the opening row is ready; inserting it at index 0
        // matters only before the sort below.
        if (calcPreRemaining.value) {
            runBlocking {
                calcMandahFromBefore(customerStr, checkType)?.let {
                    customerDetailInvoiceList.add(0, it)
                }
            }
        }

        if (isTitlesRprt.value) {//ردیفهای مجمل صورتحساب
            val result = customerRepository
                .findAllInvoiceV2AndReceive(
                    customerStr,
                    fromDate.value,
                    toDate.value,
                    chequeCalcCreatedDateMode.value
                )
            // Summary mode drops tax rows whose price is the text "0".
            result.forEach {
                val desc = it.desc
                //اگر مالیات بود و فاکتور پس از محاسبه مالیات (یعنی مبلغ ۰ بود) را اضافه نکن  و در غیر اینصورت اماده سازی اطلاعات ردیف
                if (desc == null
                    || !(desc.startsWith("مالیات") && it.price == "0")) {
                    // Rows whose rowType ends in "factor" get their price from findInvoicePrice,
                    // and ones with a null id are dropped entirely.
                    if (it.rowType?.endsWith("factor") == true) {
                        it.id?.let { ID ->
                            val price = customerRepository.findInvoicePrice(ID).toString()
                            it.price = price
                            customerDetailInvoiceList.add(it)
                        }

                    } else {
                        customerDetailInvoiceList.add(it)
                    }
                }
            }
            isProgress.value = false
        } else {
            //ردیفهای مفصل صورتحساب
            val result = customerRepository
                .findAllDetailInvoiceV2Receive(
                    customerStr,
                    fromDate.value,
                    toDate.value,
                    chequeCalcCreatedDateMode.value
                )

            // Detailed mode applies the same tax-row filter but keeps each price as the query
            // returned it.
            for (item in result) {
                val desc = item.desc
                //اگر مالیات بود و فاکتور پس از محاسبه مالیات (یعنی مبلغ ۰ بود) را اضافه نکن
                if (desc != null && desc.startsWith("مالیات") && item.price == "0") {
                    continue
                }
                customerDetailInvoiceList.add(item)
            }
            isProgress.value = false
        }
        // Sorts by createDate, then by rowType; compareBy ranks null keys before non-null ones.
        customerDetailInvoiceList.sortWith(compareBy({ it.createDate }, { it.rowType }))

        itemsList.clear()
        emptyCheckedList()
        // Running balance: a row with bedehi 100, then one with bestandan 40, gives mandah 100 and
        // 60. Rows failing mustCalc just repeat the previous balance. This loop also overwrites
        // the opening row's mandah.
        var calcMandeh = 0.0
        for (item: CustomerDetailInvoice in customerDetailInvoiceList) {
            if (item.mustCalc(chequesCalculateType)) calcMandeh += item.bedehi - item.bestandan
            item.mandah = calcMandeh
            itemsList.add(item)
        }
        // Totals use calcSumALL's cheque-status rule, not mustCalc.
        sumAll.value = calcSumALL(itemsList, checkType)
    }

    /**
     * Works out a start balance from the customers' frst_cash, minus the net of every detailed row
     * up to the cut-off date. It returns a single "perBalance" row, or null if any step throws.
     */
    private fun calcMandahFromBefore(
        customerStr: String,
        checkType: Int,
    ): CustomerDetailInvoice? {
        var mandahFromBefore = 0.0
        return try {
            val calendar = Calendar.getInstance()
            val fromDate1 = fromDate.value
            // With a null fromDate, year, month and day all become 0, and the calendar is lenient.
            // Day 0 rolls back into the previous year, so the cut-off date is some date before
            // year 1. A string with fewer than three parts throws, and the outer catch
            // then drops the opening row.
            val year = fromDate1?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)
                ?.toInt() ?: 0
            calendar[Calendar.YEAR] = year
            val month = fromDate1?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(1)
                ?.toInt() ?: 0
            // The stored month is zero-based, as Calendar's is
            calendar[Calendar.MONTH] = month
            val day = fromDate1?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(2)
                ?.toInt() ?: 0
            calendar[Calendar.DAY_OF_MONTH] = day
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            // The opening balance covers everything up to the day before fromDate, so rows on
            // fromDate itself are not counted twice. Calendar.add rolls back across month and
            // year, so 2024-02-01 (March 1) gives 2024-01-29.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            // Month and day get two digits, so 5 becomes "05" and 10 stays "10". The month keeps
            // Calendar's zero-based value to match the stored format.
            val monthStr: String =
                if (calendar[Calendar.MONTH] > 9) calendar[Calendar.MONTH].toString() else "0" + calendar[Calendar.MONTH]
            val dayStr: String =
                if (calendar[Calendar.DATE] > 9) calendar[Calendar.DATE].toString() else "0" + calendar[Calendar.DATE]
            val dateStr: String = calendar[Calendar.YEAR].toString() + "-" + monthStr + "-" + dayStr
            // A null start date and dateStr as the end date fetch all detailed history before the
            // report range.
            val invoiceDetailList = customerRepository
                .findAllDetailInvoiceV2Receive(
                    customerStr,
                    null,
                    dateStr,
                    chequeCalcCreatedDateMode.value
                ).toMutableList()

            // Only the net left is used: bedehi minus bestandan over the rows that calcSumALL
            // counts.
            val invoiceSum = calcSumALL(invoiceDetailList, checkType)
            val subInvoice = invoiceSum.left
            // Each customer's frst_cash, or "0", joins with "+", e.g. "500+200", for
            // Extra.CalculatorString. A non-numeric result or a NumberFormatException leaves the
            // start at 0.
            try {
                mandahFromBefore =
                    Extra.CalculatorString(customers.joinToString("+") { it?.frst_cash ?: "0" })
                        .toDoubleOrNull() ?: 0.0
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
            }
            val invoice = CustomerDetailInvoice()
            // With a start of 700 and a prior net of 250, price is "450.0" and mandah is -450.0.
            invoice.price = (mandahFromBefore - subInvoice).toString()
            invoice.desc = "مانده از قبل"
            invoice.rowType = "perBalance"
            invoice.mandah = (mandahFromBefore - subInvoice) * (-1)
            invoice
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the net left, the creditor total sumBes and the debtor total sumBed. Cheque rows
     * count only if their status passes the setting's rule. Every other row is always counted.
     */
    private fun calcSumALL(
        customerDetailInvoice: Collection<CustomerDetailInvoice>,
        checkType: Int,
    ): MoeenSumAll {
        var sumLeft = 0.0
        var sumBes = 0.0
        var sumBed = 0.0
        for (item in customerDetailInvoice) {
            //چنانچه موضوع معین بر روی چک باشد باید کنترل شود که چک مورد نظر در حالت
            //گزینه محاسبه چک باشد (وصول شده) میشود آن را جمع زد یا خیر
            val realCheament: Boolean = if (checkType == KEYS.CHQMOD_ALL) {
                // In CHQMOD_ALL mode a row counts unless its status is 3 or 4; otherwise only
                // status 2 or 5 counts.
                if ((item.status == null || item.status != 3) && (item.status == null || item.status != 4)) true else false
            } else {
                if (item.status == 2 || (item.status != null && item.status == 5)) true else false
            }
            //اگر چک بود ولی در محاسبات رلاز وصول بود انجام نده
            if (!(item.type != null && item.type == BaseContract.RecevieType.CHECK.value && !realCheament)) {
                sumLeft += item.bedehi - item.bestandan
                // A negative bedehi adds its absolute value to sumBes and ignores bestandan; left
                // still adds bedehi - bestandan. So bedehi -80 gives left -80 and sumBes +80.
                if (item.bedehi < 0) {
                    sumBes += Math.abs(item.bedehi)
                } else {
                    sumBed += item.bedehi
                    sumBes += item.bestandan
                }
            }
        }
        return MoeenSumAll(sumLeft, sumBes, sumBed)
    }

    /**
     * Renders one table row per item plus a totals row. It then loads the asset template and swaps
     * its placeholders for the shop details, header text, rows and style values. Report state
     * comes from the moeenReportVM argument.
     */
    fun generateHtmlCode(
        context: Context,
        moeenReportVM: MoeenReportVM,
        printerType: PrinterType,
        isContainDes: Boolean,
        isShowAddressCustomer: Boolean,
    ): String {
        val setting = Setting(context)
        val unit: String = setting.getMoneyUnitText()
        // English symbols keep the digits ASCII before Extra.seRaghmBandi formats them.
        val decimalFormat = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        var tableRows = ""
        var counter = 0
        // The balance is recomputed here from the current setting rather than read from
        // item.mandah; counter numbers rows from 1.
        var mandah = 0.0
        var desc: String?

        for (i in 0 until moeenReportVM.itemsList.size) {
            counter++
            val item = moeenReportVM.itemsList.getOrNull(i)
            if (item != null) {
                if (item.mustCalc(setting.getChequesCalculateType()))  // برخی از فاکتورهای مهم هستند و باید جمع زده شوند
                    mandah += item.bedehi - item.bestandan

                desc = item.getDesc(!isTitlesRprt.value, setting)
                tableRows += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"descCol\" class=\"rows\" width=\"15%\">" + desc + "</td>" +
                        "<td  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(mandah)) + "</td>"
                // A negative bedehi puts its absolute value in the creditor column and leaves the
                // debtor cell empty, matching calcSumALL.
                tableRows += if (item.bedehi < 0) {//فاکتور منفی همه ی مقادیر در ستون بستانکار درج می گردند
                    "</td><td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(Math.abs(item.bedehi))) + "</td>" +
                            "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + "" + "</td>"
                } else {
                    "<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(item.bestandan)) + "</td>" +
                            "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(item.bedehi)) + "</td>"
                }
                tableRows += if (!moeenReportVM.isTitlesRprt.value) {
                    "<td id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + if (item.unitPrice.isNullOrBlank()) "0" else item.unitPrice + "</td>"
                } else ""
                // Rows that do not move the balance are shown struck through.
                tableRows += "<td id=\"titleCol\" class=\"rows\" width=\"20%\" " + (if (!item.mustCalc(setting.getChequesCalculateType())) "style=\"text-decoration: line-through;\"" else "") + ">" + item.getTitle(!moeenReportVM.isTitlesRprt.value, setting) + "</td>"

                tableRows += "<td class=\"rows\">" + item.date + "</td>" + "<td class=\"rows\">" + counter + "</td></tr>"
            }
        }

        var minEnd = ""
        // The footer row shows the sumAll totals from the last search.
        tableRows += "<tr class=\"rows align=\"center\" \">" +
                "<th  id=\"descCol\" class=\"rows\" width=\"15%\">" + minEnd + "</th>" +
                "<th  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(moeenReportVM.sumAll.value?.left)) + "</th>" +
                "<th  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(moeenReportVM.sumAll.value?.sumBes)) + "</th>" +
                "<th  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(decimalFormat.format(moeenReportVM.sumAll.value?.sumBed)) + "</th>"
        tableRows += if (!moeenReportVM.isTitlesRprt.value) {
            "<th id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + "" + "</th>"
        } else ""
        tableRows += "<th id=\"titleCol\" class=\"rows\" width=\"20%\">جمع</th><th class=\"rows\"></th>" +
                "<th class=\"rows\"></th></tr>"

        try {
            // The directory result and any exception are ignored; rendering goes on either way.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        } catch (e: Exception) {
        }
        var htmlText = Extra.readFromAssets(context, "customerfactors_lst_temp.html")
        minEnd = ""
        // Reduces the stored id: subtract 4 if it is at least 4, then 2 if at least 2. For
        // example, 7 becomes 3, then 1, so the card is shown, while 6 becomes 2, then 0, so it is
        // not.
        if (setting.getCardAccountReportsID() != -1) {
            val cardAccountReportId = if (setting.getCardAccountReportsID() >= 4) setting.getCardAccountReportsID() - 4 else setting.getCardAccountReportsID()
            val reportFlag = if (cardAccountReportId >= 2) cardAccountReportId - 2 else cardAccountReportId
            if (reportFlag >= 1) {
                val cardId = setting.getCardAccountID()
                if (cardId != -1) {
                    // If several cards match the id, the last one's name and number win; the text
                    // goes into the header under the price unit line.
                    for (card in moeenReportVM.allCards) {
                        if (card.id.toInt() == cardId) {
                            minEnd = "${card.name} ${card.card_number}"
                        }
                    }
                }
            }
        }
        // The template asset and the shop name must not be null here, or the non-null assertions
        // throw.
        htmlText = htmlText!!.replace("**factorImage**", Extra.convertToBase64Logo(context))
        htmlText = htmlText.replace("**shopName**", setting.getShopName()!!)
        htmlText = htmlText.replace("**factorRows**", tableRows)

        // Header text holds the customer names joined with ", " and the date range converted by
        // Extra.Milady2Persian. A null or empty date shows fixed placeholder text.
        val ss = "ریزگزارش ${moeenReportVM.customers.joinToString { it?.showName.orEmpty() }} ${
            if (moeenReportVM.fromDate.value == null || moeenReportVM.fromDate.value?.length == 0)
                " تعیین نشده " else Extra.Milady2Persian(moeenReportVM.fromDate.value) + "-"
        }${if (moeenReportVM.toDate.value == null || moeenReportVM.toDate.value?.length == 0) " تعیین نشده " else Extra.Milady2Persian(moeenReportVM.toDate.value)}" +
                "</br>واحد قیمتها به $unit می باشد.</br>$minEnd"

        // With isShowAddressCustomer, each customer's first address and phone are added, and a
        // second address or phone only if it is non-empty.
        htmlText = htmlText.replace("**factorBothDesc**", if (isShowAddressCustomer) "${ss}<br>${
            moeenReportVM.customers.joinToString("<br>") {
                "${it?.adrs1}${if (it?.adrs2.isNullOrEmpty()) "" else "<br>" + it?.adrs2}<br>${it?.tel1}${if (it?.tel2.isNullOrEmpty()) "" else "<br>" + it?.tel2}"
            }
        }" else ss)
                .replace("**BORDERSIZE**", "1px")
                .replace("**FontSize**", if (printerType == PrinterType.PDF) "${setting.getPrintSize()}px" else "${setting.getFishPrintSize()}px")
                .replace("**marginSize**", "${setting.getPrintMargin()}px").replace("**ImgSize**", "15%")
                .replace("id=\"unitPriceCol\"", if (!moeenReportVM.isTitlesRprt.value) "" else "style=\"display:none\"")
                .replace("id=\"descCol\"", if (isContainDes) "" else "style=\"display:none\"")
                .replace("**factorAddress**", setting.getShopAdrs()!!).replace("**factorTelephone**", setting.getShopTel()!!)
                .replace("**factorDisplayStyle**", if ((setting.getShopAdrs() == null || setting.getShopAdrs()!!.isEmpty())
                        && (setting.getShopTel() == null || setting.getShopTel()!!.isEmpty())) "display:none;" else "margin-top: 3px;direction: rtl")

        return htmlText
    }

}
