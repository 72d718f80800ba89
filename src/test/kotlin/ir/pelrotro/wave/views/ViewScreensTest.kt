package ir.pelrotro.wave.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity
import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive
import ir.pelrotro.wave.CalendarPart.Activity.DateConverterActivity
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceRowActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceRecivesActivity
import ir.pelrotro.wave.InvoicePart.Activity.LogoActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.BirthdayActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.UnitsManageActivity
import ir.pelrotro.wave.InvoicePart.Activity.SpendCheckActivity
import ir.pelrotro.wave.InvoicePart.Activity.StampActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.MyJavaScriptInterface
import ir.pelrotro.wave.Other.UnitConverter.UnitConvertActivity
import ir.pelrotro.wave.Other.UnitConverter.UnitListActivity
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.activity.LoginActivity
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.PayWebPart.activity.UpgradePlansActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.stubs.server.ApiStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The older View screens, started as the Compose UI starts them, after the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ViewScreensTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of holding one context.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric's main looper is paused, so work posted by a click waits until this runs it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** The latest activity started (Robolectric records the starts of the whole app). */
    private fun started(cls: Class<*>): Intent {
        // This pulls recorded starts until the queue returns null, which leaves the queue empty. A
        // later call sees only starts made after this one, and the starts of other classes are
        // dropped.
        val all = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }.toList()
        // last throws when no start of cls was recorded, so every call also asserts that the
        // screen was started. When there are several starts, the newest one wins.
        return all.last { it.component?.className == cls.name }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** The program's start: Home, whose first run stores the default units, category and wallet the old screens read. */
    private fun startProgram(): DBAdapter {
        Host.start()
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "Home")).setup()
        val db = DBAdapter(ctx)
        // Each poll opens and closes the adapter. The wait ends only when at least one unit exists
        // and getKifPul returns non-null, and it fails after 10,000 ms.
        compose.waitUntil(10_000) { db.open(); val ok = db.getAllUnits().isNotEmpty() && db.getKifPul() != null; db.close(); ok }
        // The adapter is returned closed, so callers open it around each query.
        return db
    }

    /**
     * Sets name, showName and tel1, inserts the customer and returns the object. Callers then use
     * its id as the stored customer's id.
     */
    private fun storeCustomer(db: DBAdapter, name: String, tel: String) =
        obj_customer().apply { this.name = name; showName = name; tel1 = tel }.also { db.open(); db.insertCustomer(it); db.close() }

    @Test fun newSellInvoiceWithAManualRowIsStored() {
        val db = startProgram()
        val customer = storeCustomer(db, "Reza Karimi", "09120000001")

        // These are the extras for a new sell invoice for the stored customer.
        val invoiceCtl = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(ctx, AddInvoiceActivity::class.java).putExtra("issellfactor", 1).putExtra("isnew", true)
                .putExtra("customer_id_factor", customer.id)).setup()
        val invoiceAct = invoiceCtl.get()
        idle()
        // The add-row handler is called with a null view, as a button press would call it.
        invoiceAct.addItem(null)
        // The row screen is started for a result, and the recorded intent is used to build it.
        val rowIntent = shadowOf(invoiceAct).nextStartedActivityForResult
        assertEquals(AddInvoiceRowActivity::class.java.name, rowIntent.intent.component!!.className)

        val rowAct = Robolectric.buildActivity(AddInvoiceRowActivity::class.java, rowIntent.intent).setup().get()
        idle()
        // The row is entered by hand: quantity 3 at a unit price of 25000, which the receive later
        // owes as 75000.
        rowAct.findViewById<CheckBox>(R.id.chk_slctPrd)!!.isChecked = false
        rowAct.findViewById<EditText>(R.id.et_title)!!.setText("Repair service")
        rowAct.findViewById<EditText>(R.id.et_meqdar)!!.setText("3")
        rowAct.findViewById<EditText>(R.id.et_vahedprice)!!.setText("25000")
        rowAct.findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        // The row screen's shadow keeps its result code and intent so they can be delivered to the
        // invoice.
        val rowResult = shadowOf(rowAct)
        assertTrue("the row screen closes with its row", rowAct.isFinishing)
        assertEquals(Activity.RESULT_OK, rowResult.resultCode)

        // The invoice is stopped before the result arrives and restarted after it, the lifecycle
        // it goes through while the row screen is in front.
        invoiceCtl.pause().stop()
        shadowOf(invoiceAct).receiveResult(rowIntent.intent, Activity.RESULT_OK, rowResult.resultIntent)
        invoiceCtl.restart().resume()
        idle()

        // "receives" saves the invoice first, then its receives screen opens the add screen with the amount owed
        invoiceAct.initRecives(null)
        // started() drains the queue, so the next lookup sees only what the receives screen
        // starts.
        val recivesIntent = started(InvoiceRecivesActivity::class.java)
        val recives = Robolectric.buildActivity(InvoiceRecivesActivity::class.java, recivesIntent).setup().get()
        // Setting up the receives screen has already started the add screen, whose intent is
        // reused twice below.
        val addIntent = started(AddReciveActivity::class.java)
        // an earlier new receive got a photo and was left without saving
        val left = Robolectric.buildActivity(AddReciveActivity::class.java, addIntent).setup().get()
        left.pickImage(left.findViewById(R.id.slct_img_1))
        // The picker intent carries the folder a photo goes into, and a file written there stands
        // in as the picked image.
        File(started(ImagePickerActivity::class.java).getStringExtra("folderPath"), "1.jpg").writeText("photo")
        // Leaving with back saves no receive, while the photo file stays in that folder.
        left.onBackPressed()
        // A second add screen is built from the same intent, as when the add screen is opened
        // again.
        val add = Robolectric.buildActivity(AddReciveActivity::class.java, addIntent).setup().get()
        idle()
        add.findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        assertTrue("the receive is saved and its screen closes", add.isFinishing)
        // A fresh receives screen reads the list again. Only the saved receive appears, not the
        // one that was left unsaved.
        Robolectric.buildActivity(InvoiceRecivesActivity::class.java, recivesIntent).setup().get().let {
            idle()
            assertEquals(1, it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcm)!!.adapter!!.itemCount)
        }
        invoiceAct.findViewById<android.view.View>(R.id.save_close)!!.performClick()
        idle()

        db.open()
        val saved = db.findFactor("", -1, 1, customer.id, 0, 100, 0)
        assertEquals(1, saved.size)
        val rows = db.getAllFactorRows(saved[0].id)
        db.close()
        assertEquals(listOf("Repair service"), rows.map { it.title })
        assertEquals(25000L, rows[0].vahed_price)
        db.open()
        val receives = db.findRecives("", saved[0].id, -1, -1)
        db.close()
        // Amounts are stored as text, and the owed amount is 3 × 25000 = 75000.
        assertEquals(listOf("75000"), receives.map { it.getAmount() })
        // isNullOrEmpty covers both a missing folder, where list() returns null, and an empty one.
        // Either way, the earlier photo did not reach the saved receive's folder.
        assertTrue("the left photo is not attached to this receive", File(Extra.getDocImgAdrs(ctx, "rcv", receives[0].id)).list().isNullOrEmpty())

        // the invoice list opens it again in view mode (OpenInvoiceClickAction's extras): its customer and row show
        val view = Robolectric.buildActivity(AddInvoiceActivity::class.java, Intent(ctx, AddInvoiceActivity::class.java)
            .putExtra("VIEW MODE", true).putExtra("factororeditid", saved[0].id)).setup().get()
        idle()
        assertEquals("Reza Karimi", view.findViewById<android.widget.TextView>(R.id.buyerName)!!.text.toString())
        assertEquals(1, view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
        // its warehouse slip sent to a mobile printer embeds the shop logo, though no report screen has started yet
        view.onHavalePrintClick(KEYS.PT_RONGTA, false, false, "")
        assertTrue(started(ShareReportActivity::class.java).getStringExtra("factorHtml")!!.contains("file://" + Extra.getLogoImgAdrs(ctx) + "logo.png"))
    }

    /** Receive list > a cheque's status dialog > "spend cheque" (ReciveAdapter's extra): offered while the cheque is in progress. */
    @Test fun aChequeInProgressIsSpentAndACashedOneIsNot() {
        val db = startProgram()
        // Each call stores a new cheque with the given status and check number A-<status>, then
        // builds the spend screen for that cheque's id.
        fun spendScreen(status: Int): Activity {
            val cheque = obj_recive().apply { recType = obj_recive.TYPE_CHEQUE; ststus = status; CheckNo = "A-$status"
                setAmount("500000"); AddedDate = "2026-10-10"; RecCheckDate = "2026-10-20" }
            db.open(); db.insertRecive(cheque); db.close()
            return Robolectric.buildActivity(SpendCheckActivity::class.java,
                Intent(ctx, SpendCheckActivity::class.java).putExtra("RCV_ID", cheque.id)).setup().get()
        }
        // Saving on the status-0 cheque's screen records the spend.
        spendScreen(0).findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        // The status-1 cheque's screen finishes as soon as it is set up, so no spend is offered.
        assertTrue("a cleared cheque's spend screen closes", spendScreen(1).isFinishing)
        // Rows are in id order. The status-0 cheque moves to 5 and stays received (1), and a new
        // row with the same number A-0 is added with status 5 and rcv_is_recive 0. The status-1
        // cheque is untouched.
        assertEquals(listOf(listOf("5", "1", "A-0"), listOf("5", "0", "A-0"), listOf("1", "1", "A-1")),
            Host.rows("SELECT rcv_status, rcv_is_recive, rcv_check_number FROM tb_revice WHERE rcv_type = 2 ORDER BY rcv_id"))
    }

    @Test fun aChequeReceivedFromACustomerIsTakenIntoAnyAccount() {
        val db = startProgram()
        val customer = storeCustomer(db, "Reza Karimi", "09120000001")
        // the user's only account (the wallet) is marked as having no cheque book
        val cards = AppModule.provideAppDatabase(ctx).cardDao()
        // first() takes the first emitted list of cards, and each card is written back with
        // haveDasteChk 0.
        runBlocking { cards.getCards().first().forEach { cards.updateCard(it.copy(haveDasteChk = 0)) } }
        // customer page -> "receive" (CustomerManageActivity's extras): a cheque received needs no cheque book of ours
        val rcv = obj_recive().apply { this.customer = customer; setAmount(""); isDaryafti = 1; FactorRef = -1; AddedDate = Extra.toStoredDate(java.util.Calendar.getInstance()) }
        // The dialog count is taken before the screen starts, so an equal count afterwards means
        // the screen showed no new dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        val add = Robolectric.buildActivity(AddReciveActivity::class.java, Intent(ctx, AddReciveActivity::class.java)
            .putExtra("isnew", true).putExtra("ChnkAndNaghd", true).putExtra("objrcv", rcv)).setup().get()
        idle()
        assertTrue(add.findViewById<android.widget.RadioButton>(R.id.chk_Nonaghd)!!.isChecked)
        assertEquals("no \"define a card first\" dialog closes the screen", dialogs, ShadowDialog.getShownDialogs().size)
        // At least one account is offered in the card spinner, even though none has a cheque book.
        assertTrue("the wallet is offered", add.findViewById<android.widget.Spinner>(R.id.sp_card)!!.adapter.count > 0)
    }

    @Test fun aNewPriceTypedOnAReturnedRowIsAddedToTheProductAsPositive() {
        val db = startProgram()
        val customer = storeCustomer(db, "Sara Ahmadi", "09120000002")
        db.open()
        // A product in the first stored unit, with a single sell price of 25000.
        val product = obj_product().apply {
            name = "Green tea"; vahed = db.getAllUnits()[0].toString()
            sell_price.add(obj_prd_price(-1, 1, "25000", "0", "SELL"))
        }
        db.insertProduct(product)
        db.close()

        val invoiceAct = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(ctx, AddInvoiceActivity::class.java).putExtra("issellfactor", 1).putExtra("isnew", true)
                .putExtra("customer_id_factor", customer.id)).setup().get()
        idle()
        invoiceAct.addItem(null)
        val rowIntent = shadowOf(invoiceAct).nextStartedActivityForResult
        val rowAct = Robolectric.buildActivity(AddInvoiceRowActivity::class.java, rowIntent.intent).setup().get()
        idle()
        // The product is handed to the row screen directly through initAfterSlctPrd instead of
        // through its picker.
        db.open(); rowAct.initAfterSlctPrd(db.getProduct(product.id.toLong()), null); db.close()
        idle()
        rowAct.findViewById<CheckBox>(R.id.chk_isReturned)!!.isChecked = true
        rowAct.findViewById<EditText>(R.id.et_meqdar)!!.setText("1")
        // This is a returned row at 30000, a price the product does not have yet, so saving brings
        // up a dialog.
        rowAct.findViewById<EditText>(R.id.et_vahedprice)!!.setText("30000")
        rowAct.findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        // "yes" on the new-price question adds the typed price to the product's sell prices
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertTrue("the row screen closes with its row", rowAct.isFinishing)
        db.open()
        // The prices come back in order: first the stored 25000, then the typed 30000, which is
        // kept as a positive value even though the row was returned.
        val prices = db.getProduct(product.id.toLong()).sell_price.map { it.price_price }
        db.close()
        assertEquals(listOf("25000", "30000"), prices)
    }

    @Test fun aUnitAddedInTheUnitsManagerIsUsedByANewProduct() {
        val db = startProgram()
        // settings -> units (no extras)
        val units = Robolectric.buildActivity(UnitsManageActivity::class.java, Intent(ctx, UnitsManageActivity::class.java)).setup().get()
        // The unit count before adding, for comparison afterwards.
        val listed = units.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount
        // The add handler is called with a null view and shows an input dialog.
        units.fabAddClick(null)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.inputEditText!!.setText("Crate")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertEquals(listed + 1, units.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
        // the same name again is refused
        units.fabAddClick(null)
        (ShadowDialog.getLatestDialog() as MaterialDialog).let { it.inputEditText!!.setText("Crate"); it.getActionButton(DialogAction.POSITIVE).performClick() }
        idle()
        // Only one unit with that name exists in the database.
        db.open(); assertEquals(1, db.getCountUnit("Crate")); db.close()

        // home shortcut -> new product (no extras)
        val add = Robolectric.buildActivity(AddProductActivity::class.java, Intent(ctx, AddProductActivity::class.java)).setup().get()
        idle()
        add.findViewById<EditText>(R.id.et_title)!!.setText("Olive oil")
        val unit = add.findViewById<android.widget.Spinner>(R.id.vahed)!!
        // first throws if no spinner item reads Crate, so this step also proves the new unit
        // reached the product form.
        unit.setSelection((0 until unit.adapter.count).first { unit.adapter.getItem(it).toString() == "Crate" })
        for (rc in listOf(R.id.rc_buyPrices, R.id.rc_sellPrices)) {
            val list = add.findViewById<RecyclerView>(rc)!!
            // A RecyclerView creates no child views until it is measured and laid out. Each price
            // list therefore gets a 400 by 400 layout before its first row is read.
            list.measure(0, 0); list.layout(0, 0, 400, 400)
            // The first row of each list gets its price: 90000 for buying and 120000 for selling.
            list.getChildAt(0).findViewById<EditText>(R.id.et_vahedprice)!!.setText(if (rc == R.id.rc_buyPrices) "90000" else "120000")
        }
        add.findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        assertTrue("the product is saved and its screen closes", add.isFinishing)
        db.open()
        val saved = db.getAllProducts("Olive", null, false, false, true)
        db.close()
        assertEquals(listOf("Olive oil" to "Crate"), saved.map { it.name to it.vahed })
        // Only the sell list is checked, and it holds one price, 120000.
        assertEquals(listOf("120000"), saved[0].sell_price.map { it.price_price })
    }

    @Test fun theBirthdayListShowsThisMonthsBirthdays() {
        val db = startProgram()
        db.open()
        // The birth date is Today()[1] with its first four characters replaced by a fixed year.
        // Whatever day the test runs, everything after those four characters matches today.
        db.insertCustomer(obj_customer().apply { name = "Sara"; showName = "Sara"; birthDate = "1990" + Extra.Today()[1].substring(4) })
        // A customer without a birth date, who must not be listed.
        db.insertCustomer(obj_customer().apply { name = "Ali"; showName = "Ali" })
        db.close()
        // drawer -> birthdays (no extras)
        val act = Robolectric.buildActivity(BirthdayActivity::class.java, Intent(ctx, BirthdayActivity::class.java)).setup().get()
        idle()
        // The list is shown inside a dialog rather than in the activity's own layout.
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).findViewById<RecyclerView>(R.id.rc_customers)!!
        assertEquals(1, list.adapter!!.itemCount)
        // The screen stays open while the dialog shows.
        assertTrue(!act.isFinishing)
    }

    @Test fun upgradeAsksForASignInUntilTheUserHasLoggedIn() {
        Host.start()
        // home header "upgrade" (no extras): it forwards to the plans, which without a stored token ask for a sign-in
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, Intent(ctx, UpgradeActivity::class.java)).setup().get()
        // With no extras, the upgrade screen finishes at once, and a start of the plans screen is
        // recorded.
        assertTrue(upgrade.isFinishing)
        val plans = Robolectric.buildActivity(UpgradePlansActivity::class.java, started(UpgradePlansActivity::class.java)).setup().get()
        // Without a stored token the plans screen finishes too, and a login start is recorded,
        // which started() below requires.
        assertTrue(plans.isFinishing)
        started(LoginActivity::class.java)

        // settings -> sign in (no extras): a wrong password is refused, the right one stores the account's token
        ApiStandIn.reset()
        val login = Robolectric.buildActivity(NativeLoginActivity::class.java, Intent(ctx, NativeLoginActivity::class.java)).setup().get()
        // Fills the form with a fixed mobile number and the given password, then presses enter.
        fun signIn(pass: String) {
            login.findViewById<EditText>(R.id.et_mobile)!!.setText("09121112233")
            login.findViewById<EditText>(R.id.et_pass)!!.setText(pass)
            login.findViewById<android.view.View>(R.id.btn_enter)!!.performClick()
        }
        signIn("first-pass")
        // A successful sign-in finishes the form. Each poll idles the looper, for up to 10,000 ms
        // in total.
        compose.waitUntil(10_000) { idle(); login.isFinishing }
        val token = TinyDB(ctx).getString("twk23n")
        assertEquals(ApiStandIn.tokenOf("09121112233"), token)
        // signed in, the plans screen stays open with the stand-in's plans after the free mode; nothing was paid, so the plan stays free
        val shop = Robolectric.buildActivity(UpgradePlansActivity::class.java, Intent(ctx, UpgradePlansActivity::class.java)).setup().get()
        val status = shop.findViewById<android.widget.TextView>(R.id.txt_payStatus)!!
        // Polls until the plan status text shows the free state.
        compose.waitUntil(10_000) { idle(); status.text.contains("رایگان") }
        assertEquals(4, shop.findViewById<RecyclerView>(R.id.rc_plans)!!.adapter!!.itemCount)
        assertTrue(!shop.isFinishing)
        assertTrue(TinyDB(ctx).getListUserPlans().isEmpty())
        assertTrue("no stored plan: still expired", Extra.isExpire(ctx))
        // The token is cleared so the next sign-in starts signed out.
        TinyDB(ctx).putString("twk23n", "")
        val again = Robolectric.buildActivity(NativeLoginActivity::class.java, Intent(ctx, NativeLoginActivity::class.java)).setup().get()
        again.findViewById<EditText>(R.id.et_mobile)!!.setText("09121112233")
        again.findViewById<EditText>(R.id.et_pass)!!.setText("wrong")
        again.findViewById<android.view.View>(R.id.btn_enter)!!.performClick()
        // A refused sign-in never finishes the form, so there is no condition to wait for. A fixed
        // 1,500 ms sleep gives the reply time, and then the looper is idled.
        Thread.sleep(1500); idle()
        assertTrue("a wrong password keeps the sign-in open", !again.isFinishing)
        // The cleared token stays empty.
        assertEquals("", TinyDB(ctx).getString("twk23n"))
    }

    @Test fun theDrawerToolsConvertDatesAndUnits() {
        Host.start()
        // drawer -> date converter (no extras): an impossible month converts nothing, then Nowruz 2024 both ways
        val dates = Robolectric.buildActivity(DateConverterActivity::class.java, Intent(ctx, DateConverterActivity::class.java)).setup().get()
        // Sets the three fields, then checks the direction button. The result is read right after
        // the check, so checking the button is what runs the conversion.
        fun convert(y: String, m: String, d: String, button: Int): String {
            dates.findViewById<EditText>(R.id.et_year)!!.setText(y)
            dates.findViewById<EditText>(R.id.et_month)!!.setText(m)
            dates.findViewById<EditText>(R.id.et_day)!!.setText(d)
            dates.findViewById<android.widget.CompoundButton>(button)!!.isChecked = true
            return dates.findViewById<android.widget.TextView>(R.id.rslt)!!.text.toString()
        }
        // A month of 13 leaves the result empty.
        assertEquals("", convert("2024", "13", "20", R.id.rb_toShamsi))
        // The same button with a valid month converts to a year containing 1403.
        assertTrue("the corrected month converts with the same button", convert("2024", "3", "20", R.id.rb_toShamsi).contains("1403"))
        // The opposite direction gives the result as year/month/day with no zero padding.
        assertEquals("2024/3/20", convert("1403", "1", "1", R.id.rb_toMilady))

        // drawer -> unit converter -> temperature tile
        val list = Robolectric.buildActivity(UnitListActivity::class.java, Intent(ctx, UnitListActivity::class.java)).setup().get()
        list.findViewById<android.view.View>(R.id.ll_short11)!!.performClick()
        // The tile starts the converter screen with a uid extra.
        val tileIntent = started(UnitConvertActivity::class.java)
        assertEquals(10, tileIntent.getIntExtra("uid", -1))
        Robolectric.buildActivity(UnitConvertActivity::class.java, tileIntent).setup()
        // The converter shows its fields in a dialog, read here as the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.Spinner>(R.id.sp_from)!!.setSelection(0)
        dialog.findViewById<android.widget.Spinner>(R.id.sp_to)!!.setSelection(1)
        // Idling after the spinner choices lets their listeners run before the value is typed.
        idle()
        dialog.findViewById<EditText>(R.id.et_from)!!.setText("100")
        idle()
        // Converting from the first unit to the second turns 100 into 212.
        assertEquals("212", dialog.findViewById<android.widget.TextView>(R.id.et_to)!!.text.toString())
    }

    @Test fun theHelpPageLoadsWithItsBridgeAndTheLogoIsForPlansOnly() {
        Host.start()
        // settings -> frequently asked questions
        val url = System.getProperty("wave.api.url") + "docs"
        val faq = Intent(ctx, WebViewActivity::class.java).putExtra("webadrs", url).putExtra("titles", "FAQ")
        // Before any network capability is set, this first screen finishes.
        assertTrue("without internet the page closes", Robolectric.buildActivity(WebViewActivity::class.java, faq).setup().get().isFinishing)
        val cm = ctx.getSystemService(android.net.ConnectivityManager::class.java)!!
        // The active network gains internet and validated capabilities, after which a second
        // screen stays open and loads the page.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent(ctx, WebViewActivity::class.java)
            .putExtra("webadrs", url).putExtra("titles", "FAQ")).setup().get()
        val view = web.findViewById<android.webkit.WebView>(R.id.webView)!!
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        assertEquals("FAQ", web.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        // The page's JavaScript bridge is registered under the name AndroidFunction.
        val bridge = shadowOf(view).getJavascriptInterface("AndroidFunction") as MyJavaScriptInterface
        assertTrue("no stored plan: the page is told the plan has run out", bridge.daysLeftUntilExpire <= 0)
        // The bridge's login call starts the native sign-in form.
        bridge.callNativeLogin()
        started(NativeLoginActivity::class.java)
        // the page opens the plans screen by its name, and no other screen of the app
        bridge.openActivity(ir.pelrotro.wave.compose.activity.UpgradeActivity::class.java.name)
        started(ir.pelrotro.wave.compose.activity.UpgradeActivity::class.java)
        // Another screen's class name is refused, and nothing is started.
        bridge.openActivity(UnitListActivity::class.java.name)
        assertEquals(null, shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)

        // shop settings -> logo: without a plan the logo card is covered by the plans-only notice
        val logo = Robolectric.buildActivity(LogoActivity::class.java, Intent(ctx, LogoActivity::class.java)).setup().get()
        assertEquals(android.view.View.VISIBLE, logo.findViewById<android.view.View>(R.id.onlyVip)!!.visibility)
        // ... and so is the stamp, whose picker does not open without a plan
        val stamp = Robolectric.buildActivity(StampActivity::class.java, Intent(ctx, StampActivity::class.java)).setup().get()
        assertEquals(android.view.View.VISIBLE, stamp.findViewById<android.view.View>(R.id.onlyVip)!!.visibility)
        // Drains earlier starts so that the check after onSlctStamp sees only what it starts.
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }.count()
        stamp.onSlctStamp(null)
        assertEquals(null, shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
    }

    @Test fun theIconPickerReturnsTheChosenIconAndColor() {
        Host.start()
        // note / category pages: "choose icon" (no extras), for a result
        val picker = Robolectric.buildActivity(IconSlctorActivity::class.java, Intent(ctx, IconSlctorActivity::class.java)).setup().get()
        // The picker shows its colours and icons in a dialog.
        val dialog = ShadowDialog.getLatestDialog()
        val colors = dialog.findViewById<android.widget.LinearLayout>(R.id.ll_colors)!!
        // Chooses the third colour swatch.
        colors.getChildAt(2).performClick()
        val grid = dialog.findViewById<RecyclerView>(R.id.grid)!!
        // The grid is laid out so that it creates its first icon view.
        grid.measure(0, 0); grid.layout(0, 0, 400, 400)
        // Clicking an icon finishes the picker with its result.
        grid.getChildAt(0).performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(android.graphics.Color.parseColor("#F44336"), result.getIntExtra("cat_icon_color", 0))
        // getIdentifier returns 0 for an unknown name, so the returned icon name must be a
        // drawable of this package.
        assertTrue(ctx.resources.getIdentifier(result.getStringExtra("cat_icon_name"), "drawable", ctx.packageName) != 0)
    }
}
