/*
 * Builds a read-only preview of the invoice layout from fixed sample figures and the shop's saved
 * settings. Totals are written as fixed strings, and editing and help controls are hidden or
 * disabled. Shared setup goes to AddInvoiceActivity helpers, which receive the root view and this
 * context. Address, phone, name, fixed description and field titles come from Setting. Three
 * sample rows are shown through invoiceRowsAdapter, and nothing is written back.
 */
package ir.pelrotro.wave.compose.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.invoiceRowsAdapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R

class PreviewInvoiceSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_invoice_settings)
        initFactor()
    }

    /**
     * The View argument is unused; the method only triggers the back action.
     */
    fun onBack(v: View) {
        onBackPressed()
    }

    private fun initFactor() {
        val context = this
        val setting = Setting(context)

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = "پیش نمایش فاکتور"



        // These totals are fixed sample strings, not computed from the rows below; only the row
        // count of three matches them.
        findViewById<TextView>(R.id.NGeneralDiscount).text = "۲۰,۹۰۰,۰۰۰"

        findViewById<TextView>(R.id.Ntransport).text = "۴۰۰,۰۰۰"

        findViewById<TextView>(R.id.Nmaliat).text = "۷۸۶,۰۰۰"

        findViewById<TextView>(R.id.Nbedehkar).text = "۱,۹۰۰,۰۰۰"

        findViewById<TextView>(R.id.NsumRows).text = "۳"

        findViewById<TextView>(R.id.NtotlHoruf).text = "۳۲,۹۱۰,۰۰۰"

        // Help views, the action buttons and the buyer field are hidden or disabled so the preview
        // cannot be edited.
        findViewById<View>(R.id.rl_needHlp).visibility = View.GONE
        findViewById<View>(R.id.docsHelp).visibility = View.GONE

        findViewById<View>(R.id.ll_fabs).visibility = View.GONE

        findViewById<View>(R.id.buyerName).isEnabled = false


        val textHadith = findViewById<TextView>(R.id.textHadith)


        val sellerName = findViewById<TextView>(R.id.sellerName)


        val NFixdesc = findViewById<TextView>(R.id.NFixdesc)


        findViewById<TextView>(R.id.factorType).text = "فاکتور فروش"


        // Date, time, invoice type, customer search, cost sections and receipts are all disabled
        // for the same reason.
        findViewById<View>(R.id.date).isEnabled = false

        findViewById<View>(R.id.time).isEnabled = false

        findViewById<View>(R.id.factorType).isEnabled = false

        findViewById<View>(R.id.ic_customerSrch).isEnabled = false

        findViewById<View>(R.id.ll_initCost).isEnabled = false

        findViewById<View>(R.id.ll_costs).isEnabled = false

        findViewById<View>(R.id.btn_recives).isEnabled = false

        findViewById<View>(R.id.hlp_spn_status).visibility = View.GONE

        findViewById<View>(R.id.ll_opts).visibility = View.GONE

        findViewById<View>(R.id.shadow_ll_opts).visibility = View.GONE





        // Logo and colors are applied to the whole root view, with true passed as the third
        // argument.
        AddInvoiceActivity.initVipUsersLogo_color(
            findViewById(R.id.rl_root),
            this,
            true
        )

        AddInvoiceActivity.initHadith(textHadith, context)

        AddInvoiceActivity.initPrefs(findViewById(R.id.rl_root), context)



        findViewById<TextView>(R.id.sellerAdrs).apply {
            // A blank or whitespace-only address is replaced by a prompt asking the user to fill
            // in the shop details.
            text = setting.shopAdrs.let {
                if (it.trim() == "") {
                    "آدرس فروشگاه را در پنل پایین وارد کنید"
                } else {
                    setting.shopAdrs
                }
            }
        }
        findViewById<TextView>(R.id.sellerTell).apply {

            // The phone label prefix is kept in both cases; only the value after it switches to a
            // prompt when the phone is blank.
            text = "تلفن : ${setting.shopTel.let {
                if (it.trim() == "") {
                    "تلفن فروشگاه را در پنل پایین وارد کنید"
                } else {
                    setting.shopTel
                }
            }}"

        }

        // init SELLER INFO
        val sellerNameText = setting.shopName
        // When the shop name is blank, a prompt is shown at 14 sp; a real name keeps the layout's
        // own text size.
        if (sellerNameText.trim() == "") {
            sellerName.apply {
                text = "اطلاعات فروشگاه را در پنل پایین وارد کنید"
                textSize = 14f
            }
        } else {
            sellerName.apply {
                text = setting.shopName
            }
        }



        // INVOICE PRINT FIX TEXT

        NFixdesc.text = setting.getInvoiceFixDesc(true)
        // The fixed description text is always set, but showFixDescInvoice alone decides whether
        // it is shown.
        NFixdesc.visibility =
            if (setting.showFixDescInvoice) View.VISIBLE else View.GONE


        // Field titles come from Setting, so the preview shows the user's custom labels.
        findViewById<TextView>(R.id.Ttransport).text = setting.getTransportTitle(true)

        findViewById<TextView>(R.id.Tmaliat).text = setting.getTaxTitle(true)

        findViewById<TextView>(R.id.TGeneralDiscount).text = setting.getGeneralDiscountTitle(true)


        // The lookup is nullable; if the layout has no such view, the block is skipped.
        findViewById<TextView?>(R.id.NRecivesDtl)?.apply {

            visibility =
                if (setting.showRcvDtlInvoice) View.VISIBLE else View.GONE

            // Sample receipt details, shown only when showRcvDtlInvoice is set.
            text =
                "دریافت 125,000 تومان چک 98/8/8\nدریافت 512,000 ریال نقد 98/4/16"

        }


        // Pay Type
        findViewById<View>(R.id.ll_payType).visibility = View.GONE

        val rcView = findViewById<RecyclerView>(R.id.rc)
        // Three sample rows, each showing a different row variant in the list.
        var rows: MutableList<obj_invoice_row> = mutableListOf<obj_invoice_row>()

        rows.add(
            obj_invoice_row().apply {
                title = "نمونه دو واحدی"
                amount = "10"
                selectedUnit = "کیلوگرم"
                // An amount of 10 in selectedUnit is given as 10000 in prdOrgUnit, so this row
                // shows a unit conversion.
                equivalentOrgUnit = "10000"
                prdOrgUnit = "گرم"
                // Unit price, and unit price after discount, are set as Long values.
                vahed_price = 25000.toLong()
                vahed_price_w_takhfif = 2000.toLong()
            }
        )


        rows.add(
            obj_invoice_row().apply {
                title = "نمونه توضیحی"
                amount = "4.2"
                selectedUnit = "گرم"
                equivalentOrgUnit = "4.2"
                // The second row carries a description and no prdOrgUnit.
                desc = "توضیحات ردیف فاکتور"
                vahed_price = 5000.toLong()
                vahed_price_w_takhfif = 4500.toLong()
            }
        )

        rows.add(
            obj_invoice_row().apply {
                title = "نمونه مرجوعی"
                amount = "2"
                selectedUnit = "کلیوگرم"
                equivalentOrgUnit = "2"
                vahed_price = 12000.toLong()
                vahed_price_w_takhfif = 10000.toLong()
                // Is_returned = 1 flags this row as returned; invoiceRowsAdapter decides how it is
                // drawn.
                Is_returned = 1
            }
        )


        // The sample rows go straight to the adapter, shown in a vertical linear list.
        val adapter = invoiceRowsAdapter(this, rows)
        rcView.layoutManager = LinearLayoutManager(context)
        rcView.adapter = adapter

    }
}
