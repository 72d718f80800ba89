/*
 * Holds the state behind the product list screen: a product search whose results arrive as a flow
 * from ProductRepository and are grouped by category, a basket of product counts mirrored into
 * SharedPreferences, multi-selection actions, bulk price changes and an Excel import. search must
 * run first, since the less-inventory query, the basket loader and the basket total all read the
 * grouped products or the basket map built from them. Setting shpBasket loads saved counts, but
 * only for products already in the grouped map at that moment. Repository work runs in
 * Dispatchers.IO coroutines launched in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package ir.pelrotro.wave.compose.screen.business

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
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import okhttp3.internal.toLongOrDefault

import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row

/**
 * Built through injection with the repository behind the search, category, deletion, price and
 * import calls.
 */
class AllProductsScreenVM
@Inject constructor(
    private val productRepository: ProductRepository,
) : ViewModel() {
    // Holds the coroutine collecting the current search flow, so a new search can cancel the
    // previous one and only one result stream writes the grouped map.
    var job: Job? = null
    // Assigning a preferences object reloads the saved basket into the count map; assigning null
    // leaves the map as it is, because loadBasket does nothing without preferences.
    var shpBasket: SharedPreferences? = null
        set(value) {
            field = value
            loadBasket()
        }

    val snackbarHostState = SnackbarHostState()
    // showSnackbar suspends until the message is dismissed, so each call gets its own coroutine
    // and the caller never waits.
    val showSnack: (String) -> Unit = { msg: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(msg)
        }
    }

    val searchWord = mutableStateOf("")
    val showZeroStock = mutableStateOf(true)
    val orderByProduct = mutableIntStateOf(5823)
    val prdShowMode = mutableIntStateOf(KEYS.SHOW_AS_LIST)

    //انتخاب محصولات برای پرداخت سریع فاکتور از لیست محصولات
    private val selectedProductsMap = mutableStateMapOf<ProductWithCatAndPrice, Int>()
    // Products ticked in checkbox mode for bulk delete or category change; this is separate from
    // the basket counts kept in the map above.
    val selectedProductItems = mutableStateListOf<ProductWithCatAndPrice>()

    //انتخاب محصولات برای صادرات به فاکتور باز
    val addToExistInvoice = mutableStateOf(false)

    //Bottom Sheet
    val isShowBottomSheet = mutableStateOf(false)

    //Dialogs
    val isShowCheckStockDialog = mutableStateOf(false)
    val isShowChangeGroupPricesDialog = mutableStateOf(false)
    val isShowCheckBox = mutableStateOf(false)
    val isShowDeleteProductAlertDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportExcelDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportPdfDialog = mutableStateOf(false)
    val showChangeCatDialog = mutableStateOf(false)
    val isShowOrderByDialog = mutableStateOf(false)
    val isShowModeDialog = mutableStateOf(false)

    //product Cateegorize
    val isShowCatSheet = mutableStateOf(false)//new cat
    val editCat = mutableStateOf<ProductCat?>(null)//edit cat

    //import & export
    val isShowImportExcelDialog = mutableStateOf(false)
    val isShowExportExcelDialog = mutableStateOf(false)
    val isShowExportPdfDialog = mutableStateOf(false)
    val selectedPrinter = mutableStateOf(PrinterType.PDF)
    val exportItems = mutableStateListOf<String>()
    val exportBuyPriceNumber = mutableIntStateOf(1)
    val exportSellPriceNumber = mutableIntStateOf(1)
    val exportCats = mutableStateOf(listOf<ProductCat>())


    // Inputs for the bulk price change, passed in this order to updateGroupPrices; the amount
    // stays text until that call parses it.
    val changeGroupPricesTypeIncreaseReduction = mutableStateOf("+")
    val changeGroupPricesTypePercentAmount = mutableStateOf("%")
    val changeGroupPricesPercentAmount = mutableStateOf("")
    val changeGroupPricesTypeSELLBuy = mutableStateOf(BuySaleType.SELL)
    val changeGroupPricesRoundCount = mutableIntStateOf(0)
    val changeGroupPricesCategory = mutableStateOf<ProductCat?>(null)

    // Latest search result keyed by category; it is replaced whole on each emission and read by
    // the less-inventory query and the basket loader.
    private val _productsWithCatAndPrice =
        MutableStateFlow<Map<ProductCat, List<ProductWithCatAndPrice>>>(value = mapOf())
    val productsWithCatAndPrice = _productsWithCatAndPrice.asStateFlow()

    private val _productCategories = MutableStateFlow<List<ProductCat>>(emptyList())
    val productCategories = _productCategories.asStateFlow()

    // Cancels a still-running search collector before starting a new one, so results for an older
    // search word or order cannot overwrite newer ones.
    fun search() {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductsWithCatAndPrice(
                searchWord.value, orderByProduct.intValue,
                showZeroStock.value
            )
                .distinctUntilChanged()
                .collect {
                    // Null emissions are ignored and keep the previous grouping; a non-null list,
                    // even an empty one, replaces it.
                    it?.let { list ->
                        val groupedMap = list.groupBy { productWithCatAndPrice ->
                            productWithCatAndPrice.productCat
                        }
                        _productsWithCatAndPrice.value = groupedMap
                    }
                }
        }
        // Categories are fetched again on every search, in a separate coroutine that is not held
        // in job.
        fetchCategories()
    }

    // Scans every loaded product across all categories and keeps those whose stock is below their
    // lessInventory threshold, lowest stock first; for example thresholds 5 and 10 with stocks 3
    // and 8 both qualify and come back as 3 then 8. Products outside the current search result are
    // not considered.
    fun getLessInventoryProducts(): List<ProductWithCatAndPrice> {
        val all=_productsWithCatAndPrice.value.values.flatten()
        val al = all.filter { productWithCatAndPrice ->
            productWithCatAndPrice.product.lessInventory > productWithCatAndPrice.stock.toDouble()
        }.sortedBy { productWithCatAndPrice->
            productWithCatAndPrice.stock.toDouble()
        }
        return al
    }

    // Totals the basket at level-1 SELL prices: each entry adds (price minus default discount)
    // times its count, e.g. price "12000", discount "2000" and count 3 give 30000. Entries with
    // count 0 are skipped.
    fun calcSumBasket(): Long {
        return selectedProductsMap.filter { it.value != 0 }
            .map {
                // Only the first SELL price at level 1 is used; if there is none, or its text is
                // not a whole number, price and discount fall back to 0.
                val p = it.key.prices?.filter { pr -> pr.price_level == 1 && pr.price_type == "SELL" }?.firstOrNull()
                val price = p?.price_price?.toLongOrDefault(0) ?: 0L
                val disc = p?.price_def_discount?.toLongOrDefault(0) ?: 0L
                (price - disc) * it.value

            }.sum()
    }

    // -65536 is opaque red
    val defCat =
        ProductCat(-1, "کالاهای تعریف شده", "ic_prds", -65536)


    private fun fetchCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductCategories().distinctUntilChanged()
                .collect { list ->
                    list?.let {
                        val newList = list.toMutableList()
                        // defCat is appended after the stored categories; its id -1 is also the
                        // category id given to products created by the Excel import.
                        newList.add(defCat)
                        _productCategories.value = newList
                    }

                }
        }
    }

    fun updateChangeGroupPrices() {
        viewModelScope.launch(Dispatchers.IO) {
            // A blank or non-numeric amount returns before any update and skips the refresh; a
            // decimal amount is truncated, so "12.7" is sent as 12.
            productRepository.updateGroupPrices(
                changeGroupPricesTypeIncreaseReduction.value,
                changeGroupPricesTypePercentAmount.value,
                changeGroupPricesPercentAmount.value.toDoubleOrNull()?.toInt() ?: return@launch,
                changeGroupPricesTypeSELLBuy.value,
                changeGroupPricesRoundCount.intValue,
                changeGroupPricesCategory.value
            )
            // Runs the search again so the grouped map shows the new prices.
            search()
        }

    }

    // Deletes every selected product through the repository, then clears the selection and leaves
    // checkbox mode.
    fun removeSelectedProductItems(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {

            // The deletions run inside runBlocking, so the selection is cleared only after every
            // delete call has returned.
            runBlocking {
                selectedProductItems.forEach {
                    val prd = it.product
                    productRepository.deleteCompleteProduct(prd, context)
                }
                selectedProductItems.clear()//clear selected items
                isShowCheckBox.value = false
            }

        }
    }

    // Moves every selected product to targetCategory by id, then clears the selection and leaves
    // checkbox mode, in the same blocking order as the delete above.
    fun changeGroupSelectedProductItems(targetCategory: ProductCat) {
        viewModelScope.launch(Dispatchers.IO) {

            runBlocking {
                selectedProductItems.forEach {
                    productRepository.updateCategoryByProductID(targetCategory.id, it.product.id)
                }
                selectedProductItems.clear()//clear selected items
                isShowCheckBox.value = false
            }

        }
    }


    // Reads the first sheet of a .xls workbook, one product per row, taking cells left to right:
    // type, name, short code, unit, first inventory, buy prices, sell prices, then an optional
    // barcode and description. Reading stops at a row with only one cell or with an empty name. A
    // row that ends before the sell prices throws, and the import ends with the error toast; rows
    // before it have already been passed to the repository.
    fun importExcelFile(
        context: Context,
        excelFile: Uri,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val inputStream = context.getContentResolver().openInputStream(excelFile)
                val workbook = HSSFWorkbook(inputStream)
                val worksheet = workbook.getSheetAt(0)
                for (row in worksheet) {
                    // A fresh product for each row; fields not set from the sheet keep these
                    // defaults.
                    var prd = Product(0, "", "", "", "", 0, 0, "", 0, "", "", "", 0)

                    // Missing cells up to the row's last used cell come back as blank cells rather
                    // than null, so positions stay aligned with columns.
                    val cellIterator: Iterator<Cell> = (0 until row.lastCellNum.toInt())
                        .map { row.getCell(it, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK) }
                        .iterator()
                    val c0 = cellIterator.next()
                    c0.cellType = Cell.CELL_TYPE_STRING
                    val type = c0.stringCellValue.trim()
                    // The trimmed first cell is compared with a fixed type string: a match gives
                    // p_type 0, anything else, including a blank cell, gives 1.
                    prd.p_type = if (type.isNotEmpty() && type == "خدمت") 0 else 1

                    if (cellIterator.hasNext()) {
                        val c1 = cellIterator.next()
                        c1.cellType = Cell.CELL_TYPE_STRING
                        prd.name = c1.stringCellValue
                        if (prd.name.isEmpty()) {
                            // an empty name marks the end of the product rows
                            break
                        } else {
                            val c2 = cellIterator.next()
                            c2.cellType = Cell.CELL_TYPE_STRING
                            prd.shortcode = c2.stringCellValue
                            prd.pcat_id = -1
                            prd.unit = cellIterator.next().stringCellValue
                            prd.frst_Inventory = cellIterator.next().numericCellValue.toLong()

                            // A numeric price cell becomes a whole-number string, so 1500.75 turns
                            // into "1500"; a text cell keeps its text, which is how several levels
                            // can be given.
                            val c7 = cellIterator.next()
                            val buyString =
                                if (c7.cellType == Cell.CELL_TYPE_STRING) c7.stringCellValue else c7.numericCellValue
                                    .toLong()
                                    .toString()
                            val c8 = cellIterator.next()
                            val sellString =
                                if (c8.cellType == Cell.CELL_TYPE_STRING) c8.stringCellValue else c8.numericCellValue
                                    .toLong()
                                    .toString()

                            // several price levels are separated by "-"
                            val buyPrices =
                                if (buyString.isBlank()) emptyList() else buyString.split("-")
                            val sellPrices =
                                if (sellString.isBlank()) emptyList() else sellString.split("-")
                            if (cellIterator.hasNext()) {
                                val c9 = cellIterator.next()
                                c9.cellType = Cell.CELL_TYPE_STRING
                                prd.barcode = c9.stringCellValue
                            }
                            if (cellIterator.hasNext()) {
                                val c10 = cellIterator.next()
                                c10.cellType = Cell.CELL_TYPE_STRING
                                prd.desc = c10.stringCellValue
                            }

                            // The id returned for the new product links each price row to it, so
                            // prices are written only after the insert.
                            val prdId = productRepository.addNewProduct(prd)
                            // "100-90" gives levels 1 and 2; blank parts are skipped but still use
                            // up an index, so "100--80" stores levels 1 and 3.
                            sellPrices.forEachIndexed { index, str ->
                                if (str.isNotBlank()) {
                                    val price = ProductPrice(
                                        0, prdId, str, "SELL", index + 1,
                                        "0"
                                    )
                                    productRepository.addNewProductPrice(price)
                                }
                            }
                            // Buy prices get the same level numbering as the sell prices above and
                            // are added after them.
                            buyPrices.forEachIndexed { index, str ->
                                if (str.isNotBlank()) {
                                    val price = ProductPrice(
                                        0, prdId, str, "BUY", index + 1,
                                        "0"
                                    )
                                    productRepository.addNewProductPrice(price)
                                }
                            }
                        }
                    } else {
                        break
                    }

                }
                inputStream?.close()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        "اطلاعات با موفقیت ذخیره شد",
                        Toast.LENGTH_LONG
                    ).show()
                }


            } catch (e: Exception) {
                // Any failure in the block, including a file that cannot be opened or parsed, ends
                // here and is shown as a long toast on the main thread with the stack trace text.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context, "خطایی رخ داد\n${Log.getStackTraceString(e)}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        }
    }

    // Rebuilds basket counts from every saved preference entry: the second underscore-separated
    // part of the key is taken as the product id and matched against the products currently
    // loaded, so saved items outside the current search result are not restored. A value that is
    // not an integer counts as 0.
    private fun loadBasket() {
        shpBasket?.let {
            Log.d("bskt>", "enter")
            it.all.forEach { (key, value) ->
                // keys have the form prd_<id>_<name>_<unit>
                val id = key.split("_").getOrNull(1) ?: -1
                val count = value.toString().toIntOrNull() ?: 0
                Log.d("bskt>", "$id > $count")
                _productsWithCatAndPrice.value.forEach {
                    val e = it.value.filter { productWithCatAndPrice ->
                        productWithCatAndPrice.product.id.toString() == id
                    }.getOrNull(0)
                    if (e != null)
                        selectedProductsMap[e] = count
                }
            }
        }
    }

    // Returns the live map itself, so the screen recomposes on basket changes; writes made through
    // it do not reach the preferences.
    fun getBasket(): SnapshotStateMap<ProductWithCatAndPrice, Int> {
        return selectedProductsMap
    }

    fun countPrdInBasket(prd: ProductWithCatAndPrice): Int {
        return selectedProductsMap[prd] ?: 0
    }

    // Clears both the stored preferences and the in-memory counts; when no preferences are set,
    // neither is touched.
    fun emptyBasket() {
        shpBasket?.let {
            it.edit().clear().apply()
            selectedProductsMap.clear()
        }
    }

    // Increments the count stored under the product's key and mirrors it into the map, e.g. a
    // stored 2 becomes 3 in both; without preferences nothing happens.
    fun addToBasket(prd: ProductWithCatAndPrice) {
        shpBasket?.let {
            val key = "prd_${prd.product.id}_${prd.product.name}_${prd.product.unit}"
            var count = it.getInt(key, 0) + 1
            it.edit().putInt(key, count).apply()
            selectedProductsMap[prd] = count
        }
    }

    // Decrements the stored count; at zero or below, as when removing the last unit or a product
    // never added, the key and the map entry are removed instead of storing a non-positive count.
    fun removeFromBasket(prd: ProductWithCatAndPrice) {
        shpBasket?.let {
            val key = "prd_${prd.product.id}_${prd.product.name}_${prd.product.unit}"
            var count = it.getInt(key, 0) - 1
            if (count > 0) {
                it.edit().putInt(key, count).apply()
                selectedProductsMap[prd] = count
            } else {
                it.edit().remove(key).apply()
                selectedProductsMap.remove(prd)
            }
        }

    }

    // show modes 11, 22 and 33 use one, two and three columns
    fun prdShowModeCoulumns(mode: Int): Int {
        // Maps the show-mode key to a grid column count; any unknown mode falls back to a single
        // column.
        return when (mode) {
            KEYS.SHOW_AS_LIST -> {
                1
            }

            KEYS.SHOW_AS_GRD2_2 -> {
                2
            }

            KEYS.SHOW_AS_GRD3_3 -> {
                3
            }

            else -> 1
        }
    }

    companion object {
        /**
         * Price side chosen for the bulk price change; SELL is its default.
         */
        enum class BuySaleType {
            SELL, BUY, SALE_BUY

        }
    }
}
