/*
 * Backs a loan list screen: it keeps one immutable UI state in a StateFlow, splits loans into
 * finished and running lists, and derives summaries and printable reports from them. Filters in
 * the state are read by search, which collects the repository on IO and rewrites both lists on
 * every emission. loadGlobalSummary separately totals this month's installments of active loans
 * into monthlySummary, and onRptClick turns one snapshot of all loans into statistics text.
 * printLoans reads whichever list pageStatus selects, so search must have emitted before printing
 * or the report has no rows.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.infrastructure.BaseContract.CalendarType
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanLender
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.util.gregorianToJalali

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update

/**
 * Hilt injects the three repositories; every coroutine runs in viewModelScope, so collectors stop
 * when the ViewModel is cleared.
 */
@HiltViewModel
class LoanScreenVM @Inject constructor(private val repository: LoanRepository, private val customerRepository: CustomerRepository, private val cardRepository: CardRepository) : ViewModel() {

    /**
     * Holds the running search collector so the next search can cancel it before starting a new
     * one.
     */
    private var job: Job? = null
    /**
     * Holds the summary collector; each loadGlobalSummary call replaces it, so only one summary
     * computation feeds monthlySummary at a time.
     */
    private var globalSummaryJob: Job? = null
    
    /**
     * All screen flags, filters and summaries live in this one state; the setters below change it
     * only through update with copy, so concurrent writers from IO coroutines each apply to the
     * latest value.
     */
    private val _uiState = MutableStateFlow(LoanScreenUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Both lists are filled only by search; a loan with no remaining installments goes to the done
     * list, one with remaining installments to the running list.
     */
    private val _doneLoanList = MutableStateFlow<List<LoanWithInstallment>>(emptyList())
    private val _runLoanList = MutableStateFlow<List<LoanWithInstallment>>(emptyList())

    val doneLoanList = _doneLoanList.asStateFlow()
    val runLoanList = _runLoanList.asStateFlow()



    fun updateShowHelpDialog(value: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showHelpDialog = value)
        }
    }

    fun updateShowStatisticsDialog(value: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showStatisticsDialog = value)
        }
    }

    fun updateLoansStatistics(value: String) {
        _uiState.update { currentState ->
            currentState.copy(loansStatistics = value)
        }
    }

    /**
     * Changing searchState, selectedLender or selectedCard does not query by itself; search must
     * be called afterwards to refresh the lists.
     */
    fun updateSearchState(value: String) {
        _uiState.update { currentState ->
            currentState.copy(searchState = value)
        }
    }

    fun updateSelectedLender(value: LoanLender?) {
        _uiState.update { currentState ->
            currentState.copy(selectedLender = value)
        }
    }

    fun updateSelectedCard(value: Card?) {
        _uiState.update { currentState ->
            currentState.copy(selectedCard = value)
        }
    }

    fun updateSelectedPrinter(value: PrinterType) {

        _uiState.update { currentState ->
            currentState.copy(selectedPrinter = value)
        }
    }

    /**
     * pageStatus 1 makes printing use the done list and the completed title; any other value uses
     * the running list.
     */
    fun updatePageStatus(value: Int) {
        _uiState.update { currentState ->
            currentState.copy(pageStatus = value)
        }
    }

    fun updateShowMonthlyHelp(value: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showMonthlyHelp = value)
        }
    }

    fun search() {
        val cState = uiState.value
        val searchState = cState.searchState
        
        // Handle selectedLender: if customer is present, use its ID; otherwise use the name
        val lender = cState.selectedLender?.let { selectedLender ->
            if (selectedLender.customer != null) {
                selectedLender.customer.id.toString()
            } else {
                selectedLender.name
            }
        }
        
        // A null card or lender is passed through as null alongside the search text.
        val selectedCardId = cState.selectedCard?.id
        
        // Cancelling first stops the older query's collector, which would otherwise keep
        // overwriting the lists with results for stale filters.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            repository
                .getAllLoans(searchState, lender, selectedCardId)
                .collect {
                    // Both lists come from the same emission, so they always describe the same
                    // query; a loan with leftStlmnt 0 lands in done, for example, and one with 3
                    // left lands in running.
                    _doneLoanList.value= it.filter { loan->loan.leftStlmnt==0 }
                    _runLoanList.value=it.filter { loan->loan.leftStlmnt>0 }
                }
        }
    }

    /**
     * The collector stays active, so any change to the loans recomputes the summary with the
     * calendarType given here; calling again with another type cancels the old one.
     */
    fun loadGlobalSummary(calendarType: CalendarType) {
        globalSummaryJob?.cancel()
        globalSummaryJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getAllLoans().collect { allLoans ->
                // Only calculate for active loans (leftStlmnt > 0)
                val activeLoans = allLoans.filter { it.leftStlmnt > 0 }
                // Only loans with remaining installments are summed, but all their installments,
                // paid or not, are looked at for the current month.
                calculateMonthlySummary(activeLoans, calendarType)
            }
        }
    }

    /**
     * Finds today's year and month in the chosen calendar, sums the amounts of installments due in
     * that month and the paid part, and stores both with their ratio in monthlySummary.
     */
    private fun calculateMonthlySummary(loans: List<LoanWithInstallment>, calendarType: CalendarType) {
        // Calendar.MONTH is zero-based, hence the plus one below: a March date gives 2 and becomes
        // month 3.
        val calendar = Calendar.getInstance()
        val currentYear: Int
        val currentMonth: Int
        
        // Under Jalali, today's date is converted and installment dates are converted too, so both
        // sides of the comparison use the same calendar.
        if (calendarType == CalendarType.Jalali) {
            val jalali = gregorianToJalali(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            currentYear = jalali[0]
            currentMonth = jalali[1]
        } else {
            currentYear = calendar.get(Calendar.YEAR)
            currentMonth = calendar.get(Calendar.MONTH) + 1
        }
        
        var totalMonthlyAmount = 0.0
        var paidMonthlyAmount = 0.0
        
        loans.forEach { loanWithInstallment ->
            loanWithInstallment.installments.forEach { installment ->
                // Parse maturityDate (format: YYYY-MM-DD)
                val parts = installment.maturityDate.split("-")
                // Dates that do not split into exactly three parts are skipped and count toward
                // neither total; "2024-03-15" gives year 2024, month 3 and day 15.
                if (parts.size == 3) {
                    val installYear = parts[0].toInt()
                    val installMonth = parts[1].toInt()
                    val installDay = parts[2].toInt()
                    Calendar.getInstance().set(installYear, installMonth, installDay)
                    
                    // Check if installment is in the same year and month
                    val isCurrentMonth = if (calendarType == CalendarType.Jalali) {
                        // Installment date is stored as Gregorian
                        // Convert it to Jalali for comparison
                        val installJalali = gregorianToJalali(installment.maturityDate, zeroBase = true)
                        installJalali[0] == currentYear && installJalali[1] == currentMonth
                    } else {
                        // Gregorian calendar
                        installYear == currentYear && installMonth == currentMonth
                    }
                    
                    // Under Gregorian, month 3 of 2024 matches only while today is in March 2024.
                    if (isCurrentMonth) {
                        // An amount that cannot be parsed adds nothing to either total.
                        val price = installment.amount.toDoubleOrNull() ?: 0.0
                        totalMonthlyAmount += price
                        // Only paystatus 1 counts as paid; every other status adds to the total
                        // alone.
                        if (installment.paystatus == 1) {
                            paidMonthlyAmount += price
                        }
                    }
                }
            }
        }
        
        // Guarding zero avoids dividing by zero when no installment falls in this month; with a
        // total of 3,000,000 and 1,000,000 paid, progress is about 0.333.
        val progress = if (totalMonthlyAmount > 0) {
            (paidMonthlyAmount / totalMonthlyAmount).toFloat()
        } else {
            0f
        }
        
        _uiState.update { currentState ->
            currentState.copy(
                monthlySummary = MonthlyInstallmentSummary(
                    totalAmount = totalMonthlyAmount,
                    paidAmount = paidMonthlyAmount,
                    progress = progress
                )
            )
        }
    }

    /**
     * Builds the statistics text from all loans. It runs on Main because it uses the context's
     * resources, and it builds the text from the first emission only.
     */
    fun onRptClick(context: Context) {

        viewModelScope.launch(Dispatchers.Main) {
            repository
                .getAllLoans()
                .take(1)
                .collect {
                    // Counts and prices are summed over every loan in the snapshot; paid figures
                    // are not summed but derived as total minus remaining, so 12 total and 5 left
                    // shows 7 paid.
                    var allStm = 0L
                    var allStmLeft = 0L
                    var allStmDelay = 0L
                    var allStmPrice = 0L
                    var allStmLeftPrice = 0L
                    var allStmDelayPrice = 0L
                    it.forEach {
                        allStm += it.totalStlmnt
                        allStmDelay += it.delayedStlmnt
                        allStmLeft += it.leftStlmnt
                        allStmPrice += it.totalStlmntPrice.toLong()
                        allStmDelayPrice += it.delayedStlmntPrice.toLong()
                        allStmLeftPrice += it.leftStlmntPrice.toLong()
                    }
                    // Only the text is stored; showing the statistics dialog is a separate flag
                    // set through updateShowStatisticsDialog.
                    updateLoansStatistics(
                        """
             ${context.getString(R.string.total_installments_with_value, allStm.toString())}
             ${context.getString(R.string.paid_installments_with_value, (allStm - allStmLeft).toString())}
             ${context.getString(R.string.remaining_installments_with_value, allStmLeft.toString())}
             ${context.getString(R.string.overdue_installments_with_value, allStmDelay.toString())}
             ${context.getString(R.string.total_installments_with_price, Extra.seRaghmBandi("" + allStmPrice))}
             ${context.getString(R.string.total_paid_installments_with_value, Extra.seRaghmBandi("" + (allStmPrice - allStmLeftPrice)))}
             ${context.getString(R.string.total_remaining_installments_with_value, Extra.seRaghmBandi("" + allStmLeftPrice))}
             ${context.getString(R.string.total_overdue_installments_with_value, Extra.seRaghmBandi("" + allStmDelayPrice))}
             """.trimIndent()
                    )
                }

        }
    }

    /**
     * The card is looked up on IO and written straight into the state; a null result clears the
     * selection.
     */
    fun selectCard(cardId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val card = cardRepository.getCard(cardId)
            updateSelectedCard(card)

        }
    }

    fun selectCustomerLender(customerID: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val customer = customerRepository.getCustomerById(customerID)
            // When no customer is found, the lender has no customer, so search uses its name
            // rather than an ID.
            val loanLender = LoanLender(customer?.showName ?: "", null, customer)
            updateSelectedLender(loanLender)
        }
    }

    fun printLoans(context: Context) {
        // Both branches build the report with fishPrinter false, giving a 1px border, the
        // configured font size and a 15% logo.
        if (uiState.value.selectedPrinter == PrinterType.PDF) {
            Extra.NormalPrinter(
                generateHtmlCodeLoanList(context, false),
                context,
                context.resources.getString(R.string.export_customers_report),
                false
            )
        } else {
            // Each non-PDF printer type maps to a package name passed to ShareReportActivity; any
            // type not listed falls to the last name.
            val printerName = if (uiState.value.selectedPrinter == PrinterType.WIFI_MOBILE_PRINTERS) {
                "ir.waveacc.gprinter"
            } else if (uiState.value.selectedPrinter == PrinterType.UROVO) {
                "ir.waveacc.urovosdk"
            } else if (uiState.value.selectedPrinter == PrinterType.BIXOLON) {
                "ir.pelrotro.bixolonprinterwave"
            } else {
                "ir.pelrotro.rongtaprinterwave"
            }
            // The HTML travels in the intent extras under "factorHtml" and the printer under
            // "prntName", which ShareReportActivity reads.
            val intent = Intent(
                context,
                ShareReportActivity::class.java
            )
            intent.putExtra("prntName", printerName)
            intent.putExtra("factorHtml", generateHtmlCodeLoanList(context, false))
            context.startActivity(intent)
        }

    }
    /**
     * Builds one table row per loan from the list selected by pageStatus, sums the paid, delayed
     * and remaining figures, and fills the asset template's double-asterisk markers with rows,
     * totals, shop name, logo and sizes.
     */
    private  fun generateHtmlCodeLoanList(
        context: Context,
        fishPrinter: Boolean = true,
    ): String {
        // Setting supplies the shop name and, for non-receipt output, print size and margin.
        val setting = Setting(context)
        val compnayName = setting.shopName
        var htmlLTR = ""
        var paydStlmntPriceSum = 0.0
        var paydStlmntSum = 0
        var delayedStlmntPriceSum = 0.0
        var delayedStlmntSum = 0
        var leftStlmntPriceSum = 0.0
        var leftStlmntSum = 0
        // The list is read as it stands; it reflects the filters of the last search.
        val data: List<LoanWithInstallment> =
            if (uiState.value.pageStatus == 1) doneLoanList.value else runLoanList.value

        // Row numbers start at 1 through index plus one; rows keep the list's order.
        data.forEachIndexed { index, ins ->
            paydStlmntPriceSum += ins.paydStlmntPrice.toLong()
            // Price sums add whole-number conversions into Double totals, which are turned back to
            // Long text at the end; paid prices of 500000 and 250000 give 750000.
            paydStlmntSum += ins.paydStlmnt
            delayedStlmntPriceSum += ins.delayedStlmntPrice.toLong()
            delayedStlmntSum += ins.delayedStlmnt
            leftStlmntPriceSum += ins.leftStlmntPrice.toLong()
            leftStlmntSum += ins.leftStlmnt


            // Each row lists its cells from paid amount to row number, with the counts and amounts
            // of that loan beside its lender name and loan type.
            htmlLTR += """
            <tr class="rows align='center'">
                <td id="paydStlmntAmount" class="rows" style="text-align:center">${Extra.seRaghmBandi(ins.paydStlmntPrice)}</td>
                <td id="paydStlmnt" class="rows" style="text-align:center">${ins.paydStlmnt}</td>
                <td id="delayedStlmntAmount" class="rows" style="text-align:center">${Extra.seRaghmBandi(ins.delayedStlmntPrice)}</td>
                <td id="delayedStlmnt" class="rows" style="text-align:center">${ins.delayedStlmnt}</td>
                <td id="leftStlmntAmount" class="rows" style="text-align:center">${Extra.seRaghmBandi(ins.leftStlmntPrice)}</td>
                <td id="leftStlmnt" class="rows" style="text-align:center">${ins.leftStlmnt}</td>
                <td  id="Leader" class="rows">${ins.lender.name}</td>
                <td  id="Type" class="rows">${ins.loan.type}</td>
                <td class="rows" style="text-align:center">${index + 1}</td>
            </tr>
        """.trimIndent()


        }
        // The title follows the same pageStatus rule as the data, so heading and rows always
        // match.
        val loanTypeName =
            context.getString(if (uiState.value.pageStatus == 1) R.string.loans_completed else R.string.loans_in_progress)
        // The template must contain the markers replaced below; a marker it lacks is simply left
        // unchanged by replace.
        val htmlTemplate = Extra.readFromAssets(context, "loan_lst_temp.html")
        val factorImg = Extra.convertToBase64Logo(context)
        // The accumulated rows are inserted at factorRows, and the same variable is then reused to
        // hold the whole filled page.
        htmlLTR = htmlTemplate
            .replace("**factorImage**", factorImg)
            .replace("**shopName**", "$compnayName")
            .replace("**factorRows**", htmlLTR)
            .replace(
                "**loanTypeName**",
                loanTypeName
            )
            .replace(
                "**BORDERSIZE**",
                if (fishPrinter) "4px" else "1px"
            )
            .replace(
                "**FontSize**",
                if (fishPrinter) "40px" else "${setting.printSize}px"
            )
            .replace(
                "**marginSize**",
                "${setting.printMargin}px"
            )
            .replace(
                "**ImgSize**", if (fishPrinter) "40%" else "15%"
            )

            .replace(
                "**paydStlmntAmount**",
                Extra.seRaghmBandi(
                    paydStlmntPriceSum.toLong().toString()
                )
            )
            .replace(
                "**paydStlmnt**",
                paydStlmntSum.toString()
            )
            .replace(
                "**delayedStlmntAmount**",
                Extra.seRaghmBandi(
                    delayedStlmntPriceSum.toLong().toString()
                )
            )
            .replace(
                "**delayedStlmnt**",
                delayedStlmntSum.toString()
            )
            .replace(
                "**leftStlmntAmount**",
                Extra.seRaghmBandi(
                    leftStlmntPriceSum.toLong().toString()
                )
            )
            .replace(
                "**leftStlmnt**",
                leftStlmntSum.toString()
            )
            .replace(
                "**loanDate**",
                Extra.changeEn2FaNumber(
                    context.resources.getString(R.string.date) + ": " + Extra.Today()
                        .first()
                )
            )

        // Returns the complete HTML page used by both the PDF and the share paths.
        return htmlLTR
    }
}
