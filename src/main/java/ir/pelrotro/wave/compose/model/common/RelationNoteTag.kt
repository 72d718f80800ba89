package ir.pelrotro.wave.compose.model.common

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

// Junction Table for Many-to-Many Relationship
@Entity(
    tableName = "wa_note_tag_rltn",
    foreignKeys = [
        ForeignKey(
            entity = Tag::class,
            parentColumns = ["id"],
            childColumns = ["rlnt_tag_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Note::class,
            parentColumns = ["id"],
            childColumns = ["rlnt_note_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Deleting either side cascades to remove its links.
 */
data class RelationNoteTag(
    @PrimaryKey(autoGenerate = true)
    val rlnt_id: Long? = null,
    val rlnt_tag_id: Long,
    val rlnt_note_id: Long
)
