/*
 * Keeps the state for a product list screen: the products loaded from the repository and grouped
 * by category, selection and dialog flags, Excel import, group price changes and a shopping
 * basket. search() starts a flow collection that fills productsWithCatAndPrice, and most write
 * actions call it again afterwards. The basket is held twice, as SharedPreferences entries and as
 * selectedProductsMap, and each add or remove writes to both. Basket entries can only be restored
 * for products that are already loaded, so refreshBasket has to run after a search has produced
 * data.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.WorkbookFactory

class AllProductsScreenVM @Inject constructor(
    val productRepository: ProductRepository,
    val invoiceRepository: InvoiceRepository
) :
    ViewModel() {
    companion object {
        enum class BuySaleType {
            SELL, BUY, SALE_BUY
        }
    }

    /**
     * Holds the coroutine that collects search results, so a new search or an import can cancel it
     * first.
     */
    var job: Job? = null
    /**
     * Assigning the preferences loads the basket straight away, so the basket only fills if
     * products are already in productsWithCatAndPrice at that moment.
     */
    var shpBasket: SharedPreferences? = null
        set(value) {
            field = value
            loadBasket()
        }

    val snackbarHostState = SnackbarHostState()

    /**
     * Launches the snackbar in its own coroutine because showSnackbar suspends until the message
     * is dismissed.
     */
    val showSnack: (String) -> Unit = { text ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(text)
        }
    }

    val selectMode = mutableStateOf(BaseContract.ProductSelectMode.NONE)
    val onlyProduct = mutableStateOf(false)
    val searchWord = mutableStateOf("")
    val showZeroStock = mutableStateOf(true)
    val orderByProduct = mutableStateOf(BaseContract.ProductOrderBy.SORT_AS_ALPHABET)
    val prdShowMode = mutableIntStateOf(KEYS.SHOW_AS_LIST)

    /**
     * Maps each product to its basket quantity in base units. It is filled from shpBasket and
     * changed together with it by the basket methods.
     */
    private val selectedProductsMap = mutableStateMapOf<ProductWithCatAndPrice, Double>()

    val selectedProductItems = mutableStateListOf<ProductWithCatAndPrice>()
    val addToExistInvoice = mutableStateOf(false)
    val isShowBasketSheet = mutableStateOf(false)
    val isShowCheckStockDialog = mutableStateOf(false)
    val isShowChangeGroupPricesDialog = mutableStateOf(false)
    val isShowCheckBox = mutableStateOf(false)
    val isShowDeleteProductAlertDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportExcelDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportPdfDialog = mutableStateOf(false)
    val showChangeCatDialog = mutableStateOf(false)
    val isShowOrderByDialog = mutableStateOf(false)
    val isShowModeDialog = mutableStateOf(false)
    val isShowAddCatSheet = mutableStateOf(false)
    val editCat = mutableStateOf<ProductCat?>(null)

    val isShowImportExcelDialog = mutableStateOf(false)
    val isShowExportExcelDialog = mutableStateOf(false)
    val isShowExportPdfDialog = mutableStateOf(false)
    val selectedPrinter = mutableStateOf(PrinterType.PDF)
    val exportItems = mutableStateListOf<String>()
    /**
     * Both price-number lists start with level 1 selected.
     */
    val exportBuyPriceNumbers = mutableStateListOf<Int>(1)
    val exportSellPriceNumbers = mutableStateListOf<Int>(1)
    val exportCats = mutableStateOf<List<ProductCat?>>(emptyList())
    val importExcelHeaders = mutableStateOf<List<String>>(emptyList())
    val importExcelFieldMapping =
        mutableStateOf<Map<ExcelFiledContract.ImportProduct, Int?>>(emptyMap())
    val selectedImportExcelFile = mutableStateOf<Uri?>(null)
    /**
     * These group price values are passed unchanged to updateGroupPrices when
     * updateChangeGroupPrices runs.
     */
    val changeGroupPricesTypeIncreaseReduction = mutableStateOf("+")
    val changeGroupPricesTypePercentAmount = mutableStateOf("%")
    val changeGroupPricesPercentAmount = mutableStateOf("")
    val changeGroupPricesTypeSELLBuy = mutableStateOf(BuySaleType.SELL)
    val changeGroupPricesRoundCount = mutableIntStateOf(0)
    val changeGroupPricesCategory = mutableStateOf<ProductCat?>(null)
    val showCategoriesManager = mutableStateOf(false)
    internal val _productsWithCatAndPrice =
        MutableStateFlow<Map<ProductCat, List<ProductWithCatAndPrice>>>(emptyMap())
    val productsWithCatAndPrice: StateFlow<Map<ProductCat, List<ProductWithCatAndPrice>>> =
        _productsWithCatAndPrice.asStateFlow()

    internal val _productCategories = MutableStateFlow<List<ProductCat>>(emptyList())
    val productCategories: StateFlow<List<ProductCat>> = _productCategories.asStateFlow()

    /**
     * Products whose productCat is null are grouped under this fallback category with id -1.
     */
    val defCat = ProductCat(
        -1,
        "کالاهای تعریف شده",
        "ic_prds",
        0xFFFF0000.toInt()
    )

    /**
     * Cancels the previous collector before starting a new one, so only the latest filters feed
     * _productsWithCatAndPrice. The repository flow keeps emitting, and each emission regroups the
     * whole list.
     */
    fun search() {
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductsWithCatAndPriceV2(
                searchWord.value,
                orderByProduct.value.value,
                showZeroStock.value,
                onlyProduct.value
            ).distinctUntilChanged()
                // Grouped by category here; products without a category go under defCat.
                .collect { list -> _productsWithCatAndPrice.value = list.groupBy { it.productCat ?: defCat } }
        }
        fetchCategories()
    }

    /**
     * Each call starts another collector of the category flow. distinctUntilChanged skips
     * emissions that are equal to the previous list.
     */
    private fun fetchCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductCategories()
                .distinctUntilChanged()
                .collect { _productCategories.value = it }
        }
    }

    /**
     * Flattens every category group and keeps products whose stock is below their lessInventory
     * threshold, lowest stock first. For example, stocks 5, 1 and 3 with a threshold of 4 give 1,
     * 3.
     */
    fun getLessInventoryProducts(): List<ProductWithCatAndPrice> {
        val all = _productsWithCatAndPrice.value.values.flatten()
        return all.filter {
            it.product.lessInventory > it.stock.toDouble()
        }.sortedBy { it.stock.toDouble() }
    }

    /**
     * Sums the basket using, for each product, the SELL price with the lowest price_level minus
     * its default discount, times the quantity. A missing or unparseable price or discount counts
     * as 0. Example: price "1000", discount "100" and quantity 2.5 give 2250.
     */
    fun calcSumBasket(): Double {
        return selectedProductsMap.filter {
            it.value != 0.0
        }.map {
            val price = it.key.prices
                ?.filter { it.price_type == "SELL" }
                ?.minByOrNull { it.price_level }
            val fPrice = price?.price_price?.toDoubleOrNull() ?: 0.0
            val dis = price?.price_def_discount?.toDoubleOrNull() ?: 0.0
            val beforePrice = fPrice - dis
            return@map (beforePrice) * it.value
        }.sum()
    }

    fun updateChangeGroupPrices() {
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.updateGroupPrices(
                changeGroupPricesTypeIncreaseReduction.value,
                changeGroupPricesTypePercentAmount.value,
                changeGroupPricesPercentAmount.value.toDoubleOrNull()?.toInt() ?: return@launch,
                changeGroupPricesTypeSELLBuy.value,
                changeGroupPricesRoundCount.intValue,
                changeGroupPricesCategory.value
            )
            // Runs the search again so the list shows the changed prices.
            search()
        }
    }

    /**
     * Deletes the products one at a time on the IO dispatcher. The selection is cleared and the
     * checkboxes hidden only after every delete has returned.
     */
    fun removeSelectedProductItems(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedProductItems.forEach {
                productRepository.deleteCompleteProduct(it.product, context)
            }
            selectedProductItems.clear()
            isShowCheckBox.value = false
        }
    }

    /**
     * Moves each selected product to targetCategory, then clears the selection in the same way as
     * the delete.
     */
    fun changeGroupSelectedProductItems(targetCategory: ProductCat) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedProductItems.forEach {
                productRepository.updateCategoryByProductID(
                    targetCategory.id,
                    it.product.id
                )
            }
            selectedProductItems.clear()
            isShowCheckBox.value = false
        }
    }


    /**
     * Reads only the first row of the first sheet. Each index up to lastCellNum (exclusive)
     * becomes a header string, and missing cells become "". The file Uri is stored only when the
     * stream could be opened.
     */
    fun openImportExcelFilePicker(context: Context, excelFile: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read the header row so the user can map columns to product fields
            context.contentResolver.openInputStream(excelFile)?.use { input ->
                val headerRow = WorkbookFactory.create(input).getSheetAt(0).getRow(0)
                importExcelHeaders.value = headerRow?.let { row ->
                    (0 until row.lastCellNum.toInt()).map { row.getCell(it)?.toString() ?: "" }
                } ?: emptyList()
                selectedImportExcelFile.value = excelFile
            }
        }
    }

    /**
     * An unmapped column or a missing cell gives "". Numeric cells are truncated to whole numbers,
     * so 12.9 becomes "12". Any other cell is switched to string type in the in-memory workbook
     * before it is read.
     */
    private fun Row.getImportCellString(columnIndex: Int?): String {
        if (columnIndex != null) {
            val cell = getCell(columnIndex)
            if (cell != null) {
                if (cell.cellType == Cell.CELL_TYPE_NUMERIC) {
                    return cell.numericCellValue.toLong().toString()
                }
                cell.setCellType(Cell.CELL_TYPE_STRING)
                return cell.stringCellValue!!
            }
        }
        return ""
    }

    /**
     * Import needs a selected file and a column mapped to NAME. Otherwise it shows a toast and
     * returns.
     */
    fun importExcelFile(context: Context) {
        val selectedFile = selectedImportExcelFile.value ?: return
        val mapping = importExcelFieldMapping.value
        if (mapping[ExcelFiledContract.ImportProduct.NAME] == null) {
            Toast.makeText(
                context,
                "ستون «نام محصول» را مشخص کنید",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // Stops the running search collection during the import. search() at the end starts it
        // again.
        job?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            context.contentResolver.openInputStream(selectedFile)?.use { input ->
                val sheet = WorkbookFactory.create(input).getSheetAt(0)
                // Row 0 holds the headers
                for (rowIndex in 1..sheet.lastRowNum) {
                    val row = sheet.getRow(rowIndex) ?: continue
                    // Every field in the mapping gets a value, with "" for fields that have no
                    // column. Rows whose name is blank are skipped, and so are rows missing from
                    // the sheet.
                    val fields = mapping.mapValues { row.getImportCellString(it.value) }
                    if (fields[ExcelFiledContract.ImportProduct.NAME].isNullOrBlank()) continue
                    productRepository.importProduct(fields)
                }
            }
            isShowImportExcelDialog.value = false
            search()
        }
    }


    /**
     * Keys have the form prd_<id>_<name>_<unit>, so part 1 of the split is the product id. A
     * stored value that cannot be parsed counts as 0. A product is matched only against the groups
     * loaded at that moment, and entries with no match are left out of the map.
     */
    private fun loadBasket() {
        shpBasket?.let {
            Log.d("bskt>", "enter")
            it.all.forEach {
                val productId = it.key.split("_").getOrElse(1) { -1 }
                val countProduct = it.value.toString().toDoubleOrNull() ?: 0.0
                Log.d("bskt>", "$productId > $countProduct")
                productsWithCatAndPrice.value.entries.forEach {
                    val product =
                        it.value.filter { it.product.id.toString() == productId }.getOrNull(0)
                    if (product != null) {
                        selectedProductsMap[product] = countProduct
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the in-memory basket from preferences, which picks up products that have loaded
     * since the last attempt.
     */
    fun refreshBasket() {
        selectedProductsMap.clear()
        loadBasket()
    }

    val basket get() = selectedProductsMap

    /**
     * Converts the stored base-unit quantity into the chosen unit. Example: 24 base units with
     * secUnitEquivalentOrgUnit "12" give 2. A factor that is missing, unparseable or 0 is treated
     * as 1.
     */
    fun countPrdInBasket(prd: ProductWithCatAndPrice, secUnit: Boolean): Double {
        val factor = if (secUnit)
            prd.product.secUnitEquivalentOrgUnit?.toDoubleOrNull() ?: 1.0
        else
            1.0

        val safeFactor = if (factor == 0.0) 1.0 else factor

        return (selectedProductsMap[prd] ?: 0.0) / safeFactor
    }


    /**
     * Does nothing while shpBasket is null, so the map and the preferences are always cleared
     * together.
     */
    fun emptyBasket() {
        shpBasket?.let {
            val editBasket = it.edit()
            editBasket.clear()
            editBasket.apply()
            selectedProductsMap.clear()
        }
    }

    /**
     * Adds one unit of the chosen measure, expressed in base units. With a factor of "6" and 2
     * already stored, the new quantity is 8. The value is saved as a Float, so fractional factors
     * can lose precision.
     */
    fun addToBasket(prd: ProductWithCatAndPrice, secUnit: Boolean) {
        shpBasket?.let {
            val key = "prd_${prd.product.id}_${prd.product.name}_${prd.product.unit}"
            val factor = if (secUnit)
                prd.product.secUnitEquivalentOrgUnit?.toDoubleOrNull() ?: 1.0
            else
                1.0

            val addInt = factor  // One unit of the chosen measure, in base units

            val existing = it.all[key]
            val currentQty =
                existing?.toString()?.toDoubleOrNull() ?: 0.0
            val newQty = currentQty + addInt

            val editBasket = it.edit()
            editBasket.putFloat(key, newQty.toFloat())
            editBasket.apply()

            selectedProductsMap[prd] = newQty
        }
    }

    /**
     * Subtracts one unit of the chosen measure. When the result is 0 or less, the entry is removed
     * from both preferences and the map instead of being saved. For example, 4 stored with a
     * factor of 6 gives -2, so the entry is removed.
     */
    fun removeFromBasket(prd: ProductWithCatAndPrice, secUnit: Boolean) {
        shpBasket?.let {
            val key = "prd_${prd.product.id}_${prd.product.name}_${prd.product.unit}"
            val factor = if (secUnit)
                prd.product.secUnitEquivalentOrgUnit?.toDoubleOrNull() ?: 1.0
            else
                1.0

            val decInt = factor  // One unit of the chosen measure, in base units

            val existing = it.all[key]
            val currentQty =
                existing?.toString()?.toDoubleOrNull() ?: 0.0
            val newQty = currentQty - decInt

            if (newQty > 0) {
                val editBasket = it.edit()
                editBasket.putFloat(key, newQty.toFloat())
                editBasket.apply()

                selectedProductsMap[prd] = newQty
            } else {
                val editBasket = it.edit()
                editBasket.remove(key)
                editBasket.apply()

                selectedProductsMap.remove(prd)
            }
        }
    }


    /**
     * Gives the number of grid columns for a display mode, using 1 for the list view and for any
     * unknown mode.
     */
    fun prdShowModeCoulumns(mode: Int): Int {
        return when (mode) {
            KEYS.SHOW_AS_LIST -> 1
            KEYS.SHOW_AS_GRD2_2 -> 2
            KEYS.SHOW_AS_GRD3_3 -> 3
            else -> 1
        }
    }
}
