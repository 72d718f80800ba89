/*
 * Wraps the customer DAO with customer insert and delete, filtered and ordered customer lists,
 * birthday lookups, and balance and statement reports built as raw SQL strings and run through
 * SimpleSQLiteQuery. Methods that return a Flow run the DAO query on Dispatchers.IO and conflate
 * it, so a slow collector sees only the latest list. Methods that return a List run on the
 * caller's thread. a5Query builds the per-customer balance query used by findA5Report,
 * findA5ReportFlow and calculateBedBes, which formats the first result row for one customer and
 * passes the text to a callback.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log

import androidx.sqlite.db.SimpleSQLiteQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra.CalculatorString
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.CustomerDbDAO
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.common.Customer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * The application context is used only for the TraceFireBase calls and for the database that
 * findBirthdaysCustomerOnce opens; every other query goes through the injected DAO.
 */
class CustomerRepository @Inject constructor(@ApplicationContext val context: Context,private val customerDbDao: CustomerDbDAO) {

    suspend fun addCustomer(customer: Customer): Long {
         val id = customerDbDao.insertCustomer(customer)
        // The count is taken after the insert, so a count of 1 or less means this is the first
        // customer in the table, and FirstPerson is traced once before the regular addCustomer
        // trace.
        if(customerDbDao.countCustomers()<=1)
        {
            TraceFireBase.FirstPerson()
        }
        TraceFireBase.addCustomer(context)
        return id
    }

    /**
     * The removal is traced only after the DAO delete returns, so an exception from the delete
     * skips the trace.
     */
    suspend fun deleteCustomer(customer: Customer) {
        customerDbDao.deleteCustomer(customer)
        TraceFireBase.rmvCustomer(context)
    }

    fun countCustomers(): Long {
        return customerDbDao.countCustomers()
    }

    fun fetchUserLastCodeStatus(): Flow<List<CustomeCodeStatus>> {
        return customerDbDao.fetchCustomerLastStatus()
    }

    /**
     * The role flags are joined with OR, so a customer matching any selected role is returned.
     * "WHERE 1" lets the optional role clause be appended with AND. Example: isSeller=false,
     * isBuyer=true, isVisitor=true gives "AND ( isBuyer=1 OR isVisitor=1 )". With all three flags
     * false, wherePart stays blank, no role clause is added, and every customer is returned.
     */
    fun findCustomers(orderByName:Boolean=true,isBuyer:Boolean=true,isSeller:Boolean=true,isVisitor:Boolean=true): Flow<List<Customer>> {
        var query = "select * from tb_customer WHERE 1  "
        var wherePart = ""
        wherePart +=if(isSeller) " isSeller=1 " else ""
        // Only isSeller can have added a term before this one, so it alone decides whether an OR
        // prefix is needed.
        wherePart +=if(isBuyer) {
            (if(isSeller) " OR " else "")+" isBuyer=1 "
        } else ""
        // The OR prefix is dropped only when neither of the earlier flags added a term.
        wherePart +=if(isVisitor) {
            (if(!isSeller && !isBuyer) "" else " OR ")+" isVisitor=1  "
        } else ""
        query += if (wherePart.isNotBlank()) " AND ($wherePart)  " else ""
        query +=  "  ORDER BY "
        // In the non-name order, rows with an empty subscriptCode get 1 from the CASE and sort
        // last. The rest sort by the numeric value of subscriptCode, so "9" comes before "10",
        // unlike plain text order.
        query += if(orderByName) {
            " showName ASC "
        }else
            " CASE WHEN subscriptCode = \"\" THEN 1 ELSE 0 END,CAST(subscriptCode AS INTEGER) "
        // flowOn moves the DAO query upstream onto the IO dispatcher. conflate drops intermediate
        // lists when the collector falls behind.
        return customerDbDao.getCustomersByQueryFlow(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO).conflate()
    }
    /**
     * Uses the same two orderings as findCustomers but applies no role filter, and returns a
     * one-time list.
     */
    fun findCustomersStatic(orderByName:Boolean=true): List<Customer> {
        var query = "select * from tb_customer  ORDER BY "
        if(orderByName)
            query += " showName ASC "
        else
            query += " CASE WHEN subscriptCode = \"\" THEN 1 ELSE 0 END,CAST(subscriptCode AS INTEGER) "
        return customerDbDao.getCustomersByQuery(SimpleSQLiteQuery(query))
    }

    fun getCustomerById(id: Long): Customer {
        return customerDbDao.getCustomerById(id)
    }
    fun getCustomerByIdNullable(id: Long): Customer? {
        return customerDbDao.getCustomerByIdNullable(id)
    }

    /** For the report screens' Int customer ids: null when no customer has this id. */
    fun getCustomerById(id: Int): Customer? = customerDbDao.getCustomerByIdNullable(id.toLong())

    fun getAllCustomers(): Flow<List<Customer>> {
        return customerDbDao.getCustomers().flowOn(Dispatchers.IO).conflate()
    }

    fun getListCustomersByListID(customersIDs: List<Long>): Flow<List<Customer>> {
        return customerDbDao.getListCustomersByListID(customersIDs) .flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Month and day are padded to two digits and compared with characters 6–7 and 9–10 of the
     * birthDate text (SQLite substr is 1-based). Example: month 3, day 7 becomes "03" and "07".
     * Values of 10 or more are used as they are. Matching ignores the year, and ORDER BY birthDate
     * lists older birth years first.
     */
    fun findBirthdaysCustomer(month: Int, day: Int): Flow<List<Customer>> {

        var month = month.toString()
        var day = day.toString()
        if (month.toInt() <= 9) month = "0${month}"
        if (day.toInt() <= 9) day = "0${day}"
        val query =
            "Select * from tb_customer where substr(birthDate,6,2) =\"" + month + "\"  And substr(birthDate,9,2) =\"" + day + "\"  ORDER BY birthDate"
        return customerDbDao.getCustomers(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO).conflate()
    }
    /**
     * Runs the same birthday query once. It uses the database returned by
     * AppModule.provideAppDatabase(context) rather than the injected DAO.
     */
    fun findBirthdaysCustomerOnce(month: Int, day: Int): List<Customer> {

        var month = month.toString()
        var day = day.toString()
        if (month.toInt() <= 9) month = "0${month}"
        if (day.toInt() <= 9) day = "0${day}"
        val query =
            "Select * from tb_customer where substr(birthDate,6,2) =\"" + month + "\"  And substr(birthDate,9,2) =\"" + day + "\"  ORDER BY birthDate"
        return AppModule.provideAppDatabase(context).customerDao().getCustomersByQuery(SimpleSQLiteQuery(query))
    }

    fun getAllVisitor(): Flow<List<Customer>> {
        return customerDbDao.getAllVisitor()  .flowOn(Dispatchers.IO).conflate()
    }

    /**
     * customers is a comma-separated id list inserted directly into IN clauses. A null or blank
     * value drops every customer filter, so all customers are reported.
     */
    fun findA5Report(chkType: Int, customers: String?): List<BedBesReport> {
        val query = a5Query(customers,chkType)
        return customerDbDao.getA5Report(SimpleSQLiteQuery(query))
    }
    fun findA5ReportFlow(chkType: Int, customers: String?): Flow<List<BedBesReport>> {
        val query = a5Query(customers,chkType)
        return customerDbDao.getA5ReportFlow(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO).conflate()
    }
    // Builds the per-customer balance report: receipts, payments and buy/sell invoice totals
    private fun a5Query(customers: String?, chkType: Int): String {
        // With CHQMOD_ALL, non-cash receipt rows count unless rcv_status is 3 or 4; otherwise only
        // status 2 or 5 count. The condition is ORed with the NAGHD type test below, so cash rows
        // count whatever their status.
        val checkCondition=if (chkType==KEYS.CHQMOD_ALL)
            " ( rcv_status != 4 AND rcv_status != 3 )"
        else  "  (rcv_status ==  2 OR rcv_status ==  5)"
        // sum_all = (pay_amount + remain_sell_factor) − (rec_amount + remain_buy_factor +
        // frst_cash), with each missing value taken as 0. Example: payments 500, sell invoices
        // 1000, receipts 800, buy invoices 200, first cash 100 gives 1500 − 1100 = 400. Left joins
        // keep customers that have no receipts or invoices; their per-column sums come out null.
        val query = ("""
                SELECT tb_customer.showname as show_name,tb_customer.name as customer_name,tb_customer.c_id AS customer_id,tb_customer.shopName as shop_name,tb_customer.adrs1 as adrs_1,tb_customer.tel1 as tel_1,tb_customer.tel2 as tel_2,
                CAST((ifnull(pay_amount,0)+ifnull(remain_sell_factor,0))-(ifnull(rec_amount,0)+ifnull(remain_buy_factor,0)+ifnull(tb_customer.frst_cash,0))as Text)as sum_all,
                CAST(rec_amount as Text) as rec_amount,CAST(pay_amount as Text) as pay_amount,CAST(remain_buy_factor as Text) as remain_buy_factor,CAST(remain_sell_factor as Text) as remain_sell_factor,
                CAST(tb_customer.frst_cash as Text) as first_cash FROM tb_customer
    left join (SELECT  rcv_customer_id as cus_id,sum(ifnull(rcv_price,0)) as rec_amount FROM tb_revice WHERE """) + (
                if (customers != null && customers.isNotBlank()) "  rcv_customer_id IN ($customers) AND " else ""
                ) + (" rcv_is_recive=1 AND (rcv_type=${BaseContract.RecevieType.NAGHD.value} OR ") + checkCondition + (")  group by rcv_customer_id) as rec  ON  rec.cus_id=tb_customer.c_id" +
                "\n    left join (SELECT  rcv_customer_id as cus_id,sum(ifnull(rcv_price,0)) as pay_amount FROM tb_revice WHERE ") +
                (if (customers != null && customers.isNotBlank()) "  rcv_customer_id IN ($customers) AND " else "") +
                (" rcv_is_recive=0  AND (rcv_type=${BaseContract.RecevieType.NAGHD.value} OR ") + checkCondition + (")  group by rcv_customer_id) as pay  ON  pay.cus_id=tb_customer.c_id" +
                "\n    left join (select person_id as cus_id,sum( ifnull((select ROUND(sum(a.coefficient*unit_price_w_discount), 2) from invoice_items a where deleted_at is null and f.id=a.invoice_id),0)-ifnull(discount,0)+ifnull(transport,0) +ifnull(tax,0)) remain_buy_factor from invoices f where deleted_at is null and ") +
                (if (customers != null && customers.isNotBlank()) "  person_id IN ($customers) AND" else "") + (" invoice_type =2 AND  is_draft != 1 group by person_id) as pay_factor  ON pay_factor.cus_id=tb_customer.c_id" +
                "\n    left join (select person_id as cus_id,sum( ifnull((select ROUND(sum(a.coefficient*unit_price_w_discount), 2) from invoice_items a where deleted_at is null and f.id=a.invoice_id),0)-ifnull(discount,0)+ifnull(transport,0) +ifnull(tax,0)) remain_sell_factor from invoices f where deleted_at is null and ") +
                (if (customers != null && customers.isNotBlank()) "  person_id IN ($customers) AND" else "") + "" +
                (" invoice_type =1 AND is_draft != 1 group by person_id) as sell_factor  ON sell_factor.cus_id=tb_customer.c_id" +
                "\n      ") + (if (customers != null && customers.isNotBlank()) " WHERE  c_id IN ($customers) " else "") + "" +
                ("""
            """)
        // Logs the full generated SQL at debug level.
        Log.d("bed/bes ", query)
        return query
    }

    /**
     * The result is a UNION ALL of three row sets: one row per invoice item, one row per invoice
     * holding transport + tax − discount, and one row per receipt or payment. The same filter text
     * query1 is appended to every part. Invoices with is_draft = 1 are excluded; is_draft = 2 rows
     * stay in and are marked "cancel|factor".
     */
    fun findAllDetailInvoiceV2Receive(customers: String?, fromDate: String?, toDate: String?,chequeCalcCreatedDateMode:Boolean=false
                                      ): List<CustomerDetailInvoice> {
        // A null or empty argument adds no clause. The date bounds are compared as text, so they
        // must have the same shape as the stored date strings to filter correctly.
        val customers1 = if (customers.isNullOrEmpty()) "" else " AND c_id IN ($customers)"
        val fromDate1 = if (fromDate.isNullOrEmpty()) "" else " AND date >='$fromDate'"
        val toDate1 = if (toDate.isNullOrEmpty()) "" else " AND date <='$toDate'"
        val query1 = " $customers1\n                $fromDate1\n                $toDate1"
        // For receipt rows, chequeCalcCreatedDateMode dates every row by rcv_added_date. Otherwise
        // cash (NAGHD) rows use rcv_added_date and other types use rcv_rec_check_date, which moves
        // cheques to their check date in the sorted output.
        val q=if(chequeCalcCreatedDateMode)" SELECT rcv_added_date as  date " else  " SELECT (CASE WHEN rcv_type==${BaseContract.RecevieType.NAGHD.value} then rcv_added_date else rcv_rec_check_date end) as  date"
        // Receipts/payments part, later flattened to a single line
        val query2 =(""" ,0 as is_returned,rcv_id as id,rcv_type as type,CAST(rcv_price AS TEXT) as price,0  as unitPrice,
                rcv_status as status,(CASE WHEN rcv_is_recive==0  THEN "pay" ELSE "rec" END) as rowType,rcv_desc as `desc`,
                rcv_check_number as factor_number,rcv_customer_id as c_id, "" as rowDesc
                FROM tb_revice WHERE 1 """ +
                query1 + """
                ) ORDER BY date
        """).trimIndent().trim()
        // The outer "Select * from (" is closed by the ") ORDER BY date" inside query2, so query2
        // must stay the final piece and the sort spans all three parts. Column names in the result
        // come from the first SELECT. Collapsing query2's whitespace keeps it on one line.
        val query ="""
            Select * from (
                SELECT substr(invoices.record_at, 1, 10) as date,is_trash as is_returned,invoices.id as id,invoice_type as type,CAST((coefficient*unit_price_w_discount) AS TEXT) as price ,
                 unit_price_w_discount as unit_price,-1 as status,
                 (CASE WHEN is_draft==1  THEN "per|" ELSE (CASE WHEN is_draft==2  THEN "cancel|" ELSE "" END) END)||"factor" as row_type,
                product_name||" - "|| count ||unit_name as `desc`,code as factor_number,person_id as c_id,  invoice_items.`description` as rowDesc
                FROM invoice_items  INNER Join invoices ON invoices.id = invoice_id${" "}
                WHERE invoices.deleted_at is null  and  invoice_items.deleted_at is null  and is_draft != 1 """ + query1 + """
                UNION ALL
                SELECT substr(invoices.record_at, 1, 10) as date,0 as is_returned,id,invoice_type as type,
                CAST(ifnull(transport,0)+ifnull(tax,0)-ifnull(discount,0) AS TEXT)  as price, 0 as unitPrice,
                -1 as status,(CASE WHEN is_draft==1  THEN "per|" ELSE (CASE WHEN is_draft==2  THEN "cancel|" ELSE "" END) END)||"factor" as rowType,
                "مالیات،تخفیف و..." as `desc`,code as factor_number,person_id as c_id, ""  as rowDesc
                FROM invoices WHERE deleted_at is null and is_draft != 1 """ + query1 + """
                UNION ALL """ + q + query2.replace("\\s+".toRegex(), " ")
        Log.d("DetailInvoiceV2Receive", query)
        // The DAO maps each union row into a CustomerDetailInvoice.
        return customerDbDao.findAddDetailCustomerInvoice(SimpleSQLiteQuery(query))
    }

    /**
     * Returns one row per invoice, with a null price, plus one row per receipt or payment, sorted
     * by date. Unlike the V2Receive query, it has no item or adjustment rows.
     */
    fun findAllInvoiceV2AndReceive(
        customers: String?,
        fromDate: String?,
        toDate: String?,chequeCalcCreatedDateMode:Boolean=false
    ): List<CustomerDetailInvoice> {
        // Invoice date bounds compare the first 10 characters of record_at. An empty or null
        // argument skips its clause.
        val query1 = " ${if (customers.isNullOrEmpty()) "" else " AND c_id IN ($customers)"}\n" +
                "                ${if (fromDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) >='$fromDate'"}\n" +
                "                ${if (toDate.isNullOrEmpty()) "" else " AND substr(invoices.record_at, 1, 10) <='$toDate'"}"
        // Receipt bounds compare the `date` column chosen in the receipt SELECT, so they follow
        // the same chequeCalcCreatedDateMode choice.
        val query2 =" ${if (customers.isNullOrEmpty()) "" else " AND c_id IN ($customers)"}\n" +
                "                ${if (fromDate.isNullOrEmpty()) "" else " AND date >='$fromDate'"}\n" +
                "                ${if (toDate.isNullOrEmpty()) "" else " AND date <='$toDate'"}"

        // The ")\n" after query2 closes the outer subquery before ORDER BY, so the sort applies to
        // both invoice and receipt rows.
        val query ="""
            Select * from (
                SELECT substr(invoices.record_at, 1, 10) as date,0 as is_returned,id,invoice_type as type,null as price,
                -1 as status,(CASE WHEN is_draft=1  THEN "per|" ELSE (CASE WHEN is_draft=2  THEN "cancel|" ELSE "" END) END)||"factor" as row_type,
                `description` as desc,code as factor_number,person_id as c_id
                FROM invoices  WHERE deleted_at is null and is_draft != 1 """ + query1 + """
                 UNION ALL """ + (if(chequeCalcCreatedDateMode)"SELECT rcv_added_date as  date" else  "SELECT (CASE WHEN rcv_type=${BaseContract.RecevieType.NAGHD.value} then rcv_added_date else rcv_rec_check_date end) as  date")+""",0 as is_returned,rcv_id as id,rcv_type as type,CAST(rcv_price AS TEXT) as price,
                rcv_status  as status,(CASE WHEN rcv_is_recive=0  THEN "pay" ELSE "rec" END) as row_type,rcv_desc as `desc`,
                rcv_check_number as factor_number,rcv_customer_id as c_id
                FROM tb_revice WHERE 1  """ + query2 +
                ")\n"+"""                ORDER BY date
        """
        Log.d("InvoiceV2AndReceive", query)
        return customerDbDao.findAddDetailCustomerInvoice(SimpleSQLiteQuery(query))
    }

    fun findInvoicePrice(id: Int): Double {
        return customerDbDao.findInvoiceV2Price(id)
    }

    /**
     * Runs the A5 balance report for one customer and formats its first row into two strings for
     * the callback. reportContent lists the current invoice's payable amount, the buy/sell invoice
     * difference, the receipt/payment difference and sumAll with moneyUnit. For isPreInvoice 1 or
     * 2, remainContent shows sumAll alone. Otherwise its first figure is sumAll with
     * payableRemaining subtracted when isSell, or added when not; for example, sumAll 400 and
     * payableRemaining 150 with isSell give "400-150". sumAll then follows as the second figure.
     */
    suspend fun calculateBedBes(
        invoice: InvoiceWithPerson,
        chkType: Int,
        moneyUnit: String,
        isPreInvoice: Int,
        customerId: Long?,isSell:Boolean=false ,result: ( reportContent:String,
                                                          remainContent:String
                         ) -> Unit)
    {
        // first() suspends until the flow emits once, then stops collecting, so the result is a
        // single snapshot of the report.
        findA5ReportFlow(chkType, customerId.toString()).distinctUntilChanged()
            .first().let { e ->
                e?.getOrNull(0)?.let {
                    var remainContent = ""
                    val tankhahS =
                        "فاکتور فعلی : " + seRaghmBandi(invoice.invoice.payable)
                    var reportContent = tankhahS
                    reportContent += "\nمجموع فاکتورها: " + seRaghmBandi(
                        (CalculatorString((it.remainBuyInvoice ?: "0") + "-" + (it.remainSellInvoice ?: "0")))
                            .replace("-", "")
                    )
                    reportContent += "\nمجموع دریافتی/پرداختی: " + seRaghmBandi(
                        (CalculatorString((it.recAmount ?: "0") + "-" + (it.payAmount ?: "0")))
                            .replace("-", "")
                    )
                    reportContent += "\nمانده فعلی: " + seRaghmBandi(it.sumAll) + " " + moneyUnit
                    remainContent =
                        if (isPreInvoice == 1 || isPreInvoice == 2)
                        {
                            "مانده از قبل شما: " + seRaghmBandi(it.sumAll)
                        }
                        else
                            ("مانده از قبل شما: " + seRaghmBandi(
                                CalculatorString(it.sumAll+ (if(isSell)"-" else "+") +invoice.invoice.payableRemaining)
                            ) + "\n" + "با احتساب این فاکتور: " + seRaghmBandi(it.sumAll) + " " + moneyUnit)
                    // result is called only when the report has at least one row, so callers
                    // receive no callback for an empty report.
                    result(reportContent, remainContent)
                    return@let
                }
            }
    }

}
