/*
 * Shows a dialog where the user chooses whether all cheques or only passed cheques count toward
 * the balance, and saves that choice through Setting. Subclasses supply onDone, which runs after
 * saving and before the widget refresh. show builds and displays the dialog first, then presets
 * its radio buttons from the stored mode.
 */
package ir.pelrotro.wave.AccountingPart

import android.content.Context
import android.widget.RadioButton

import com.afollestad.materialdialogs.MaterialDialog

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.WidgetsPart.ConfigWidgetChargeActivity

@Deprecated("use @dialog/SettingCalcMoujudyDialog")
abstract class SettingMoujudyDialog(private val c: Context, private val showMoreHlp: Boolean) {
    private val setting: Setting = Setting(c)

    /** Called once the chosen way of counting cheques is saved, so the caller can recalculate. */
    abstract fun onDone()

    fun show() {
        // autoDismiss is off, so the dialog closes only through the explicit dismiss calls in the
        // button handlers.
        val dialog = MaterialDialog.Builder(c)
                .autoDismiss(false)
                .customView(R.layout.alrt_setting_yourcharge, true)
                .title("تنظیمات موجودی")
                .positiveText("ذخیره")
                .neutralText("بستن")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .onPositive { dialog2, which ->
                    val rd_allChk = dialog2.customView!!.findViewById<RadioButton>(R.id.rd_allChks)
                    // Stores true when the "all cheques" button is checked, and false when the
                    // other button is selected.
                    setting.setChecksCalculateType(rd_allChk.isChecked)
                    onDone()
                    // If the widget update throws, the stack trace is printed and dismiss is
                    // skipped, so the dialog stays open.
                    try {
                        ConfigWidgetChargeActivity.updateWidgetChargeInfo(c)
                        dialog2.dismiss()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .onNeutral { dialog22, which -> dialog22.dismiss() }
                .show()

        val window = dialog.window
        window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
        // The custom view can only be read once show() has built the dialog, so the buttons are
        // preset here rather than in the builder.
        val rd_allChk = dialog.customView!!.findViewById<RadioButton>(R.id.rd_allChks)
        val rd_onlyPasChk = dialog.customView!!.findViewById<RadioButton>(R.id.rd_onlyPasChks)


        rd_allChk.isChecked = setting.chequesCalculateType == KEYS.CHQMOD_ALL
        rd_onlyPasChk.isChecked = setting.chequesCalculateType == KEYS.CHQMOD_PASSD || false
    }
}
