/*
 * Holds one receive record as a mutable data class whose price stays a string, with a converted
 * form derived when read.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Category

data class Receive (
    var id: Int?=null,
    var recType: Int =BaseContract.RecevieType.NAGHD.value,
    var invoiceId: Int =-1,
    var status: Int =0,
    var isRecive: Int =1,
    var checkNumber:String="",
    var addedDate:String,
    var addedTime:String="00:00",
    var recCheckDate:String,
    var recCheckTime:String="00:00",
    var desc:String?=null,
    val price:String,
    var cardId:Int=1,
    var catId:Int=Category.NOCATID,
    var customerId:String?="-1",
)
{
    companion object {
        /**
         * Equals the invoiceId default of -1, so a Receive built without an invoiceId carries this
         * value.
         */
        const val InvoiceRef_NONESET = -1
        val STATUS_KHARJ_SHODE = 5
    }
    /**
     * Recomputed from price through Extra.FaArNum2EnNum on every read; being outside the
     * constructor, it is left out of equals, hashCode and copy.
     */
    val priceEn: String get() {
        return Extra.FaArNum2EnNum(price)
    }
}
