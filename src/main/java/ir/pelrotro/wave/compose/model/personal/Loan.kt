/*
 * Room entity for one loan in table wave_loan; LoanWithInstallment embeds it and joins its id,
 * lenderType, card_id and cat_id to other tables.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

@Entity(tableName = "wave_loan")
data class Loan(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var type: String,
    var reciveDate: String,
    var lenderType: Int,
    var lender: String,
    @ColumnInfo(index = true) var card_id: Int? = NO_CALC_TRNAS_ID,
    var desc: String?,
    var recive_amount: String = "0",
    var cat_id: Int = Category.NOCATID,
) {
    companion object {
        val NO_CALC_TRNAS_ID = 0
    }
}
