/*
 * Creates and removes marked sample customers, products and sale invoices in the Room database for
 * debugging. Every generated customer name, product name and invoice description starts with the
 * [TEST] marker. Invoice seeding uses that marker to find its customers and products, and
 * deleteTestData uses it to find rows to remove. Each public method wraps its work in
 * db.withTransaction, so an exception inside rolls back that whole batch. Invoices need customers
 * and products seeded first, and seedFullScenario runs the three private helpers in that order
 * inside one transaction.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.common.Customer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random

/**
 * Single injected instance whose only state is the Room database, so calls can come in any order,
 * except that invoices need marked customers and products to exist.
 */
@Singleton
class DebugDataSeeder@Inject constructor(
    private val db: RoomDatabase
) {

    /**
     * Inserts count customers numbered from 1 and returns count; with count 0 nothing is inserted
     * and 0 is returned. Phone numbers append the number, so the first is 0912000001.
     */
    suspend fun seedCustomers(count: Int = 5): Int = db.withTransaction {
        repeat(count) { i ->
            val customer = Customer(
                shopName = "[TEST] طرف حساب ${i + 1}",
                showName = "[TEST] طرف حساب ${i + 1}",
                meliCode = "T${i + 1}",
                tel1 = ("091200000${i + 1}"),
                adrs1 = ("آدرس آزمایشی ${i + 1}"),
                jobTitle = "اطلاعات تست",
            )
            db.customerDao().insertCustomer(customer)
        }
        count
    }

    /**
     * Inserts each product and then its SELL and BUY prices, both keyed by the row id that
     * addNewProduct returns. For i = 0 the SELL price is 500000 and the BUY price is 800 * 50000 =
     * 40000000.
     */
    suspend fun seedProducts(count: Int = 5): Int = db.withTransaction {
        repeat(count) { i ->
            val product = Product(
                name = "[TEST] محصول ${i + 1}",
                imgAddress = null,
                desc = "[TEST] داده\u200Cی تولیدشده برای بررسی پشتیبانی",
                unit = "عدد",
                barcode = "TEST${System.currentTimeMillis()}${i + 1}",
                shortcode = "TP${i + 1}",
                frst_Inventory = Random.nextInt(5).toLong(),
                secondaryUnit = "کارتن",
                secUnitEquivalentOrgUnit = null
            )
            val productId = db.productDBDAO().addNewProduct(product)
            db.productDBDAO().addNewProductPrice(
                ProductPrice(
                    productId = productId,
                    price_price = ((i + 1) * 500_000).toString(),
                    price_type = "SELL",
                )
            )
            db.productDBDAO().addNewProductPrice(
                ProductPrice(
                    productId = productId,
                    price_price = ((i + 800) * 50_000).toString(),
                    price_type = "BUY",
                )
            )
        }
        count
    }

    /**
     * Pairs the i-th marked customer with the i-th marked product for each invoice. Both lists
     * must hold at least count rows, otherwise require throws IllegalArgumentException and the
     * transaction rolls back.
     */
    suspend fun seedInvoices(count: Int = 5): Int = db.withTransaction {
        // SQLite LIKE treats only % and _ as wildcards, so the brackets match literally. The query
        // takes the count customers with the lowest c_id whose showName starts with [TEST].
        val customers = db.customerDao().getCustomersByQuery(
            SimpleSQLiteQuery("SELECT * FROM tb_customer WHERE showName LIKE '[TEST]%' ORDER BY c_id LIMIT $count")
        )
        val products = db.productDBDAO().searchProductName("[TEST]%")

        require(customers.size >= count) { "ابتدا حداقل $count طرف حساب تستی بسازید." }
        require(products.size >= count) { "ابتدا حداقل $count محصول تستی بسازید." }

        // One timestamp is formatted for the whole batch, so every invoice in it gets the same
        // recordAt.
        val dateNow = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        repeat(count) { i ->
            val amount = (i + 1) * 100_000
            val invoice = InvoiceV2(
                isDraft = 0,
                invoiceType = BaseContract.InvoiceType.SALE.type,
                categoryId = InvoiceV2.CategoryId.Bedehkar.id,
                personId = customers[i].id!!,
                code = "T-${System.currentTimeMillis()}-${i + 1}",
                description = "[TEST] فاکتور ${i + 1}",
                discount = "0",
                tax = "0",
                totalPrice = (amount * (i + 1)).toString(),
                totalCount = (i + 1).toString(),
                payable = (amount * (i + 1)).toString(),
                payableRemaining = (amount * (i + 1)).toString(),
                recordAt = dateNow,
                discountUnitTotal = "0",
                transport = "0"
            )
            // The returned row id links the single line item to its invoice.
            val invoiceId = db.invoiceV2DbDAO().insertInvoice(invoice)
            db.invoiceV2DbDAO().insertOrUpdateItem(
                InvoiceItem(
                    invoiceId = invoiceId,
                    productId = products[i].id,
                    productName = products[i].name,
                    price = amount.toString(),
                    count = (i + 1).toString(),
                    coefficient = (i + 1).toDouble(),
                    priceSum = (amount * (i + 1)).toString(),
                    discount = "0",
                    tax = "0",
                    unitName = products[i].unit,
                    discountSum = "0",
                    stockApply = 1,
                    isTrash = 0,
                    taxPercent = 0.0,
                    unitPriceWDiscount = amount.toString()
                )
            )
        }
        count
    }

    /**
     * Runs all three helpers in one transaction, so the invoice step sees the customers and
     * products inserted just before it, and a failure in any step leaves nothing behind. The
     * helpers seed lower prices than seedProducts and leave frst_Inventory unset.
     */
    suspend fun seedFullScenario(): String = db.withTransaction {
        seedCustomersInTransaction(5)
        seedProductsInTransaction(5)
        seedInvoicesInTransaction(5)
        "۵ طرف حساب، ۵ محصول و ۵ فاکتور تستی ساخته شد."
    }

    /**
     * Removes every row whose marker column starts with [TEST], whichever seeding path made it.
     * The local db shadows the Room field with its writable SQLite handle, and these statements
     * run inside the Room transaction.
     */
    suspend fun deleteTestData(): String = db.withTransaction {
        val db = db.openHelper.writableDatabase
        // Dependent rows are removed before the rows they point to.
        db.execSQL("DELETE FROM invoice_items WHERE invoice_id IN (SELECT id FROM invoices WHERE description LIKE '${TEST_MARKER}%')")
        // Rows in tb_revice whose rcv_invoice_id points at a test invoice are removed while those
        // invoices still exist for the subquery.
        db.execSQL("DELETE FROM tb_revice WHERE rcv_invoice_id IN (SELECT id FROM invoices WHERE description LIKE '${TEST_MARKER}%')")
        db.execSQL("DELETE FROM invoices WHERE description LIKE '${TEST_MARKER}%'")
        db.execSQL("DELETE FROM tb_prd_price WHERE price_prd_id IN (SELECT id FROM tb_product WHERE name LIKE '${TEST_MARKER}%')")
        db.execSQL("DELETE FROM tb_product WHERE name LIKE '${TEST_MARKER}%'")
        // Customers go last, after the invoices whose personId referred to them.
        db.execSQL("DELETE FROM tb_customer WHERE showName LIKE '${TEST_MARKER}%'")
        "داده\u200Cهای تستی حذف شد."
    }

    /**
     * Does the same inserts as seedCustomers but opens no transaction of its own, so it joins the
     * caller's.
     */
    private suspend fun seedCustomersInTransaction(count: Int) {
        repeat(count) { i ->
            db.customerDao().insertCustomer(
                Customer(
                    shopName = "$CUSTOMER_MARKER ${i + 1}",
                    showName = "$CUSTOMER_MARKER ${i + 1}",
                    meliCode = "T${i + 1}",
                    tel1 = "091200000${i + 1}",
                    adrs1 = "آدرس آزمایشی ${i + 1}",
                    jobTitle = "اطلاعات تست",
                )
            )
        }
    }

    /**
     * For i = 0 the SELL price is 100000 and the BUY price is 800 * 10000 = 8000000. No secondary
     * unit is set.
     */
    private suspend fun seedProductsInTransaction(count: Int) {
        repeat(count) { i ->
            val id = db.productDBDAO().addNewProduct(
                Product(
                    name = "$PRODUCT_MARKER ${i + 1}",
                    imgAddress = null,
                    desc = "[TEST] داده\u200Cی تولیدشده برای بررسی پشتیبانی",
                    unit = "عدد",
                    barcode = "TEST${System.currentTimeMillis()}${i + 1}",
                    shortcode = "TP${i + 1}",
                    secondaryUnit = null,
                    secUnitEquivalentOrgUnit = null
                )
            )
            db.productDBDAO().addNewProductPrice(
                ProductPrice(
                    productId = id,
                    price_price = ((i + 1) * 100_000).toString(),
                    price_type = "SELL"
                )
            )
            db.productDBDAO().addNewProductPrice(
                ProductPrice(
                    productId = id,
                    price_price = ((i + 800) * 10_000).toString(),
                    price_type = "BUY"
                )
            )
        }
    }

    /**
     * Has no size checks. If fewer than count marked customers or products exist, indexing past
     * the end of a list throws, and the caller's transaction rolls back.
     */
    private suspend fun seedInvoicesInTransaction(count: Int) {
        val customers = db.customerDao().getCustomersByQuery(
            SimpleSQLiteQuery("SELECT * FROM tb_customer WHERE showName LIKE '[TEST]%' ORDER BY c_id LIMIT $count")
        )
        val products = db.productDBDAO().searchProductName("[TEST]%")
        val dateNow = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        repeat(count) { i ->
            val amount = (i + 1) * 100_000
            val invoiceId = db.invoiceV2DbDAO().insertInvoice(
                InvoiceV2(
                    isDraft = 0,
                    invoiceType = BaseContract.InvoiceType.SALE.type,
                    personId = customers[i].id!!,
                    categoryId = InvoiceV2.CategoryId.Bedehkar.id,
                    code = "T-${System.currentTimeMillis()}-${i + 1}",
                    description = "$INVOICE_MARKER ${i + 1}",
                    discount = "0",
                    tax = "0",
                    totalPrice = (amount * (i + 1)).toString(),
                    totalCount = (i + 1).toString(),
                    payable = (amount * (i + 1)).toString(),
                    payableRemaining = (amount * (i + 1)).toString(),
                    recordAt = dateNow,
                    discountUnitTotal = "0",
                    transport = "0"
                )
            )
            db.invoiceV2DbDAO().insertOrUpdateItem(
                InvoiceItem(
                    invoiceId = invoiceId,
                    productId = products[i].id,
                    productName = products[i].name,
                    price = amount.toString(),
                    count = (i + 1).toString(),
                    coefficient = (i + 1).toDouble(),
                    priceSum = (amount * (i + 1)).toString(),
                    discount = "0",
                    tax = "0",
                    unitName = products[i].unit,
                    discountSum = "0",
                    stockApply = 1,
                    isTrash = 0,
                    taxPercent = 0.0,
                    unitPriceWDiscount = amount.toString()
                )
            )
        }
    }

    /**
     * CUSTOMER_MARKER, PRODUCT_MARKER and INVOICE_MARKER are built from TEST_MARKER, so the
     * helpers' rows match the prefix that deleteTestData looks for. TEST_MARKER is the only public
     * one.
     */
    companion object{
        const val TEST_MARKER = "[TEST]"
        private const val CUSTOMER_MARKER = "$TEST_MARKER طرف حساب"
        private const val PRODUCT_MARKER = "$TEST_MARKER محصول"
        private const val INVOICE_MARKER = "$TEST_MARKER فاکتور"

    }

}
