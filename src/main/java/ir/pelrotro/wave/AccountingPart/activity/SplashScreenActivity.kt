/*
 * Splash screen that applies the stored night mode, upgrades the "tb_app" database, plays an
 * animated logo and then moves on. `onCreate` runs `migrateDb` synchronously, waits 500 ms, and
 * starts the logo animation. When the animation ends, `init` clears cache folders off the main
 * thread. On completion it lets `notifAct` handle any notification extras, and opens
 * `MainComposeActivity` only when no such action was taken. `migrateDb` steps the file through the
 * `DBAdapter` migrations, sets its version to 42, and one second later drops three views and hands
 * over to the Room migration.
 */
package ir.pelrotro.wave.AccountingPart.activity

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.net.Uri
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.MyJavaScriptInterface
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity

import java.util.Locale

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Cleared on the UI thread once the cache cleanup completes.
     */
    var desc : TextView? = null
    var counter : TextView? = null

    /**
     * `range(0, 1)` emits the single value 0, so the filter's directory deletions run exactly once
     * on the computation scheduler. The filter always passes; it is used only for its side
     * effects. Any exception thrown there ends in `onError` instead of `onComplete`.
     */
    fun init() {
        Observable.range(0, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .take(1)
                .filter {
                    Extra.deleteDirectory(externalCacheDir)
                    Extra.deleteDirectory(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp")
                    return@filter true
                }
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Runs on the computation thread, so view changes are posted with
                    // `runOnUiThread`.
                    override fun onComplete() {
                        runOnUiThread(Runnable {
                            desc!!.text = ""
                            findViewById<View>(R.id.err).visibility = View.GONE
                        })
                        if (!notifAct()) {
                            val nextIntent : Intent
                            // Reusing the launching intent keeps all of its extras, including the
                            // bank-name key, for the main screen; otherwise a fresh intent carries
                            // none.
                            if(intent.hasExtra("exception_sms_parse_bank_name"))
                                nextIntent = intent.setClass(this@SplashScreenActivity,MainComposeActivity::class.java)
                            else
                                nextIntent = Intent(this@SplashScreenActivity,MainComposeActivity::class.java)
                            startActivity(nextIntent)
                                finish()
                                // Passing 0 and 0 suppresses the transition animation between
                                // splash and main screen.
                                overridePendingTransition(0, 0)
                        }
                    }

                    override fun onNext(t: Int) {

                    }

                    override fun onError(e: Throwable) {
                        Log.d("rxjava", Log.getStackTraceString(e))
                        runOnUiThread {
                            // The lower-cased stack trace is searched for the downgrade phrase to
                            // choose between the downgrade alert and a generic message in the
                            // `err` view.
                            if (Log.getStackTraceString(e).lowercase(Locale.getDefault()).contains("can't downgrade database")) {
                                ErrorActivity.alertErrorDowngradeDb(this@SplashScreenActivity)
                                findViewById<TextView>(R.id.err).text = "نسخه پایگاه داده از برنامه بالاتر است. لطفا برنامه را بروز کنید."
                            } else {
                                findViewById<TextView>(R.id.err).text = "مشکلی در باز کردن دیتابیس وجود دارد، لطفا برنامه را کاملا متوقف نموده (از تاریخچه برنامه های باز اخیر پاک نمایید) و مجدد برنامه را اجرا نمایید."
                            }
                        }
                    }
                })
    }

    /**
     * Returns true only when an activity was started from the extras. In that case `onComplete`
     * neither opens the main screen nor finishes the splash.
     */
    private fun notifAct() : Boolean{
        var isNotifActionDone = false
        // The token request runs on every launch, whether or not extras exist.
        MyJavaScriptInterface(this,null).getFcmToken()
        if (intent.extras != null) {
            val openInAppUrl = intent.extras!!.getString("openInAppUrl")
            val openInBrowserUrl = intent.extras!!.getString("openInBrowserUrl")
            val openActivity = intent.extras!!.getString("openActivity")
            // Only the first non-null key wins, in this order: `openInAppUrl`, `openInBrowserUrl`,
            // `openActivity`.
            if (openInAppUrl != null) {
                //                    open Url in app with WebViewActivity
                val i = Intent(this, WebViewActivity::class.java)
                i.putExtra("webadrs", openInAppUrl)
                startActivity(i)
                isNotifActionDone = true
            } else if (openInBrowserUrl != null) {
                //                   open Url in Browser
                val icustom = Intent(Intent.ACTION_VIEW, Uri.parse(openInBrowserUrl))
                startActivity(icustom)
                isNotifActionDone = true
            } else if (openActivity != null) {
                try {
                    // `openActivity` must be a fully qualified class name. If it is unknown, a
                    // toast shows the trace, the result stays false, and the main screen opens as
                    // usual.
                    val c = Class.forName(openActivity)
                    startActivity(Intent(this, c))
                    isNotifActionDone = true
                } catch (ee: ClassNotFoundException) {
                    runOnUiThread { Toast.makeText(this, Log.getStackTraceString(ee), Toast.LENGTH_SHORT).show() }
                }
            }

            for (key in intent.extras!!.keySet()) {
                Log.d("fcm data", "Key: $key Value: " + intent.extras!!.get(key))
            }
        }
        return isNotifActionDone
    }

    companion object {
        @JvmStatic
        fun migrateDb(from: Int, onlyRoom: Boolean, c: Context) {
            val dbFile = c.getDatabasePath("tb_app")
            if (dbFile.exists()){
                val db = SQLiteDatabase.openDatabase(
                        dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)

                // A `from` of 0 or less means "read the version stored in the file".
                var v = from
                if (v <= 0)
                    v = db.version
                // Files already at 48 or above are left untouched unless only the Room step is
                // requested.
                if(v >= 48 && !onlyRoom )  return
                if(v < 48 || onlyRoom){
                    if(v < 48 && !onlyRoom){
                        // Steps run in ascending order and each is skipped once the version passes
                        // it. For example, v=43 runs only 44_45, 45_46 and 46_47, while v=44 also
                        // reruns 41_42 and 42_43 through the block below.
                        if (v < 41) DBAdapter.migrateTo41(db, v)
                        if (v < 42) DBAdapter.migrate41_42(db, null)
                        if (v < 43) DBAdapter.migrate42_43(db, null)
                        if (v == 44){
                            DBAdapter.migrate41_42(db, null)
                            DBAdapter.migrate42_43(db, null)
                        }
                        if (v < 45) DBAdapter.migrate44_45(db, null)
                        if (v < 46) DBAdapter.migrate45_46(db, null)
                        if (v < 47) DBAdapter.migrate46_47(db, null)
                    }
                    // Every path that gets here, including `onlyRoom`, leaves the file version at
                    // 42 before the delayed Room step.
                    db.version = 42

                    // The no-argument `Handler` binds to the calling thread's looper, so the
                    // caller must run on a looper thread. Failures dropping the views are ignored
                    // so the Room migration still runs.
                    android.os.Handler().postDelayed({
                        try {
                            db.execSQL("DROP VIEW IF EXISTS view_all_trans")
                            db.execSQL("DROP VIEW IF EXISTS view_all_budgets")
                            db.execSQL("DROP VIEW IF EXISTS view_invoice_with_remain")
                        }catch (ex : Exception){}
                        MainComposeActivity.migrationToRoom(c)
                    }, 1000)
                }
            }

        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx: Context = this@SplashScreenActivity

        // ******************************** dark mod *******************************************************
        val setting = Setting(this)
        // Set before `setContentView` so the layout inflates with the chosen day/night theme.
        AppCompatDelegate.setDefaultNightMode(setting.getDarkMode())
        // ******************************** dark mod *******************************************************
        setContentView(R.layout.activity_db_upgrade)
        desc = findViewById(R.id.desc)
        counter = findViewById(R.id.counter)
        val logoAnim = findViewById<ImageView>(R.id.logo)

        // When `Setting` returns true for this flag, the stored login held by `TinyDB` is cleared.
        if (Setting(ctx).getIsFrst("upgrade2NewLoginUpgradeGooglePlayFromWebview2", true)) {
            TinyDB(ctx).logOut()
        }

//        updating database
        migrateDb(0, false, ctx)

        Handler(Looper.getMainLooper()).postDelayed(object: Runnable{
            override fun run() {
                // Navigation starts only from this animation's end callback, so `init` depends on
                // the drawable being created.
                val logo = AnimatedVectorDrawableCompat.create(this@SplashScreenActivity, R.drawable.logo_anim)
                logoAnim!!.setImageDrawable(logo)
                if (logo != null) {
                    logo.start()
                    logo.registerAnimationCallback(object : Animatable2Compat.AnimationCallback (){
                        override fun onAnimationEnd(drawable: Drawable) {
                            super.onAnimationEnd(drawable)
                            init()
                        }
                    })
                }
            }
        }, 500)
    }

    /**
     * Wrapping the base context routes this activity's view inflation through ViewPump's
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
