/*
 * A splash screen that applies the stored night mode and plays a logo animation. When the
 * animation ends, it clears cached files on a background thread, then either opens a target named
 * in the launching intent's extras or opens MainComposeActivity, and finishes itself. Control runs
 * onCreate, then the animation callback, then init, then onComplete, then notifAct. The
 * companion's migrateDb upgrades the "tb_app" SQLite file through DBAdapter steps chosen by its
 * starting version. It then hands off to MainComposeActivity.migrationToRoom after a delay.
 */
package ir.pelrotro.wave.compose.activity

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.MyJavaScriptInterface
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Set to an empty string once the cleanup stream completes.
     */
    var desc: TextView? = null
    var counter: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the layout is inflated with the stored mode.
        AppCompatDelegate.setDefaultNightMode(Setting(this).darkMode)

        setContentView(R.layout.activity_db_upgrade)

        desc = findViewById(R.id.desc)
        counter = findViewById(R.id.counter)
        var img = findViewById<ImageView>(R.id.logo)
        // When Setting reports this key as first-time (default true), the TinyDB session is logged
        // out before anything else runs.
        if (Setting(this).getIsFrst("upgrade2NewLoginUpgradeGooglePlayFromWebview2", true)) {
            TinyDB(this).logOut()
        }
        // init is started only from this animation's end callback. If the drawable cannot be
        // created, the lambda returns before registering it.
        Handler(Looper.getMainLooper()).postDelayed({
            val avd = AnimatedVectorDrawableCompat.create(this, R.drawable.logo_anim)
            img.setImageDrawable(avd)
            if (avd == null) return@postDelayed
            avd.start()
            avd.registerAnimationCallback(object :
                Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    super.onAnimationEnd(drawable)
                    init()
                }
            })
        }, 500)

    }

    fun init() {
        // range(0, 1) emits the single value 0. The filter is used for its side effect: it deletes
        // files on the computation scheduler and returns true, so the value passes. Completion
        // then leads to onComplete, and an exception thrown during deletion goes to onError
        // instead.
        Observable.range(0, 1)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.computation())
            .take(1)
            .filter { integer: Any ->
                Extra.deleteDirectory(externalCacheDir)
                // The second call passes the app's Pictures files directory together with "temp".
                Extra.deleteDirectory(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "temp"
                )
                true
            }
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(integer: Any) {}
                // isDowngradeError works on the stack-trace text. The downgrade branch shows its
                // alert and returns early, so the generic message below does not replace its text.
                override fun onError(e: Throwable) {
                    Log.d("rxjava", Log.getStackTraceString(e))
                    runOnUiThread {
                        if (ErrorActivity.isDowngradeError(Log.getStackTraceString(e))) {
                            ErrorActivity.alertErrorDowngradeDb(this@SplashScreenActivity)
                            findViewById<TextView>(R.id.err).text = "نسخه پایگاه داده از برنامه بالاتر است. لطفا برنامه را بروز کنید."
                            return@runOnUiThread
                        }
                        findViewById<TextView>(R.id.err).text =
                            "مشکلی در باز کردن دیتابیس وجود دارد، لطفا برنامه را کاملا متوقف نموده (از تاریخچه برنامه های باز اخیر پاک نمایید) و مجدد برنامه را اجرا نمایید."
                    }
                }

                // Runs on the computation thread, so view changes are posted with runOnUiThread,
                // while the activity start and finish are called from here.
                override fun onComplete() {
                    runOnUiThread {
                        desc!!.text = ""
                        findViewById<View>(R.id.err).visibility = View.GONE
                    }
                    // A true result means a notification target was opened, so MainComposeActivity
                    // is not started and the splash stays unfinished.
                    if (notifAct()) return
                    // Reuses the launching intent so its extras reach MainComposeActivity.
                    if (intent.hasExtra("exception_sms_parse_bank_name"))
                        startActivity(
                            intent
                                .setClass(this@SplashScreenActivity, MainComposeActivity::class.java)
                        )
                    else
                        startActivity(Intent(this@SplashScreenActivity, MainComposeActivity::class.java))
                    finish()
                    // API 34 and later use overrideActivityTransition; older versions use
                    // overridePendingTransition. Zero resources turn the transition off on both
                    // paths.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
                    } else {
                        @Suppress("DEPRECATION")
                        overridePendingTransition(0, 0)
                    }
                }
            })
    }

    /**
     * Checks openInAppUrl first, then openInBrowserUrl, then openActivity, and acts on the first
     * non-null one. It returns true only if an activity was started, so an unknown class name
     * shows a toast and returns false.
     */
    private fun notifAct(): Boolean {
        // fetch the FCM token
        MyJavaScriptInterface(this, null).getFcmToken()
        var haveNotifAct = false
        if (intent.extras != null) {
            val value: String? = intent.extras!!.getString("openInAppUrl")
            val openInBrowserUrl: String? = intent.extras!!.getString("openInBrowserUrl")
            val activityClass: String? = intent.extras!!.getString("openActivity")
            if (value != null) {
                startActivity(Intent(this, WebViewActivity::class.java).also {
                    it.putExtra("webadrs", value)
                })
                haveNotifAct = true
            } else if (openInBrowserUrl != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openInBrowserUrl)))
                haveNotifAct = true
            } else if (activityClass != null) {
                try {
                    val c = Class.forName(activityClass)
                    startActivity(Intent(this, c))
                    haveNotifAct = true
                } catch (e: ClassNotFoundException) {
                    // notifAct runs on the background thread of init(), where a toast can't be made
                    runOnUiThread { Toast.makeText(this, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show() }
                }
            }
            // Logs every extra key and value, whichever branch was taken.
            for (key in intent.extras!!.keySet()) {
                Log.d("fcm data", "Key: $key Value: ${intent.extras!![key]}")
            }
        }
        return haveNotifAct
    }

    companion object {
        /**
         * A from value of 0 or less means the stored db.version is used. If the file is absent,
         * nothing happens. With onlyRoom false, version 50 or higher returns early, and lower
         * versions run each pending step. For example, stored version 43 runs 44_45, 45_46 and
         * 46_47, while 44 also reruns 41_42 and 42_43 first. With onlyRoom true, the DBAdapter
         * steps are skipped and only the Room handoff runs.
         */
        @JvmStatic
        fun migrateDb(from: Int, onlyRoom: Boolean, c: Context) {

            val fl = c.getDatabasePath("tb_app")
            if (fl.exists()) {
                val db = SQLiteDatabase.openDatabase(fl.path, null, SQLiteDatabase.OPEN_READWRITE)
                var oldVer = from
                if (oldVer <= 0) {
                    oldVer = db.version
                }
                if (oldVer >= 50 && !onlyRoom) {
                    return
                }
                if (oldVer < 50 && !onlyRoom) {
                    if (oldVer < 41) {
                        DBAdapter.migrateTo41(db, oldVer)
                    }
                    if (oldVer < 42) {
                        DBAdapter.migrate41_42(db, null)
                    }
                    if (oldVer < 43) {
                        DBAdapter.migrate42_43(db, null)
                    }
                    if (oldVer == 44) {
                        DBAdapter.migrate41_42(db, null)
                        DBAdapter.migrate42_43(db, null)
                    }
                    if (oldVer < 45) {
                        DBAdapter.migrate44_45(db, null)
                    }
                    if (oldVer < 46) {
                        DBAdapter.migrate45_46(db, null)
                    }
                    if (oldVer < 47) {
                        DBAdapter.migrate46_47(db, null)
                    }
                }
                // Written whenever the method gets past the early return, before the delayed
                // handoff.
                db.version = 42

                // After 1000 ms on the main looper, three views are dropped with any exception
                // ignored, and then the Room migration starts.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        db.execSQL("DROP VIEW IF EXISTS view_all_trans")
                        db.execSQL("DROP VIEW IF EXISTS view_all_budgets")
                        db.execSQL("DROP VIEW IF EXISTS view_invoice_with_remain")
                    } catch (e: Exception) {
                    }
                    MainComposeActivity.migrationToRoom(c)
                }, 1000)
            }

        }
    }
}
