/*
 * Room access for notes, tags and the RelationNoteTag table that links them. Notes are read as
 * NoteWithCustomerAndTags, either as an observable list from a raw query the caller builds or one
 * at a time by id. To clear a customer, deleteNoteTagByCustomerID should run before
 * deleteNoteByCustomerID, because its subquery finds the notes through note_table.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteDbDAO {
    @Transaction
    @RawQuery(observedEntities = [NoteWithCustomerAndTags::class])
    fun getNotes(query: SimpleSQLiteQuery) : Flow<List<NoteWithCustomerAndTags>>

    @Transaction
    @Query("SELECT * FROM note_table WHERE id = :id")
    fun getNoteById(id: Long): NoteWithCustomerAndTags

    @Query("SELECT * FROM tag_table ORDER BY name")
    fun getTags(): Flow<List<Tag>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNote(note: Note):Long

    @Update
    suspend fun updateNote(note: Note)

    @Delete
    suspend fun deleteNote(note: Note)

    @Query("DELETE FROM note_table WHERE customerId = :id")
    suspend fun deleteNoteByCustomerID(id: Long?)

    /**
     * This overloads the name above by parameter type: it executes whatever SQL is passed and
     * returns the Long that the query yields.
     */
    @RawQuery
    suspend fun deleteNoteByCustomerID(query: SimpleSQLiteQuery): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTag(tag: Tag)

    @Update
    suspend fun updateTag(tag: Tag)

    @Delete
    suspend fun deleteTag(tag: Tag)

    /**
     * With ABORT, a link whose key already exists makes the insert fail rather than overwrite the
     * existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertRelationNoteTag(rlNoteTag: RelationNoteTag)

    /**
     * This clears the links from the note side; call it when a note is deleted, so that no link
     * rows still reference that note.
     */
    @Query("DELETE FROM RelationNoteTag WHERE noteId = :noteId")
    suspend fun deleteRelationNoteTag(noteId: Long)

    /**
     * This clears the links from the tag side; call it when a tag is deleted.
     */
    @Query("DELETE FROM RelationNoteTag WHERE tagId = :tagId")
    suspend fun deleteRelationTagNote(tagId: Long)

    @Query("DELETE FROM RelationNoteTag WHERE noteId in (select id from note_table where customerId = :id )")
    suspend fun deleteNoteTagByCustomerID(id: Long?)

}
