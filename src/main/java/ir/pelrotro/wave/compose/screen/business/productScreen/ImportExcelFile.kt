/*
 * Reads the first sheet of a user-chosen spreadsheet and saves each data row as a product, along
 * with its category and its sell and buy prices, through the view model's product repository. The
 * caller passes a map from each import field to a column index. Row.getImportCellString reads
 * every mapped cell as text, and a field with no mapping reads as "". Each distinct category name
 * is looked up or created once and then reused for the rest of the run. When the loop finishes, or
 * when any exception is thrown, a notify function runs on Dispatchers.Main and reloads the product
 * list.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.net.Uri
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract.ImportProduct
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.WorkbookFactory
import android.util.Log
import android.widget.Toast

/**
 * This must be called from a coroutine. Parsing and repository writes run on the caller's
 * dispatcher, and only the notify functions switch to Dispatchers.Main. If openInputStream returns
 * null, nothing is imported and neither notification runs.
 */
suspend fun importExcelFile(context: Context, excelFile: Uri, vm: AllProductsScreenVM, mapping : Map<ImportProduct,Int> ) {
    try {
        val inputStream: InputStream? = context.contentResolver.openInputStream(excelFile)
        if (inputStream != null) {
            val workbook = WorkbookFactory.create(inputStream)
            val sheet = workbook.getSheetAt(0) // First sheet
            // Maps a trimmed category name to its id for this run only, so a name repeated over
            // many rows reaches the repository once.
            val categoryList : MutableMap<String , Long>  = mutableMapOf()
            // Iterate through rows
            for (row in sheet) {
                // The first row holds the column headers and is not a product.
                if (row.rowNum == sheet.firstRowNum) {
                    continue
                }
                // Every field set here is overwritten from its cell further down. An unmapped unit
                // column therefore ends up as "" and does not keep this default.
                val product = Product(
                    name = "",
                    shortcode = "",
                    barcode = "",
                    desc = "",
                    unit = "عدد",
                    imgAddress = null,
                    secondaryUnit = null,
                    secUnitEquivalentOrgUnit = null
                )

                //correct type
                val type = row.getImportCellString(mapping[ImportProduct.TYPE]).trim()
                // Only an exact match with the service literal, after trimming, gives TYPE_SRVC. A
                // blank cell or any other text gives TYPE_PRD.
                product.p_type = if(type.isNotEmpty())  {
                    if(type == "خدمت")  {
                        BaseContract.ProductType.TYPE_SRVC.value
                    } else{
                        BaseContract.ProductType.TYPE_PRD.value
                    }
                } else {
                    BaseContract.ProductType.TYPE_PRD.value
                }

                //correct name
                product.name = row.getImportCellString(mapping[ImportProduct.NAME])
                // A row without a name is skipped before any category or product is written, so
                // empty rows add nothing.
                if(product.name.isEmpty()){
                    continue
                }

                //correct shortcode
                product.shortcode = row.getImportCellString(mapping[ImportProduct.SHORTCODE])

                //correct category (find or create)
                product.pcat_id = -1
                // pcat_id stays -1 when the category cell is blank or unmapped.
                val category = row.getImportCellString(mapping[ImportProduct.CATEGORY]).trim()
                if(category.isNotEmpty()) {
                    val cached = categoryList[category]
                    if(cached != null){
                        product.pcat_id = cached
                    } else {
                        // Reached only on a cache miss. If several categories share the name, the
                        // first one returned is used. If none exists, a new category is created
                        // and its returned id is cached.
                        val categories = vm.productRepository.findCategoriesByName(category)
                        if(categories.isEmpty()){
                            val cat = ProductCat(pcat_name = category)
                            val newCatId = vm.productRepository.addNewCategory(cat)
                            product.pcat_id = newCatId
                            categoryList[category] = newCatId
                        } else {
                            product.pcat_id = categories.first().id
                            categoryList[category] = categories.first().id
                        }
                    }
                }

                //correct unit
                product.unit = row.getImportCellString(mapping[ImportProduct.UNIT])

                //correct first inventory
                val inventoryStr = row.getImportCellString(mapping[ImportProduct.INVENTORY])
                // Blank or non-integer text such as "12.5" gives 0. A numeric cell arrives already
                // truncated, so 12.9 becomes 12.
                product.frst_Inventory = inventoryStr.toLongOrNull() ?: 0

                //correct price
                val buyPricesStr = row.getImportCellString(mapping[ImportProduct.BUY_PRICE])
                val sellPricesStr = row.getImportCellString(mapping[ImportProduct.SELL_PRICE])
                // A cell can hold several price levels separated by "-". For example, "1000-1200"
                // gives levels 1 and 2. A blank cell gives a single price "0" at level 1.
                val buyPrices = if(buyPricesStr.isNullOrBlank())  listOf("0") else buyPricesStr.split("-")
                val sellPrices = if(sellPricesStr.isNullOrBlank())  listOf("0") else sellPricesStr.split("-")

                //correct description
                product.desc = row.getImportCellString(mapping[ImportProduct.DESC])

                //correct barcode
                product.barcode = row.getImportCellString(mapping[ImportProduct.BARCODE])

                //add product
                val addedProductId = vm.productRepository.addNewProduct(product)

                //add price
                sellPrices.forEachIndexed { index, price ->
                    if(price.isNullOrBlank()){
                        // An empty segment is skipped but still uses up its index. In "100--200",
                        // the value 200 is stored at level 3.
                        return@forEachIndexed
                    }
                    vm.productRepository.addNewProductPrice(
                        ProductPrice(
                            productId = addedProductId,
                            price_price = price,
                            price_type = ProductPrice.PTYPE_SELL,
                            price_level = index + 1
                        )
                    )
                }

                // Buy prices are numbered from level 1 on their own, separately from the sell
                // prices.
                buyPrices.forEachIndexed { index, price ->
                    if(price.isNullOrBlank()){
                        return@forEachIndexed
                    }
                    vm.productRepository.addNewProductPrice(
                        ProductPrice(
                            productId = addedProductId,
                            price_price = price,
                            price_type = ProductPrice.PTYPE_BUY,
                            price_level = index + 1
                        )
                    )
                }
            }
            // The stream is closed only after every row has been processed.
            inputStream.close()
            withContext(Dispatchers.Main) {
                notifyImportFinished(vm,context)
            }
        }
    } catch (e: Exception) {
        // An exception stops the remaining rows. Categories, products and prices already written
        // by earlier rows stay saved.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            notifyImportFailed(context,e,vm)
        }
    }
}

/**
 * Text of the cell at columnIndex, read the same way as the import dialog's: numeric cells are
 * truncated to whole numbers, other cells are read as strings; an unmapped column or an empty cell
 * yields "".
 */
private fun Row.getImportCellString(columnIndex: Int?): String {
    if (columnIndex != null) {
        val cell = getCell(columnIndex)
        if (cell != null) {
            if (cell.cellType == Cell.CELL_TYPE_NUMERIC) {
                // toLong truncates toward zero, so a numeric 12.9 reads as "12" and any fraction
                // is lost.
                return cell.numericCellValue.toLong().toString()
            }
            // This changes the cell's type in the in-memory workbook so that its value can be read
            // as a string.
            cell.setCellType(Cell.CELL_TYPE_STRING)
            return cell.stringCellValue ?: ""
        }
    }
    return ""
}

/** Resets the import dialog state, reports success and refreshes the list. */
private fun notifyImportFinished(vm: AllProductsScreenVM, context: Context) {
    vm.selectedImportExcelFile.value = null
    vm.importExcelHeaders.value = emptyList()
    vm.importExcelFieldMapping.value = emptyMap()
    Toast.makeText(
        context, "اطلاعات با موفقیت ذخیره شد", Toast.LENGTH_LONG
    ).show()
    vm.search()
}

/** Reports the failure; the list is refreshed anyway, since part of the import may be saved. */
private fun notifyImportFailed(context: Context, e: Exception, vm: AllProductsScreenVM) {
    // The message is followed by a newline and the full stack trace of the exception.
    Toast.makeText(
        context, "خطایی رخ داد\n" + Log.getStackTraceString(e), Toast.LENGTH_LONG
    ).show()
    vm.search()
}
