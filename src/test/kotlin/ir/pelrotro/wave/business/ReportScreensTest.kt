package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.getSQLiteNowFormatted
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.screen.business.PeriodProfitVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReport
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The business reports, opened from their routes as the program opens them, on data stored through the app's DAOs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ReportScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    private fun <T> store(block: suspend (RoomDatabase) -> T): T {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try { return runBlocking { block(db) } } finally { db.close() }
    }

    private fun open(route: String) {
        Host.start()
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
    }

    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.let { texts += it.text }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts
    }

    private fun waitFor(vararg shown: String) = try {
        compose.waitUntil(10_000) { texts().let { t -> shown.all { s -> t.any { it.contains(s) } } } }
    } catch (e: Throwable) { println("SCREEN: " + texts().joinToString(" | ")); throw e }

    /** A5: opening balances make debtors (stored negative) and creditors; a settled person is left out. */
    @Test fun debtorsAndCreditors() {
        store { db ->
            val dao = db.customerDao()
            dao.insertCustomer(Customer(name = "Ali", showName = "Ali", frst_cash = "-1500"))
            dao.insertCustomer(Customer(name = "Sara", showName = "Sara", frst_cash = "2700"))
            dao.insertCustomer(Customer(name = "Nima", showName = "Nima", frst_cash = "0"))
        }
        open("a5Report")
        compose.onNodeWithContentDescription("جستجو").performClick()
        waitFor("Ali", "1,500", "Sara", "2,700")
        assertFalse(texts().any { it.contains("Nima") })
    }

    /** A5: tapping a person's row opens that person's account statement, as the program's reportMoeen opener does. */
    @Test fun debtorRowOpensAccountStatement() {
        store { db -> db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali", frst_cash = "-1500")) }
        open("a5Report")
        compose.onNodeWithContentDescription("جستجو").performClick()
        waitFor("Ali", "1,500")
        compose.onNode(hasClickAction() and hasText("Ali", substring = true)).performClick()
        waitFor("Account statement report")
    }

    /**
     * A customer with a sale of 2 x 1,500 and a purchase of 1 x 400, stored through the invoice DAO. The ids are given:
     * InvoiceV2DbDAO_Impl binds id 0 as a real id (no nullif), so a second new invoice or item would not be stored.
     */
    private fun customerWithInvoices(): Long = store { db ->
        db.productDBDAO().addNewProduct(Product(id = 7, name = "Rice", imgAddress = null, desc = null, unit = "kg",
            barcode = null, shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
        db.productDBDAO().addNewProductPrice(ProductPrice(productId = 7, price_price = "400", price_type = "BUY"))
        val person = db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali"))
        val dao = db.invoiceV2DbDAO()
        fun invoice(type: Int, code: String, count: Double, price: String, total: String) = InvoiceV2(
            id = code.toLong(), isDraft = 0, invoiceType = type, personId = person, categoryId = InvoiceV2.CategoryId.Bedehkar.id, code = code,
            totalPrice = total, discount = "0", discountUnitTotal = "0", transport = "0", tax = "0", totalCount = "$count",
            payable = total, payableRemaining = total, recordAt = getSQLiteNowFormatted(), personName = "Ali")
        fun item(invoice: Long, count: Double, price: String, total: String) = InvoiceItem(id = invoice, invoiceId = invoice, productId = 7,
            productName = "Rice", price = price, priceSum = total, coefficient = count, count = "$count", discount = "0",
            discountSum = "0", unitName = "kg", stockApply = 1, isTrash = 0, unitPriceWDiscount = price)
        val sale = dao.insertInvoice(invoice(1, "101", 2.0, "1500", "3000"))
        dao.insertItems(listOf(item(sale, 2.0, "1500", "3000")))
        val buy = dao.insertInvoice(invoice(2, "102", 1.0, "400", "400"))
        dao.insertItems(listOf(item(buy, 1.0, "400", "400")))
        person
    }

    /** A1: a person's ledger, opened for that person as the program's reportMoeen opener does. */
    @Test fun personLedger() {
        val person = customerWithInvoices()
        open("A1Report?customer=$person")
        compose.onAllNodesWithContentDescription("Search").onLast().performClick()
        waitFor("Ali", "3,000", "400")
    }

    /** A4: periodic profit sums the sale and purchase invoices. */
    @Test fun periodicProfit() {
        customerWithInvoices()
        open("a4Report")
        compose.onAllNodes(unlabelledButton).onFirst().performClick()        // the search card's button (the close button follows it)
        waitFor("3,000", "400", "2,600")
    }

    /** A4 for a person: a start date carries an older payment over; searched again with no start date, nothing is carried over. */
    @Test fun periodicProfitWithoutStartDateCarriesNothingOver() {
        val person = store { db ->
            val id = db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali"))
            db.reciveDbDAO().insertReceive(Receive(isRecive = 0, addedDate = "2020-00-15", recCheckDate = "2020-00-15", price = "500", customerId = "$id"))
            id
        }
        open("a4Report?customer=$person")
        compose.onNodeWithText("Start date", substring = true).performClick()   // today, from the date picker
        compose.onNodeWithText("تایید").performClick()
        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        waitUntilShown("Previous balance until report date" to "500", "Total payments" to "0")
        // the card opened again: a range with no end is reset to no dates at all
        compose.onAllNodesWithContentDescription("Search").onLast().performClick()
        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        waitUntilShown("Previous balance until report date" to "0", "Total payments" to "500")
    }

    /** A4 (and the period profit report) for two selected persons: the receipts and the sales of both are summed. */
    @Test fun periodicProfitSumsEverySelectedPerson() = store { db ->
        db.productDBDAO().addNewProduct(Product(id = 7, name = "Rice", imgAddress = null, desc = null, unit = "kg",
            barcode = null, shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
        val persons = listOf("Ali" to "1500", "Sara" to "700").mapIndexed { i, (name, price) ->
            val person = db.customerDao().insertCustomer(Customer(name = name, showName = name))
            db.reciveDbDAO().insertReceive(Receive(addedDate = "2024-00-10", recCheckDate = "2024-00-10", price = price, customerId = "$person"))
            val invoice = db.invoiceV2DbDAO().insertInvoice(InvoiceV2(id = 101L + i, isDraft = 0, invoiceType = 1, personId = person,
                categoryId = InvoiceV2.CategoryId.Bedehkar.id, code = "${101 + i}", totalPrice = price, discount = "0", discountUnitTotal = "0",
                transport = "0", tax = "0", totalCount = "1.0", payable = price, payableRemaining = price, recordAt = getSQLiteNowFormatted(), personName = name))
            db.invoiceV2DbDAO().insertItems(listOf(InvoiceItem(id = invoice, invoiceId = invoice, productId = 7, productName = "Rice", price = price,
                priceSum = price, coefficient = 1.0, count = "1.0", discount = "0", discountSum = "0", unitName = "kg", stockApply = 1, isTrash = 0, unitPriceWDiscount = price)))
            person.toInt()
        }
        val customers = CustomerRepository(ctx, db.customerDao())
        val invoices = InvoiceRepository(ctx, db.invoiceDbDAO(), db.invoiceV2DbDAO(), db.reciveDbDAO())
        val a4 = A4ReportVM(customers, invoices).apply { setCustomer(persons); search(KEYS.CHQMOD_ALL) }
        val period = PeriodProfitVM(customers, invoices).apply { setCustomer(persons); search(KEYS.CHQMOD_ALL) }
        fun sums() = listOf(a4.reciveSum.doubleValue, a4.sellInvoice.doubleValue, period.reciveSum.longValue.toDouble(), period.sellInvoice.longValue.toDouble())
        val end = System.currentTimeMillis() + 10_000
        while (sums() != listOf(2200.0, 2200.0, 2200.0, 2200.0) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(2200.0, 2200.0, 2200.0, 2200.0), sums())
    }

    /** Waits until each label's value (the text after it) is the one given. */
    private fun waitUntilShown(vararg shown: Pair<String, String>) = try {
        compose.waitUntil(10_000) { texts().let { t -> shown.all { (label, value) -> t.getOrNull(t.indexOfFirst { it.startsWith(label) } + 1) == value } } }
    } catch (e: Throwable) { println("SCREEN: " + texts().joinToString(" | ")); throw e }

    /**
     * The account statement screen (neither the route graph nor Hilt's key set has it, so the test gives the activity its
     * view model): each row shows its cells under the header's columns, the sale's 3,000 as debtor (the footer sums it too).
     */
    @Test fun accountStatementRows() {
        val person = customerWithInvoices()
        Host.start()
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup().get()
        store { db ->
            val vm = MoeenReportVM(CustomerRepository(ctx, db.customerDao()), CardRepository(ctx, db.cardDao(), null, null, null, null, null, null))
            ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
            })[MoeenReportVM::class.java]
            activity.setContent { MoeenReport(person.toInt(), rememberNavController()) }
            compose.waitForIdle()
            compose.onAllNodesWithContentDescription("Search").onLast().performClick()
            try {
                compose.waitUntil(10_000) { texts().count { it == "3,000" } >= 2 }
            } catch (e: Throwable) { println("SCREEN: " + texts().joinToString(" | ")); throw e }
        }
    }

    /** The account statement from the first of a month (stored months are zero-based: 2024-03-01 is April 1) carries March 31 over. */
    @Test fun accountStatementFromFirstOfMonthCarriesLastDayOver() = store { db ->
        val person = db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali"))
        db.reciveDbDAO().insertReceive(Receive(isRecive = 0, addedDate = "2024-02-31", recCheckDate = "2024-02-31", price = "500", customerId = "$person"))
        val vm = MoeenReportVM(CustomerRepository(ctx, db.customerDao()), CardRepository(ctx, db.cardDao(), null, null, null, null, null, null))
        vm.customers.add(db.customerDao().getCustomerById(person))
        vm.fromDate.value = "2024-03-01"
        vm.search(ctx)
        val end = System.currentTimeMillis() + 10_000
        while (vm.sumAll.value == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(500.0, vm.itemsList.first { it.rowType == "perBalance" }.mandah!!, 0.0)
    }

    /** A2: buy and sell of goods lists the invoice rows of the product. */
    @Test fun buyAndSellOfGoods() {
        customerWithInvoices()
        open("a2Report")
        compose.onNodeWithContentDescription("جستجو").performClick()
        waitFor("Rice", "3,000", "400")
    }

    /** A2 summed per product with the invoices left out: the product's stock entries are totalled. */
    @Test fun buyAndSellOfGoodsSummedWithoutInvoices() {
        store { db ->
            db.productDBDAO().addNewProduct(Product(id = 7, name = "Rice", imgAddress = null, desc = null, unit = "kg",
                barcode = null, shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
            db.inoutDbDAO().insertInputOutput(InOutProduct(productId = 7, amount = "35", entryIs = 1, date = "2026-01-10", time = "10:00"))
        }
        open("a2Report")
        compose.onNodeWithText("Sum each product").performClick()
        compose.onNodeWithText("Invoices").performClick()
        compose.onNodeWithContentDescription("جستجو").performClick()
        waitFor("Rice", "35")
    }

    /** The invoice search report: the sale invoices (the default type) with their total, the purchase left out. */
    @Test fun invoiceSearch() {
        customerWithInvoices()
        open("invoiceReport")
        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        waitFor("101", "3,000")
        assertFalse(texts().any { it.contains("102") })
    }

    /** A3: the profit of each sale invoice, (1,500 - 400) x 2; the purchase is no sale. */
    @Test fun invoiceProfit() {
        customerWithInvoices()
        open("a3Report")
        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        waitFor("101", "2,200")
        assertFalse(texts().any { it.contains("102") })
    }

    /** Other reports, first kind (the default): the counterparties without invoices. */
    @Test fun counterpartiesWithoutInvoices() {
        customerWithInvoices()
        store { it.customerDao().insertCustomer(Customer(name = "Nima", showName = "Nima")) }
        open("otherReport")
        compose.onNode(hasClickAction() and SemanticsMatcher("FabButtons") { n ->
            n.config.any { it.key.name == "SentryTag" && it.value == "FabButtons" } }).performClick()
        waitFor("Nima")
        assertFalse(texts().any { it.contains("Ali") })
    }

    private val unlabelledButton = hasClickAction() and SemanticsMatcher("no label") { n ->
        n.config.getOrElseNullable(SemanticsProperties.Text) { null }.isNullOrEmpty() &&
            n.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.isNullOrEmpty() }
}
