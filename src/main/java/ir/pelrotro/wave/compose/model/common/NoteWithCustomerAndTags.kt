package ir.pelrotro.wave.compose.model.common

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Customer is nullable because a note may have no customer; tags come from the junction table and
 * are empty when no row links them.
 */
data class NoteWithCustomerAndTags(
    @Embedded val customer: Customer?,
    @Relation(
        parentColumn = "id",   // Column in Note table
        entityColumn = "id",    // Column in Tag table
        associateBy = Junction(
            value = RelationNoteTag::class,
            parentColumn = "rlnt_note_id", // Column in RelationNoteTag
            entityColumn = "rlnt_tag_id"  // Column in RelationNoteTag
        )
    )
    val tags: List<Tag>,
    @Embedded val note: Note
)
