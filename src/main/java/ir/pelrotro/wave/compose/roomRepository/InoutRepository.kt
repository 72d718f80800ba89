/*
 * Wraps InoutDbDAO for product stock movements. Plain lookups and writes go straight to the DAO,
 * while the report and search methods build raw SQL. findUsedProductsV2 joins a manual in/out
 * SELECT and an invoice-item SELECT into one subquery with matching columns, joins product units,
 * then adds filters, grouping and ordering from its arguments. Signs are set so that summing
 * amount gives net stock. Search text and dates are bound as arguments, while ids and numeric
 * filters are written into the SQL text.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class InoutRepository @Inject constructor(private val inoutDbDAO : InoutDbDAO) {

    fun findProductById(id:Long): Flow<Product?>{
        return inoutDbDAO.findProductByID(id.toString())
    }

    /**
     * Each id becomes a string and the list becomes an array, so an empty list is passed on as an
     * empty array.
     */
    fun findProductsById(listID: List<Long>): Flow<List<Product?>> {
        return inoutDbDAO.findProductsByID(listID.map {id->id.toString()}.toTypedArray())
    }

    /**
     * A visitor of null or -1, an empty customerId and an empty productListId each drop that
     * filter. isSell of -1 means no direction filter; 1 keeps outputs and type 1 invoices, and 0
     * keeps inputs and type 2 invoices.
     */
    fun findUsedProductsV2(
        isGroup: Boolean,
        isOnlyReturned: Boolean,
        isContainInOutPrd: Boolean,
        isContainInvoice: Boolean,
        containPreInvoices: Boolean,
        orderBy: ReportProductUsed.OrderBy,
        isSell: Int,
        startDate: String?,
        endDate: String?,
        visitor: Long?,
        customerId: String?,
        productListId:List<Long>,
    ): Flow<List<ReportProductUsed>> {
        // The grouped choices sort by TotalAmount and TotalPrice, which exist only when isGroup
        // adds them. DetailsProductAlpha sorts by prdID descending.
        val orderByStr =  when(orderBy){
            ReportProductUsed.OrderBy.GroupedTotalAmount -> """TotalAmount DESC"""
            ReportProductUsed.OrderBy.GroupedTotalPrice -> """TotalPrice DESC"""
            ReportProductUsed.OrderBy.DetailsNewest -> """date DESC"""
            ReportProductUsed.OrderBy.DetailsOldest ->  """date ASC"""
            ReportProductUsed.OrderBy.DetailsProductAlpha -> """ prdID DESC"""
        }

        // With no inner SELECT to put into the query (no invoices, and no in/out rows or only
        // returned items asked for), an empty list is returned instead of sending broken SQL.
        if (!isContainInvoice&&(!isContainInOutPrd||isOnlyReturned)){
            return flowOf(emptyList())
        }

        // TotalAmount counts only rows with cal_in_Inventory = 1, which covers every in/out row
        // and invoice items with stock_apply set. Items that leave stock alone still add to
        // TotalPrice.
        val groupedSelect = if (isGroup) ",sum(CASE  WHEN cal_in_Inventory==1 THEN amount ELSE 0 END) as TotalAmount,sum(Price) as TotalPrice,product.vahed as vahed,product.secondaryUnit as secondary_unit,product.secUnitEquivalentOrgUnit as secondary_unit_equivalent" else ""
        
        
        // When invoices are also included, this SELECT ends in UNION ALL and the invoice SELECT
        // closes the subquery; when they are not, it closes the parenthesis itself and adds the
        // product join. Outputs are made negative so a sum over amount gives net stock.
        val inputOutput = if (isContainInOutPrd &&!isOnlyReturned) """SELECT inout_id as id,(CASE WHEN inout_is_input==0  THEN -inout_amount ELSE inout_amount END) as amount
             ,(CASE WHEN inout_is_input==0  THEN "output" ELSE "input" END) as rowType,NULL AS title,inout_date as date,inout_prd_id as prdID,null  as isInvoice,null as f_number,null as f_id,null as cusName,null as cusID,null AS visitor_id,1 as cal_in_Inventory
             ,(CASE WHEN inout_is_input==0  THEN 1 ELSE 0 END) as sell_exit, "0" as Price,0 as Fee 
              FROM  tb_inout_prd ${(if(isContainInvoice)" UNION ALL " else ") LEFT JOIN tb_product product ON product.id=prdID ")} """ else ""

        // An amount is positive for an untrashed type 2 item or a trashed type 1 item, and
        // negative otherwise. For example, 3 untrashed units at 1500 on a type 1 invoice give
        // amount -3, rowType "sellfactor" and a positive Price of 3 × 1500 stored as TEXT.
        // Soft-deleted rows are skipped, and drafts appear only with containPreInvoices. The inner
        // join on tb_customer drops invoices without a matching customer.
        val invoice = if (isContainInvoice) """SELECT invoice_items.id as id,
                            (CASE WHEN (invoices.invoice_type==2 AND invoice_items.is_trash==0) OR (invoices.invoice_type==1 AND invoice_items.is_trash==1)   THEN coefficient ELSE -coefficient END) as amount
                            , (CASE WHEN invoice_items.is_trash==0  THEN "" ELSE "rtn_" END)||(CASE WHEN invoices.invoice_type==2  THEN "buyfactor" ELSE "sellfactor" END) as rowType,invoice_items.product_name AS title,substr(invoices.record_at, 1, 10) as date 
                            ,product_id as prdID,invoices.is_draft as isInvoice,invoices.code as f_number,invoices.id as f_id,tb_customer.showName as cusName,tb_customer.c_id as cusID,invoices.visitor_id AS visitor_id,stock_apply as cal_in_Inventory,
                            CASE invoices.invoice_type WHEN 1 THEN 1 WHEN 2 THEN 0 END AS sell_exit
                            ,CAST((CASE WHEN invoices.invoice_type==1 THEN unit_price_w_discount ELSE -unit_price_w_discount END)*coefficient as TEXT) as Price
                            ,CAST((CASE WHEN invoices.invoice_type==1 THEN unit_price_w_discount ELSE -unit_price_w_discount END) as TEXT) as Fee
                            FROM invoice_items INNER JOIN invoices ON invoice_items.invoice_id==invoices.id inner join tb_customer ON invoices.person_id=tb_customer.c_id  WHERE 1 AND invoices.deleted_at is null AND invoice_items.deleted_at is null
                            ${if(isOnlyReturned)" AND is_trash==1"else"" } ${if(!containPreInvoices)" AND is_draft!=1 "else"" } ORDER BY invoice_items.id ASC)
                            LEFT JOIN tb_product product ON product.id=prdID  """ else ""

        // Null and empty dates both mean no bound, and dateArgs keeps the same start-then-end
        // order. For example, startDate "" and endDate "2024-01-31" give only " AND date <=?" with
        // one argument.
        val filterDate = if (startDate.isNullOrEmpty()) "" else " AND date >=?"
        val filterToDate = if (endDate.isNullOrEmpty()) "" else " AND date <=?"
        val dateArgs = listOfNotNull<Any>(startDate?.takeIf { it.isNotEmpty() }, endDate?.takeIf { it.isNotEmpty() }).toTypedArray()
        // Pieces that do not parse as Long are dropped, so " 3, x,5" becomes " AND cusID in (3,
        // 5)".
        val customerIdSet = if (customerId.isNullOrEmpty()) "" else " AND cusID in (" + customerId.split(",").mapNotNull { it.trim().toLongOrNull() }.joinToString() + ")"
        val visitorSet = if (visitor == null || visitor==-1L) "" else " AND visitor_id="+visitor
        val productListSet = if (productListId.isEmpty()) "" else " AND prdID IN (" + productListId.joinToString() + ")"




        // The outer filters work on the aliases from the subquery (date, prdID, cusID, sell_exit).
        // GROUP BY also uses vahed and the secondary unit columns, which the product join
        // after the subquery provides.
        val query = """
            Select * ${groupedSelect}
             from (
             $inputOutput
               
              $invoice
                            
                            WHERE 1 
                            $filterDate
                            $filterToDate
                            $visitorSet
                            $productListSet
                            $customerIdSet
                            ${(if(isSell==-1) "" else " AND sell_exit="+isSell)}
            				${(if(isGroup) " GROUP BY prdID,vahed,secondary_unit,secondary_unit_equivalent " else "")} 
                            ORDER BY $orderByStr"""
        Log.i("query", "findUsedProductsV2: $query")

        // Only the dates are bound here; the other filters are already in the text.
        return inoutDbDAO.findUsedProducts(SimpleSQLiteQuery(query, dateArgs)).flowOn(Dispatchers.IO).conflate()
    }


    /**
     * Covers the half-open range fromDate <= inout_date < toDate, newest first by date and then
     * time. searchTxt matches a substring of the product name or the row description.
     */
    fun findProductsByDate(searchTxt: String?, selecedProductID: Long?, fromDate: String?, toDate: String?): Flow<List<InOutProductWithProduct>>{
        // The search text is user input, so it is bound as an argument instead of being inlined
        val args: Array<Any?> = (if(searchTxt.isNullOrEmpty()) emptyArray() else arrayOf<Any?>("%$searchTxt%", "%$searchTxt%")).plus(elements = arrayOf<Any?>(fromDate, toDate))
        // The two LIKE patterns lead the arguments only when search text is present, and fromDate
        // and toDate always follow them.
        val query = """
            SELECT * from tb_inout_prd Left JOIN tb_product ON tb_inout_prd.inout_prd_id = tb_product.id 
            WHERE 1
            ${if(searchTxt.isNullOrEmpty()) "" else " AND (tb_product.name like ? OR tb_inout_prd.inout_desc like ?) "}
            AND tb_inout_prd.inout_date>= ? AND tb_inout_prd.inout_date<?
            ${if(selecedProductID == null) "" else " AND tb_inout_prd.inout_prd_id=$selecedProductID "}
            ORDER BY inout_date DESC,inout_time DESC
        """.trimIndent()

        return inoutDbDAO.findInputOutputProducts(SimpleSQLiteQuery(query, args))
    }

    /**
     * These suspending wrappers hand the entity straight to the DAO.
     */
    suspend fun insertNewInOutProduct(inOutProduct: InOutProduct): Unit {
        inoutDbDAO.insertInputOutput(inOutProduct)
    }

    suspend fun updateInOutProduct(inOutProduct: InOutProduct) {
        inoutDbDAO.updateInputOutput(inOutProduct)

    }

    suspend fun deleteInputOutput(inOutProduct: InOutProduct) {
        inoutDbDAO.deleteInputOutput(inOutProduct)

    }

    fun findInOutWithProductById(id: Long): Flow<InOutProductWithProduct?> {
        val query="""
            SELECT * from tb_inout_prd Left JOIN tb_product ON tb_inout_prd.inout_prd_id = tb_product.id
            WHERE tb_inout_prd.inout_id=$id
        """.trimIndent();
        return inoutDbDAO.findInputOutputProduct(SimpleSQLiteQuery(query))
    }

    /**
     * The subquery picks the limit products with the most in/out rows over all dates, and the
     * null-count test keeps only those. In [fromDate, toDate), inputs add and outputs subtract,
     * rounded to two decimals as TEXT; inputs of 10 and 2.5 with an output of 4 give "8.5". The
     * other columns come from one row of each product's group.
     */
    fun findFavInputOut(fromDate: String?, toDate: String?, limit: Int=4): Flow<List< InOutProductWithSum?>> {
        val query = """
            select 
            tb_inout_prd.*,
            CAST(round(sum(case when inout_is_input=1 then inout_amount when  inout_is_input=0 then (inout_amount*-1) END),2)as TEXT) as sum 
            from tb_inout_prd 
            LEFT JOIN  (select inout_prd_id as product_id,count(*) as count from tb_inout_prd group by inout_prd_id order by count DESC  limit ${limit}) as lim ON lim.product_id = inout_prd_id
            where lim.count is not null AND tb_inout_prd.inout_date>= ? AND tb_inout_prd.inout_date<?
             group by inout_prd_id
             order by sum DESC
        """.trimIndent()

        // Only flowOn is applied here, with no conflate.
        val result :Flow<List< InOutProductWithSum?> > = inoutDbDAO.findLastFavInputOut(SimpleSQLiteQuery(query, arrayOf<Any?>(fromDate, toDate))).flowOn(Dispatchers.IO)
        return result
    }

    fun findYears(): Flow<List<String>> {
        return inoutDbDAO.findYears()
    }
}
