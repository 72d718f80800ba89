package ir.pelrotro.wave

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.startup.InitializationProvider
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.metrix.internal.init.MetrixInitProvider
import ir.pelrotro.wave.pay_util.IabHelper
import ir.pelrotro.wave.stubs.billing.MarketBillingStandIn
import ir.pelrotro.wave.stubs.server.ApiStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.ReflectionHelpers

/**
 * What the device does before the program's first activity, and Robolectric leaves to the test: the app runs in its
 * default process, the content providers of the manifest are created (androidx.startup's InitializationProvider,
 * which initializes WorkManager and the other startup initializers, and the bundled SDK's MetrixInitProvider), the
 * app's API server is reachable (here the stand-in on this machine), and so is the market app's in-app billing service
 * that pay_util's IabHelper binds (here its stand-in: billing supported, nothing owned, every purchase refused).
 */
object Host {
    fun start() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.applicationInfo.processName = ctx.packageName   // the program runs in its default process, as on a device
        // Robolectric's own record of the process name is set too, so both ways of asking for the
        // current process give the package name.
        ShadowApplication.setProcessName(ctx.packageName)
        ApiStandIn.start()
        // After this, a bindService call with this action and package connects to
        // MarketBillingStandIn's binder under that component name.
        shadowOf(ctx).setComponentNameAndServiceForBindServiceForIntent(
            Intent(IabHelper.MYKET_BIND_ACTION).setPackage(IabHelper.MYKET_PACKAGE),
            ComponentName(IabHelper.MYKET_PACKAGE, "BillingService"), MarketBillingStandIn())
        // setupContentProvider creates the provider under the given authority and calls its
        // onCreate, as the system does at process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ir.pelrotro.mowj.androidx-startup")
        Robolectric.setupContentProvider(MetrixInitProvider::class.java, "ir.pelrotro.mowj.metrixinitprovider")
    }

    /** The splash logo's animated vector runs on the render thread, which this host lacks: end it as the device would. */
    fun endLogoAnimation(splash: Activity): Boolean {
        // A missing view or drawable gives false, so the caller's loop simply tries again on its
        // next turn.
        val logo = splash.findViewById<ImageView>(R.id.logo)?.drawable ?: return false
        // The drawable on the view wraps a platform AnimatedVectorDrawable in this field; any
        // other drawable gives false.
        val platform = ReflectionHelpers.getField<Any?>(logo, "mDelegateDrawable") as? AnimatedVectorDrawable ?: return false
        val callbacks = ReflectionHelpers.getField<ArrayList<Animatable2.AnimationCallback>?>(platform, "mAnimationCallbacks")
        // With no callback registered yet, the activity has not attached its listener, so ending
        // the animation now would reach nobody; false makes the caller retry.
        if (callbacks.isNullOrEmpty()) return false
        // The list is copied first because a callback may unregister itself inside onAnimationEnd,
        // which would change the list during the loop.
        callbacks.toList().forEach { it.onAnimationEnd(platform) }
        return true
    }

    /** Runs [block] on the app's Room database (tb_app), opened for the test and closed after. */
    fun <T> db(block: (SupportSQLiteDatabase) -> T): T {
        // Each call builds its own Room instance on the "tb_app" file, so nothing stays open
        // between calls.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDatabase::class.java, "tb_app").build()
        // The finally block closes the database even when block throws; block's value is returned,
        // so block must not hand the SupportSQLiteDatabase out for later use.
        try { return block(db.openHelper.writableDatabase) } finally { db.close() }
    }

    /** The rows of a query on the app's database, each as its columns' texts. */
    fun rows(sql: String, vararg args: Any?): List<List<String?>> = db { d ->
        d.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList() }
    }
}
