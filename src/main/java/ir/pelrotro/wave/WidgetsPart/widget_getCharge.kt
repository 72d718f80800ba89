package ir.pelrotro.wave.WidgetsPart

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import android.widget.RemoteViews
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.util.toThisMonth
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The classic (RemoteViews) balance widget, layout wgt_getcharge: the overall balance of all
 * accounts (first charges plus receipts minus payments), and the receipts and costs of today or of
 * this month, as Setting.widgetGetChargePeriod says (true = monthly; ConfigWidgetChargeActivity
 * and the day/month tabs of the widget change it). Amounts are drawn into bitmaps so they show in
 * the app font.
 */
class widget_getCharge : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync keeps the broadcast alive past onUpdate, and finish must run on every path,
        // hence the finally.
        val pending = goAsync()
        // Room is queried off the main thread; the broadcast stays alive until the views are set.
        Thread {
            try {
                val views = buildViews(context)
                // Every instance gets the same views.
                for (id in appWidgetIds) appWidgetManager.updateAppWidget(id, views)
            } catch (e: Exception) {
                // On failure the widgets keep their previous views.
                Log.e("widget_getCharge", Log.getStackTraceString(e))
            } finally {
                pending.finish()
            }
        }.start()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A day/month tab tap stores the period and refreshes the widgets. Other actions,
        // including the update broadcast, go through super, which calls onUpdate.
        when (intent.action) {
            ACTION_DAILY, ACTION_MONTHLY -> {
                // Only ACTION_MONTHLY selects monthly; ACTION_DAILY stores false.
                Setting(context).widgetGetChargePeriod = intent.action == ACTION_MONTHLY
                ConfigWidgetChargeActivity.updateWidgetChargeInfo(context)
            }
            else -> super.onReceive(context, intent)
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val setting = Setting(context)
        val monthly = setting.widgetGetChargePeriod
        val repository = AnyTransactionRepository(AppModule.provideAppDatabase(context).anyTransactionDao())
        val chequesType = setting.chequesCalculateType

        // Overall balance: every transaction of every account plus the accounts' first charges.
        val all = repository.sumTransactionsForWidget(null, null, chequesType)
        val firstCharges = AppModule.provideAppDatabase(context).cardDao().getAllTotalFirstSharje()
        // Example: receipts 500, payments 200 and first charges 1,000 give a balance of 1,300.
        val balance = all.rec - all.pay + firstCharges

        // Receipts and costs of the chosen period.
        val range = if (monthly) Calendar.getInstance().toThisMonth(setting.calendarType)
        else Extra.Today()[1].let { arrayOf(it, it) }
        // In daily mode the same day is both the start and the end of the range.
        val period = repository.sumTransactionsForWidget(range[0], range[1], chequesType)

        val views = RemoteViews(context.packageName, R.layout.wgt_getcharge)
        val font = appFont(context)
        val white = Color.WHITE
        // Sizes are in sp; the balance is drawn larger and bold.
        views.setImageViewBitmap(R.id.Balance, textBitmap(context, amount(balance), font, 22f, white, true))
        views.setImageViewBitmap(R.id.Mrcv, textBitmap(context, amount(period.rec), font, 16f, white, false))
        views.setImageViewBitmap(R.id.Mcost, textBitmap(context, amount(period.pay), font, 16f, white, false))
        val periodName = if (monthly) "این ماه" else "امروز"
        views.setImageViewBitmap(R.id.titleRcv, textBitmap(context, "دریافتی $periodName", font, 12f, white, false))
        views.setImageViewBitmap(R.id.titleCost, textBitmap(context, "هزینه $periodName", font, 12f, white, false))
        // The active period tab is drawn opaque, the other one faded.
        val active = white
        // An alpha of 120 of 255 draws the inactive tab at about 47% opacity.
        val inactive = Color.argb(120, 255, 255, 255)
        // The active tab is also drawn bold.
        views.setImageViewBitmap(R.id.day, textBitmap(context, "روزانه", font, 12f, if (monthly) inactive else active, !monthly))
        views.setImageViewBitmap(R.id.month, textBitmap(context, "ماهانه", font, 12f, if (monthly) active else inactive, monthly))
        views.setTextViewText(
            R.id.RfrshTime,
            Extra.changeEn2FaNumber(SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Calendar.getInstance().time))
        )

        // Tapping the widget refreshes it; the plus icon opens the add-transaction sheet.
        views.setOnClickPendingIntent(R.id.rlbg, refreshIntent(context))
        views.setOnClickPendingIntent(R.id.RfrshTime, refreshIntent(context))
        // Each PendingIntent has its own request code (0 refresh, 1 day, 2 month, 3 add), so with
        // FLAG_UPDATE_CURRENT none replaces another.
        views.setOnClickPendingIntent(R.id.day, selfIntent(context, ACTION_DAILY, 1))
        views.setOnClickPendingIntent(R.id.month, selfIntent(context, ACTION_MONTHLY, 2))
        val add = Intent(context, MainComposeActivity::class.java)
            .putExtra("Route", "AddTransSheet")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        views.setOnClickPendingIntent(
            R.id.addIcon,
            PendingIntent.getActivity(context, 3, add, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        return views
    }

    /**
     * Digits are grouped and then shown as Persian numerals.
     */
    private fun amount(value: Long): String = Extra.changeEn2FaNumber(Extra.seRaghmBandi(value.toString()))

    private fun refreshIntent(context: Context): PendingIntent {
        // The ids are read when the views are built. Instances added later are picked up by their
        // own onUpdate.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, widget_getCharge::class.java))
        val intent = Intent(context, widget_getCharge::class.java)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun selfIntent(context: Context, action: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, widget_getCharge::class.java).setAction(action)
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * If the font asset cannot be loaded, the system default typeface is used.
     */
    private fun appFont(context: Context): Typeface = try {
        Typeface.createFromAsset(context.assets, "fonts/IRANSansMobile(FaNum).ttf")
    } catch (e: Exception) {
        Typeface.DEFAULT
    }

    /** Draws one line of text, sized in sp, into a bitmap just large enough for it. */
    private fun textBitmap(context: Context, text: String, font: Typeface, sizeSp: Float, color: Int, bold: Boolean): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.typeface = if (bold) Typeface.create(font, Typeface.BOLD) else font
        // scaledDensity follows the user's font scale. Example: 16sp at a scale of 2.0 gives 32
        // px.
        paint.textSize = sizeSp * context.resources.displayMetrics.scaledDensity
        paint.color = color
        paint.textAlign = Paint.Align.LEFT
        // ascent() is negative, so its negation puts the top of the tallest glyph at y = 0.
        val baseline = -paint.ascent()
        // Sizes are rounded and kept at least 1 px, because createBitmap rejects a zero width or
        // height, for example for empty text.
        val width = (paint.measureText(text) + 0.5f).toInt().coerceAtLeast(1)
        val height = (baseline + paint.descent() + 0.5f).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(text, 0f, baseline, paint)
        return bitmap
    }

    companion object {
        const val ACTION_DAILY = "ir.pelrotro.wave.widget.getCharge.DAILY"
        const val ACTION_MONTHLY = "ir.pelrotro.wave.widget.getCharge.MONTHLY"
    }
}
