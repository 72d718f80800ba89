/*
 * Hosts the app's Compose UI and is the single entry point that every other part of the app uses
 * to open a screen by route name. onCreate initialises the HTTP client, forwards a bank SMS parse
 * failure carried in the intent, optionally starts Clarity session tagging, and then sets content
 * that shows either the PIN lock screen or the navigation graph. After the content is set it
 * schedules the nightly invoice alarm and worker plus two other alarms, and logs the advertising
 * ID in the background. The companion helpers put a "Route" extra on an Intent, which onCreate
 * reads back to choose where Navigate should land. attachBaseContext wraps the base context in the
 * saved language's locale before any resources are read.
 */
package ir.pelrotro.wave.compose.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.stefanoq21.material3.navigation.ModalBottomSheetLayout
import com.stefanoq21.material3.navigation.rememberBottomSheetNavigator

import dagger.hilt.android.AndroidEntryPoint

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.navigation.indexRoutes
import ir.pelrotro.wave.compose.screen.common.LockScreen
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM
import ir.pelrotro.wave.compose.services.AlarmManager
import ir.pelrotro.wave.compose.services.WorkerManager
import ir.pelrotro.wave.compose.theme.WaveAndroidTheme

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.LanguageManager

@AndroidEntryPoint
class MainComposeActivity : Hilt_MainComposeActivity() {
    /**
     * Created lazily and scoped to this activity; only sendSmsException uses it.
     */
    private val bankSmsScreenVM by viewModels<BankSmsScreenVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first in onCreate, ahead of every other step in it, including the forwarding of a
        // failed SMS parse.
        KtorBuilder.init(this)
        sendSmsException()
        val setting = Setting(this)
        // Clarity is set up only on Android 10 or later and only when the user setting allows it;
        // Navigate checks the same two conditions before reporting screen names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && setting.isShowClarity) {
            val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
            // If a user object is stored under "jUser", its name and mobile number are attached as
            // Clarity tags before initialisation; otherwise Clarity starts untagged.
            val user = TinyDB(this).getObject("jUser", User::class.java)
            user?.let {
                Clarity.setCustomTag("full_name", it.uName)
                Clarity.setCustomTag("mobile", it.uMobile1)
            }
            Clarity.initialize(applicationContext, config)
        }

        val lang = LanguageManager(this)
        // The direction is read once here, so a language change only takes effect when the
        // activity is created again.
        val layoutDirection = lang.currentDir
        setContent {
            // A launcher shortcut type takes priority over a "Route" extra. For example,
            // "addTrans" gives "AddTransSheet", any unknown type gives "AboutUs", and with neither
            // extra the route is "Home".
            val route = when (intent.getStringExtra("shortcut.type")) {
                null -> intent.getStringExtra("Route") ?: "Home"
                "addTrans" -> "AddTransSheet"
                "calendar" -> "CalendarScreen"
                else -> "AboutUs"
            }
            // The lock screen appears only when the caller did not pass chkPin=false and the PIN
            // screen setting is on. The companion helpers never set chkPin, so screens they open
            // are also protected.
            val chkPin = intent.getBooleanExtra("chkPin", true) && Setting(this).getActivePinScreen()
            // Saved across configuration changes so that a user who has already unlocked is not
            // asked for the PIN again after rotation.
            var showHomeScreen by rememberSaveable { mutableStateOf(!chkPin) }
            WaveAndroidTheme {
                CompositionLocalProvider(LocalLayoutDirection.provides(layoutDirection)) {
                    Surface(
                        modifier = Modifier.fillMaxSize().imePadding(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        if (showHomeScreen) {
                            Navigate(route, setting)
                        } else {
                            // The unlock callback flips showHomeScreen, which recomposes the
                            // Surface into Navigate with the route chosen above.
                            LockScreen({}, { showHomeScreen = true })
                        }
                    }
                }
            }
        }
        // These are scheduled on every onCreate, with 23 and 0 passed to both the alarm and the
        // worker call.
        val alarmManager = AlarmManager(this)
        alarmManager.setAlarmInvoiceUpdate(23, 0, KEYS.ALARM_INVOICE_UPDATE)
        WorkerManager(this).scheduleDailyTask(23, 0, "update_invoice")
        Setting(this).setFirstOpenAppDate()
        SafeModeActivity.setAlarm(KEYS.ALARM_TOMORROW_ACTS, this)
        SafeModeActivity.setAlarm(KEYS.ALARM_NOTIF_BACKUP, this)
        // Runs after setContent returns, so the lookup does not hold up the first frame.
        logAdId()
    }

    private fun logAdId() {
        // getAdvertisingIdInfo blocks, so it runs on the IO dispatcher; the scope is not tied to
        // the activity lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            var adInfo: AdvertisingIdClient.Info? = null
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // When Play services is unavailable or the lookup fails, adInfo stays null and the log
            // line prints a null ID.
            var id: String? = null
            try {
                id = adInfo!!.id
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            Log.d("metrix", "onCreate:AD ID $id")
        }
    }

    private fun sendSmsException() {
        // Does nothing unless the bank-name extra is present; a missing body or number is read as
        // an empty string.
        if (intent.hasExtra("exception_sms_parse_bank_name")) {
            val name = intent.extras!!.getString("exception_sms_parse_bank_name", "")
            val body = intent.extras!!.getString("exception_sms_parse_bank_sms", "")
            val number = intent.extras!!.getString("exception_sms_parse_bank_number", "")
            Log.e("intent.hasExtra>>", name)
            // Arguments go to the view model in the order number, name, body, which differs from
            // the order they are read above.
            bankSmsScreenVM.sendExceptionSmsParse(this, number, name, body)
        }
    }

    @Composable
    private fun Navigate(route: String, setting: Setting) {
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        // Building the controller with the bottom sheet navigator lets routes declared as sheets,
        // such as AddTransSheet, open inside ModalBottomSheetLayout.
        val navController = rememberNavController(bottomSheetNavigator)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && setting.isShowClarity) {
            // Keyed on navController, so the listener is attached once per controller and removed
            // when Navigate leaves composition.
            DisposableEffect(navController) {
                val listener =
                    NavController.OnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
                        val routeTag = destination.route
                        if (routeTag != null) Clarity.setCurrentScreenName(routeTag)
                    }
                // Add the new listener
                navController.addOnDestinationChangedListener(listener)
                // Remove the listener when the Composable leaves the composition
                onDispose {
                    navController.removeOnDestinationChangedListener(listener)
                }
            }
        }
        ModalBottomSheetLayout(
            bottomSheetNavigator = bottomSheetNavigator,
            shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            // The graph always starts at "Home", and any other requested route is pushed on top of
            // it by the effect below.
            NavHost(
                navController = navController,
                startDestination = "Home"
            ) {
                indexRoutes(navController)
            }
        }

        // rememberSaveable keeps the flag across recreation, so a restored back stack is not given
        // a second copy of the route.
        var checkDest by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!checkDest) {
                checkDest = true
                Log.d(">>>", "dest:$route")
                if (route != "Home") navController.navigate(route)
            }
            // For an activity opened directly on a screen, returning to "Home" finishes the
            // activity instead of showing the home screen. For example, backing out of
            // "EditNote/7" closes the activity.
            if (route != "Home") {
                navController.addOnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
                    Log.d(">>>", "destr:" + destination.route)
                    if (destination.route == "Home") finish()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            // Builds the locale from the stored language code alone, with no region, for example a
            // code of "en" gives the locale "en".
            val langCode = LanguageManager(it).getCurrentLanguage().code
            val locale = Locale.Builder().setLanguage(langCode).build()
            val context = wrapContextWithLocale(it, locale)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    private fun wrapContextWithLocale(context: Context, locale: Locale): Context {
        // Also changes the process-wide default locale, so Locale-dependent formatting outside
        // this context follows the app language.
        Locale.setDefault(locale)
        // Copies the configuration so that the original context's configuration object is not
        // modified.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        val updatedContext = context.createConfigurationContext(configuration)

        // The print service is still taken from the original context
        return object : ContextWrapper(updatedContext) {
            // Every other system service request is answered by the locale-updated context.
            override fun getSystemService(name: String): Any? {
                if (Context.PRINT_SERVICE == name)
                    return context.getSystemService(name)
                return super.getSystemService(name)
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK allows calls from a non-Activity context such as a service or
         * receiver.
         */
        fun addTransSheet(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AddTransSheet")
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            c.startActivity(it)
        }

        fun migrationToRoom(c: Context) {
            // Unlike the other helpers, this one adds no NEW_TASK flag, so it is launched within
            // the caller's task.
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "MigrationToRoom")
            c.startActivity(it)
        }

        /** Opens [route] of the app's navigation, as the older screens and adapters do. */
        private fun openRoute(c: Context, route: String) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", route)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            c.startActivity(it)
        }

        @JvmStatic fun addEditPTrans(c: Context, id: Number?) =
            openRoute(c, if (id == null) "AddTransaction" else "EditTransaction/$id")

        @JvmStatic fun addEditReceive(c: Context, id: Number?) =
            openRoute(c, if (id == null) "AddEditReceive/true" else "EditReceiveById/$id")

        @JvmStatic fun addEditLoan(c: Context, id: Number?) =
            openRoute(c, if (id == null) "AddLoan" else "EditLoan/$id")

        @JvmStatic fun addEditPLoan(c: Context, id: Number?) =
            openRoute(c, if (id == null) "AddPLoan" else "EditPLoan/$id")

        /**
         * pLoanId is used only when adding; an existing installment is edited by its own id alone.
         */
        @JvmStatic fun addEditPInstallment(c: Context, id: Number?, pLoanId: Number) =
            openRoute(c, if (id == null) "AddPInstallment/$pLoanId" else "EditPInstallment/$id")

        @JvmStatic fun editInstallment(c: Context, id: Number) = openRoute(c, "EditInstallment/$id")

        @JvmStatic fun allPInstallment(c: Context, pLoanId: Number) = openRoute(c, "AllPInstallment/$pLoanId")

        @JvmStatic fun allPLoan(c: Context, customerId: Number?) = openRoute(c, "AllPLoan/$customerId")

        /**
         * Both ids are written into path segments in order, for example "AllLoan/3/8".
         */
        @JvmStatic fun allLoan(c: Context, customerId: Number?, cardId: Number?) =
            openRoute(c, "AllLoan/$customerId/$cardId")

        @JvmStatic fun addNote(c: Context) = openRoute(c, "AddNote")

        @JvmStatic fun editNote(c: Context, id: Number) = openRoute(c, "EditNote/$id")

        @JvmStatic fun allNote(c: Context, customerId: Number?) = openRoute(c, "AllNote/$customerId")

        @JvmStatic fun allRecives(c: Context) = openRoute(c, "AllReceive")

        @JvmStatic fun allBudget(c: Context) = openRoute(c, "AllBudget")

        @JvmStatic fun bankSmsScreen(c: Context) = openRoute(c, "BankSmsScreen")

        /**
         * The category is passed as a query argument rather than a path segment, for example
         * "AllTransaction?catID=4".
         */
        @JvmStatic fun transactions(c: Context, catId: Number) = openRoute(c, "AllTransaction?catID=$catId")

        @JvmStatic fun reportMoeen(c: Context, customerId: Number) = openRoute(c, "A1Report?customer=$customerId")

        @JvmStatic fun PrintSetting(c: Context) = openRoute(c, "PrintSettings")
    }

}
