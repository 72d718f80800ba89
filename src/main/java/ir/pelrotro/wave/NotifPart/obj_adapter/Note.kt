/*
 * Mutable data holder for a note, with display fields, optional tags and an optional linked
 * customer.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter

import android.graphics.Color
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer

@Deprecated("migrated to compose")
class Note {
    var n_id = -1

    var n_showdate:String? = null
    var n_adddate:String? = null
    var n_title:String? = null
    var n_txt:String? = null
    var n_isdone:Int? = 0
    var n_icon_name:String? = null
    var n_icon_color = Color.BLACK
    var tags:ArrayList<obj_noteTag>? = null
    var customer: obj_customer? = null

    companion object{
        /**
         * Sentinel Int for no customer, while the customer field itself is a nullable object.
         */
        const val NO_CUSTOMER = -1
    }

}
