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
import org.apache.poi.ss.usermodel.WorkbookFactory

/**
 * Imports products from the first sheet of the workbook at excelFile; mapping gives the column
 * index for each field. Rows with an empty name are skipped, and any exception ends the whole
 * import and reports failure on the main thread.
 */
suspend fun importExcelFile(context: Context, excelFile: Uri, vm: AllProductsScreenVM, mapping : Map<ImportProduct,Int> ) {
    try {
        val inputStream: InputStream? = context.contentResolver.openInputStream(excelFile)
        if (inputStream != null) {
            val workbook = WorkbookFactory.create(inputStream)
            val sheet = workbook.getSheetAt(0) // First sheet
            val categoryList : MutableMap<String , Long>  = mutableMapOf()
            // Iterate through rows
            for (row in sheet) {
                val product = Product(
                    name = "",
                    shortcode = "",
                    barcode = "",
                    desc = "",
                    unit = "عدد"
                )

                //correct type
                val type = vm.getImportCellString(row,mapping[ImportProduct.TYPE]).trim()
                // Only the exact trimmed text "خدمت" marks a service; any other value, or an empty
                // cell, becomes a product.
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
                product.name = vm.getImportCellString(row,mapping[ImportProduct.NAME])
                // A row without a name is skipped before any category or product is written, so
                // header or empty rows add nothing.
                if(product.name.isEmpty()){
                    continue
                }

                //correct shortcode
                product.shortcode = vm.getImportCellString(row,mapping[ImportProduct.SHORTCODE])

                //correct category (find or create)
                product.pcat_id = -1
                val category = vm.getImportCellString(row,mapping[ImportProduct.CATEGORY]).trim()
                if(category.isNotEmpty()) {
                    // Caches category ids per import so repeated names in later rows skip the
                    // repository lookup and never create a duplicate category.
                    val cached = categoryList[category]
                    if(cached != null){
                        product.pcat_id = cached
                    } else {
                        val categories = vm.productRepository.findCategoriesByName(category)
                        if(categories.isEmpty()){
                            val cat = ProductCat(name = category)
                            val newCatId = vm.productRepository.addNewCategory(cat)
                            product.pcat_id = newCatId
                            categoryList[category] = newCatId
                        } else {
                            // When several categories share the name, the first one returned is
                            // used.
                            product.pcat_id = categories.first().id
                            categoryList[category] = categories.first().id
                        }
                    }
                }

                //correct unit
                product.unit = vm.getImportCellString(row,mapping[ImportProduct.UNIT])

                //correct first inventory
                val inventoryStr = vm.getImportCellString(row,mapping[ImportProduct.INVENTORY])
                // Non-numeric or decimal text such as "12.5" falls back to 0.
                product.frst_Inventory = inventoryStr.toLongOrNull() ?: 0

                //correct price
                val buyPricesStr = vm.getImportCellString(row,mapping[ImportProduct.BUY_PRICE])
                val sellPricesStr = vm.getImportCellString(row,mapping[ImportProduct.SELL_PRICE])
                // A cell like "1000-1200" yields two price rows, 1 and 2; a blank cell yields a
                // single row with fee "0".
                val buyPrices = if(buyPricesStr.isNullOrBlank())  listOf("0") else buyPricesStr.split("-")
                val sellPrices = if(sellPricesStr.isNullOrBlank())  listOf("0") else sellPricesStr.split("-")

                //correct description
                product.desc = vm.getImportCellString(row,mapping[ImportProduct.DESC])

                //correct barcode
                product.barcode = vm.getImportCellString(row,mapping[ImportProduct.BARCODE])

                //add product
                val addedProductId = vm.productRepository.addNewProduct(product)

                //add price
                sellPrices.forEachIndexed { index, price ->
                    if(price.isNullOrBlank()){
                        // An empty part, as in "1000--1200", adds no row but still uses up its
                        // index, so the next price keeps row 3.
                        return@forEachIndexed
                    }
                    // The product must be inserted first because each price refers to its returned
                    // id.
                    vm.productRepository.addNewProductPrice(
                        ProductPrice(
                            prd_id = addedProductId,
                            fee = price,
                            fee_type = "SELL",
                            price_row = index + 1,
                            unit = "0"
                        )
                    )
                }

                // Buy prices are numbered from 1 independently of sell prices.
                buyPrices.forEachIndexed { index, price ->
                    if(price.isNullOrBlank()){
                        return@forEachIndexed
                    }
                    vm.productRepository.addNewProductPrice(
                        ProductPrice(
                            prd_id = addedProductId,
                            fee = price,
                            fee_type = "BUY",
                            price_row = index + 1,
                            unit = "0"
                        )
                    )
                }
            }
            // The stream is closed only on success; when an exception is thrown it stays open.
            inputStream.close()
            // The notifications are made from the main thread, since this function may run on a
            // background dispatcher.
            withContext(Dispatchers.Main) {
                notifyImportFinished(vm,context)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            notifyImportFailed(context,e,vm)
        }
    }
}
