/*
 * Lists plans in a RecyclerView with one selected row and renders each plan's price as HTML,
 * including any promotion or discount. The constructor adds a free plan to the head of the
 * caller's list and reports it as selected, so the listener must already be usable during
 * construction. A row click notifies the listener, moves slctdPlanPos and rebinds the old and new
 * rows; selectedPlan reads the list at that index.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.Pay_Extera
import ir.pelrotro.wave.PayWebPart.obj_adapter.PromotsValue
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_Plan
import ir.pelrotro.wave.R

class PlansAdapter(private val plans: MutableList<obj_Plan>, val changePlanListener: ChnagePlanListener) : RecyclerView.Adapter<PlansAdapter.MyViewHolder>() {

    /**
     * Starts at 0, which is the free plan inserted in init.
     */
    var slctdPlanPos = 0

    val selectedPlan: obj_Plan
        get() = plans[slctdPlanPos]

    init {
        // The free plan is always listed first and starts as the selected one
        val plan = obj_Plan()
        plan.p_price = "رایگان"
        plan.p_sku = "freeSku"
        plan.p_name = "امور شخصی"
        // Goes into the passed list itself, so every later index, slctdPlanPos included, counts
        // this entry.
        plans.add(0, plan)
        changePlanListener.onChange(plan)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.itm_plan, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each bind recomputes the checked state and colours from slctdPlanPos, so a recycled view
        // never keeps another row's selection.
        holder.chk.isChecked = slctdPlanPos == position
        holder.mdlTxt.setTextColor(if (slctdPlanPos == position) Color.WHITE else holder.view.context.resources.getColor(R.color.heavy_gray))
        holder.topTxt.setTextColor(if (slctdPlanPos == position) Color.WHITE else holder.view.context.resources.getColor(R.color.heavy_gray))
        val plan = plans[position]
        val main_str = if (plan.p_sku == "freeSku") "رایگان" else {

            // Plans with a promotion show its description; only percent and static types add a
            // struck-out old price and a computed new price, while other types show the plain
            // price.
            var str = if (plan.promotions != null) {
                if (plan.promotions != null) {
                    var str1 = plan.promotions!!.description + "<br>"

                    if (plan.promotions!!.type_id == PromotsValue.Percent.value || plan.promotions!!.type_id == PromotsValue.Static.value) {

                        str1 += "<font color=\"#ff3333\"><del>" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price)) + " </del></font><br>"

                        val new_price: String
                        if (plan.promotions!!.type_id == PromotsValue.Percent.value)
                            // For a percent promotion, a price of 10000 with type_value 20 gives
                            // the expression (80×10000)÷100. That evaluates to 8000, which is
                            // shown with digit grouping and Persian digits.
                            new_price = Extra.changeEn2FaNumber(Extra.seRaghmBandi(Pay_Extera.mashinHesabString("(" + (100 - plan.promotions!!.type_value) + "×" + plan.p_price + ")÷100")))
                        else
                            new_price = Extra.changeEn2FaNumber(Extra.seRaghmBandi(Pay_Extera.mashinHesabString("(" + plan.p_price + " - " + plan.promotions!!.type_value)))
                        str1 + new_price + " ریال"


                    } else {
                        str1 + Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price)) + " ریال"
                    }

                } else ""
            } else {
                // Without a promotion, a nonzero discount d_value uses the same percentage
                // formula, and a null or zero discount shows only the price.
                var old_plan = ""
                if (plan.p_description != null) {
                    old_plan += plan.p_description + "<br>"
                }
                if (plan.discount != null && plan.discount!!.d_value != 0) {
                    old_plan += "<font color=\"#ff3333\"><del>" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price)) + " </del></font><br>"
                    old_plan + Extra.changeEn2FaNumber(Extra.seRaghmBandi(Pay_Extera.mashinHesabString("(" + (100 - plan.discount!!.d_value) + "×" + plan.p_price + ")÷100"))) + " ریال"
                } else {
                    old_plan + Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price)) + " ریال"
                }
            }
            str
        }
        // fromHtml renders the line-break, colour and strike-through tags built above.
        holder.mdlTxt.text = Html.fromHtml(main_str)
        holder.topTxt.text = plan.p_name


    }

    override fun getItemCount(): Int {
        return plans.size
    }

    interface ChnagePlanListener {
        fun onChange(plan: obj_Plan)
    }

    inner class MyViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        var mdlTxt: TextView
        var topTxt: TextView
        var chk: CheckBox

        init {
            mdlTxt = view.findViewById<TextView>(R.id.mdlTxt)
            topTxt = view.findViewById<TextView>(R.id.topTxt)
            chk = view.findViewById<CheckBox>(R.id.chk)
            // The checkbox only mirrors the selection, and taps are handled by the row's click
            // listener.
            chk.isClickable = false
            chk.isFocusable = false
            this.view.setOnClickListener {
                // The old position is kept so that row can be redrawn unchecked after slctdPlanPos
                // moves.
                val before = slctdPlanPos
                changePlanListener.onChange(plans[adapterPosition])
                slctdPlanPos = adapterPosition

                notifyItemChanged(before)
                notifyItemChanged(adapterPosition)

            }
        }
    }
}
