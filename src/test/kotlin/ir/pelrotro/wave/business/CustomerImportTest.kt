/*
 * Drives the customer screens of MainComposeActivity and ExcelPickerActivity end to end under
 * Robolectric, checking the results both in the tb_customer table and on screen. Each test calls
 * Host.start, directly or through open, before building an activity, and seeds or reads the
 * database through its own short-lived Room instances. When the app asks for a document or a
 * contact, the test answers with a prepared result handed to the shadow activity. until polls the
 * Compose tree while draining the main looper and prints every visible text if it times out. sheet
 * writes real .xls or .xlsx files with Apache POI, and DeviceContacts stands in for the contacts
 * provider.
 */
package ir.pelrotro.wave.business

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.ExcelPickerActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Customers come in from an Excel sheet (the list's drawer; the older ExcelPickerActivity) and from the contacts (the
 * add screen), and the customer selector (CustomerSelector route) hands the picked people back to the screen that asked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CustomerImportTest {
    /**
     * createEmptyComposeRule launches no activity itself; the tests build MainComposeActivity with
     * Robolectric, and the rule finds the Compose content those activities set.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each use asks for the application context Robolectric set up for the current
     * test.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    private fun open(route: String): MainComposeActivity {
        Host.start()
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup().get()
        compose.waitForIdle()
        return activity
    }

    /**
     * Each poll first runs the main looper's pending tasks, because work posted there would not
     * run otherwise. After 10 seconds the screen's texts are printed and the timeout error is
     * rethrown.
     */
    private fun until(what: () -> Boolean) = try {
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); what() }
    } catch (e: Throwable) { dump(); throw e }

    /**
     * Matches on substrings in the unmerged tree, so a name still counts when it sits inside a
     * merged clickable node or a longer label; a first name also matches a full name shown on
     * screen.
     */
    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = until { shown(text) }

    /**
     * Walks from every root, dialog windows included, and collects plain texts, field contents and
     * bracketed content descriptions into one printed line; it is used only when a wait fails.
     */
    private fun dump() {
        val texts = mutableListOf<String>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.let { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.forEach { texts += "[$it]" }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("SCREEN: " + texts.joinToString(" | "))
    }

    /**
     * Opens its own Room instance on the test thread, which allowMainThreadQueries permits, and
     * reads four columns in c_id order. Every value comes back as text, so a stored balance of
     * -500 reads "-500".
     */
    private fun stored(): List<List<String?>> {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try {
            return db.openHelper.readableDatabase.query("SELECT name, showName, tel1, frst_cash FROM tb_customer ORDER BY c_id").use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList()
            }
        } finally { db.close() }
    }

    /**
     * runBlocking lets the suspend insertCustomer run on the test thread; the database is closed
     * again after each batch.
     */
    private fun addCustomers(vararg people: Customer) {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try { runBlocking { people.forEach { db.customerDao().insertCustomer(it) } } } finally { db.close() }
    }

    /** A sheet file as a user picks it: rows of text or number cells. */
    private fun sheet(wb: Workbook, name: String, vararg rows: List<Any?>): Uri {
        // The file goes in the cache directory and is handed back as a file Uri, which the tests
        // give to the app as the picker's result.
        val file = File(ctx.cacheDir, name)
        wb.use {
            val s = it.createSheet()
            rows.forEachIndexed { i, r ->
                val row = s.createRow(i)
                // Numbers become numeric cells, so 500 is stored as 500.0, and anything else
                // becomes a string cell. A null leaves that cell uncreated, and a short list
                // leaves the rest of the row empty.
                r.forEachIndexed { j, v -> if (v is Number) row.createCell(j).setCellValue(v.toDouble()) else if (v != null) row.createCell(j).setCellValue(v.toString()) }
            }
            // The workbook is written here and closed by use before the Uri is returned.
            file.outputStream().use(it::write)
        }
        return Uri.fromFile(file)
    }

    /**
     * Matches a node whose semantics hold a property named SentryTag equal to tag; the property is
     * found by its key's name because its key object is not referenced here.
     */
    private fun sentryTag(tag: String) = SemanticsMatcher("sentryTag $tag") { n -> n.config.any { it.key.name == "SentryTag" && it.value == tag } }

    /**
     * The list's drawer > Excel input: the picked .xls (the format of the list's own Excel export) gives its header row
     * as the columns, matched to the fields by title; confirming stores one customer per row (a debtor's balance negative,
     * an empty display name falling back to the name) and the list shows them; the bottom bar's Excel export writes them
     * back with their display names.
     */
    // A text field in a Compose dialog: on a screen narrower than 600dp, Robolectric's window layout measures the
    // dialog at two widths on every traversal and Compose never gets idle; a tablet-wide screen measures it once.
    @Config(qualifiers = "w600dp-h1000dp")
    @Test fun importFromExcelThroughTheListDrawer() {
        // The header row comes first, then two customers; the debit of 500 is expected back as
        // -500, while the 0 row stays 0.
        val uri = sheet(HSSFWorkbook(), "customers.xls", listOf("نام مشتری", "نام نمایشی", "تلفن 1", "بدهکار اول دوره"),
            listOf("Sara Ahmadi", "Sara", "09121112222", 500), listOf("Ali Rezaei", "", "09123334444", 0))
        val activity = open("AllCustomer")
        // Opens the list's drawer through the filters button; the Excel item is then triggered by
        // its semantics click action rather than a touch.
        compose.onNodeWithContentDescription(ctx.getString(R.string.filters)).performClick()
        compose.onNodeWithText(ctx.getString(R.string.excel_input)).performSemanticsAction(SemanticsActions.OnClick)
        waitFor(ctx.getString(R.string.select_file))
        compose.onNodeWithText(ctx.getString(R.string.select_file)).performClick()
        // Pressing select file starts a document picker for a result; the test takes that request
        // and answers it with the sheet's Uri, as if the user had picked the file.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor("1- نام مشتری")                                       // the name field matched to the first column
        compose.onNodeWithText(ctx.getString(R.string.confirm)).performClick()
        // The rows are not stored by the time the click returns, so the test polls the table until
        // both are there before comparing.
        until { stored().size == 2 }
        assertEquals(listOf(listOf("Sara Ahmadi", "Sara", "09121112222", "-500"), listOf("Ali Rezaei", "Ali Rezaei", "09123334444", "0")), stored())
        waitFor("Ali Rezaei")

        // the bottom bar's Excel export: the sheet's display-name column holds the listed customers' display names
        until { compose.onAllNodesWithContentDescription(ctx.getString(R.string.export_excel)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(ctx.getString(R.string.export_excel)).performClick()
        // The file name field is found by its label and its set-text action; "list" matches the
        // list.xls file whose Uri is returned from the save picker below.
        compose.onNode(hasSetTextAction() and hasText(ctx.getString(R.string.file_name))).performTextInput("list")
        compose.onNodeWithContentDescription("confirm").performClick()
        val out = File(ctx.cacheDir, "list.xls")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        // The export writes its file after the picker result, so the test waits until the file has
        // any bytes before reading it.
        until { out.length() > 0 }
        // Reads column 1 of every row, header included, so the set holds the header title and both
        // display names; the second customer's display name is its full name through the fallback.
        assertEquals(setOf("نام نمایشی", "Sara", "Ali Rezaei"), HSSFWorkbook(out.inputStream()).use { wb -> wb.getSheetAt(0).map { it.getCell(1).stringCellValue }.toSet() })
    }

    /**
     * ExcelPickerActivity (the older importer, started as the app starts it) opens the document picker at once; the
     * picked sheet, with no header row (name, job, display name, code, debit, credit, phone, address), is stored row by
     * row, then the activity reports success and closes.
     */
    @Test fun excelPickerActivityImportsTheRows() {
        // Called directly because this activity is built without the open helper.
        Host.start()
        val uri = sheet(XSSFWorkbook(), "old.xlsx", listOf("Hamid Moradi", "Baker", "Hamid", "12", 2500, 0, "09125550000", "Tehran"),
            listOf("Nasrin Kazemi", "Tailor", "Nasrin", "13", 0, 700), listOf("Reza Karimi", null, "Reza", "14", 0, 300, "09126660000"),
            listOf("Mina Jafari", "Nurse", "Mina", "15", 400), listOf("Omid Rahimi", "Cook", "Omid", "16", -900, 0))
        // setup() alone makes the activity start its picker; no click is needed.
        val activity = Robolectric.buildActivity(ExcelPickerActivity::class.java).setup().get()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // One drain of the main looper runs the import to completion; the table is then checked
        // with no polling.
        shadowOf(Looper.getMainLooper()).idle()
        // Traced from the sheet: a debit of 2500 with credit 0 is stored as -2500, a credit of 700
        // as 700, a debit of 400 as -400, and a debit of -900 as 900. Missing phone cells come
        // back as empty strings.
        assertEquals(listOf(listOf("Hamid Moradi", "Hamid", "09125550000", "-2500"), listOf("Nasrin Kazemi", "Nasrin", "", "700"),
            listOf("Reza Karimi", "Reza", "09126660000", "300"), listOf("Mina Jafari", "Mina", "", "-400"), listOf("Omid Rahimi", "Omid", "", "900")), stored())
        assertEquals("اطلاعات با موفقیت وارد شد", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /**
     * The add screen's "Import From Contact" (READ_CONTACTS granted): the picked contact's name and mobile number (digits
     * only) fill the new customer, which is stored on save.
     */
    @Test fun importFromContactsOnTheAddScreen() {
        // Registers DeviceContacts under the contacts authority, so the app's contact queries
        // reach it instead of a real provider.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        // The permission is granted up front, so no permission request comes before the contact
        // picker.
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = open("AllCustomer")
        // The add button is found by its tag and click action, since it has no text to match.
        compose.onNode(sentryTag("FabAddCustomer") and hasClickAction()).performClick()
        waitFor("Import From Contact")
        compose.onNodeWithText("Import From Contact").performClick()
        // The pick request may only be started after pending main-thread work runs, so the test
        // polls until it exists.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The result points at contact id 5, the single row DeviceContacts serves.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")))
        waitFor("Maryam Hosseini")
        compose.onNodeWithContentDescription("Add").performClick()
        until { stored().isNotEmpty() }
        // The provider's number "+98 912 555-6677" is stored as its digits, 989125556677; only the
        // first three columns are compared, so the balance is not checked.
        assertEquals(listOf(listOf("Maryam Hosseini", "Maryam Hosseini", "989125556677")), stored().map { it.take(3) })
    }

    /**
     * The selector hands the picked people back: several (the A1 ledger's person filter, whose search is refused while no
     * person is chosen) and one (the sale invoice's person icon, the invoice then showing that person's phone); opened for
     * one type, it lists only the people of that type.
     */
    @Test fun customerSelectorReturnsThePickedPeople() {
        // Both customers go straight into the database before Host.start and before any activity
        // reads it.
        addCustomers(Customer(name = "Ali", showName = "Ali", tel1 = "09123334444"), Customer(name = "Sara", showName = "Sara", tel1 = "09121112222"))
        Host.start()
        val ledger = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "A1Report")).setup()
        compose.waitForIdle()
        // onLast picks the filter sheet's search button, the later of the two nodes with this
        // description.
        compose.onAllNodesWithContentDescription(ctx.getString(R.string.search)).onLast().performClick()   // the filter sheet's search
        // A search with no person chosen is refused with this toast, which the test waits for to
        // confirm the refusal.
        until { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.person_not_selected) }
        compose.onNodeWithText(ctx.getString(R.string.select_contact)).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Sara")                                                   // CustomerSelector, several may be picked
        // onFirst clicks the first node showing the name, which picks that person in the selector.
        compose.onAllNodesWithText("Sara").onFirst().performClick()
        compose.onNodeWithText(ctx.getString(R.string.btn_select), useUnmergedTree = true).performClick()
        // Waits until the select button is gone while the picked name is still shown, meaning the
        // selector has closed back into the ledger's filter.
        until { !shown(ctx.getString(R.string.btn_select)) && shown("Sara") }   // back in the ledger's filter
        compose.onAllNodesWithContentDescription(ctx.getString(R.string.search)).onLast().performClick()   // the filter sheet's search
        until { !shown(ctx.getString(R.string.calculate_previous_balance)) }    // the filter sheet closed: the search ran
        // The ledger activity is torn down before the next one is built, so later lookups see only
        // the invoice screen.
        ledger.pause().stop().destroy()

        val invoice = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "addInvoice?sell=1")).setup()
        compose.waitForIdle()
        // The first-visit help may or may not appear, so it is closed only when a Close node
        // exists.
        compose.onAllNodesWithText("Close").fetchSemanticsNodes().takeIf { it.isNotEmpty() }?.let {
            compose.onAllNodesWithText("Close").onFirst().performClick()       // the first-visit help
        }
        // The buyer's person icon is found by its content description and click action.
        compose.onNode(hasContentDescription("تصویر مخاطب") and hasClickAction()).performClick()   // the buyer's person icon
        waitFor("Sara")                                                   // CustomerSelector, one is picked
        compose.onAllNodesWithText("Sara").onFirst().performClick()
        waitFor("09121112222")                                            // the invoice shows the picked buyer
        invoice.pause().stop().destroy()

        // the selector for one type (the form PersonSelector sends) lists only the people of that type
        addCustomers(Customer(name = "Vida", showName = "Vida", buyer = 0, seller = 0, visitor = 1), Customer(name = "Omid", showName = "Omid", buyer = 0, seller = 0, visitor = 1))
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "CustomerSelector?mode=1&type=ویزیتور")).setup()
        until { shown("Vida") && shown("Omid") }
        // Checked only after both visitors are shown, so the absence of the buyers does not come
        // from a list that has not finished loading.
        assertTrue("the visitor selector lists no buyer", !shown("Sara") && !shown("Ali"))
    }
}

/** The device's contacts as the contacts provider serves them: one contact (id 5) with a mobile number and no photo. */
class DeviceContacts : ContentProvider() {
    /**
     * Returning true marks the provider as created; it keeps no state.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? =
        when {
            // Any path under /data/phones returns the single mobile number, whatever the selection
            // or projection asked for.
            uri.path!!.startsWith("/data/phones") ->
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+98 912 555-6677")) }
            // A contact's photo directory returns no cursor, which is how the missing photo is
            // represented.
            uri.lastPathSegment == ContactsContract.Contacts.Photo.CONTENT_DIRECTORY -> null
            else -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { addRow(arrayOf<Any>(5, "Maryam Hosseini")) }
        }
    override fun getType(uri: Uri): String? = null
    /**
     * All writes are ignored and report nothing changed; the provider serves reads only.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
