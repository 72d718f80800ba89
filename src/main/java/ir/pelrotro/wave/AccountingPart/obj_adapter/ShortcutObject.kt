/*
 * Binds a shortcut tile (a root view, an icon, an optional customer image and a label) to a type
 * string. That string decides both what the tile shows and what a tap opens. The main constructor
 * stores the views and installs a click listener, then calls initImage_Lable to fill in the label
 * and icon. The listener checks the type against two when blocks in turn; if neither matches and
 * the type contains a colon, it loads a customer by numeric id through DBAdapter. initImage_Lable
 * first computes resultLable, resultIcon and resultCustomer, then applies them through
 * initIcon_Image, either at once or in the middle of a zoom animation.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.github.florent37.viewanimator.ViewAnimator

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllTransActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddCustomerActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllInvoicesActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllProductsActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity

import java.io.File

/**
 * The result fields declared near the end of the class are written by initImage_Lable and read by
 * initIcon_Image, and they keep their values on the object after binding.
 */
class ShortcutObject {
    /**
     * The click listener reads its Context from this property at tap time, not from the
     * constructor argument.
     */
    var rootView: View? = null
    var verticalIcon: ImageView? = null
    var customerView: ImageView? = null
    var verticalLabel: TextView? = null
    /**
     * Matched by exact string equality against the companion constants, except for customer
     * shortcuts, which use the form "spsfcCustomer:<id>", for example "spsfcCustomer:42" for the
     * customer with id 42.
     */
    var type: String? = null
    /**
     * When true, the icon is swapped while it is zoomed out instead of being set immediately.
     */
    var showAnim = false

    constructor(Type:String,shortView: View?, icon: ImageView?, customerView: ImageView?, textView: TextView?, isEnableClick:Boolean,showAnim:Boolean,setPadding: Boolean){
        this.setPadding = true
        // builds a separate object that wires up the given views
        ShortcutObject(Type, shortView, icon, customerView, textView, isEnableClick, showAnim,false, setPadding)
    }
    /**
     * Fields are assigned before the listener and initImage_Lable run, because both read them.
     * shortView must be non-null. When isEnableClick is false, a listener is still installed but
     * every tap returns at once. selectCustomer is only passed on to
     * CustomerAdapter.onscltCustomerClick.
     */
    constructor(type: String, shortView: View?, icon: ImageView?, customerView: ImageView?, textView: TextView?, isEnableClick: Boolean, showAnim: Boolean, selectCustomer: Boolean, setPadding: Boolean) {
        this.type = type
        rootView = shortView
        verticalIcon = icon
        verticalLabel = textView
        this.showAnim = showAnim
        this.setPadding = setPadding
        this.customerView = customerView
        shortView!!.setOnClickListener {
            if (!isEnableClick) return@setOnClickListener
            val rootView = rootView
            val context = rootView!!.context

            // These branches use literal strings that equal SH_TYPE_ADD_CUSTOMER, SH_TYPE_ADD_PRD
            // and SH_TYPE_BUY_FACTORS, so renaming one of those constants will not change the
            // matching here.
            when (type) {
                "AddCustomer" -> {
                    val intent = Intent(context, AddCustomerActivity::class.java)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                "AddPrdocut" -> {
                    val intent = Intent(context, AddProductActivity::class.java)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                SH_TYPE_CUSTOMERs_ON_MAP -> {
                    val intent = Intent(context, CustomersOnMapActivity::class.java)
                    intent.putExtra("showMode", true)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                SH_TYPE_CUSTOMERS -> {
                    context.startActivity(Intent(context, AllCustomersActivity::class.java))
                    return@setOnClickListener
                }
                SH_TYPE_PRODUCTS -> {
                    context.startActivity(Intent(context, AllProductsActivity::class.java))
                    return@setOnClickListener
                }
                SH_TYPE_SELL_FACTORS -> {
                    val intent2 = Intent(context, AllInvoicesActivity::class.java)
                    // The same AllInvoicesActivity serves both lists; issellfactor 1 selects sell
                    // invoices and 0 selects buy invoices (the buyFactors branch).
                    intent2.putExtra("issellfactor", 1)
                    context.startActivity(intent2)
                    return@setOnClickListener
                }
                "buyFactors" -> {
                    val intent1 = Intent(context, AllInvoicesActivity::class.java)
                    intent1.putExtra("issellfactor", 0)
                    context.startActivity(intent1)
                    return@setOnClickListener
                }
            }

            // Every branch in both when blocks returns. Only types matched by neither block, such
            // as SH_TYPE_NEW_IN_OUT_PRD, the report types or a customer type, reach the database
            // step below.
            when (type) {
                SH_TYPE_NEW_TRANS -> {
                    MainComposeActivity.addEditPTrans(context, null)
                    return@setOnClickListener
                }
                SH_TYPE_NEW_Recive -> {
                    MainComposeActivity.addEditReceive(context, null)
                    return@setOnClickListener
                }
                SH_TYPE_NEW_PLOAN -> {
                    MainComposeActivity.addEditPLoan(context, null)
                    return@setOnClickListener
                }
                SH_TYPE_NEW_SELL_FACTOR -> {
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    // AddInvoiceActivity takes the same issellfactor flag as the list screen, plus
                    // isnew true to open a blank invoice.
                    intent.putExtra("issellfactor", 1)
                    intent.putExtra("isnew", true)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                SH_TYPE_NEW_BUY_FACTOR -> {
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("issellfactor", 0)
                    intent.putExtra("isnew", true)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                SH_TYPE_SMSBANK -> {
                    MainComposeActivity.bankSmsScreen(context)
                    return@setOnClickListener
                }
                SH_TYPE_DROPBOX -> {
                    // DropBoxActivity.startDropBoxAct is called only with an Activity. A view's
                    // context can be some other Context, in which case a short toast is shown
                    // instead.
                    if (context is Activity) {
                        DropBoxActivity.startDropBoxAct(context, false)
                    } else {
                        Toast.makeText(context, "امکان قرار دادن این مورد در این بخش وجود ندارد.", Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }
                SH_TYPE_ADD_NOTE -> {
                    MainComposeActivity.addNote(context)
                    return@setOnClickListener
                }
                SH_TYPE_NOTES -> {
                    MainComposeActivity.allNote(context, null)
                    return@setOnClickListener
                }
                SH_TYPE_Recives -> {
                    MainComposeActivity.allRecives(context)
                    return@setOnClickListener
                }
                SH_TYPE_ALL_TRANS -> {
                    context.startActivity(Intent(context, AllTransActivity::class.java))
                    return@setOnClickListener
                }
                SH_TYPE_BUDGET -> {
                    MainComposeActivity.allBudget(context)
                    return@setOnClickListener
                }
            }

            // An adapter is created for every unmatched type, but it is opened only when the type
            // contains a colon.
            val db = DBAdapter(context)
            // Unlike initImage_Lable, this step does not check the spsfcCustomer prefix: any type
            // with a colon is treated as a customer id.
            if (type.contains(":")) {
                // dropLastWhile removes trailing empty pieces. "spsfcCustomer:42" gives
                // ["spsfcCustomer", "42"] and id 42. The text after the first colon must be a
                // whole number, or toInt throws.
                val splitS = type.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val sqlId = splitS[1].trim().toInt()
                // The adapter is opened just for this single lookup and closed before the next
                // screen is started.
                db.open()
                val customer = db.getCustomer(sqlId)
                db.close()
                CustomerAdapter.onscltCustomerClick(context, selectCustomer, customer, null)
                return@setOnClickListener
            }
        }

        initImage_Lable()
    }

    /**
     * Runs once from the constructor. It works out the label, icon resource and optional customer
     * bitmap first, then writes them into the views at the end.
     */
    private fun initImage_Lable() {

        // Padding is applied only when an icon view exists and setPadding was requested.
        if (verticalIcon != null) {
            if (setPadding) {
                val padding = verticalIcon!!.context.resources.getDimensionPixelOffset(R.dimen.shortcut_image_paddign)
                verticalIcon!!.setPadding(padding, padding, padding, padding)
            }
        }


        // Reset so that any type other than a customer with a saved image leaves customerView
        // hidden in initIcon_Image.
        resultCustomer=null
        val shortType = type
        val textView = verticalLabel

        when (shortType) {
            SH_TYPE_NEW_TRANS -> {
                resultLable = "ثبت تراکنش";resultIcon = R.drawable.ic_add_trans
            }

            SH_TYPE_NEW_Recive -> {
                resultLable = "دریافتی/پرداختی جدید";resultIcon = R.drawable.ic_check_pen
            }
            SH_TYPE_NEW_SELL_FACTOR -> {
                resultLable = "ف.فروش";resultIcon = R.drawable.ic_addnewfactor
            }
            SH_TYPE_NEW_BUY_FACTOR -> {
                resultLable = "ف.خرید";resultIcon = R.drawable.ic_addnewfactor
            }
            SH_TYPE_SELL_FACTORS -> {
                resultLable = "فاکتورهای فروش"
                resultIcon=R.drawable.ic_allfactors
            }
            SH_TYPE_BUY_FACTORS -> {
                resultLable = "فاکتورهای خرید"
                resultIcon=R.drawable.ic_allfactors
            }
            SH_TYPE_NEW_PLOAN -> {
                resultLable = "ثبت قرض";resultIcon = R.drawable.ic_personal_loan
            }
            SH_TYPE_CUSTOMERs_ON_MAP -> {
                resultLable = "نقشه فروشگاه ها";resultIcon = R.drawable.ic_map_white
            }
            SH_TYPE_CUSTOMERS -> {
                resultLable = "طرف حساب ها";resultIcon = R.drawable.ic_contacts
            }
            SH_TYPE_PRODUCTS -> {
                resultLable = "کالا/خدمات";resultIcon = R.drawable.ic_prds
            }
            SH_TYPE_NEW_IN_OUT_PRD -> {
                resultLable = "ورود/خروج کالا";resultIcon = R.drawable.ic_inout_prd
            }
            SH_TYPE_ALL_TRANS -> {
                resultLable = "تراکنشها";resultIcon = R.drawable.ic_all_transaction
            }

            SH_TYPE_BUDGET -> {
                resultLable = "بودجه بندی";resultIcon = R.drawable.ic_budget
            }
            SH_TYPE_NOTES -> {
                resultLable = "یادداشتها";resultIcon = R.drawable.ic_notepad
            }
            SH_TYPE_ADD_NOTE -> {
                resultLable = "یادداشت جدید";resultIcon = R.drawable.ic_note_add
            }

            SH_TYPE_Recives -> {
                resultLable = "دریافتی/پرداختی";resultIcon = R.drawable.ic_recive
            }
            SH_TYPE_ADD_CUSTOMER -> {
                resultLable = "شخص جدید"
                resultIcon = R.drawable.ic_add_contact
            }
            SH_TYPE_ADD_PRD -> {
                resultLable = "محصول جدید"
                resultIcon = R.drawable.add_prd
            }

            // Only when a label view exists, the SMS count is read and appended in parentheses,
            // for example a count of 3 adds "(3)".
            SH_TYPE_SMSBANK -> {
                resultLable = "پیامک بانک";
                if (textView != null) {
                    val context = textView.context
                    val db = DBAdapter(context)
                    db.open()

                    val count = db.CountSmsBank()
                    db.close()
                    resultLable += "(" + count + ")"
                }

                resultIcon = R.drawable.ic_message
            }

            SH_TYPE_DROPBOX -> {
                resultLable = "پ. دراپ باکس"

                resultIcon = R.drawable.ic_dropbox
            }
            else -> {

                // Unlike the branches above, this fallback needs verticalIcon to be non-null,
                // because it takes the Context from it.
                val context = verticalIcon!!.context
                val db = DBAdapter(context)

                // Customer shortcuts are recognised here by prefix, then by a colon carrying the
                // id.
                if (type!!.startsWith(SH_TYPE_S_CUSTOMER)) {//کد دار
                    if (type!!.contains(":")) {
                        val splitS = type!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val sqlId = splitS[1].trim().toInt()

                        db.open()
                        val customer = db.getCustomer(sqlId)
                        db.close()
                        // If no customer comes back for the id, resultLable stays null and
                        // resultIcon keeps its current value.
                        if (customer != null) {
                            resultLable = customer.showName
                            val customerImg = Extra.getCustomerImgAdrs(verticalIcon!!.context, false, customer.id)
                            val file=File(customerImg)
                            // The icon is the same either way; only an existing image file
                            // produces a circular bitmap, which later makes customerView visible.
                            if (file.exists()){
                                resultIcon=R.drawable.ic_moshtary
                                resultCustomer=Extra.CircleBitmap(BitmapFactory.decodeFile(file.absolutePath),true)


                            }else{
                                resultIcon=R.drawable.ic_moshtary

                            }
                        }


                    } else {
                        // The prefix without an id gets a generic customer label and icon.
                        resultLable = "طرف حساب خاص"
                        resultIcon = R.drawable.ic_moshtary
                    }


                } else {//افزودنی
                    // Any other unknown type, including constants with no branch such as
                    // SH_TYPE_NONE_SET, shows an empty label and the launcher icon.
                    resultLable = ""
                    resultIcon = R.mipmap.ic_launcher
                }
            }
        }


        if (verticalIcon != null) {
            if (showAnim) {
                // The icon zooms out for 200 ms and the new images are applied in onStop, so the
                // swap happens while the icon is shrunk. The icon then zooms back in over 300 ms.
                ViewAnimator.animate(verticalIcon)
                        .zoomOut().duration(200)
                        .onStop { this.initIcon_Image() }
                        .thenAnimate(verticalIcon!!)
                        .zoomIn()
                        .duration(300).start()
            }else{
                initIcon_Image()

            }

        }
        if (textView != null) {
            textView.setText(resultLable)
            // Selecting the TextView lets a marquee-ellipsized label scroll.
            textView.isSelected=true
        }
    }

    /**
     * Called only after verticalIcon has been checked for null, either directly or from the
     * animation callback.
     */
    private fun initIcon_Image() {
        // -1 means the icon view keeps its current image.
        if (resultIcon != -1) verticalIcon!!.setImageResource(resultIcon)
        if (resultCustomer!=null&&customerView!=null){
            customerView!!.setImageBitmap(resultCustomer)
        }
        // Visibility follows resultCustomer alone. A previously shown bitmap is hidden, not
        // cleared, when a later binding has no customer image.
        if (customerView!=null){
            customerView!!.visibility=if (resultCustomer==null) View.GONE else View.VISIBLE
        }

    }



    /**
     * The drawable or mipmap resource chosen by initImage_Lable for the icon view.
     */
    var resultIcon = 0
    var resultLable: String? = null
    var setPadding = false
    /**
     * A circular customer image. It is non-null only for a customer shortcut whose image file
     * exists.
     */
    var resultCustomer:Bitmap?=null

    /**
     * Type strings compared by equality in the when blocks, so each value must stay distinct. Some
     * are numeric text and some are words. Constants without a branch here fall to the
     * unknown-type paths, which show an empty label and do nothing on tap.
     */
    companion object {
        const val SH_TYPE_NEW_TRANS = "1"
        const val SH_TYPE_NEW_SELL_FACTOR = "2"
        const val SH_TYPE_NEW_BUY_FACTOR = "3"
        const val SH_TYPE_NEW_Recive = "4"
        const val SH_TYPE_NEW_IN_OUT_PRD = "5"
        const val SH_TYPE_NEW_PLOAN = "6"
        const val SH_TYPE_NEW_LOAN = "AddLoan"
        const val SH_TYPE_PLOANS = "AllPLoan"
        const val SH_TYPE_LOANS = "AllLoan"
        const val SH_TYPE_Recives = "8"
        const val SH_TYPE_DROPBOX = "9"
        const val SH_TYPE_SMSBANK = "10"
        const val SH_TYPE_SELL_FACTORS = "11"
        const val SH_TYPE_CUSTOMERS = "12"
        const val SH_TYPE_PRODUCTS = "13"
        const val SH_TYPE_ALL_TRANS = "14"
        const val SH_TYPE_CUSTOMERs_ON_MAP = "CustomersOnMap"

        const val SH_TYPE_NOTES = "Allnotes"
        const val SH_TYPE_BUDGET = "Budgets"
        const val SH_TYPE_ADD_NOTE = "AddNote"
        const val SH_TYPE_FACTOR_REPORT = "factorReport"
        /**
         * Prefix for customer shortcuts, followed by ":" and the customer id.
         */
        const val SH_TYPE_S_CUSTOMER = "spsfcCustomer"
        const val SH_TYPE_FACTOR_PROFIT_REPORT = "factorProfit"
        const val SH_TYPE_NONE_SET = "-1"
        const val SH_TYPE_PERIOD_REPORT = "periodReport"
        const val SH_TYPE_BED_BES_REPORT = "bedBesReport"
        const val SH_TYPE_BUY_SELL_REPORT = "buyAndSellReport"
        const val SH_TYPE_OTHER_REPORT = "otherReport"
        const val SH_TYPE_MOIEEN_REPORT = "MoeenReport"
        const val SH_TYPE_ADD_PRD = "AddPrdocut"
        const val SH_TYPE_ADD_CUSTOMER = "AddCustomer"
        const val SH_TYPE_BUY_FACTORS = "buyFactors"
    }
}
