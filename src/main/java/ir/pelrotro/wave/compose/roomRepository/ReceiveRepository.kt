/*
 * Reads and writes receive records through the DAO, and after every insert, update or delete it
 * calls the invoice repository to update that invoice's payable remaining amount. Adding, updating
 * and deleting also call TraceFireBase, and deleting also removes the receive's document image
 * folder. Listing and summing share one SQL builder, queryMaker, which joins receives with
 * customers and categories and adds one condition for each filter that is set. Both query results
 * come back as flows that run on the IO dispatcher and are conflated, so a slow collector gets
 * only the newest result.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlin.io.deleteRecursively

class ReceiveRepository @Inject constructor(
    @ApplicationContext
    val context: Context,
    private val receiveDbDAO: ReceiveDbDAO,
    val invoiceRepository: InvoiceRepository
) {

    fun getReceiveById(id: Int):ReceiveWithCardAndCat{
        return receiveDbDAO.getReceiveById(id)
    }

    /**
     * TraceFireBase is called before the non-null check, so a null receive is traced and then
     * throws NullPointerException before anything is inserted. The returned value is the insert
     * result, handed back after the invoice update finishes.
     */
    suspend fun addReceive(receive: Receive?,catName:String?) : Long {
        TraceFireBase.addRecive(context,catName)
        val res = receiveDbDAO.insertReceive(receive!!)
        invoiceRepository.updatePayableRemaining(receive.invoiceId.toLong())
        return res
    }

    /**
     * The update is written before the invoice's remaining amount is updated.
     */
    suspend fun updateReceive(receive: Receive?) {
        receiveDbDAO.updateReceive(receive!!)
        TraceFireBase.updateRecive(context)
        invoiceRepository.updatePayableRemaining(receive.invoiceId.toLong())
    }
    /**
     * When newId is not given, every receive with oldId gets -1 as its customer id.
     */
    suspend fun updateReceivesCustomerId(oldId: Long, newId: Long = -1) {
        receiveDbDAO.updateReceivesCustomerId(oldId, newId)
    }

    suspend fun deleteReceive(receive: Receive?) {
        receiveDbDAO.deleteReceive(receive!!)
        // The folder path is built from "rcv" and the receive id, or from -1 when the id is null.
        // The Boolean result of deleteRecursively is ignored.
        File(Extra.getDocImgAdrs(context,"rcv",   if ( receive.id != null) receive.id!!.toLong() else  -1 )).deleteRecursively()
        TraceFireBase.rmvRecive(context)

        invoiceRepository.updatePayableRemaining(receive.invoiceId.toLong())
    }

    fun lastChequeNumber(cardId: Long):String?{
        return  receiveDbDAO.lastChequeNumber( cardId )
    }

    fun getAllReceives(
        txt:String? = "",
        invoiceId:Int = -1,
        isRec:Int? =null,
        rcv_type: Int=  BaseContract.RecevieType.CHECKandNAGHD.value,
        rcv_statuss:String ?=null ,
        customerId:Int? = null,
        catIds:String? = null,
        cardID : String? = null,
        minPrice : String? = null,
        maxPrice : String? = null,
        fromDate : String? = null,
        toDate: String? = null ,
        chequeCalcCreatedDateMode:Boolean = false
    ): Flow<List<ReceiveWithCardAndCat>> {
        // A null txt becomes "", which queryMaker treats as no text filter and turns into the
        // condition " 1 ".
        var query = queryMaker(txt ?: "", invoiceId, isRec, rcv_type, rcv_statuss, customerId, catIds,cardID,minPrice,maxPrice,fromDate,toDate ,chequeCalcCreatedDateMode=chequeCalcCreatedDateMode )
        return receiveDbDAO.getReceive(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO).conflate()
    }

    companion object {
        // Maps the cheque calculation setting to the rcv_status list used in queries
        fun userSettingReceiveStatus(chequeCalculateType: Int?): String {
            // For example, CHQMOD_PASSD gives "2,5", and queryMaker turns that into IN (-1,2,5).
            // Any other value gives "", which is blank, so no status condition is added.
            return when(chequeCalculateType){
                KEYS.CHQMOD_PASSD -> "2,5"
                KEYS.CHQMOD_ALL -> "0,1,2,5"
                else -> ""
            }
        }
    }

    fun sumReceive(
        txt:String = "",
        factoRef:Int = -1,
        isRec:Int? =null,
        rcv_type: Int=  BaseContract.RecevieType.CHECKandNAGHD.value,
        rcv_statuss:String,
        customerId:Int? = null,
        catIds:String? = null,
        cardID :Int? = null,
        minPrice : String? = null,
        maxPrice : String? = null,
        fromDate : String? = null,
        toDate: String? = null ,
        chequeCalcCreatedDateMode: Boolean = false,
    ): Flow<Map<String, String>> {
        // The select gives a fixed title "sum" and uses COALESCE, so no matching rows gives 0
        // instead of NULL. The order clause is empty because the query returns one aggregate row.
        // cardID is turned into text to match queryMaker's String parameter.
        var query = queryMaker(
            txt, factoRef, isRec, rcv_type, rcv_statuss, customerId, catIds, cardID?.toString() ,minPrice,maxPrice,fromDate,toDate ,
            select = """"sum" as title,COALESCE(sum(rcv_price), 0) as sum""" ,
            chequeCalcCreatedDateMode = chequeCalcCreatedDateMode,
            oderBy = ""
            )
        return receiveDbDAO.sumReceive(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO).conflate()
    }



    private  fun queryMaker(
        txt:String = "",
        factoRef:Int = -1,
        isRec:Int? =null,
        rcv_type: Int=  BaseContract.RecevieType.CHECKandNAGHD.value,
        rcv_statuses:String ? = null,
        customerId:Int? = null,
        catIds:String? = null,
        cardID : String? = null,
        minPrice : String? = null,
        maxPrice : String? = null,
        fromDate : String? = null,
        toDate : String? = null ,
        select : String = "*",
        chequeCalcCreatedDateMode: Boolean = false,
        oderBy : String =  "" +
                " ORDER BY ordrdDate DESC, rcv_id DESC " ) : String {

        // Double quotes in the search text are escaped so they stay inside the quoted pattern
        val safeTxt = txt.replace("\"", "\"\"")
        // The dates are placed inside double quotes, so their quotes are doubled the same way as
        // the search text's.
        val fromDateTxt = fromDate?.replace("\"", "\"\"")
        val toDateTxt = toDate?.replace("\"", "\"\"")
        // Prices that don't parse as numbers become null, which drops that bound. toPlainString
        // writes them without an exponent, so "1e3" becomes 1000.
        val minPriceVal = minPrice?.trim()?.toBigDecimalOrNull()?.toPlainString()
        val maxPriceVal = maxPrice?.trim()?.toBigDecimalOrNull()?.toPlainString()

        // ordrdDate is the added date for cash receives and the cheque date for all others, unless
        // chequeCalcCreatedDateMode makes it the added date for all. The WHERE clause starts with
        // either the text match or " 1 ", so each following " AND" always has a left side. The
        // date range is applied only when both ends are given, and BETWEEN includes both ends.
        // Status, card and category lists go through numberList, so only numeric items reach the
        // SQL.
        val sql=  "SELECT $select," +
                (if (chequeCalcCreatedDateMode)
                  "  rcv_added_date as  ordrdDate, "
                else
                "  (CASE WHEN rcv_type==${BaseContract.RecevieType.NAGHD.value} then rcv_added_date else rcv_rec_check_date end) as  ordrdDate,")+
                " CAST(rcv_price as integer) as priceVal"   +
                " FROM tb_revice LEFT OUTER JOIN tb_customer ON tb_revice.rcv_customer_id = tb_customer.c_id " +
                "LEFT JOIN tb_cat ON tb_cat.category_id==tb_revice.rcv_cat_id " +
                " WHERE" +
                (if ( txt.isNullOrBlank().not())
                    " (tb_revice.rcv_desc LIKE \"%$safeTxt%\" OR tb_customer.showName LIKE \"%$safeTxt%\" OR tb_revice.rcv_check_number like \"%${Extra.FaArNum2EnNum(safeTxt)}%\") " else " 1  ") +
                ((if (factoRef != -1)  " AND rcv_invoice_id =$factoRef" else "" ) +
                ( if (isRec != null )  " AND rcv_is_recive =$isRec" else ""  ) +
                ( if (rcv_type != BaseContract.RecevieType.CHECKandNAGHD.value )  " AND rcv_type =$rcv_type" else ""  ) +
                ( if ( rcv_statuses.isNullOrBlank().not())  " AND rcv_status IN (${numberList("-1,$rcv_statuses")})"  else ""  ) +
                ( if (cardID != null )   " AND rcv_card_id IN (${numberList(cardID)})"  else ""  ) +
                ( if (catIds != null )   " AND category_id in (${numberList(catIds)})"  else ""  ) +
                ( if (minPriceVal != null )   " AND priceVal  >= $minPriceVal "  else ""  ) +
                ( if (maxPriceVal != null )   " AND priceVal  <= $maxPriceVal "  else ""  ) +
                ( if (customerId!= null )   " AND tb_customer.c_id= $customerId "  else ""  )) +
                ((if  (fromDateTxt != null && toDateTxt != null ) " AND  ordrdDate between \"$fromDateTxt\" and \"$toDateTxt\"  " else ""))  +

                oderBy

        // Logs the full SQL text under the tag rcvQuery.
        Log.d("rcvQuery" , sql )

        return sql

    }

    /**
     * Keeps only items that parse as Long. For example, " 3, x,5" gives "3,5".
     */
    private fun numberList(values: String): String =
        values.split(",").map { it.trim() }.filter { it.toLongOrNull() != null }.joinToString(",")

}
