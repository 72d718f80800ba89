/*
 * Wraps NoteDbDAO for notes, tags and the links between them. getAllNotes builds a SQL query whose
 * filters are appended only for parameters that are set, and it returns a conflated Flow that runs
 * on Dispatchers.IO. Adding, updating and deleting a note call TraceFireBase, and deleting a tag
 * first removes its links to notes.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context

import androidx.sqlite.db.SimpleSQLiteQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.NoteDbDAO
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class NoteRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val noteDatabaseDao: NoteDbDAO
) {
    
    /**
     * TraceFireBase is called before the insert. The insert's returned id is passed back, so
     * callers can link tags to the new note.
     */
    suspend fun addNote(note: Note) : Long {
        TraceFireBase.addNote(context)
        return noteDatabaseDao.insertNote(note)
    }

    fun getNote(noteId: Long):NoteWithCustomerAndTags{
        return noteDatabaseDao.getNoteById(noteId)
    }

    suspend fun updateNote(note: Note){
        noteDatabaseDao.updateNote(note)
        TraceFireBase.updateNote(context)
    }

    suspend fun deleteNote(note: Note){
        noteDatabaseDao.deleteNote(note)
        TraceFireBase.rmvNote(context)
    }

    fun getAllNotes(
        isDone: Boolean?,
        srchTxt: String = "" ,
        customerId: Long? = null,
        orderAddDate: Boolean = false,
        fromDate: String? = null ,
        toDate: String? = null
        ): Flow<List<NoteWithCustomerAndTags>>{

        // The same pattern is added twice because the title and the text condition each use one
        // placeholder.
        val args = mutableListOf<Any>("%"+srchTxt+"%" , "%"+srchTxt+"%" )
        // Dates are added only when both are non-null. If only one is given, it is ignored both
        // here and in the SQL, which keeps the argument count equal to the number of ? marks.
        if (fromDate != null && toDate != null) {
            args.add(fromDate)
            args.add(toDate)
        }
        val query = SimpleSQLiteQuery(
            "SELECT * from tb_notes where ( n_title like ? or n_txt like ?) "+
                    (if (isDone != null){
                        // A null isDone adds no filter, true keeps rows with n_isdone = 1, and
                        // false keeps rows with 0.
                        if (isDone) " AND n_isdone = 1" else " AND n_isdone = 0"
                    }else "")+
                    (if (customerId != null) " AND n_customer_id = $customerId" else "")+
                    (if (fromDate != null && toDate != null) " AND n_showdate BETWEEN ? AND ?  " else "") +
                    " order by "+
                    (if (orderAddDate) " n_adddate " else " n_showdate ")+" DESC" ,
            args.toTypedArray()
        )
        // Rows come newest first by n_showdate, or by n_adddate when orderAddDate is true.
        return noteDatabaseDao.getNotes(query).flowOn(Dispatchers.IO).conflate()
    }

    fun getAllTags():Flow<List<Tag>>{
        return noteDatabaseDao.getTags().flowOn(Dispatchers.IO).conflate()
    }

    suspend fun addTag(tag: Tag){
        noteDatabaseDao.insertTag(tag)
    }

    suspend fun updateTag(tag: Tag){
        noteDatabaseDao.updateTag(tag)
    }

    suspend fun deleteTag(tag: Tag){
        // The tag's note links are deleted before the tag itself. A tag whose id is null skips
        // that step.
        tag.id?.let { deleteRelationTagNote(it) }
        noteDatabaseDao.deleteTag(tag)
    }
    
    suspend fun addRelationNoteTag(rlNoteTag: RelationNoteTag){
        noteDatabaseDao.insertRelationNoteTag(rlNoteTag)
    }

    /**
     * Takes a note id and removes that note's tag links.
     */
    suspend fun deleteRelationNoteTag(noteId: Long){
        noteDatabaseDao.deleteRelationNoteTag(noteId)
    }
    /**
     * Takes a tag id and removes that tag's note links.
     */
    suspend fun deleteRelationTagNote(tagId: Long){
        noteDatabaseDao.deleteRelationTagNote(tagId)
    }

    suspend fun deleteNoteTagByCustomerID(id: Long?){
        noteDatabaseDao.deleteNoteTagByCustomerID(id)
    }

    suspend fun deleteNoteByCustomerID(id: Long?){
        noteDatabaseDao.deleteNoteByCustomerID(id)
    }
}
