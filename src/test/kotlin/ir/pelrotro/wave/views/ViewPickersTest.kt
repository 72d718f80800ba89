package ir.pelrotro.wave.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonParser
import com.yalantis.ucrop.UCropActivity
import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File

/** The image picker and the customers' map, started as the program starts them, after the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ViewPickersTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** The latest activity started (Robolectric records the starts of the whole app). */
    private fun started(cls: String): Intent {
        // The sequence drains Robolectric's queue of started intents until it returns null, so
        // each call sees only starts made since the previous call. last throws
        // NoSuchElementException when nothing matches, which makes each call an assertion too.
        val all = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }.toList()
        // The gallery is opened through a chooser, which has an action but no component, so the
        // action is matched as well.
        return all.last { it.component?.className == cls || it.action == cls }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** The program's start: Home, whose first run stores the default units, category and wallet the old screens read. */
    private fun startProgram() {
        Host.start()
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "Home")).setup()
        val db = DBAdapter(ctx)
        // Polls the database for up to 10 s and opens and closes it on each try. The old screens
        // below need these defaults before they are built.
        compose.waitUntil(10_000) { db.open(); val ok = db.getAllUnits().isNotEmpty() && db.getKifPul() != null; db.close(); ok }
    }

    @Test fun aPhotoPickedForANewProductIsCroppedAndStoredAsItsImage() {
        startProgram()
        // a photo in the gallery, larger than the picker's 1000 px limit
        val photo = File(ctx.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // home shortcut -> new product (no extras); its image slot opens the picker
        val add = Robolectric.buildActivity(AddProductActivity::class.java, Intent(ctx, AddProductActivity::class.java)).setup().get()
        idle()
        add.findViewById<EditText>(R.id.et_title)!!.setText("Honey")
        for (rc in listOf(R.id.rc_buyPrices, R.id.rc_sellPrices)) {
            val list = add.findViewById<RecyclerView>(rc)!!
            // A RecyclerView has no child views until it is measured and laid out, so without this
            // getChildAt(0) would return null.
            list.measure(0, 0); list.layout(0, 0, 400, 400)
            list.getChildAt(0).findViewById<EditText>(R.id.et_vahedprice)!!.setText("50000")
        }
        add.findViewById<android.view.View>(R.id.slct_img)!!.performClick()
        val pickIntent = started(ImagePickerActivity::class.java.name)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pickIntent).setup().get()
        // "from the gallery": the gallery returns a file, the picker has it cropped
        fun pickFromGallery(file: File) {
            // Child 1 of btm_layout is taken to be the gallery button, so changing the order of
            // the children in the layout breaks this step.
            picker.findViewById<LinearLayout>(R.id.btm_layout)!!.getChildAt(1).performClick()
            // The result is delivered against the chooser intent, so the picker sees its own
            // request answered.
            shadowOf(picker).receiveResult(started(Intent.ACTION_CHOOSER), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            val cropIntent = started(UCropActivity::class.java.name)
            val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
            // Each poll runs the main looper, so the crop screen can work through its queued steps
            // until it finishes itself.
            compose.waitUntil(10_000) { idle(); crop.isFinishing }
            // The crop screen's own result code and data are passed on to the picker, including
            // the failure result for the text file.
            shadowOf(picker).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            idle()
        }
        // a file that is no image: the crop fails, the picker says so and stays open
        pickFromGallery(File(ctx.cacheDir, "notes.txt").apply { writeText("not an image") })
        assertFalse(picker.isFinishing)
        // The check depends on the exact start of the error text shown in the dialog.
        assertTrue((ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.startsWith("خطای 1562"))
        pickFromGallery(photo)
        assertTrue("the picker closes with the cropped image", picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker's result goes back against pickIntent, the intent the product screen started
        // it with.
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()

        add.findViewById<android.view.View>(R.id.alrt_save)!!.performClick()
        idle()
        assertTrue("the product is saved and its screen closes", add.isFinishing)
        // The extra is read untyped; it only has to turn into the right text inside the file name.
        val id = shadowOf(add).resultIntent.extras!!.get("prdID")
        // the product's image is where the program reads it (prd_<id>.jpg), cropped to at most 1000 px
        val stored = File(Extra.getProductImgAdrs(ctx) + "prd_" + id + ".jpg")
        assertTrue(stored.exists())
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(stored.path, it) }
        assertEquals(1000, size.outWidth)
        assertEquals(750, size.outHeight)
        // The temporary image must be gone after the save, not only the final file present.
        assertFalse("the picked temporary image is moved, not copied", File(Extra.getProductImgAdrs(ctx) + "tmp_prd.jpg").exists())
    }

    @Test fun theMapShortcutHandsTheCustomersWithTheirLocationsToTheMapApp() {
        startProgram()
        val dao = AppModule.provideAppDatabase(ctx).customerDao()
        runBlocking {
            dao.insertCustomer(Customer(name = "Ali", showName = "Ali", shopName = "Ali Shop", loc1 = "35.7,51.4"))
            dao.insertCustomer(Customer(name = "Sara", showName = "Sara", loc1 = " "))
        }
        // Home's "customers on the map" shortcut starts the activity with showMode
        val shortcut = Intent(ctx, CustomersOnMapActivity::class.java).putExtra("showMode", true)
        // without the map app: it offers the app's store page; "close" closes it
        val noApp = Robolectric.buildActivity(CustomersOnMapActivity::class.java, shortcut).setup().get()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        idle()
        assertTrue(noApp.isFinishing)

        // with the map app installed: every customer is handed over, the location only where there is one
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = "ir.pelrotro.wave_map" })
        val act = Robolectric.buildActivity(CustomersOnMapActivity::class.java, shortcut).setup().get()
        val map = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals("ir.pelrotro.wave_map.MainActivity", map.component!!.className)
        assertTrue(map.getBooleanExtra("showMode", false))
        val sent = JsonParser.parseString(map.getStringExtra("Customers")).asJsonArray.map { it.asJsonObject }
        // The list order is Ali then Sara, the insertion order.
        assertEquals(listOf("Ali", "Sara"), sent.map { it["showName"].asString })
        assertEquals("35.7,51.4", sent[0]["loc1"].asString)
        assertFalse(sent[1].has("loc1"))
        // the map's answer is passed back to the caller
        shadowOf(act).receiveResult(map, Activity.RESULT_OK, Intent().putExtra("mapPost", "35.7,51.4"))
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals("35.7,51.4", shadowOf(act).resultIntent.getStringExtra("mapPost"))
    }
}
