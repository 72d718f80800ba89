/*
 * A Hilt view model for an SMS pattern dialog. It loads the user's SMS patterns, resolves the
 * target customers, fills each pattern's bracketed keys with per-recipient values and posts the
 * resulting receiver list to the SMS panel repository. getPanelSms fills smsPanel. setCustomer
 * fills customers and customersList, and sumTotalInvoice fills the invoice sum. setParamSmsPlan
 * then reads all of that state, so those calls should run first. Work runs on Dispatchers.IO
 * coroutines that write Compose state directly, and callbacks are invoked from those coroutines.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.api.model.SmsPanelNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsPanelParam
import ir.pelrotro.wave.compose.api.model.SmsPanelRequest
import ir.pelrotro.wave.compose.api.model.SmsPanelResponse
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_CURRENT_TIME
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_INVOICE_CODE
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_INVOICE_RECORD_AT
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_INVOICE_TOTAL
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_ADDRESS1
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_BALANCE
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_DISPLAY_NAME
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_NAME
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_SHOP_NAME
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_SHOP_NAME
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_SHOP_UNIT
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.repository.InitRepository
import ir.pelrotro.wave.compose.repository.SmsPanelRepository
import ir.pelrotro.wave.compose.repository.UserRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Every repository is injected by Hilt; only initRepository is exposed publicly.
 */
@HiltViewModel
class SmsPatternDialogVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val userRepository: UserRepository,
    private val invoiceRepository: InvoiceRepository,
    private val smsPanelRepository: SmsPanelRepository,
    val initRepository: InitRepository,
) : ViewModel() {

    /**
     * Cached balance-report rows. When no customers are resolved, setParamSmsPlan uses these
     * instead of calling findA5Report, but only if the list is non-empty.
     */
    private val _bedBesReports = MutableStateFlow<List<BedBesReport>>(mutableListOf())

    /**
     * Holds setCustomer's coroutine so that a later call can cancel it, including its open-ended
     * getAllCustomers collection.
     */
    private var customerJob: Job? = null


    val isShowSmsPanel = mutableStateOf(false)

    var smsPanel = mutableStateListOf<SmsPanelResponse>()
    var smsPanelNumber = mutableStateListOf<SmsPanelNumberResponse>()
    /**
     * Mirrors the id list last passed to setCustomer; it is left empty when that list is null.
     */
    val customerID = mutableStateListOf<Int>()
    /**
     * When true, customersList tracks every customer and setParamSmsPlan skips its empty-selection
     * check.
     */
    val allSelected = mutableStateOf(true)
    /**
     * Customers resolved from the ids given to setCustomer; ids with no matching record are
     * dropped.
     */
    val customers = mutableStateListOf<Customer?>()
    val customersList = mutableStateListOf<Customer?>()     // لیست مشتری هایی که در آرسال یکجا انتخاب شده
    /**
     * When true, balance-based sending skips rows whose sumAll parses to exactly 0.0.
     */
    var isSendBedBes0 = mutableStateOf(true)
    var selectedListItem = mutableStateOf(SmsPanelResponse())
    /**
     * Stays null until sumTotalInvoice() emits; after that, a null sum is stored as 0.
     */
    val sumTotalInvoice = mutableStateOf<Long?>(null)
    var isSanding = mutableStateOf(false)

    val namesCustomerDefault = mutableStateListOf<String>()
    val showSendAllDialog = mutableStateOf(false)
    /**
     * Starts as the raw pattern and is rewritten by replacePattern for each recipient. The first
     * pass removes every key in replacePattern's map, so the text keeps the first processed
     * recipient's values. Keys outside that map stay bracketed.
     */
    val smsPatternString = mutableStateOf("")
    val setParamLoading = mutableStateOf(false)
    val selectedList = mutableStateOf(0)
    val userWallet = mutableLongStateOf(0L)
    val smsConfig = mutableStateOf<SmsConfig?>(null)

    var loadingStatus = mutableStateOf(BaseContract.WalletLoadingStatus.None)
    /**
     * Fetches the user with the OnlineFirst strategy. On success it replaces smsPanel with the
     * entity's patterns and preselects the first one; an empty or missing list leaves
     * selectedListItem unchanged. On failure it passes the message, or an empty string, to
     * errorResponse.
     */
    fun getPanelSms(errorResponse: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = initRepository.initUser(BaseContract.FetchStrategy.OnlineFirst)

            if (response.status == "success") {
                smsPanel.clear()

                if (response.entity != null) {
                    if (response.entity.smsPattern != null && response.entity.smsPattern.isNotEmpty()) {
                        selectedListItem.value =
                            response.entity.smsPattern.first()
                    }
                }
                smsPanel.addAll(response.entity?.smsPattern ?: emptyList())
            } else errorResponse(response.message ?: "")
        }
    }


    /**
     * Clears the id and customer state synchronously, so the UI empties at once, then resolves
     * customers on IO. A null list leaves both collections empty.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        this.customerID.clear();
        customers.clear()
        if (customerIDD != null) {
            this.customerID.addAll(customerIDD)
        }

        customerJob?.cancel()
        customerJob = viewModelScope.launch(Dispatchers.IO) {
            if (customerIDD != null) {
                customerIDD.forEach {
                    val findKala = customerRepository.getCustomerByIdNullable(it.toLong())

                    if (findKala != null) this@SmsPatternDialogVM.customers.add(findKala)

                }
            } else customers.clear()

            // allSelected is read once, when the coroutine reaches this point. Toggling it later
            // has no effect until setCustomer is called again.
            if (allSelected.value) {
                customersList.clear()
                // collect on this flow keeps running until the next setCustomer call, and each
                // new emission replaces the list contents.
                customerRepository.getAllCustomers().collect {
                    customersList.clear()
                    customersList.addAll(it)
                }
            } else {
                // This builds customersList from the same ids as customers, so both lists end up
                // holding the same resolved records.
                customersList.clear()
                customerIDD?.forEach {
                    val findKala = customerRepository.getCustomerByIdNullable(it.toLong())
                    if (findKala != null) customersList.add(findKala)

                }
            }

        }
    }

    /**
     * listInvoice is a comma-separated id string placed into the where clause, so "3,7" becomes
     * "f.id IN (3,7)". An empty string becomes "1", which matches every row. distinctUntilChanged
     * skips repeated equal sums, and collection continues for the view model's lifetime.
     */
    fun sumTotalInvoice(listInvoice: String) {
        viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.sumPayableRemaining(
                where = if (listInvoice.isEmpty()) "1" else "f.id IN (${listInvoice})",
                calcRecives = false
            )
                .distinctUntilChanged()
                .collect {
                sumTotalInvoice.value = it ?: 0L
            }

        }
    }


    /**
     * The invoice-key and selection checks run synchronously and return early through onError. The
     * per-recipient build runs on IO and ends by calling either result or onError exactly once.
     */
    fun setParamSmsPlan(
        smsPattern: String,
        setting: Setting,
        invoice: InvoiceV2? = null,
        onError: (Int) -> Unit,
        result: (List<SmsPanelRequest>) -> Unit
    ) {
        // pattern keys are written as [key]
        val regex = "\\[(.+?)\\]".toRegex()
        // Collects each distinct key name between brackets. For example, "[a] and [b] [a]" yields
        // ["a", "b"].
        val keys = regex.findAll(smsPattern)
            .map { it.groupValues[1] }
            .distinct()
            .toList()
        val listSmsParam = mutableListOf<SmsPanelRequest>()

        smsPatternString.value = smsPattern

        // Any of the three invoice keys requires an invoice argument; without one, the same error
        // is reported.
        if (keys.contains(KEY_INVOICE_TOTAL.value) && invoice == null) {
            onError(R.string.pattern_unavailable_factor_error)
            return
        }
        if (keys.contains(KEY_INVOICE_RECORD_AT.value) && invoice == null) {
            onError(R.string.pattern_unavailable_factor_error)
            return
        }
        if (keys.contains(KEY_INVOICE_CODE.value) && invoice == null) {
            onError(R.string.pattern_unavailable_factor_error)
            return
        }



        // This reports the error and returns, so nothing is built for an empty selection.
        if (!allSelected.value) {
            if (customers.isEmpty()) {
                onError(R.string.no_customer_selected)
                return
            }
        }



        viewModelScope.launch(Dispatchers.IO) {

            val isEmptyPhone = mutableStateOf(0)

            // Patterns that need a balance are built from report rows rather than Customer
            // records, because only those rows carry sumAll.
            if (keys.contains(KEY_PERSON_BALANCE.value)) {

                val customerBalance = if (customers.isEmpty()) {

                    if (_bedBesReports.value.isEmpty())
                        customerRepository.findA5Report(KEYS.CHQMOD_ALL, null)
                    else
                        _bedBesReports.value


                } else {
                    // The ids are joined with the default ", " separator, so customers 3 and 7
                    // give the filter "3, 7"; a null entry would contribute the text "null".
                    val path = customers.joinToString { "${it?.id}" }
                    customerRepository.findA5Report(KEYS.CHQMOD_ALL, path)
                }

                customerBalance?.forEach {

                    // A row is kept unless its balance is exactly zero while isSendBedBes0 is on.
                    // Null or unparseable sumAll values give null, which is not 0.0, so those rows
                    // are kept. For example, "0" is skipped but "12.5" is kept.
                    if (it.sumAll?.toDoubleOrNull() != 0.0 || !isSendBedBes0.value) {

                        val sms = buildParam(
                            keys,
                            it,
                            null,
                            setting,
                            invoice
                        )

                        smsPatternString.value = replacePattern(smsPatternString.value, sms)

                        // A row with a blank phone still has its parameters built and shapes
                        // smsPatternString, but it adds no request.
                        if (!it.tel1.isNullOrBlank()) listSmsParam.add(
                            SmsPanelRequest(
                                mobile = it.tel1 ?: "",
                                datasource = sms,
                                fullName = it.showName ?: ""
                            )
                        )
                    }
                }


                // This counts phones across every row, including rows skipped for a zero balance.
                // That lets the error step tell "no phones at all" apart from "all filtered out".
                customerBalance?.forEach {
                    if (!it.tel1.isNullOrBlank()) isEmptyPhone.value++
                }


            } else {
                // Without a balance key, each customer in customersList is used directly;
                // buildParam then writes a zero balance for them.
                customersList.forEach {
                    val sms = buildParam(
                        keys,
                        null,
                        it,
                        setting,
                        invoice
                    )

                    smsPatternString.value = replacePattern(smsPatternString.value, sms)
                    if (!it?.tel1.isNullOrBlank()) listSmsParam.add(
                        SmsPanelRequest(
                            mobile = it?.tel1 ?: "",
                            datasource = sms,
                            fullName = it?.showName ?: ""
                        )
                    )

                }

                customersList.forEach {
                    if (!it?.tel1.isNullOrBlank()) isEmptyPhone.value++
                }


            }

            // No phones at all gives the tel1 error. Phones present but no requests built means
            // every row was filtered out. In that case, an empty customers list with allSelected
            // reports the zero-balance error, and an empty list without allSelected reports the
            // selection error.
            if (isEmptyPhone.value == 0) onError(R.string.no_customer_selected_by_tel1)
            else if (listSmsParam.isEmpty()) {
                if (customers.isEmpty()) if (allSelected.value) onError(R.string.no_customer_selected_by_zero) else onError(
                    R.string.no_customer_selected
                )
                else onError(R.string.no_customer_selected_by_zero)
            } else {
                result(listSmsParam.toList())
            }
        }
    }

    /**
     * Fills only the fields whose keys appear in the pattern. Name, shop and address come from the
     * customer when one is given, and otherwise from the report row. The balance is always read
     * from the report row, so it formats 0.0 when the row is null.
     */
    private fun buildParam(
        keys: List<String>,
        it: BedBesReport?,
        customer: Customer?,
        setting: Setting,
        invoice: InvoiceV2?
    ): SmsPanelParam {
        // English symbols keep digits and separators independent of the device locale.
        val f = DecimalFormat(
            KEYS.Decimal_3, DecimalFormatSymbols.getInstance(
                Locale.ENGLISH
            )
        )

        val sms = SmsPanelParam()

        keys.forEach { key ->
            when (key) {
                KEY_PERSON_BALANCE.value -> {
                    sms.personBalance = f.format(it?.sumAll?.toDoubleOrNull() ?: 0.0)
                }

                KEY_PERSON_SHOP_NAME.value -> {
                    sms.personShopName =
                        if (customer == null) it?.shopName else customer.shopName
                }

                KEY_PERSON_DISPLAY_NAME.value -> {
                    sms.personDisplayName =
                        if (customer == null) it?.showName else customer.showName
                }

                KEY_PERSON_NAME.value -> {
                    sms.personName =
                        if (customer == null) it?.showName else customer.showName
                }

                KEY_INVOICE_TOTAL.value -> {
                    // Uses the sum loaded by sumTotalInvoice(), not a value from the invoice
                    // argument.
                    sms.invoiceTotal = sumTotalInvoice.value.toString()
                }

                KEY_INVOICE_CODE.value -> {
                    sms.invoiceCode = invoice?.code
                }

                KEY_PERSON_ADDRESS1.value -> {
                    sms.personAddress1 =
                        if (customer == null) it?.adrs1 else customer.adrs1
                }

                KEY_SHOP_NAME.value -> {
                    sms.shopName = setting.shopName
                }

                KEY_SHOP_UNIT.value -> {
                    sms.shopUnit = setting.moneyUnitText
                }

                KEY_CURRENT_TIME.value -> {
                    // This value is set on the parameter object, but replacePattern does not
                    // substitute it into the preview text.
                    sms.currentTime = Extra.PersianDateTimeNowShort()
                }

                KEY_INVOICE_RECORD_AT.value -> {
                    sms.invoiceRecordAt = invoice?.recordAt
                }
            }
        }

        return sms
    }

    /**
     * Replaces every occurrence of each listed "[key]", and a null value becomes an empty string.
     * The invoice total passes through Extra.seRaghmBandi first. The current-time and
     * invoice-record keys are not in this map, so they remain in the text.
     */
    fun replacePattern(pattern: String, param: SmsPanelParam): String {
        val replacements = mapOf(
            KEY_PERSON_SHOP_NAME.value to param.personShopName,
            KEY_PERSON_DISPLAY_NAME.value to param.personDisplayName,
            KEY_INVOICE_TOTAL.value to Extra.seRaghmBandi(param.invoiceTotal),
            KEY_INVOICE_CODE.value to param.invoiceCode,
            KEY_PERSON_BALANCE.value to param.personBalance,
            KEY_PERSON_ADDRESS1.value to param.personAddress1,
            KEY_SHOP_NAME.value to param.shopName,
            KEY_SHOP_UNIT.value to param.shopUnit,
            KEY_PERSON_NAME.value to param.personName
        )

        var result = pattern
        replacements.forEach { (key, value) ->
            result = result.replace("[$key]", value ?: "")
        }

        return result
    }

    /**
     * Refreshes with OnlyOnline, but reads the wallet credit from the "jUser" object stored in
     * TinyDB rather than from the response. The SMS config comes from the response entity. The
     * returned Job lets callers wait for the refresh.
     */
    fun updateWallet(context: Context): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val response = initRepository.initUser(BaseContract.FetchStrategy.OnlyOnline)
            val currentUser = TinyDB(context).getObject("jUser", User::class.java)
            userWallet.longValue = currentUser?.credit ?: 0L
            smsConfig.value = response.entity?.smsConfig

        }

    fun sendPanelToServer(
        context: Context,
        token: String,
        paternId: Int?,
        params: List<SmsPanelRequest>,
        result: (BaseResponseModel<Unit>) -> Unit
    ) {
        // A null pattern id returns immediately, and result is never called.
        val model = paternId ?: return
        // The repository receives the requests wrapped under the "receivers" key.
        val list = mapOf("receivers" to params)
        viewModelScope.launch(Dispatchers.IO) {
            val response = smsPanelRepository.sendPanel(
                paternId = model,
                body = list
            )
            result(response)
            // The wallet is refreshed only after result has been delivered; updateWallet starts
            // its own coroutine.
            updateWallet(context)
        }
    }

    /**
     * Uses the same bracket regex as setParamSmsPlan and returns true only for an exact key-name
     * match.
     */
    fun isExitKey(smsPattern: String, param: String): Boolean {
        val regex = "\\[(.+?)\\]".toRegex()
        val keys = regex.findAll(smsPattern)
            .map { it.groupValues[1] }
            .distinct()
            .toList()

        return keys.contains(param)
    }

    /**
     * Clears the names synchronously, then adds all the found names in one batch after every
     * lookup finishes. Customers that are missing or have no name are skipped.
     */
    fun getUserNameById(customers: List<Int>) {
        namesCustomerDefault.clear()
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<String>()
            customers.forEach {
                customerRepository.getCustomerByIdNullable(it.toLong())?.name?.let { name -> list.add(name) }
            }

            namesCustomerDefault.addAll(list)
        }

    }


}
