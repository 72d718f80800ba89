/*
 * Builds raw SQLite report queries over customers, invoices and invoice items, and returns each
 * one's rows as a Room-backed Flow of OtherReport lists. Every method follows the same path:
 * optional date clauses and their bind arguments are built side by side, spliced into a multi-line
 * SQL template, whitespace is collapsed, and the SimpleSQLiteQuery is handed to the DAO's single
 * getReport call. Each query fills any OtherReport column it does not compute with null, so all
 * reports share one row shape. Results are produced on Dispatchers.IO and conflated, so a slow
 * collector only sees the newest list.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.OtherReportDAO
import ir.pelrotro.wave.compose.model.business.OtherReport
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class OtherReportRepository @Inject constructor(private val otherReportDAO: OtherReportDAO) {

    /**
     * Lists customers with no non-deleted invoice in the optional date range, built as a NOT
     * EXISTS subquery correlated on person_id = c.c_id.
     */
    fun p1v2(fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        // Each bound compares the first ten characters of record_at as text against the argument,
        // inclusive at both ends; a null or empty bound adds no clause.
        val fromWhere = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val toWhere = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        // Arguments must line up with the placeholders in order, from before to; for example
        // fromDate "" and toDate "X" leave only the upper clause and args = ["X"].
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        val query = """
        SELECT c.showName as show_name,null as price,c.tel1 as tel_1,c.tel2 as tel_2,null as count,null as amount 
        from tb_customer c WHERE NOT EXISTS (
        SELECT 1 from invoices WHERE person_id = c.c_id 
        $fromWhere
        $toWhere
        AND invoices.deleted_at is null
        )
    """.trimIndent().trim()

        // collapse all whitespace runs into single spaces
        val query2 = query.replace("\\s+".toRegex(), " ")

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    /**
     * Lists customers who do (isBuy) or do not (!isBuy) have a live invoice item in the range,
     * optionally for one product.
     */
    fun p2p3v2(isBuy:Boolean,productID:Long?,fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        val where = if(isBuy) "" else "NOT"

        // The trailing AND chains onto the person_id condition; productID 5 with isBuy false gives
        // "NOT EXISTS (... WHERE product_id=5 AND person_id = c.c_id ...)".
        val where2 = if(productID==null) "" else  "product_id=$productID AND"
        val where3 = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val where4 = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        val query = """
        SELECT c.showName as show_name,null as price,c.tel1 as tel_1,c.tel2 as tel_2,null as count,null as amount 
        from tb_customer c WHERE $where EXISTS (
        SELECT 1 from invoice_items 
        INNER JOIN invoices ON invoices.id = invoice_items.invoice_id
        WHERE $where2 person_id = c.c_id
        $where3
        $where4
        AND invoices.deleted_at is null
        AND invoice_items.deleted_at is null
        )
    """.trimIndent().trim()

        val query2 = query.replace("\\s+".toRegex(), " ")

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    /**
     * Counts each customer's non-deleted invoices with category_id 3 or 4 in the range, one row
     * per person, highest count first.
     */
    fun p4v2(fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        val fromWhere = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val toWhere = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        val query = """
        SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,count(invoices.id) as count,null as amount 
        from invoices INNER JOIN tb_customer ON 
        invoices.person_id = tb_customer.c_id 
        WHERE (category_id=3 OR category_id=4)
        $fromWhere
        $toWhere
        AND invoices.deleted_at is null
        GROUP BY person_id ORDER BY count DESC
    """.trimIndent().trim()

        val query2 = query.replace("\\s+".toRegex(), " ")

        // Writes the final SQL to logcat; the bound date values are not part of the logged text.
        Log.i("testDev" ,"p4v2: "+query2)

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    /**
     * Per customer over invoice items whose is_trash is 1, amount is the sum of the items' count
     * column and count is the number of such items; rows go in ascending order of that item
     * number.
     */
    fun p5v2(fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        val where = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val where2 = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        val query = """
        SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,sum(count) as amount,
        count(invoice_items.id) as count 
        from invoice_items INNER JOIN invoices ON
        invoices.id = invoice_items.invoice_id INNER JOIN tb_customer ON
        invoices.person_id = tb_customer.c_id
        WHERE is_trash=1 
        $where
        $where2
        AND invoices.deleted_at is null
        AND invoice_items.deleted_at is null
        GROUP BY person_id ORDER BY count
    """.trimIndent().trim()

        val query2 = query.replace("\\s+".toRegex(), " ")

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    /**
     * Same query as p5v2 except that rows are ordered ascending by the summed amount instead of by
     * item number.
     */
    fun p6v2(fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        val where = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val where2 = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        val query = """
        SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,sum(count) as amount,
        count(invoice_items.id) as count 
        from invoice_items INNER JOIN invoices ON
        invoices.id = invoice_items.invoice_id INNER JOIN tb_customer ON
        invoices.person_id = tb_customer.c_id
        WHERE is_trash=1
        $where
        $where2
        AND invoices.deleted_at is null
        AND invoice_items.deleted_at is null
        GROUP BY person_id ORDER BY amount
    """.trimIndent().trim()

        val query2 = query.replace("\\s+".toRegex(), " ")

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    /**
     * Sums price_sum per customer for items whose invoice has invoice_type 1, is_trash 0 and
     * is_draft 0, in the range.
     */
    fun p7v2(fromDate:String?,toDate:String?): Flow<List<OtherReport>> {

        val where = if(fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >=?"
        val where2 = if(toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <=?"
        val args = listOfNotNull(fromDate, toDate).filter { it.isNotEmpty() }.toTypedArray()

        // The sum is returned twice: as text in price, and as price2 so ORDER BY sorts
        // numerically, largest first, rather than by string order.
        val query = """
        SELECT CAST(sum(price_sum) as TEXT) as price,
        CAST(sum(price_sum) as LONG) as price2,
        showName as show_name,
        tel1 as tel_1,tel2 as tel_2,null as amount,null as count
        FROM invoice_items
        INNER join invoices ON invoice_id = invoices.id
        INNER join tb_customer ON person_id = tb_customer.c_id
        WHERE invoice_type=1 AND is_trash=0 AND is_draft=0
        And invoices.deleted_at is null
        And invoice_items.deleted_at is null
        $where
        $where2
        GROUP by person_id ORDER BY price2 DESC
    """.trimIndent().trim()

        val query2 = query.replace("\\s+".toRegex(), " ")

        return otherReportDAO.getReport(SimpleSQLiteQuery(query2, args))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

}
