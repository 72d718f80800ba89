/*
 * Defines the Room entity for one personal transaction, stored in table "trans" with an index on
 * cat_id, plus string constants for transaction types.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

@Entity(tableName = "trans",indices = [Index("cat_id")])
data class PersonalTransaction(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    @ColumnInfo(name = "card_id") var card_id: Int = 0,
    @ColumnInfo(name = "cat_id") var cat_id: Int = Category.NOCATID,
    @ColumnInfo(name = "price") var price: String,
    @ColumnInfo(name = "desc") var desc: String? = null,
    @ColumnInfo(name = "trans_type") var trans_type: String, //"+" is income, "-" is cost
    @ColumnInfo(name = "date") var date: String,
    @ColumnInfo(name = "time", defaultValue = "00:00") var time: String = "00:00", //"[hour]:[minute]"
    ) {
    companion object {
        const val INCOME_TYPE = "+"
        const val COST_TYPE = "-"
        /**
         * Joins COST_TYPE and INCOME_TYPE into one string, "-" then "+".
         */
        const val All_TYPE = "-+"
        const val TRANSFER_FROM_TYPE="FROM:"
        const val TRANSFER_TO_TYPE="TO:"
    }

}
