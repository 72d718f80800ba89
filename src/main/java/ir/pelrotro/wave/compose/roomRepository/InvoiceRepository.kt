/*
 * Builds SQL for invoices, their items and the receives in tb_revice, runs it through the Room
 * DAOs and returns most results as Flows that run upstream on Dispatchers.IO and are conflated, so
 * a slow collector sees only the latest value. Most read methods assemble a raw SimpleSQLiteQuery
 * from optional filters, where a null, empty or blank filter drops its clause. Search text is
 * bound as an argument, while ids, dates and caller-given where fragments are written into the SQL
 * text. Write methods combine both DAOs with file cleanup, and insertInvoiceV2 saves the invoice
 * before its items and receives so they can take its id.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.BaseContract.InvoiceStatus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.InvoiceType
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.InvoiceV2WithRowsAndReceives
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.business.getSQLiteNowFormatted
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.util.format
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * The Context resolves image paths through Extra and is passed to TraceFireBase. Reads and writes
 * go through invoiceV2DbDAO and receiveDbDAO.
 */
class InvoiceRepository @Inject constructor(
    @ApplicationContext val context: Context,
    @Deprecated("use InvoiceV2DbDAO")
    private val invoiceDbDAO: InvoiceDbDAO,
    private val invoiceV2DbDAO: InvoiceV2DbDAO,
    private val receiveDbDAO: ReceiveDbDAO,
) {
    /**
     * Appends the caller's where text to a fixed SELECT over tb_revice, so where must be a
     * complete condition without the WHERE keyword. For example, "rcv_invoice_id = 5" yields "...
     * WHERE rcv_invoice_id = 5". ifnull counts a null price as 0, and the total is cast to text in
     * SQL.
     */
    fun sumReceives(where: String) =
        "%s %s".format("SELECT  cast(sum(ifnull(rcv_price,0))as text)  as rcvs FROM tb_revice WHERE", where).run {
            invoiceV2DbDAO.sumReceive(SimpleSQLiteQuery(this)).flowOn(Dispatchers.IO).conflate()
        }

    /**
     * Runs the same query as sumReceives once instead of as a Flow. updatePayableRemaining uses it
     * and substitutes "0" when the result is null, as an SQL sum over no rows is.
     */
    fun sumReceivesNoFlow(where: String) =
        "%s %s".format("SELECT  cast(sum(ifnull(rcv_price,0))as text)  as rcvs FROM tb_revice WHERE", where).run {
            invoiceV2DbDAO.sumReciveNoFlow(SimpleSQLiteQuery(this))
        }

    /**
     * insertInvoiceV2 calls this after saving to decide whether the first-invoice event is
     * reported.
     */
    fun countAllInvoice() = invoiceV2DbDAO.countAllInvoice()

    /**
     * Sums rcv_price over tb_revice rows in one direction: rcv_is_recive 1 when isReceive is true,
     * 0 otherwise. customerID is inserted as is into an IN clause, so it must already be
     * comma-separated id text such as "3,7". Null or empty means any customer.
     */
    fun calcSumFindsInvoice(
        isReceive: Boolean,
        customerID: String?,
        checkType: Int,
        fromDate: String?,
        toDate: String?
    ): Flow<Double?> {

        // With KEYS.CHQMOD_ALL, rows whose rcv_status is neither 4 nor 3 are kept. Any other
        // checkType keeps only status 2 or Receive.STATUS_KHARJ_SHODE. The condition is applied
        // below, and only to CHECK rows when no dates are given.
        val statusBedehi = if (checkType == KEYS.CHQMOD_ALL) {
            "  rcv_status != 4 AND rcv_status != 3"
        } else {
            " (rcv_status =2 OR rcv_status=${Receive.STATUS_KHARJ_SHODE})"
        }
        val isRcv = if (isReceive) "1" else "0"
        val customer = if (customerID.isNullOrEmpty()) " " else " AND rcv_customer_id IN ($customerID) "
        // Without dates, CHECK rows must pass the status condition and every other row counts only
        // if it is NAGHD. With dates, NAGHD rows are dated by rcv_added_date, and all other rows
        // by the status condition plus rcv_rec_check_date.
        val date = if (fromDate.isNullOrEmpty() && toDate.isNullOrEmpty()) " AND CASE WHEN rcv_type== ${BaseContract.RecevieType.CHECK.value} THEN  $statusBedehi ELSE rcv_type==${BaseContract.RecevieType.NAGHD.value} END"
        else " AND (CASE WHEN rcv_type==${BaseContract.RecevieType.NAGHD.value} THEN rcv_added_date BETWEEN '$fromDate' AND '$toDate' ELSE $statusBedehi AND  rcv_rec_check_date BETWEEN '$fromDate' AND '$toDate' END)"

        // Each fragment starts with a space or AND, so they chain directly after the rcv_is_recive
        // condition.
        SimpleSQLiteQuery(
            """
            SELECT  cast(sum(ifnull(rcv_price,0))as text)  as rec FROM tb_revice WHERE rcv_is_recive=$isRcv
            $customer
            $date
        """.trimIndent()
                .trim().replace("//s+".toRegex(), replacement = " ")
        ).run {
            return invoiceV2DbDAO.sumReceive(this).flowOn(Dispatchers.IO).conflate()
        }
    }

    /**
     * Does nothing when the customer has no id. The image directory and signature file of each of
     * the person's invoices are removed first, using invoice ids read before the rows are deleted.
     */
    suspend fun deleteInvoiceByCustomerID(customer: Customer) {

        customer.id?.also {
            invoiceV2DbDAO.getInvoiceByPersonId(it).forEach {
                File(Extra.getDocImgAdrs(context, "invoice", it.invoice.id)).deleteRecursively()
                File(Extra.getInvoiceCustomerSignaturImgAdrs(context, it.invoice.id)).delete()
            }

            // The person's invoice item rows are removed before the invoice rows. Each call
            // receives the current time formatted by format(true); queries in this class skip rows
            // whose deleted_at is set.
            invoiceV2DbDAO.deleteInvoiceRowsByPersonID(it, Calendar.getInstance().format(true))
            invoiceV2DbDAO.deleteInvoiceByPersonID(it, Calendar.getInstance().format(true))


            // Called once per customer, not once per deleted invoice.
            TraceFireBase.rmvInvoice(context)
        }
    }

    /**
     * dltRcv decides what happens to the invoice's receives. False keeps them and passes the
     * invoice id to updateReceivesInvoiceId. True removes their image directories and then the
     * receive rows. In both cases the invoice, its items, its image directory and its signature
     * file are removed.
     */
    suspend fun deleteInvoiceByInvoiceID(invoiceId: Int, dltRcv: Boolean) {
        if (!dltRcv) {
            receiveDbDAO.updateReceivesInvoiceId(invoiceId)
        } else {
            receiveDbDAO.getReceivesOfInvoice(invoiceId).forEach {
                // A receive with a null id falls back to -1 when building its image path.
                File(Extra.getDocImgAdrs(context, "rcv", it.receive.id?.toLong() ?: -1)).deleteRecursively()

            }
            receiveDbDAO.deleteReceiveByInvoiceId(invoiceId)
            // Reported once per call, however many receives were deleted.
            TraceFireBase.rmvRecive(context)
        }
        // The invoice row goes before its items here. deleteInvoiceByCustomerID uses the opposite
        // order. Each DAO call takes its own freshly formatted time.
        invoiceV2DbDAO.deleteInvoiceById(invoiceId.toLong(), Calendar.getInstance().format(true))
        invoiceV2DbDAO.deleteItemsByInvoiceId(invoiceId.toLong(), Calendar.getInstance().format(true))
        File(Extra.getDocImgAdrs(context, "invoice", invoiceId.toLong())).deleteRecursively()
        File(Extra.getInvoiceCustomerSignaturImgAdrs(context, invoiceId.toLong())).delete()
        TraceFireBase.rmvInvoice(context)
    }

    fun getInvoiceItems(invoiceId: Int) =
        invoiceV2DbDAO.getInvoiceRowsWithPrd(invoiceId)

    suspend fun getInvoiceV2ById(id: Long) =
        invoiceV2DbDAO.getInvoiceById(id)

    suspend fun getInvoiceWithPersonById(id: Long) =
        invoiceV2DbDAO.getInvoiceWithPersonById(id)

    /**
     * Counts non-deleted invoices of one kind: sell invoices are invoice_type 1 and all others 2.
     * A null customerID counts every person.
     */
    fun countInvoiceV2(
        customerID: Long?,
        isSellInvoice: Boolean,
        invoiceStatus: InvoiceStatus,
    ): Flow<Long> {
        val type = if (isSellInvoice) "1" else "2"
        val customer = if (customerID == null) "" else " AND person_id=${customerID}"
        // ALLINVOICE adds no filter, and PREINVOICE keeps only drafts (is_draft=1). Any other
        // status keeps non-drafts whose category_id equals that status's categoryId.
        val status = when (invoiceStatus) {
            InvoiceStatus.ALLINVOICE -> {
                ""
            }

            InvoiceStatus.PREINVOICE -> {
                " AND is_draft=1 "
            }

            else -> {
                " AND is_draft=0 AND category_id=${invoiceStatus.categoryId} "
            }
        }

        // The fragments append directly after the deleted_at test. For example, customerID 4 with
        // PREINVOICE gives "... deleted_at is null AND person_id=4 AND is_draft=1".
        val sql = "SELECT count(*)  FROM invoices     WHERE  invoice_type = $type AND deleted_at is null$customer$status"

        return invoiceV2DbDAO.countInvoice(SimpleSQLiteQuery(sql)).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Returns non-deleted invoices of invoiceType. The date range applies only when both dates are
     * non-empty, and it compares the first ten characters of record_at with them as text.
     * transType is a comma-separated category_id list. A visitorId of null or -1 means any
     * visitor.
     */
    fun findInvoicesV2(
        invoiceNumber: String,
        customers: List<Customer?>,
        visitorId: Long?,
        transType: String,
        fromDate: String?,
        toDate: String?,
        invoiceType: InvoiceType,
        containInvoice: Boolean
    ): Flow<List<InvoiceWithPerson>> {
        // A null customer, or one whose id is null, contributes the word null to the list. That
        // entry matches no person_id, so the remaining ids still filter.
        val customerIds = customers.map { it?.id }.joinToString()

        // The ORDER BY is part of the non-draft clause. When containInvoice is false, drafts are
        // dropped and rows come newest record_at first. When it is true, drafts stay and no ORDER
        // BY is written. The final replace collapses all whitespace runs into single spaces.
        val strSql = """
            Select f.*, f.id AS invoice_id
                 from invoices f
                 WHERE f.deleted_at is null AND f.invoice_type = ${invoiceType.type} ${
            if (fromDate.isNullOrEmpty() || toDate.isNullOrEmpty())
                ""
            else
                " AND substr(f.record_at, 1, 10) BETWEEN '" + fromDate + "' AND '" + toDate + "' "
        }
                             ${if (transType.isEmpty()) "" else "AND f.category_id in ($transType)"}
                             ${if (visitorId != null && visitorId != -1L) " AND f.visitor_id = $visitorId" else ""}
                             ${if (invoiceNumber.isEmpty()) "" else "AND f.code LIKE ?"}
                             ${if (customers.isEmpty()) "" else "AND f.person_id  IN ($customerIds)"}
                             ${if (containInvoice) "" else " AND f.is_draft =0 ORDER BY f.record_at DESC"}
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        // The invoice number is bound as an argument instead of being written into the SQL text
        val numberArgs: Array<Any?> =
            if (invoiceNumber.isEmpty()) emptyArray() else arrayOf("%$invoiceNumber%")

        // The argument array is empty exactly when no LIKE placeholder was written, which keeps
        // placeholders and arguments in step.
        return invoiceV2DbDAO.getInvoice(SimpleSQLiteQuery(strSql, numberArgs)).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Pages through invoices of one kind, using from as OFFSET and limit as LIMIT. Customer and
     * status filters work as in countInvoiceV2.
     */
    fun findInvoicesV2(
        searchWord: String, customerID: Long?, isSellInvoice: Boolean,
        invoiceStatus: InvoiceStatus,
        orderByDate: Boolean,
        from: Int,
        limit: Int
    ): Flow<List<InvoiceWithPerson>> {
        val type = if (isSellInvoice) "1" else "2"
        val customer = if (customerID == null) "" else " AND f.person_id=$customerID"
        val status = when (invoiceStatus) {
            InvoiceStatus.ALLINVOICE -> {
                ""
            }

            InvoiceStatus.PREINVOICE -> {
                " AND is_draft=1 "
            }

            else -> {
                " AND is_draft=0 AND category_id=${invoiceStatus.categoryId} "
            }
        }
        // The search word is bound once per LIKE placeholder, the code column gets the digits converted
        val likeWord = "%$searchWord%"
        // A non-blank word writes eight placeholders in the order bound here. The first seven
        // compare the word as typed with the invoice's person_name, the customer's name, showName,
        // shopName, tel1, tel2 and the description. The last compares code with
        // Extra.FaArNum2EnNum of the word. A blank word writes neither the clause nor any
        // argument.
        val searchArgs: Array<Any?> = if (searchWord.isBlank()) emptyArray()
        else arrayOf(likeWord, likeWord, likeWord, likeWord, likeWord, likeWord, likeWord, "%${Extra.FaArNum2EnNum(searchWord)}%")

        // factor_data filters, sorts and pages first, so LIMIT and OFFSET count invoices before
        // the later joins. Without orderByDate, code is cast to an integer so that 10 comes before
        // 9 in descending order, with record_at breaking ties. sum_data totals each invoice as
        // items' coefficient times unit_price_w_discount, minus discount, plus transport and tax,
        // with nulls as 0. receive_data keeps one rcv_invoice_id per invoice, null when the
        // invoice has no receive.
        SimpleSQLiteQuery(
            "WITH factor_data AS (\n" +
                    "    SELECT  f.id AS invoice_id, f.* FROM  invoices f\n" +
                    "    LEFT JOIN  tb_customer c ON f.person_id = c.c_id\n" +
                    "    LEFT JOIN   tb_customer visitor ON f.visitor_id = visitor.c_id\n" +
                    "    WHERE  f.invoice_type = $type AND deleted_at is null$customer$status" +
                    (if (searchWord.isBlank())
                        ""
                    else
                        " AND (f.person_name LIKE ?  OR c.name LIKE ? OR c.showName LIKE ?  OR c.shopName LIKE ?   OR c.tel1  LIKE ? OR c.tel2  LIKE ?  OR f.description LIKE ? OR f.code LIKE ? )") +
                    " ORDER BY ${if (orderByDate) "record_at DESC" else "  CAST(code AS INTEGER) DESC,record_at DESC"}" +
                    "    LIMIT $limit OFFSET $from" +
                    "  ),sum_data AS (    SELECT   fd.invoice_id,\n" +
                    "        SUM(\n" +
                    "            IFNULL((SELECT SUM(fr.coefficient * fr.unit_price_w_discount) \n" +
                    "                    FROM invoice_items fr  WHERE fr.deleted_at is null and fr.invoice_id = fd.invoice_id), 0) \n" +
                    "            - IFNULL(fd.discount, 0) \n" +
                    "            + IFNULL(fd.transport, 0) \n" +
                    "            + IFNULL(fd.tax, 0)\n" +
                    "        ) AS sum\n" +
                    "    FROM  factor_data fd\n" +
                    "    GROUP BY  fd.invoice_id\n" +
                    "),\n" +
                    "receive_data AS (\n" +
                    "    SELECT fd.invoice_id,  r.rcv_invoice_id\n" +
                    "    FROM  factor_data fd\n" +
                    "    LEFT JOIN tb_revice r ON r.rcv_invoice_id = fd.invoice_id\n" +
                    "    GROUP BY fd.invoice_id\n" +
                    ")\n" +
                    "SELECT \n" +
                    "        fd.*, rd.rcv_invoice_id\n" +
                    "FROM   factor_data fd\n" +
                    "LEFT JOIN   sum_data sd ON fd.invoice_id = sd.invoice_id\n" +
                    "LEFT JOIN  receive_data rd ON fd.invoice_id = rd.invoice_id\n",
            searchArgs
        ).run {
            return invoiceV2DbDAO.getInvoice(this).flowOn(Dispatchers.IO).conflate()
        }
    }

    /**
     * Every parameter has a default, so a bare call returns all non-deleted invoices of any type,
     * drafts included, without paging. Results are ordered newest record_at first, then by code. A
     * null limit writes no LIMIT, and then from has no effect.
     */
    fun getInvoicesV2(
        fromDate: String = "",
        toDate: String = "",
        invoiceNumber: String = "",
        payStatus: String? = null,
        invoiceType: InvoiceType? = null,
        includeProForma: Boolean = true,
        visitorId: Int? = null,
        customers: ArrayList<Customer>? = null,
        from: Int = 0,
        limit: Int? = null,
    ): Flow<List<InvoiceWithPerson>> {
        var customerIds = ""
        // Prefixes every id with a comma and then removes the first comma. For example, ids 3 and
        // 8 give ",3,8" and then "3,8".
        customers?.forEach { customer ->
            customerIds += "," + customer.id
        }
        customerIds = customerIds.replaceFirst(",", "")
        // Covers whole days, from 00:00:00 on fromDate to 23:59:59 on toDate. It is used only when
        // both dates are non-blank.
        val fromTime = " AND record_at BETWEEN \"$fromDate 00:00:00\" AND \"$toDate 23:59:59\""
        val dateSqlQuery = if (fromDate.isBlank() || toDate.isBlank()) "" else fromTime
        // The code LIKE clause is always written. With the default empty invoiceNumber its
        // argument is "%%", which matches every non-null code. Ordering and paging happen inside
        // the subquery, and the outer SELECT returns its rows unchanged.
        val sqlQuery =
            "SELECT * FROM (SELECT * FROM invoices WHERE 1 and deleted_at is null" +
                    dateSqlQuery +
                    (if (invoiceType == null) "" else " AND invoice_type = ${invoiceType.type}  ") +
                    (if (payStatus.isNullOrBlank()) "" else " AND category_id IN ($payStatus) ") +
                    (if (visitorId == null) "" else " AND visitor_id = $visitorId ") +
                    " AND invoices.code LIKE ? " +
                    (if (customers.isNullOrEmpty()) "" else " AND invoices.person_id IN ($customerIds) ") + (if (includeProForma) "" else " AND is_draft = 0 ") +
                    " ORDER BY record_at DESC ,code DESC" + (if (limit == null) "" else " LIMIT $limit OFFSET $from ") +
                    ") AS limited_invoices "

        // Writes the full SQL text to the log under the tag testDev on every call.
        Log.i("testDev", "getInvoicesV2: $sqlQuery")

        return invoiceV2DbDAO.getInvoice(SimpleSQLiteQuery(sqlQuery, arrayOf<Any?>("%$invoiceNumber%")))
            .flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Inserts a new invoice into the database or updates an existing one.
     *
     * - If the invoice ID is not positive, the invoice is inserted as a new entry; otherwise it is updated.
     * - If the items differ from the ones stored in the DB, the removed items are deleted and
     *   the current items are inserted or updated with the invoice ID.
     * - The invoice ID is propagated to each receive before it is inserted.
     *
     * @param invoiceFull The invoice with its items and receives to be inserted or updated.
     * @return The ID of the inserted or updated invoice.
     */
    suspend fun insertInvoiceV2(invoiceFull: InvoiceWithPerson): Long {
        // The new id from insertInvoice is stored on invoiceFull.invoice, so the caller's object
        // carries it after return.
        if (invoiceFull.invoice.id <= 0L) {
            invoiceFull.invoice.id =
                invoiceV2DbDAO.insertInvoice(invoiceFull.invoice)
        } else {
            invoiceFull.invoice.id = invoiceFull.invoice.id
            updateInvoiceV2(invoiceFull.invoice)
        }
        // Read after the branch, so the insert path and the update path both pass the same id to
        // items and receives.
        val invoiceID = invoiceFull.invoice.id

        //---------------------------------------------------------------------------------
        // Get the items in the DB before update
        val oldInvoiceItems: List<InvoiceItem> =
            invoiceV2DbDAO.getItemsByInvoiceId(invoiceID)

        // Not needed to update the DB if items not changed
        if (Gson().toJson(oldInvoiceItems) != Gson().toJson(invoiceFull.items)) {

            // Delete the removed items. (Items whose id exists in oldInvoiceItems but not in invoiceFull.items)
            if (oldInvoiceItems.isNotEmpty()) {
                // Reaching this point means the JSON text of the stored list and the new list
                // differed; any changed field or a different order causes that. From here on only
                // ids are compared: a stored id missing from the new list is deleted, and a null
                // items list deletes every stored item.
                val oldInvoiceItemsIds = oldInvoiceItems.map { it.id }.toSet()
                val currentInvoiceItemsIds = invoiceFull.items?.map { it.id }?.toSet() ?: emptySet()
                // Get the deleted item IDs
                val deletedItemIDs = oldInvoiceItemsIds - currentInvoiceItemsIds

                // Each removed item gets its own DAO call and its own formatted time.
                deletedItemIDs.forEach {
                    invoiceV2DbDAO.deleteItemsById(
                        id = it,
                        dateTime = Calendar.getInstance().format(true)
                    )
                }
            }
            invoiceFull.items?.let {
                for (item in it) {
                    // Once any difference is found, every item, changed or not, is stamped with
                    // the invoice id and written again.
                    item.invoiceId = invoiceID

                    invoiceV2DbDAO.insertOrUpdateItem(item)
                }
            }
        }

        // Receives are not compared with stored ones. Each receive in the list gets the invoice id
        // narrowed to Int and is passed to insertReceive. TraceFireBase.addRecive is called once
        // per receive.
        invoiceFull.receives?.let {
            for (rcv in it) {
                rcv.invoiceId = invoiceID.toInt()
                receiveDbDAO.insertReceive(rcv)
                TraceFireBase.addRecive(context, "from Invoice")
            }
        }
        //----------------------------------------------------------------------------
        if (invoiceV2DbDAO.countAllInvoice() <= 1)
            // The count is taken after the save, so a count of 1 means this invoice is the only
            // one stored.
            TraceFireBase.FirstInvoice()

        TraceFireBase.addInvoice(context, -1)

        return invoiceFull.invoice.id
    }

    /**
     * Not a suspend function, so the DAO call runs on the caller's thread.
     */
    fun getInvoiceV2ByNumber(code: Long, invoiceType: InvoiceType): InvoiceV2WithRowsAndReceives? {
        return invoiceV2DbDAO.getInvoiceByNumber(code, invoiceType.type)
    }

    /**
     * copyInvoiceV2 uses this to number the copy within its type.
     */
    fun largestInvoiceV2NumberPlus1(invoiceType: InvoiceType) =
        invoiceV2DbDAO.largestInvoiceV2NumberPlus1(invoiceType.type)

    /**
     * Saves a copy with updatedAt set by getSQLiteNowFormatted. The object passed in keeps its old
     * updatedAt.
     */
    suspend fun updateInvoiceV2(invoice: InvoiceV2) {
        invoiceV2DbDAO.updateInvoice(
            invoice.copy(updatedAt = getSQLiteNowFormatted())
        )
    }

    //---------------------------------------------------------------------------
    suspend fun copyInvoiceV2(
        invoiceId: Long,
        invoiceType: InvoiceType,
        isProforma: Int = 0
    ) {

        // Returns without any change when no invoice has this id.
        val invoice = invoiceV2DbDAO.getInvoiceById(invoiceId) ?: return
        val invoiceItems = invoiceV2DbDAO.getItemsByInvoiceId(invoice.id)
        // An id of 0 makes insertInvoice create a new row. The copy takes invoiceType, isProforma
        // as isDraft, and a code one above the largest of that type. Every other field comes from
        // the source invoice.
        val newInvoiceId = invoiceV2DbDAO.insertInvoice(
            invoice.copy(
                id = 0,
                isDraft = isProforma,
                invoiceType = invoiceType.type,
                code = largestInvoiceV2NumberPlus1(invoiceType)
            )
        )
        // Each item gets id 0 and the new invoice id, so it becomes a new row. Receives are not
        // copied.
        invoiceItems.forEach {
            invoiceV2DbDAO.insertOrUpdateItem(it.copy(id = 0, invoiceId = newInvoiceId))
        }
    }

    /**
     * Returns one row titled sum. For each matching non-deleted invoice it adds the items'
     * coefficient times unit_price_w_discount, minus discount, plus transport and tax. With
     * calculateReceives, the invoice's summed rcv_price is also subtracted. For example, items
     * 100, discount 10, tax 5 and receives 40 give 55. COALESCE yields 0 when no invoice matches.
     */
    fun sumInvoiceV2(
        customerNameOrSubCode: String = "",
        invoiceType: InvoiceType? = null,
        customerID: String? = null,
        calculateReceives: Boolean,
        invoiceStatus: InvoiceStatus? = null,
        fromDate: String?,
        toDate: String?
    ): Flow<Map<String, Double>> {

        // The search text is bound twice and matches person_name or the id column. A null or
        // PREINVOICE status adds no category filter. Only PREINVOICE keeps drafts; otherwise rows
        // with is_draft 1 are excluded. Dates apply only when both are non-null, and they cover
        // whole days.
        return SimpleSQLiteQuery(
            "select \"sum\" as title,  COALESCE(sum( ifnull((select sum(a.coefficient*unit_price_w_discount) from invoice_items a where a.deleted_at is null and f.id=a.invoice_id),0)-ifnull(discount,0)+ifnull(transport,0) +ifnull(tax,0)" +
                    (if (calculateReceives) "-ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) " else "") +
                    "), 0) as sum from invoices f where 1 and deleted_at is null  " +
                    (if (invoiceType == null) "" else " AND invoice_type= ${invoiceType.type}") +
                    (if (customerID == null) "" else " AND person_id IN (${customerID})") +
                    " AND (person_name LIKE ? OR id LIKE ?)" +
                    (if ((invoiceStatus == null || invoiceStatus.statue == InvoiceStatus.PREINVOICE.statue)) ""
                    else " AND category_id= ${invoiceStatus.categoryId}") +
                    (if (invoiceStatus == null || invoiceStatus.statue != InvoiceStatus.PREINVOICE.statue) " AND is_draft != 1 " else " AND is_draft = 1 ") +
                    (if (fromDate == null || toDate == null) "" else " AND record_at BETWEEN \"$fromDate 00:00:00\" AND \"$toDate 23:59:59\""),
            arrayOf<Any?>("%$customerNameOrSubCode%", "%$customerNameOrSubCode%")
        ).run {
            return invoiceV2DbDAO.sumInvoice(this).flowOn(Dispatchers.IO).conflate()
        }
    }

    //===========================================================
    fun findA3V2(
        fromDate: String?, toDate: String?, customersId: String?, visitorId: Long?
    ): Flow<List<InvoiceProfit>> {

        // Each bound is optional on its own and compares the first ten characters of record_at
        // with the given date as text.
        val paramFD = if (fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >='" + fromDate + "'"
        val paramTD = if (toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <='" + toDate + "'"

        // The inner query yields one row per item of a non-deleted sell invoice (invoice_type 1),
        // joined with its BUY prices, its product and its customer. A row is kept when p_type is 0
        // or price_price is not 0, and is_trash 1 negates the coefficient. The outer query groups
        // by invoice. f_profit sums price minus avgBuyPrice, times the coefficient.
        // f_profit_with_discount does the same with unit_price_w_discount and avgBuyPriceWdscnt,
        // then subtracts the discount once. For example, 2 units at 50 with an average buy price
        // of 30 give 40.
        val str = """
            SELECT f_id,f_num,f_date ,sum((price-avgBuyPrice)*coefficient) as f_profit
                ,sum((unit_price_w_discount-avgBuyPriceWdscnt)*coefficient)-discount as f_profit_with_discount,
                c_id,c_name
                from(
                select invoices.id  as f_id,record_at,invoices.record_at as f_date,invoices.discount,invoices.code as f_num,
                (case when is_trash==1 then -coefficient else coefficient end ) as coefficient
                ,abs(price) as price,abs(unit_price_w_discount) as unit_price_w_discount,
                avg(price_price-price_def_discount) as avgBuyPrice ,
                avg(price_price) as avgBuyPriceWdscnt  ,tb_customer.c_id,tb_customer.showName as c_name
                from invoices inner join invoice_items ON invoice_id=invoices.id
                inner join tb_prd_price ON price_prd_id=product_id
                inner join tb_product ON tb_product.id = product_id
                inner join tb_customer ON tb_customer.c_id = person_id
                 WHERE  (  tb_product.p_type = 0 OR   price_price <> 0) AND price_type='BUY' AND invoice_items.deleted_at is null 
                 $paramFD
                 $paramTD
                ${if (customersId.isNullOrEmpty()) "" else " AND person_id in (${customersId}) "}
                ${if (visitorId == null) "" else " AND visitor_id = ${visitorId} "}
                AND invoices.invoice_type=1 and invoices.deleted_at is null group by invoice_items.id order by f_date 
                )group by f_id
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")


        return invoiceV2DbDAO.findA3(SimpleSQLiteQuery(str)).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Merges invoices and receives into one list ordered by mdate. Invoice rows have a null price
     * and status -1. Their rowType is "factor", prefixed with "cancel|" when is_draft is 2.
     * Receive rows are "pay" when rcv_is_recive is 0 and "rec" otherwise.
     */
    fun findAllCustomerInvoicesV2WithReceive(
        customers: String?, fromDate: String?, toDate: String?
    ): Flow<List<ReportCustomerInvoiceReceives>> {

        // The same filter text is appended to both halves of the union, and both halves expose
        // their date as mdate and their person as c_id. customers is comma-separated id text. Each
        // date is optional and is compared with mdate as text.
        var exp = ""
        exp += if (customers.isNullOrEmpty()) "" else " AND c_id IN (${customers}) "
        exp += if (fromDate == null) "" else " AND mdate >= \"${fromDate}\""
        exp += if (toDate == null) "" else " AND mdate <= \"${toDate}\""

        var strSql = "" +
                "Select * from (\n" +
                //------------- Factors ---------------------
                "                    SELECT record_at as mdate,id,invoice_type as type,null as price,-1 as status,(CASE " +
                "WHEN is_draft==1  THEN \"per|\" ELSE (CASE " +
                "WHEN is_draft==2  THEN \"cancel|\" ELSE \"\" END) END)||\"factor\" as rowType,description as desc,code as factor_number,person_id as c_id\n" +
                "                    FROM invoices " +
                " WHERE is_draft != 1 and deleted_at is null   ${exp}\n" +
                "                    UNION ALL\n" +
                //-------------- Receives -------------------
                "                    SELECT rcv_added_date as mdate,rcv_id as id,rcv_type as type," +
                "rcv_price as price,rcv_status  as status,(CASE WHEN rcv_is_recive==0  THEN \"pay\" ELSE \"rec\" END) as rowType,rcv_desc as desc," +
                "null as factor_number,rcv_customer_id as c_id\n" +
                "                    FROM tb_revice " +
                " WHERE 1 ${exp}\n" +
                "                    )"
        // Rows with an equal mdate get no further ordering.
        strSql += " ORDER BY mdate"

        val sqlQuery = SimpleSQLiteQuery(strSql)
        return invoiceV2DbDAO.findAllCustomerFactorsWithReceive(sqlQuery).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * where is inserted as is after the deleted_at test, and may refer to invoices through the
     * alias f. calcRecives chooses payable_remaining, the column updatePayableRemaining writes,
     * instead of payable.
     */
    fun sumPayableRemaining(where: String, calcRecives: Boolean): Flow<Long?> {
        val sum: String = if (calcRecives)
            "SUM(payable_remaining)"
        else
            "SUM(payable)"

        return SimpleSQLiteQuery(
            """
            select $sum as remain from invoices as f where deleted_at is null and $where
        """.trimIndent()
        ).run {
            return invoiceV2DbDAO.sumBedehakr(this).flowOn(Dispatchers.IO).conflate()
        }
    }

    /**
     * Totals transport, tax and discount (as dscnt) over non-deleted invoices matching the
     * caller's where condition. Each sum is NULL when no row matches.
     */
    fun sumInvoiceV2Costs(where: String) =
        SimpleSQLiteQuery(
            "SELECT sum(transport) as transport,sum(tax) as tax,sum(discount) as dscnt FROM invoices WHERE deleted_at is null and $where"
        ).run {
            invoiceV2DbDAO.sumInvoiceCosts(this).flowOn(Dispatchers.IO).conflate()
        }


    /**
     * An id of -1 returns at once. Otherwise the remainder is evaluated by Extra.CalculatorString
     * from text. For example, payable 500 with receives of 120 gives the expression "500 - 120". A
     * missing invoice counts as payable 0, and no receives count as "0".
     */
    suspend fun updatePayableRemaining(invoiceId: Long) {
        if (invoiceId.toInt() == -1) return

        val revDiscount = sumReceivesNoFlow("rcv_invoice_id = $invoiceId") ?: "0"
        val payable = getInvoiceV2ById(invoiceId)?.payable ?: 0
        val remain = Extra.CalculatorString("$payable - $revDiscount")

        invoiceV2DbDAO.updateInvoiceRemaining(
            id = invoiceId,
            payableRemaining = remain
        )


    }
    /**
     * Runs the two DAO recalculations in a fixed order: items first, then invoices.
     */
    suspend fun recalculateInvoiceSummary() {
        invoiceV2DbDAO.updateAllCalculateItems()
        invoiceV2DbDAO.updateAllCalculate()
    }


    //===========================================================
}
