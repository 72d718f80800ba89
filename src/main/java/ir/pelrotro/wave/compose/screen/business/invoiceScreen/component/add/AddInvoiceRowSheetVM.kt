/*
 * Holds the editable state of a single invoice row sheet as Compose and flow state, and turns it
 * into an InvoiceItemWithProduct. fillRow or fillItem load an existing row, or defaults when the
 * row is null, and then call initSelectedProduct. That call narrows the unit and price choices to
 * the chosen product, using the unit list that fetchAllProductUnits collects from
 * ProductUnitRepository. onSubmit checks the fields in a fixed order and builds the item with
 * submitItems; it then reports an error message, raises a duplicate or price warning flag, or
 * passes the item to onResult. addProductPrice writes the entered price back as the product's
 * first price level.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceRowWithProduct
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

@HiltViewModel
class AddInvoiceRowSheetVM @Inject constructor(
    private val productUnitRepository: ProductUnitRepository,
    private val productRepository: ProductRepository,
) : ViewModel() {
    var id: Int? = null
    /**
     * Copied unchanged into the id of every item that submitItems builds.
     */
    val itemId = mutableLongStateOf(0L)
    var editRowIndex = -1
    /**
     * Uses English symbols, so the formatted prices do not depend on the device locale.
     */
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    val amountFocus = FocusRequester()
    val prdFocus = FocusRequester()
    val snackbarHostState = SnackbarHostState()
    /**
     * showSnackbar suspends until the snackbar is dismissed, so each message gets its own
     * coroutine.
     */
    val showSnack: (String) -> Unit = { msg: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = msg, withDismissAction = true
            )
        }
    }
    /**
     * Cache of every unit collected from the repository; fetchAllProductUnits skips collection
     * once it holds data.
     */
    private val _allUnitList = MutableStateFlow<List<ProductUnit>>(emptyList())
    val allUnitList = _allUnitList.asStateFlow()
    /**
     * The units offered for the current product, rebuilt both by initSelectedProduct and by each
     * new emission of the unit flow.
     */
    val productUnitList = mutableStateListOf<ProductUnit>()
    var showPriceSelector = mutableStateOf(false)
    val productPriceList = mutableStateListOf<ProductPrice>()
    var showWizard = mutableStateOf(false)
    var isNew = mutableStateOf(true)
    var isReturend = mutableStateOf(false)
    var slctFromDefinedPrds = mutableStateOf(true)
    var calcOnStock = mutableStateOf(true)
    /**
     * Null means no defined product is chosen; onSubmit rejects that while slctFromDefinedPrds is
     * on.
     */
    var selectedPrd = MutableStateFlow<ProductWithCatAndPrice?>(null)
    var nonSelectedPrd = mutableStateOf("")
    var description = mutableStateOf("")
    var unitPrice = mutableStateOf("")
    var amount = mutableStateOf(TextFieldValue(""))
    var discount = mutableStateOf("")
    /**
     * Fallback unit name, also used as unitName when no ProductUnit is selected.
     */
    var selectedUnit = mutableStateOf("عدد")
    var selectedProductUnit = mutableStateOf<ProductUnit?>(null)
    /**
     * The flag shows the warning, and the second value keeps the submit type that raised it.
     */
    var showDuplicateWarning = mutableStateOf(Pair(false, SubmitType.SubmitAndClose))
    var showUpdatePriceWarning = mutableStateOf(Pair(false, SubmitType.SubmitAndClose))

    enum class SubmitType {
        SubmitAndClose,
        SubmitAndNew,
        SubmitAndNewWithBarcode
    }

    init {
        fetchAllProductUnits()
    }

    /**
     * Collection keeps running for the life of viewModelScope, so later changes to the unit table
     * also refresh the cache and the visible list.
     */
    private fun fetchAllProductUnits() {
        if (_allUnitList.value.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            productUnitRepository.findAllProductUnits()
                .distinctUntilChanged()
                .collect { list ->
                    if (list != null) {
                        _allUnitList.value = list
                        // The unit list for the row is refreshed on the main thread: all units with
                        // no product, otherwise only the selected product's main and secondary units.
                        withContext(Dispatchers.Main) {
                            val prd = selectedPrd.value?.product
                            productUnitList.clear()
                            productUnitList.addAll(
                                if (prd == null) list
                                else list.filter { it.name == prd.unit || it.name == prd.secondaryUnit }
                            )
                        }
                    }
                }
        }
    }

    /**
     * With no product, every cached unit is offered. With a product, only units named as its main
     * or secondary unit are offered; for example, with unit "kg" and secondaryUnit "g" there are
     * two choices, and the main one is preselected when present. The price list takes the
     * product's sell prices when isSell is true and its buy prices otherwise.
     */
    fun initSelectedProduct(
        slctd: ProductWithCatAndPrice?,
        isSell: Boolean,
        fromUser: Boolean,
    ) {
        selectedPrd.value = slctd
        productUnitList.clear()
        productPriceList.clear()
        if (slctd == null) {
            productUnitList.addAll(allUnitList.value)
        } else {
            productUnitList.addAll(allUnitList.value.filter { item ->
                slctd.product.unit == item.name || slctd.product.secondaryUnit == item.name
            })
            productUnitList.find { it.name == slctd.product.unit }?.let {
                selectedUnit.value = it.name
                selectedProductUnit.value = it
            }
            productPriceList.addAll(if (isSell) slctd.sellPrice() else slctd.buyPrice())

            // Only a selection made by the user overwrites price and discount, taking them from
            // the first listed price; loading an existing row keeps the row's values.
            if (fromUser) {
                val first = productPriceList.getOrNull(0)
                first?.let {
                    unitPrice.value = it.price_price
                    discount.value = it.price_def_discount
                }
                // A single known price goes straight to the amount field; otherwise the user picks one
                if (first == null || productPriceList.size > 1) showPriceSelector.value = true
                else {
                    // requestFocus can throw when the requester is not yet attached to a
                    // composable; that failure is ignored.
                    try {
                        amountFocus.requestFocus()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * A null row gives new-row defaults: amount "1", stock applied, not returned, and
     * defined-product mode on, since null != -1.
     */
    fun fillRow(
        row: InvoiceRowWithProduct?,
        prd: ProductWithCatAndPrice?,
        isSell: Boolean,
        fromUser: Boolean,
    ) {
        isReturend.value = row?.Is_returned == 1
        isNew.value = row == null
        slctFromDefinedPrds.value = row?.product_id != -1
        calcOnStock.value = (row?.cal_in_Inventory ?: 1) == 1
        nonSelectedPrd.value = if (!slctFromDefinedPrds.value) row?.title ?: "" else ""
        description.value = row?.desc ?: ""
        unitPrice.value = row?.vahed_price ?: ""
        amount.value = amount.value.copy(text = row?.metraj ?: "1")
        // The stored discount is the unit price minus the discounted unit price, worked out by
        // Extra.CalculatorString, and becomes empty when that returns null.
        discount.value =
                if (row != null) Extra.CalculatorString("${row.vahed_price} - ${row.vahed_price_w_takhfif}") ?: ""
                else ""

        initSelectedProduct(prd, isSell, fromUser)
    }

    /**
     * Same loading as fillRow, but reads InvoiceItemWithProduct fields and compares productId with
     * -1L.
     */
    fun fillItem(
        row: InvoiceItemWithProduct?,
        prd: ProductWithCatAndPrice?,
        isSell: Boolean,
        fromUser: Boolean,
    ) {
        isReturend.value = row?.isTrash == 1
        isNew.value = row == null
        slctFromDefinedPrds.value = row?.productId != -1L
        calcOnStock.value = (row?.stockApply ?: 1) == 1
        nonSelectedPrd.value = if (!slctFromDefinedPrds.value) row?.productName ?: "" else ""
        description.value = row?.description ?: ""
        unitPrice.value = row?.price ?: ""
        amount.value = amount.value.copy(text = row?.count ?: "1")
        discount.value =
                if (row != null) Extra.CalculatorString("${row.price} - ${row.unitPriceWDiscount}") ?: ""
                else ""
        initSelectedProduct(prd, isSell, fromUser)
    }

    /**
     * The checks run in order, and the first failure goes to onResult with a message and no item:
     * product chosen or named, discount not above price, amount not negative, then stock. A
     * duplicate or price warning instead sets a flag and returns without calling onResult. The
     * caller can submit again with checkDuplicate or checkNewPrice set to false.
     */
    fun onSubmit(
        isSell: Boolean,
        setting: Setting,
        invoiceRows: List<InvoiceItemWithProduct>,
        checkDuplicate: Boolean = true,
        checkNewPrice: Boolean = true,
        submitType: SubmitType,
        onResult: (String?, InvoiceItemWithProduct?) -> Unit,
    ) {
        // Non-numeric discount or price text counts as 0.
        val disInt = discount.value.toDoubleOrNull() ?: 0.0
        val prdInt = unitPrice.value.toDoubleOrNull() ?: 0.0
        val nonSelected = nonSelectedPrd.value
        // True when the selected unit is the product's secondary unit.
        val mainUnitSlcted =
                selectedPrd.value?.product?.secondaryUnit == selectedUnit.value

        if (slctFromDefinedPrds.value && selectedPrd.value == null) {
            onResult.invoke(
                "تیک ؛انتخاب از کالا\u200cها و خدمات تعریف شده؛ را بردارید یا موردی را انتخاب نمایید.",
                null,
            )
            return
        }
        if (!slctFromDefinedPrds.value && nonSelected.isBlank()) {
            onResult.invoke("نام محصول را وارد نمایید.", null)
            return
        }
        if (disInt > prdInt) {
            onResult.invoke("تخفیف نمی تواند از قیمت واحد بیشتر باشد!", null)
            return
        }
        // A non-numeric amount becomes -1 and is rejected like a negative one.
        if ((amount.value.text.toDoubleOrNull() ?: -1.0) < 0.0) {
            onResult.invoke("مقدار نمی\u200cتواند کمتر از صفر باشد.", null)
            return
        }
        // Stock is checked only for sold, non-returned items of product type, when inventory
        // checking is on in settings and the row applies to stock.
        if (isSell && slctFromDefinedPrds.value && !isReturend.value)
            if (selectedPrd.value?.product?.let {
                    it.p_type == BaseContract.ProductType.TYPE_PRD.value
                } == true && setting.chkInventory && calcOnStock.value) {
                val currentStocK = selectedPrd.value?.stock?.toDoubleOrNull() ?: 0.0
                // An amount in the secondary unit is first converted; for example, 2 with
                // secUnitEquivalentOrgUnit 12 is compared with the stock as 24.
                val requestedAmount =
                        if (mainUnitSlcted) Extra.CalculatorString(
                            "${amount.value.text}×${selectedPrd.value?.product?.secUnitEquivalentOrgUnit}"
                        )?.toDoubleOrNull() ?: 0.0
                        else amount.value.text.toDoubleOrNull() ?: 0.0
                if (currentStocK < requestedAmount) {
                    onResult.invoke(
                        "مقدار کمتر از موجودی می باشد! برای ثبت تیک اعمال در موجودی کالا را برداشته یا از بخش تنظیمات، بررسی موجودی انبار را غیرفعال نمایید.",
                        null,
                    )
                    return
                }
            }

        val item = submitItems(prdInt, disInt, nonSelected, mainUnitSlcted)
        // A new row counts as a duplicate when an existing row has the same productId and the same
        // returned flag; a returned row for the same product does not count.
        if (isNew.value && item.product != null && checkDuplicate) {
            invoiceRows.forEach { row ->
                if (row.productId == item.productId && row.isTrash == item.isTrash) {
                    showDuplicateWarning.value = Pair(true, submitType)
                    return
                }
            }
        }

        // The entered price must equal one of the listed prices as a number; with prices 1000 and
        // 1200, entering 1100 raises the warning.
        if (slctFromDefinedPrds.value && checkNewPrice && setting.chkChangePrice) {

            val allPrices = productPriceList.map { it.price_price.toDoubleOrNull() ?: 0.0 }
            if (!allPrices.contains(prdInt)) {
                showUpdatePriceWarning.value = Pair(true, submitType)
                return
            }
        }
        onResult.invoke(null, item)
    }

    /**
     * For a returned row the positive price and discounted price get a leading minus. With price
     * 1000 and discount 100, price becomes "-" plus df's format of 1000, and the discounted price
     * becomes "-" plus the format of 900.
     */
    private fun submitItems(
        price: Double,
        discount: Double,
        nonSelectedName: String,
        isSecUnit: Boolean,
    ): InvoiceItemWithProduct {
        val pId =
                if (slctFromDefinedPrds.value) selectedPrd.value?.product?.id?.toInt() ?: -1
                else -1
        val pName =
                if (slctFromDefinedPrds.value) (selectedPrd.value?.product?.name ?: "")
                else nonSelectedName
        val upriceStr = if (isReturend.value && price > 0) "-" + df.format(price) else df.format(price)
        val unitPriceWDiscount2by =
                if (isReturend.value && upriceStr.replace("-", "").toDouble() - discount > 0) {
                    "-" + df.format(upriceStr.replace("-", "").toDouble() - discount)
                } else if (isReturend.value) {
                    df.format(upriceStr.replace("-", "").toDouble() - discount)
                } else {
                    df.format(upriceStr.toDouble() - discount)
                }

        // count keeps the text as entered, while coefficient and both sums use the amount
        // converted to the main unit.
        var invoiceCount: String? = amount.value.text
        // Amounts entered in the secondary unit are converted to the main unit
        if (isSecUnit) {
            invoiceCount = Extra.CalculatorString(
                "$invoiceCount×${selectedPrd.value?.product?.secUnitEquivalentOrgUnit}"
                    )
        }
        // Only the sums and the discount are worked out by Extra.CalculatorString; invoiceId and
        // ieId are always -1, and tax is always zero.
        return InvoiceItemWithProduct(
            id = itemId.longValue,
            invoiceId = -1,
            ieId = -1,
            productId = pId.toLong(),
            productName = pName,
            price = upriceStr,
            priceSum =
                Extra.CalculatorString("$unitPriceWDiscount2by × $invoiceCount"),
            coefficient = invoiceCount!!.toDouble(),
            count = amount.value.text,
            discount =
                Extra.CalculatorString("$upriceStr - $unitPriceWDiscount2by"),
            discountSum =
                Extra.CalculatorString(
                    "( $upriceStr - $unitPriceWDiscount2by ) × $invoiceCount"),
            description = description.value,
            unitId = (selectedProductUnit.value?.id ?: -1).toLong(),
            unitName = selectedProductUnit.value?.name ?: "عدد",
            stockApply = if (calcOnStock.value) 1 else 0,
            isTrash = if (isReturend.value) 1 else 0,
            tax = "0",
            taxPercent = 0.0,
            unitPriceWDiscount = unitPriceWDiscount2by,
            product = if (slctFromDefinedPrds.value) selectedPrd.value?.product else null,
        )
    }

    // Replaces the product's prices of this type: the entered price becomes level 1, older ones move one level down
    fun addProductPrice(isSell: Boolean) {
        val price = unitPrice.value.toDoubleOrNull() ?: 0.0
        val priceTYPE = if (isSell) "SELL" else "BUY"

        // The price list that the loop below reads is the one held in memory before deletion, so
        // the old prices survive the delete.
        viewModelScope.launch {
            // Nothing is written when no product is selected or it has no id.
            val prod = selectedPrd.value ?: return@launch
            val prodId = prod.product?.id ?: return@launch

            productRepository.deleteProductPricesByProdID(prodId, priceTYPE)

            productRepository.addNewProductPrice(
                ProductPrice(
                    productId = prodId,
                    price_price = df.format(price),
                    price_type = priceTYPE,
                    price_level = 1,
                )
            )
            // Old prices go back one level lower, so levels 1 and 2 become 2 and 3; entries with a
            // blank price are dropped. productPriceList itself is not changed.
            productPriceList.forEach {
                if (it.price_price.isNotBlank()) {
                    productRepository.addNewProductPrice(
                        it.copy(price_level = it.price_level + 1)
                    )
                }
            }
        }
    }
}
