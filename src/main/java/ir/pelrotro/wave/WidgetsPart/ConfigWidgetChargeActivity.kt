/*
 * Configuration screen for the charge widget. It reads the widget id from the launching intent and
 * sets two radio buttons from a stored boolean period flag, where true means monthly. Save writes
 * the flag, broadcasts a refresh to every charge widget instance, and returns the id as an OK
 * result. Save depends on onCreate having created setting and found both buttons.
 */
package ir.pelrotro.wave.WidgetsPart

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R

class ConfigWidgetChargeActivity : AppCompatActivity() {

    private var mAppWidgetId: Int = 0
    var rb_dayly: RadioButton?=null
    var rb_monthly: RadioButton?=null
    var setting:Setting?=null
    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_widget_charge)


        val intent = intent
        val extras = intent?.extras

        // Falls back to INVALID_APPWIDGET_ID both when the extra is absent and when the intent
        // carries no extras at all.
        mAppWidgetId = extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            println("mAppWidgetId is invalid")
            finish()
        }
        setting= Setting(this)
        rb_dayly=findViewById(R.id.rb_dayly)
        rb_monthly=findViewById(R.id.rb_monthly)
        // The two buttons get opposite states, so exactly one starts checked: a stored true checks
        // monthly, false checks daily.
        rb_dayly?.isChecked=!setting!!.widgetGetChargePeriod
        rb_monthly?.isChecked=setting!!.widgetGetChargePeriod

    }

    /**
     * Takes a View so it can serve as a click handler; the !! calls throw if onCreate has not
     * assigned setting and rb_monthly.
     */
    fun Save(view: View) {
        // Daily is never stored directly; it is implied whenever monthly is unchecked.
        setting!!.widgetGetChargePeriod=rb_monthly!!.isChecked

        updateWidgetChargeInfo(this)


        // Returning the widget id with RESULT_OK tells the widget host that configuration
        // completed.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
             setResult(RESULT_OK, resultValue)
        finish()
    }
    companion object {
        // Asks every charge widget instance to refresh itself
        @JvmStatic
        fun updateWidgetChargeInfo(c: Context) {
            // Any exception from the id lookup or the broadcast is printed and swallowed, so
            // callers never see a failure.
            try {
                val intent = Intent(c, widget_getCharge::class.java)
                val itemIds = AppWidgetManager.getInstance(c)
                    .getAppWidgetIds(ComponentName(c, widget_getCharge::class.java))
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, itemIds)
                c.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
