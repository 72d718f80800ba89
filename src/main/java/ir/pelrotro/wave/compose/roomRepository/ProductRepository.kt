/*
 * Repository for products, their categories and their prices, sitting on Room DAOs injected by
 * Hilt. Product lists and warehouse values are built as raw SQL with `SimpleSQLiteQuery`, with
 * stock computed in SQL from first inventory, in/out records and applied invoice rows. The
 * returned Flows run upstream on `Dispatchers.IO`, while the Long and List lookups are plain
 * synchronous calls. Import turns one mapped Excel row into a product, a category when needed, and
 * price levels. Full deletion works in order through prices, invoice rows, the image file and
 * in/out records.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM.Companion.BuySaleType
import java.io.File
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Dependencies are injected by Hilt. The application `context` is used only for the trace call in
 * `deleteProduct`.
 */
class ProductRepository @Inject constructor(@ApplicationContext val context: Context, private val productDbDAO: ProductDbDAO, private val inoutDao: InoutDbDAO, private val invoiceV2DbDAO: InvoiceV2DbDAO, private val invoiceDbDAO: InvoiceDbDAO) {


    /**
     * Stock is first inventory, plus inputs minus outputs from `tb_inout_prd`, plus invoice rows.
     * Invoice type 2 adds `coefficient` and other types subtract it, with the sign reversed when
     * `is_trash` is set. Only non-deleted, non-draft invoices with `stock_apply` not 0 count.
     * Example: first inventory 10, input 5, output 2 and one untrashed type-1 row of 3 gives
     * 10+5-2-3=10. Results are always sorted by category name first, then by the chosen order; an
     * unknown order value falls back to newest id first.
     */
    fun findAllProductsWithCatAndPriceV2(searchWord: String? = null, orderByProduct:Int = BaseContract.ProductOrderBy.SORT_AS_ALPHABET.value, showZero: Boolean = true, onlyProduct: Boolean = false, catID: Long?=null): Flow<List<ProductWithCatAndPrice>> {
        // the search word is bound as a query argument, once per searched column
        val searchArgs: Array<Any?> = if (searchWord.isNullOrEmpty()) emptyArray<Any?>() else Array<Any?>(4) { "%$searchWord%" }
        // The four `?` placeholders appear only when `searchWord` is non-empty, matching the four
        // `searchArgs`. `catID` and the product type are written straight into the text.
        // `showZero=false` keeps only stock above 0, so negative stock is hidden too.
        val sql=  """
                select prd.*,Round(calc.sum,2) as stock from tb_product prd
                LEFT JOIN (select tb_product.id,
                ifnull(inout.sum,0)+ifnull(row_invoice.sum,0)+ifnull(prod.sum,0) as sum
                from tb_product
                LEFT  JOIN (SELECT tb_inout_prd.inout_prd_id,ifnull(sum( Case When inout_is_input = 1 Then inout_amount ELSE (- inout_amount) END),0) as sum from tb_inout_prd group by tb_inout_prd.inout_prd_id) as inout ON inout.inout_prd_id=tb_product.id
                LEFT  JOIN (SELECT invoice_items.product_id,ifnull(sum(Case When invoices.invoice_type=2 Then (Case When is_trash=0 Then coefficient ELSE -coefficient END)
                ELSE(Case When is_trash=0 Then -coefficient ELSE coefficient END) END ),0) as sum from invoice_items
                LEFT JOIN invoices ON invoice_items.invoice_id = invoices.id
                WHERE invoice_items.deleted_at is null AND invoices.deleted_at is null AND invoices.is_draft=0 AND stock_apply!=0 GROUP BY invoice_items.product_id) as row_invoice ON row_invoice.product_id=tb_product.id
                LEFT JOIN (SELECT id,ifnull(sum(tb_product.frst_Inventory),0) as sum FROM tb_product GROUP BY id) as prod ON prod.id=tb_product.id) as calc ON calc.id=prd.id
                LEFT JOIN  tb_product_cat ON  prd.pcat_id= tb_product_cat.pcat_id
                WHERE 1 ${(if (searchWord.isNullOrEmpty().not()) "AND (prd.name like ? OR prd.`desc` like ? OR prd.shortcode like ? OR prd.barcode like ?) " else "")}
                ${if (catID != null) " AND prd.pcat_id = $catID" else ""}
                ${if (showZero.not()) " AND Round(calc.sum,2) >0" else ""}
                ${if (onlyProduct) " AND p_type = ${BaseContract.ProductType.TYPE_PRD.value} " else ""}
                ORDER BY pcat_name ASC,${when{
                    orderByProduct== BaseContract.ProductOrderBy.SORT_AS_ALPHABET.value-> "prd.name ASC,CAST(prd.shortcode AS INTEGER) ASC "
                    orderByProduct== BaseContract.ProductOrderBy.SORT_AS_SUBSCODE.value-> "CASE WHEN prd.shortcode IS NULL OR prd.shortcode = '' THEN 1 ELSE 0 END ASC, CAST(prd.shortcode AS INTEGER) ASC, prd.name ASC"
                    orderByProduct== BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC.value-> "CAST(prd.shortcode AS INTEGER) DESC,prd.name DESC"
                    orderByProduct== BaseContract.ProductOrderBy.SORT_AS_STOCK.value-> "stock DESC,prd.name ASC"
                    else -> "prd.id DESC"
                    }
                }
        """.trimIndent()
        println(sql)
        // `flowOn` moves the DAO's query work onto the IO dispatcher; collectors still receive on
        // their own context.
        return productDbDAO.findProductsWithCatAndPrice(SimpleSQLiteQuery(sql, searchArgs)).flowOn(Dispatchers.IO)

    }

    fun findAllProductCategories(): Flow<List<ProductCat>> {
        return productDbDAO.findAllProductCategories().flowOn(Dispatchers.IO)
    }

    /**
     * Builds one UPDATE on `tb_prd_price` and runs it, then optionally a second rounding UPDATE
     * using the same WHERE clause. The operation is `+` for an increase and anything else for a
     * reduction; the mode is `%` for a percentage and anything else for a fixed amount.
     */
    suspend fun updateGroupPrices(
        typeIncreaseReduction: String,
        typePercentAmount: String,
        percentAmount: Int,
        typeSaleBuy: BuySaleType,
        roundCount:Int,
        category: ProductCat?
    ) {
        val incrs = (typeIncreaseReduction == "+")
        var sql: String
        if (typePercentAmount == "%") {
            // Example: a 10% reduction gives 90, so the multiplier is 0.9, and a price of 1500
            // becomes CAST(1350.0 AS INT)=1350. CAST truncates any fraction. A reduction above 100
            // gives a negative multiplier.
            val percentNum = if (incrs) 100 + percentAmount else 100 - percentAmount
            sql =
                "UPDATE tb_prd_price SET price_price =  CAST((price_price * " + percentNum / 100.0f + ")AS INT)"
        } else {
            // Fixed mode adds or subtracts `percentAmount` as is, e.g. 1500 with a reduction of
            // 200 becomes 1300.
            sql =
                "UPDATE tb_prd_price SET price_price = (price_price " + (if (incrs) "+" else "-") + " " + percentAmount + ")"
        }
        // The category filter selects prices whose product has that `pcat_id`. The type filter
        // compares `price_type` with the enum's `name`, and `SALE_BUY` skips it so both types
        // change.
        val where = " WHERE 1 " +
                (if (category == null) "" else " AND price_id in (select price_id from tb_prd_price\n" +
                        "        inner join tb_product ON price_prd_id=tb_product.id where pcat_id=${category.id})") +
                (if (typeSaleBuy != BuySaleType.SALE_BUY) " AND price_type = '${typeSaleBuy.name}'" else "")
        sql += " $where"
        productDbDAO.updateGroupPrices(SimpleSQLiteQuery(sql))
        // With `roundCount` 0 or less, no rounding pass runs.
        if (roundCount>0){
            // Example: `roundCount` 3 gives exp 1000. For an integer price, (12345/1000)*1000 uses
            // integer division and yields 12000, always rounding down rather than to nearest.
            val exp=10.0.pow(roundCount).toInt()
            sql="UPDATE tb_prd_price SET price_price = "+ "(price_price / $exp)*$exp" + " $where"
            productDbDAO.updateGroupPrices(SimpleSQLiteQuery(sql))
        }

    }

    /**
     * Removes the product row and then all its prices (type null), then records a removal trace.
     * It is only called from `deleteCompleteProduct`, which handles the remaining references.
     */
    private suspend fun deleteProduct(product: Product) {
        productDbDAO.deleteProduct(product)
        val idProduct: Long = product.id
        deleteProductPricesByProdID(idProduct)
        TraceFireBase.rmvProduct(context)
    }

    suspend fun updateCategoryByProductID(catID: Long, productID: Long) {
        productDbDAO.updateCategoryByProductID(catID,productID)
    }

    /**
     * Returns one row per product. Example: stock 4, sell 1200 and buy 1000 give sell_value 4800,
     * buy_value 4000 and value 800, all as text rounded to 2 places.
     */
    fun findWarehouseValueV2(productCategoryId: Long? = null, productId: Long?=null): Flow<List<WareHouseValue>> {
        // Uses the same stock formula as findAllProductsWithCatAndPriceV2, so both must be changed
        // together. Only level-1 SELL and BUY prices are used. A product with no price of one type
        // gets NULL for that value and for the difference. productCategoryId takes precedence, and
        // productId is only applied when productCategoryId is null.
        val query = """
     WITH calc as (
	 SELECT tb_product.id,CAST(Round(ifnull(inout.sum,0)+ifnull(row_invoice.sum,0)+ifnull(prod.sum,0),2) as TEXT) as sum from tb_product
		LEFT JOIN (SELECT tb_inout_prd.inout_prd_id,ifnull(sum( Case When inout_is_input = 1 Then inout_amount ELSE (- inout_amount) END),0) as sum from tb_inout_prd group by tb_inout_prd.inout_prd_id) as inout ON inout.inout_prd_id=tb_product.id
		LEFT JOIN (SELECT invoice_items.product_id,ifnull(sum(Case When invoices.invoice_type=2 Then (Case When is_trash=0 Then coefficient ELSE -coefficient END) ELSE(Case When is_trash=0 Then -coefficient ELSE coefficient END) END ),0) as sum from invoice_items
		LEFT JOIN invoices ON invoice_items.invoice_id = invoices.id
		WHERE invoice_items.deleted_at is null AND invoices.deleted_at is null AND invoices.is_draft=0 AND stock_apply!=0 GROUP BY invoice_items.product_id) as row_invoice ON row_invoice.product_id=tb_product.id
		LEFT JOIN (SELECT id,ifnull(sum(tb_product.frst_Inventory),0) as sum FROM tb_product GROUP BY id) as prod ON prod.id=tb_product.id
	)
	SELECT 
    		 prod.id as id,
    		 ifnull(prod.name ,"--") as product_name,
    		 Round(calc.sum ,2) as stock,
    		 CAST(Round((sell.price_price*calc.sum),2) as TEXT) as sell_value, 
    		 CAST(Round((buy.price_price*calc.sum),2) as TEXT) as buy_value,
    		 CAST(Round(((sell.price_price*calc.sum) - (buy.price_price*calc.sum)),2) AS TEXT) as value
    FROM tb_product prod
    	left join (select price_prd_id,price_price from tb_prd_price where price_type='SELL' AND price_level=1 ORDER BY price_id ASC) sell ON sell.price_prd_id=prod.id
    	left join (select price_prd_id,price_price from tb_prd_price where price_type='BUY' AND price_level=1 ORDER BY price_id ASC) buy ON buy.price_prd_id=prod.id
    	left join calc on calc.id = prod.id where prod.id is not null
    ${if (productCategoryId != null) "AND prod.pcat_id=$productCategoryId" else (if (productId !=null) "AND prod.id=$productId" else "")} 
          group by  prod.id    ORDER BY prod.name
        """.trimIndent()
        // `prod.id is not null` is always true here and lets the optional filter start with AND.
        return productDbDAO.findWarehouseValue(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO)
    }

    /**
     * `importProduct` uses the result as the category id.
     */
    suspend fun addNewCategory(productCat: ProductCat) = productDbDAO.addUpdateNewCategory(productCat)

    suspend fun updateProductsCategory(newCatID:Long,oldCatdId:Long) {
        productDbDAO.updateProductsCategory(newCatID,oldCatdId)
    }

    suspend fun deleteProductCat(cat:ProductCat) {
        productDbDAO.deleteProductCat(cat)
    }

    /**
     * These lookups are synchronous, unlike the Flow finders, so the caller chooses the thread
     * they run on.
     */
    fun countProductWithCategoryId(catId: Long): Long =productDbDAO.countProductWithCategoryId(catId)

    fun findCodeStatus(): Flow<ProductCodeStatus?> =productDbDAO.findCodeStatus()

    suspend fun addNewProduct(product: Product)= productDbDAO.addNewProduct(product)

    suspend fun updateProduct(product: Product)= productDbDAO.updateProduct(product)

    suspend fun addNewProductPrice(price:ProductPrice)= productDbDAO.addNewProductPrice(price)

    /**
     * Adds one product read from an imported Excel row; [fields] holds each mapped column's cell
     * text ("" for an unmapped or empty cell). Empty optional cells take the defaults their column
     * titles name: product type, unit "عدد", stock 0, buy and sell price "0". The category is found
     * by name or created. A price cell like "1000-1200" gives price levels 1 and 2.
     * Returns the new product's id, or -1 when the row has no name.
     */
    suspend fun importProduct(fields: Map<ExcelFiledContract.ImportProduct, String>): Long {
        // A missing key or a blank cell both become "", which is how optional columns fall back to
        // defaults below.
        fun field(key: ExcelFiledContract.ImportProduct) = fields[key]?.trim() ?: ""
        val name = field(ExcelFiledContract.ImportProduct.NAME)
        if (name.isEmpty()) return -1
        val catName = field(ExcelFiledContract.ImportProduct.CATEGORY)
        // An empty category cell gives `Product.NON_SET`. Otherwise the first category with that
        // name is reused, or a new one is created and its returned id is used.
        val catId = if (catName.isEmpty()) Product.NON_SET
        else findCategoriesByName(catName).firstOrNull()?.id ?: addNewCategory(ProductCat(pcat_name = catName))
        // Inventory keeps only the part before ".", so "12.5" gives 12, and text that does not
        // parse gives 0. Only the exact type text "خدمت" makes a service; any other value,
        // including empty, makes a product.
        val product = Product(
            name = name,
            imgAddress = null,
            desc = field(ExcelFiledContract.ImportProduct.DESC),
            unit = field(ExcelFiledContract.ImportProduct.UNIT).ifEmpty { "عدد" },
            pcat_id = catId,
            frst_Inventory = Extra.FaArNum2EnNum(field(ExcelFiledContract.ImportProduct.INVENTORY))
                .substringBefore(".").toLongOrNull() ?: 0,
            barcode = field(ExcelFiledContract.ImportProduct.BARCODE),
            shortcode = Extra.FaArNum2EnNum(field(ExcelFiledContract.ImportProduct.SHORTCODE)),
            secondaryUnit = null,
            secUnitEquivalentOrgUnit = null,
            p_type = if (field(ExcelFiledContract.ImportProduct.TYPE) == "خدمت") BaseContract.ProductType.TYPE_SRVC.value
            else BaseContract.ProductType.TYPE_PRD.value
        )
        // The product must be inserted first, since each price row needs the returned `productId`.
        val productId = addNewProduct(product)
        // SELL prices are added before BUY prices. An empty cell becomes "0", so each type gets at
        // least a level-1 price of "0".
        listOf(
            ProductPrice.PTYPE_SELL to ExcelFiledContract.ImportProduct.SELL_PRICE,
            ProductPrice.PTYPE_BUY to ExcelFiledContract.ImportProduct.BUY_PRICE
        ).forEach { (type, key) ->
            val prices = field(key).ifEmpty { "0" }.split("-")
            prices.forEachIndexed { index, price ->
                val fee = Extra.FaArNum2EnNum(price.trim()).replace(",", "")
                // Commas are removed, so "1,200" is stored as "1200". Empty pieces are skipped,
                // but the level still follows the position: "-1200" gives only a level-2 price,
                // and "1000-" gives only level 1.
                if (fee.isNotEmpty()) addNewProductPrice(
                    ProductPrice(productId = productId, price_price = fee, price_type = type, price_level = index + 1)
                )
            }
        }
        return productId
    }

    fun getProductByIdFlow(id: Long)= productDbDAO.getProductByIdFlow(id)

    fun getProductById(id: Long): ProductWithCatAndPrice? = productDbDAO.getProductById(id)

    fun countProducts(): Long = productDbDAO.countProducts()

    fun countProductShortCode(shortCode: String) = productDbDAO.countProductShortCode(shortCode)

    fun countProductBarCode(barcode: String) = productDbDAO.countProductBarCode(barcode)

    fun countProductsOfUnit(unit: String)= productDbDAO.countProductsOfUnit(unit)

    fun getProductCategoryByID(id: Long)= productDbDAO.getProductCategoryByID(id)

    fun findCategoriesByName(name: String): List<ProductCat> =productDbDAO.findCategoriesByName(name)

    fun findProductPricesByProductId(productID: Long) = productDbDAO.findProductPricesByProductId(productID)

    /**
     * With a null `type`, every price of the product is deleted; otherwise only prices of that
     * type are deleted.
     */
    suspend fun deleteProductPricesByProdID(productID: Long, type: String? = null){
        if (type == null)
            productDbDAO.deleteProductPricesByProdID(productID)
        else productDbDAO.deleteProductPricesByProdID(productID, type)
    }

    /**
     * The `context` parameter shadows the property and is used only for the image path. Invoice
     * rows are kept but repointed to product id -1, so they no longer match this product in the
     * stock queries. `File.delete` returns false without throwing when the image `prd_<id>.jpg`
     * does not exist. In/out records go last.
     */
    suspend fun deleteCompleteProduct(product: Product, context: Context) {
        deleteProduct(product)
        invoiceV2DbDAO.updateRowProductIdByProductId(-1,product.id)
        File(Extra.getProductImgAdrs(context) + "prd_" + product.id + ".jpg").delete()
        inoutDao.deleteInPutOutputByProductID(product.id)
    }

    fun searchProductName(name: String) = productDbDAO.searchProductName(name)
}
