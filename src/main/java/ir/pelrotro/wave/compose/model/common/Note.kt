/*
 * Room row for a note; its tag links live in the junction table and are deleted along with the
 * note.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id null lets Room assign one on insert.
 */
@Entity
data class Note(
    @PrimaryKey(autoGenerate = true)
    var id : Long? = null,
    var icon_color: Int? = Color.Black.toArgb(),
    var isdone: Int? = 0,
    var title: String = "",
    var description: String? = "",
    var showdate : String?,
    var adddate: String?,
    var icon_name : String? = "cat_ic_3_1122",
    var customer_id : Long?
)
