/*
 * Holds a customer's current subscription plan as read from JSON. Gson and kotlinx.serialization
 * annotations map the same "cp_*" keys, so either library can parse it. Every field is nullable
 * and defaults to null, so a missing key leaves its field null. getExpireDate turns the endTime
 * text into a Calendar.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentPlan(
    @SerializedName("cp_id")
    @SerialName("cp_id")
    var id: Int? = null,
    @SerializedName("admin_id")
    @SerialName("admin_id")
    var adminId: Int? = null,
    @SerializedName("cp_customer_id")
    @SerialName("cp_customer_id")
    var customerId: Int? = null,
    @SerializedName("cp_plan_id")
    @SerialName("cp_plan_id")
    var planId: String? = null,
    @SerializedName("cp_plan_type")
    @SerialName("cp_plan_type")
    var planType: String? = null,
    @SerializedName("cp_pkg_name")
    @SerialName("cp_pkg_name")
    var pkgName: String? = null,
    @SerializedName("cp_invoice_limit")
    @SerialName("cp_invoice_limit")
    var invoiceLimit: String? = null,
    @SerializedName("cp_shop_id")
    @SerialName("cp_shop_id")
    var shopId: String? = null,
    @SerializedName("cp_start_time")
    @SerialName("cp_start_time")
    var startTime: String? = null,
    @SerializedName("cp_end_time")
    @SerialName("cp_end_time")
    var endTime: String? = null,
    @SerializedName("cp_ref_id")
    @SerialName("cp_ref_id")
    var refId: String? = null,
    @SerializedName("cp_trans_id")
    @SerialName("cp_trans_id")
    var transId: Int? = null,
    @SerializedName("cp_active")
    @SerialName("cp_active")
    var active: Int? = null,
    @SerializedName("plan")
    @SerialName("plan")
    var plan: Plan? = null,
    @SerializedName("cp_created_date")
    @SerialName("cp_created_date")
    var createdDate: String? = null,
    @SerializedName("cp_updated_date")
    @SerialName("cp_updated_date")
    var updatedDate: String? = null
) {
    // Expiry is the last second of the day given by the date part ("yyyy-MM-dd") of endTime
    fun getExpireDate(): Calendar {
        // Starts from the current moment, so a null or unparsable endTime returns "now" instead of
        // null.
        val expire = Calendar.getInstance()
        try {
            if (endTime != null) {
                // For text shaped like "yyyy-MM-dd HH:mm:ss", keeps the part before the first
                // space and splits it on hyphens into year, month and day.
                val date = endTime!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                expire[Calendar.YEAR] = date[0].toInt()
                // Calendar months are zero-based, so a month part of "03" becomes index 2.
                expire[Calendar.MONTH] = date[1].toInt() - 1
                expire[Calendar.DATE] = date[2].toInt()

                expire[Calendar.HOUR_OF_DAY] = 23
                expire[Calendar.MINUTE] = 59
                // MILLISECOND is not set, so it keeps whatever value getInstance gave.
                expire[Calendar.SECOND] = 59

            }
        } catch (e: Exception) {
            // A short or non-numeric date part throws. Fields set before the failure stay changed,
            // so the result may be only partly updated.
            e.printStackTrace()
        }

        return expire
    }
}
