/*
 * Mutable record of a bank SMS: message text plus date, time, price, type and bank name.
 */
package ir.pelrotro.wave.compose.model.common

data class BankSms(
    var id: Long,
    var date : String?,
    var time : String?,
    var transType : String? = "+",
    var price : String? ,
    var bankName : String?,
    var msgText : String?,
    var msgTimestamp : Long? = 0,
    var msgDeleteAt : Long? = null
)
