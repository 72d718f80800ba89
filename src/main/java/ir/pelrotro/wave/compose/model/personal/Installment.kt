/*
 * Defines the Room entity for one installment of a loan, stored in the Installment table.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

@Entity(
    tableName = "Installment")
/**
 * A null id lets Room generate the key on insert.
 */
data class Installment(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var number: Int,
    var payDate: String?,
    var maturityDate: String,
    var amount: String,
    var paystatus: Int = STATUS_NOTPAYED,
    var desc: String? = null,
    var loanId: Long,
    var payedCard_id: Int = -1,
    var calculateAstrans: Int = 0,
    @ColumnInfo(index = true)
    var catID: Int = Category.NOCATID
) {
    /**
     * paystatus holds one of these two values, and new installments start as STATUS_NOTPAYED.
     */
    companion object {
        const val STATUS_NOTPAYED = 0
        const val STATUS_PAYED = 1
    }
}
