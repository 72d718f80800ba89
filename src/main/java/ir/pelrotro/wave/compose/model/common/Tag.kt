package ir.pelrotro.wave.compose.model.common

import androidx.room.Entity
import androidx.room.PrimaryKey

// Tag Entity
@Entity(tableName = "wa_note_tag")
data class Tag(
    @PrimaryKey(autoGenerate = true)
    var id : Long? = null,
    var name: String,
    var icon : String? = null,
    var color : Int? = null
)
