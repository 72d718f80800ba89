/*
 * Implements the note data-access contract on top of a Room database. Its methods write notes,
 * tags and note-tag link rows, delete links and notes by note, tag or customer, and read notes
 * together with their customer and tag list. Every write reuses one of the statement adapters
 * built once in init, and each read runs in two passes over one statement. The first pass collects
 * customer ids and note ids into sparse maps, fetchCustomers and fetchNoteTags fill those maps
 * with one batched IN query each, and the second pass builds result objects by looking ids up in
 * the filled maps.
 */
package ir.pelrotro.wave.compose.database

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Serves the NoteDbDAO calls through the database passed to the constructor. The constructor
 * stores that database and builds seven statement adapters, and the methods below hand each
 * adapter the connection they are given for their call.
 */
@Suppress("unchecked_cast", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class NoteDbDAO_Impl(
  __db: RoomDatabase,
) : NoteDbDAO {
  /**
   * Database every method runs its work through, with performSuspending, performBlocking or
   * createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for notes. Its statement is INSERT OR REPLACE, so a Note whose key collides
   * with an existing row replaces that row instead of failing.
   */
  private val __insertAdapterOfNote: EntityInsertAdapter<Note>

  /**
   * Insert adapter for tags, also INSERT OR REPLACE, with four columns bound in the order of its
   * column list.
   */
  private val __insertAdapterOfTag: EntityInsertAdapter<Tag>

  /**
   * Insert adapter for note-tag link rows. Each row pairs one tag id with one note id.
   */
  private val __insertAdapterOfRelationNoteTag: EntityInsertAdapter<RelationNoteTag>

  /**
   * Deletes a note by matching n_id only, so the other fields of the passed Note are ignored.
   */
  private val __deleteAdapterOfNote: EntityDeleteOrUpdateAdapter<Note>

  /**
   * Deletes a tag by matching nt_id only. Link rows pointing at it are not touched by this
   * adapter.
   */
  private val __deleteAdapterOfTag: EntityDeleteOrUpdateAdapter<Tag>

  /**
   * Rewrites every column of the note row whose n_id equals the entity's id.
   */
  private val __updateAdapterOfNote: EntityDeleteOrUpdateAdapter<Note>

  /**
   * Rewrites every column of the tag row whose nt_id equals the entity's id.
   */
  private val __updateAdapterOfTag: EntityDeleteOrUpdateAdapter<Tag>
  init {
    this.__db = __db
    this.__insertAdapterOfNote = object : EntityInsertAdapter<Note>() {
      // The placeholder positions 1 to 9 follow this column list, so bind must use the same order.
      // The description field is stored in the n_txt column.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_notes` (`n_id`,`n_icon_color`,`n_isdone`,`n_title`,`n_txt`,`n_showdate`,`n_adddate`,`n_icon_name`,`n_customer_id`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        // A null id is bound as SQL NULL rather than skipped, so all nine placeholders are filled
        // on every call.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpIcon_color: Int? = entity.icon_color
        if (_tmpIcon_color == null) {
          statement.bindNull(2)
        } else {
          // Int fields are widened to Long because SQLiteStatement binds integers only through
          // bindLong. For example, a color of 5 is bound as 5L.
          statement.bindLong(2, _tmpIcon_color.toLong())
        }
        val _tmpIsdone: Int? = entity.isdone
        if (_tmpIsdone == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpIsdone.toLong())
        }
        // Title is non-null in Note, so it is bound directly with no null branch.
        statement.bindText(4, entity.title)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        val _tmpShowdate: String? = entity.showdate
        if (_tmpShowdate == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpShowdate)
        }
        val _tmpAdddate: String? = entity.adddate
        if (_tmpAdddate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAdddate)
        }
        val _tmpIcon_name: String? = entity.icon_name
        if (_tmpIcon_name == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpIcon_name)
        }
        val _tmpCustomer_id: Long? = entity.customer_id
        if (_tmpCustomer_id == null) {
          statement.bindNull(9)
        } else {
          // A null customer_id is stored as NULL, so the note has no customer and later reads give
          // it a null Customer.
          statement.bindLong(9, _tmpCustomer_id)
        }
      }
    }
    this.__insertAdapterOfTag = object : EntityInsertAdapter<Tag>() {
      // Placeholders 1 to 4 match nt_id, nt_name, nt_icon and nt_color in that order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_note_tags` (`nt_id`,`nt_name`,`nt_icon`,`nt_color`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // Name is non-null in Tag, so no NULL is ever bound at position 2.
        statement.bindText(2, entity.name)
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIcon)
        }
        val _tmpColor: Int? = entity.color
        if (_tmpColor == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpColor.toLong())
        }
      }
    }
    this.__insertAdapterOfRelationNoteTag = object : EntityInsertAdapter<RelationNoteTag>() {
      // Only the link's own id may be null. Both foreign ids are non-null Longs and are bound as
      // they are.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_rl_note_tag` (`rlnt_id`,`rlnt_tag_id`,`rlnt_note_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RelationNoteTag) {
        val _tmpRlnt_id: Long? = entity.rlnt_id
        if (_tmpRlnt_id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpRlnt_id)
        }
        statement.bindLong(2, entity.rlnt_tag_id)
        statement.bindLong(3, entity.rlnt_note_id)
      }
    }
    this.__deleteAdapterOfNote = object : EntityDeleteOrUpdateAdapter<Note>() {
      // With a null id, bind writes NULL, and in SQL `n_id = NULL` is never true, so deleting a
      // note that has no id removes no row.
      protected override fun createQuery(): String = "DELETE FROM `tb_notes` WHERE `n_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__deleteAdapterOfTag = object : EntityDeleteOrUpdateAdapter<Tag>() {
      protected override fun createQuery(): String = "DELETE FROM `tb_note_tags` WHERE `nt_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfNote = object : EntityDeleteOrUpdateAdapter<Note>() {
      // The SET list rewrites n_id with the same id that the WHERE clause matches, so the key
      // stays unchanged. OR REPLACE resolves any uniqueness conflict the new values cause by
      // removing the conflicting row.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_notes` SET `n_id` = ?,`n_icon_color` = ?,`n_isdone` = ?,`n_title` = ?,`n_txt` = ?,`n_showdate` = ?,`n_adddate` = ?,`n_icon_name` = ?,`n_customer_id` = ? WHERE `n_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Note) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpIcon_color: Int? = entity.icon_color
        if (_tmpIcon_color == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpIcon_color.toLong())
        }
        val _tmpIsdone: Int? = entity.isdone
        if (_tmpIsdone == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpIsdone.toLong())
        }
        statement.bindText(4, entity.title)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        val _tmpShowdate: String? = entity.showdate
        if (_tmpShowdate == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpShowdate)
        }
        val _tmpAdddate: String? = entity.adddate
        if (_tmpAdddate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAdddate)
        }
        val _tmpIcon_name: String? = entity.icon_name
        if (_tmpIcon_name == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpIcon_name)
        }
        val _tmpCustomer_id: Long? = entity.customer_id
        if (_tmpCustomer_id == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCustomer_id)
        }
        // The id is bound a second time at position 10 for the WHERE clause. When it is null, the
        // WHERE matches nothing and the update changes no row.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpId_1)
        }
      }
    }
    this.__updateAdapterOfTag = object : EntityDeleteOrUpdateAdapter<Tag>() {
      // Five placeholders: four for the SET list and the fifth for the WHERE match on nt_id.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_note_tags` SET `nt_id` = ?,`nt_name` = ?,`nt_icon` = ?,`nt_color` = ? WHERE `nt_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.name)
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIcon)
        }
        val _tmpColor: Int? = entity.color
        if (_tmpColor == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpColor.toLong())
        }
        // The second binding of id fills the WHERE placeholder. A null id matches no row, just as
        // in the note update.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpId_1)
        }
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the id that
   * insertAndReturnId reports for the inserted row.
   */
  public override suspend fun insertNote(note: Note): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfNote.insertAndReturnId(_connection, note)
    _result
  }

  /**
   * Same path as insertNote, but the new row id is discarded, so callers that need the tag id must
   * read it back.
   */
  public override suspend fun insertTag(tag: Tag): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTag.insert(_connection, tag)
  }

  /**
   * Writes one link row. Because of OR REPLACE, a link with an existing rlnt_id overwrites the old
   * pairing.
   */
  public override suspend fun insertRelationNoteTag(rlNoteTag: RelationNoteTag): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRelationNoteTag.insert(_connection, rlNoteTag)
  }

  /**
   * handle returns the affected row count, and this method drops it, so deleting a missing note
   * passes silently.
   */
  public override suspend fun deleteNote(note: Note): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNote.handle(_connection, note)
  }

  /**
   * Removes the tag row only. Link rows that still point at it are cleared by
   * deleteRelationTagNote.
   */
  public override suspend fun deleteTag(tag: Tag): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTag.handle(_connection, tag)
  }

  /**
   * A note whose id matches no row leaves the table unchanged, and no error is raised.
   */
  public override suspend fun updateNote(note: Note): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNote.handle(_connection, note)
  }

  /**
   * Same behaviour as updateNote, applied to tb_note_tags.
   */
  public override suspend fun updateTag(tag: Tag): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTag.handle(_connection, tag)
  }

  /**
   * Blocks the calling thread while it runs a read-only transaction. It returns one note with its
   * customer and tag list, and it fails with an error if no row has the given id.
   */
  public override fun getNoteById(id: Long): NoteWithCustomerAndTags = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from tb_notes where n_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single placeholder takes the requested id at index 1.
      _stmt.bindLong(_argIndex, id)
      // Every column is required here, and getColumnIndexOrThrow throws if the SELECT * result
      // lacks one.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "n_id")
      val _columnIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "n_icon_color")
      val _columnIndexOfIsdone: Int = getColumnIndexOrThrow(_stmt, "n_isdone")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "n_title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "n_txt")
      val _columnIndexOfShowdate: Int = getColumnIndexOrThrow(_stmt, "n_showdate")
      val _columnIndexOfAdddate: Int = getColumnIndexOrThrow(_stmt, "n_adddate")
      val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "n_icon_name")
      val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "n_customer_id")
      // Keys are customer ids. The values stay null until fetchCustomers writes the matching
      // Customer.
      val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      // Keys are note ids, and each starts with an empty list. A note without links therefore ends
      // with an empty list rather than null, which the checkNotNull below relies on.
      val _collectionTagList: LongSparseArray<MutableList<Tag>?> = LongSparseArray<MutableList<Tag>?>()
      // The first pass only gathers keys and builds no objects.
      while (_stmt.step()) {
        val _key: Long?
        _key = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
        if (_key != null) {
          _collectionCustomer.put(_key, null)
        }
        val _key_1: Long?
        _key_1 = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
        if (_key_1 != null) {
          if (!_collectionTagList.containsKey(_key_1)) {
            _collectionTagList.put(_key_1, ArrayList<Tag>())
          }
        }
      }
      // reset rewinds the statement so the next step starts from the first row again. Without it,
      // step would return false and the method would end with the empty-result error.
      _stmt.reset()
      // Both relation fetches run on this same connection and transaction before any result is
      // built, so the lookups below see the data the fetches loaded.
      fetchCustomers(_connection, _collectionCustomer)
      fetchNoteTags(_connection, _collectionTagList)
      val _result: NoteWithCustomerAndTags
      // Only the first row is turned into a result. Any further rows are ignored.
      if (_stmt.step()) {
        val _tmpNote: Note
        val _tmpId: Long?
        _tmpId = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
        val _tmpIcon_color: Int?
        _tmpIcon_color = if (_stmt.isNull(_columnIndexOfIconColor)) null else _stmt.getLong(_columnIndexOfIconColor).toInt()
        val _tmpIsdone: Int?
        _tmpIsdone = if (_stmt.isNull(_columnIndexOfIsdone)) null else _stmt.getLong(_columnIndexOfIsdone).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
        val _tmpShowdate: String?
        _tmpShowdate = if (_stmt.isNull(_columnIndexOfShowdate)) null else _stmt.getText(_columnIndexOfShowdate)
        val _tmpAdddate: String?
        _tmpAdddate = if (_stmt.isNull(_columnIndexOfAdddate)) null else _stmt.getText(_columnIndexOfAdddate)
        val _tmpIcon_name: String?
        _tmpIcon_name = if (_stmt.isNull(_columnIndexOfIconName)) null else _stmt.getText(_columnIndexOfIconName)
        val _tmpCustomer_id: Long?
        _tmpCustomer_id = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
        _tmpNote = Note(_tmpId,_tmpIcon_color,_tmpIsdone,_tmpTitle,_tmpDescription,_tmpShowdate,_tmpAdddate,_tmpIcon_name,_tmpCustomer_id)
        val _tmpCustomerRelation: Customer?
        val _tmpKey_2: Long?
        _tmpKey_2 = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
        // If a customer id is set but no tb_customer row has it, the map value is still null and
        // the note's customer comes out null.
        if (_tmpKey_2 != null) {
          _tmpCustomerRelation = _collectionCustomer.get(_tmpKey_2)
        } else {
          _tmpCustomerRelation = null
        }
        val _tmpTagListCollection: MutableList<Tag>
        val _tmpKey_3: Long?
        _tmpKey_3 = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
        if (_tmpKey_3 != null) {
          // This cannot fail for a non-null id, because the first pass put a list under every
          // non-null note id.
          _tmpTagListCollection = checkNotNull(_collectionTagList.get(_tmpKey_3))
        } else {
          // A row with a NULL n_id gets a fresh empty list, since no tags can be looked up for it.
          _tmpTagListCollection = ArrayList<Tag>()
        }
        _result = NoteWithCustomerAndTags(_tmpCustomerRelation,_tmpTagListCollection,_tmpNote)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns a Flow that reruns the query whenever tb_note_tags changes. Tags are listed by
   * descending nt_id, so a tag with id 7 comes before a tag with id 3.
   */
  public override fun getTags(): Flow<List<Tag>> {
    val _sql: String = "SELECT * from tb_note_tags order by nt_id desc "
    return createFlow(__db, false, arrayOf("tb_note_tags")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "nt_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "nt_name")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "nt_icon")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "nt_color")
        // An empty table yields an empty list, not an error.
        val _result: MutableList<Tag> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tag
          val _tmpId: Long?
          _tmpId = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIcon: String?
          _tmpIcon = if (_stmt.isNull(_columnIndexOfIcon)) null else _stmt.getText(_columnIndexOfIcon)
          val _tmpColor: Int?
          _tmpColor = if (_stmt.isNull(_columnIndexOfColor)) null else _stmt.getLong(_columnIndexOfColor).toInt()
          _item = Tag(_tmpId,_tmpName,_tmpIcon,_tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every link of one note. The tags themselves stay in tb_note_tags.
   */
  public override suspend fun deleteRelationNoteTag(noteId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete  from tb_rl_note_tag where rlnt_note_id =? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, noteId)
      // A single step runs the DELETE, and matching no row is not an error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every link of one tag, which is the counterpart needed before or after deleteTag so no
   * link points at a missing tag.
   */
  public override suspend fun deleteRelationTagNote(tagId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete  from tb_rl_note_tag where rlnt_tag_id =? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, tagId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A null id is bound as NULL, and `n_customer_id = NULL` matches nothing. Passing null therefore
   * deletes no notes, not even notes that have no customer.
   */
  public override suspend fun deleteNoteByCustomerID(id: Long?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_notes WHERE n_customer_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, id)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The subquery finds the customer's notes in tb_notes, so this must run before
   * deleteNoteByCustomerID. Once the notes are gone, the subquery returns nothing and their links
   * remain.
   */
  public override suspend fun deleteNoteTagByCustomerID(id: Long?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_rl_note_tag WHERE rlnt_note_id IN (select n_id from tb_notes where n_customer_id=?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, id)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a caller-supplied query. It is copied into a Room raw query whose binding function
   * reapplies the caller's arguments on each run. The Flow watches all four tables inside a
   * transaction, so the main query and both relation fetches read the same state.
   */
  public override fun getNotes(query: SimpleSQLiteQuery): Flow<List<NoteWithCustomerAndTags>> {
    val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    return createFlow(__db, true, arrayOf("tb_customer", "tb_rl_note_tag", "tb_note_tags", "tb_notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound again each time the Flow block runs, because the statement is
        // prepared fresh on every rerun.
        _rawStmt.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for a column the query does not select, and the second pass
        // checks for this before reading each field.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "n_id")
        val _columnIndexOfIconColor: Int = getColumnIndex(_stmt, "n_icon_color")
        val _columnIndexOfIsdone: Int = getColumnIndex(_stmt, "n_isdone")
        val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "n_title")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "n_txt")
        val _columnIndexOfShowdate: Int = getColumnIndex(_stmt, "n_showdate")
        val _columnIndexOfAdddate: Int = getColumnIndex(_stmt, "n_adddate")
        val _columnIndexOfIconName: Int = getColumnIndex(_stmt, "n_icon_name")
        val _columnIndexOfCustomerId: Int = getColumnIndex(_stmt, "n_customer_id")
        val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
        val _collectionTagList: LongSparseArray<MutableList<Tag>?> = LongSparseArray<MutableList<Tag>?>()
        // As in getNoteById, this first pass only collects customer and note ids for the batched
        // fetches.
        while (_stmt.step()) {
          val _key: Long?
          _key = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
          if (_key != null) {
            _collectionCustomer.put(_key, null)
          }
          val _key_1: Long?
          _key_1 = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          if (_key_1 != null) {
            if (!_collectionTagList.containsKey(_key_1)) {
              _collectionTagList.put(_key_1, ArrayList<Tag>())
            }
          }
        }
        // Rewinds the statement so the building loop below sees every row again from the start.
        _stmt.reset()
        fetchCustomers(_connection, _collectionCustomer)
        fetchNoteTags(_connection, _collectionTagList)
        val _result: MutableList<NoteWithCustomerAndTags> = mutableListOf()
        // Every row becomes one item, so a query returning 3 rows yields a list of 3 notes.
        while (_stmt.step()) {
          val _item: NoteWithCustomerAndTags
          val _tmpNote: Note
          val _tmpId: Long?
          if (_columnIndexOfId == -1) {
            _tmpId = null
          } else {
            _tmpId = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          }
          val _tmpIcon_color: Int?
          if (_columnIndexOfIconColor == -1) {
            _tmpIcon_color = null
          } else {
            _tmpIcon_color = if (_stmt.isNull(_columnIndexOfIconColor)) null else _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpIsdone: Int?
          if (_columnIndexOfIsdone == -1) {
            _tmpIsdone = null
          } else {
            _tmpIsdone = if (_stmt.isNull(_columnIndexOfIsdone)) null else _stmt.getLong(_columnIndexOfIsdone).toInt()
          }
          val _tmpTitle: String
          // Title cannot be null, so a query that omits n_title fails on its first row. A query
          // that returns no rows still yields an empty list.
          if (_columnIndexOfTitle == -1) {
            error("Missing value for a NON-NULL column 'n_title', found NULL value instead.")
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpDescription: String?
          if (_columnIndexOfDescription == -1) {
            _tmpDescription = null
          } else {
            _tmpDescription = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpShowdate: String?
          if (_columnIndexOfShowdate == -1) {
            _tmpShowdate = null
          } else {
            _tmpShowdate = if (_stmt.isNull(_columnIndexOfShowdate)) null else _stmt.getText(_columnIndexOfShowdate)
          }
          val _tmpAdddate: String?
          if (_columnIndexOfAdddate == -1) {
            _tmpAdddate = null
          } else {
            _tmpAdddate = if (_stmt.isNull(_columnIndexOfAdddate)) null else _stmt.getText(_columnIndexOfAdddate)
          }
          val _tmpIcon_name: String?
          if (_columnIndexOfIconName == -1) {
            _tmpIcon_name = null
          } else {
            _tmpIcon_name = if (_stmt.isNull(_columnIndexOfIconName)) null else _stmt.getText(_columnIndexOfIconName)
          }
          val _tmpCustomer_id: Long?
          if (_columnIndexOfCustomerId == -1) {
            _tmpCustomer_id = null
          } else {
            _tmpCustomer_id = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
          }
          _tmpNote = Note(_tmpId,_tmpIcon_color,_tmpIsdone,_tmpTitle,_tmpDescription,_tmpShowdate,_tmpAdddate,_tmpIcon_name,_tmpCustomer_id)
          // The customer lookup uses the key the first pass stored, so a customer id with no
          // matching row gives a null customer.
          val _tmpCustomerRelation: Customer?
          val _tmpKey_2: Long?
          _tmpKey_2 = if (_stmt.isNull(_columnIndexOfCustomerId)) null else _stmt.getLong(_columnIndexOfCustomerId)
          if (_tmpKey_2 != null) {
            _tmpCustomerRelation = _collectionCustomer.get(_tmpKey_2)
          } else {
            _tmpCustomerRelation = null
          }
          val _tmpTagListCollection: MutableList<Tag>
          val _tmpKey_3: Long?
          _tmpKey_3 = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          if (_tmpKey_3 != null) {
            // A non-null note id always has a list, because the first pass created one for it.
            _tmpTagListCollection = checkNotNull(_collectionTagList.get(_tmpKey_3))
          } else {
            _tmpTagListCollection = ArrayList<Tag>()
          }
          _item = NoteWithCustomerAndTags(_tmpCustomerRelation,_tmpTagListCollection,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the caller's query on a read-only connection without a transaction. It returns column 0
   * of the first row as a Long, or 0 when the query returns no row. For example, a query whose
   * first row holds 4 in its first column returns 4.
   */
  public override suspend fun deleteNoteByCustomerID(query: SimpleSQLiteQuery): Long {
    val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStmt.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          // Only the first column of the first row is read. Any other rows or columns are ignored.
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each value of the map with the Customer whose c_id equals its key. Keys with no matching
   * row keep their null value.
   */
  private fun fetchCustomers(_connection: SQLiteConnection, _map: LongSparseArray<Customer?>) {
    // With no customer ids to look up, no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys are fetched in smaller batches
    if (_map.size() > 999) {
      // Keeps each IN list at no more than 999 bound parameters. For example, 999 ids go into one
      // statement, while 1,000 take this split path. The false flag here differs from the true
      // flag in fetchNoteTags, where each value is a list.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fetchCustomers(_connection, _tmpMap)
      }
      return
    }
    // Builds one placeholder per key. For example, three ids give `IN (?,?,?)`.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in keyAt order at indices 1 to n, matching the placeholders just appended.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is looked up by name. If it is absent, the method returns and every value
      // stays null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "c_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices follow the order of the explicit SELECT list above, so changing that
      // list means renumbering them.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfSubscriptCode: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfFather: Int = 3
      val _columnIndexOfMeliCode: Int = 4
      val _columnIndexOfAdrs1: Int = 5
      val _columnIndexOfAdrs2: Int = 6
      val _columnIndexOfTel1: Int = 7
      val _columnIndexOfTel2: Int = 8
      val _columnIndexOfFax: Int = 9
      val _columnIndexOfMail: Int = 10
      val _columnIndexOfBirthDate: Int = 11
      val _columnIndexOfAccountnumber: Int = 12
      val _columnIndexOfEconomicnumbers: Int = 13
      val _columnIndexOfRegistrationnumber: Int = 14
      val _columnIndexOfShowName: Int = 15
      val _columnIndexOfJobTitle: Int = 16
      val _columnIndexOfShopName: Int = 17
      val _columnIndexOfLoc1: Int = 18
      val _columnIndexOfLoc2: Int = 19
      val _columnIndexOfBuyer: Int = 20
      val _columnIndexOfSeller: Int = 21
      val _columnIndexOfVisitor: Int = 22
      val _columnIndexOfFrstCash: Int = 23
      val _columnIndexOfWebsite: Int = 24
      val _columnIndexOfPicAdrs: Int = 25
      while (_stmt.step()) {
        val _key: Long?
        _key = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getLong(_itemKeyIndex)
        if (_key != null) {
          // Only ids that were requested are written, and each one replaces its null placeholder
          // value.
          if (_map.containsKey(_key)) {
            val _item_1: Customer?
            _item_1 = Customer().apply {
                  id = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
                  subscriptCode = if (_stmt.isNull(_columnIndexOfSubscriptCode)) null else _stmt.getText(_columnIndexOfSubscriptCode)
                  name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                  father = if (_stmt.isNull(_columnIndexOfFather)) null else _stmt.getText(_columnIndexOfFather)
                  meliCode = if (_stmt.isNull(_columnIndexOfMeliCode)) null else _stmt.getText(_columnIndexOfMeliCode)
                  adrs1 = if (_stmt.isNull(_columnIndexOfAdrs1)) null else _stmt.getText(_columnIndexOfAdrs1)
                  adrs2 = if (_stmt.isNull(_columnIndexOfAdrs2)) null else _stmt.getText(_columnIndexOfAdrs2)
                  tel1 = if (_stmt.isNull(_columnIndexOfTel1)) null else _stmt.getText(_columnIndexOfTel1)
                  tel2 = if (_stmt.isNull(_columnIndexOfTel2)) null else _stmt.getText(_columnIndexOfTel2)
                  fax = if (_stmt.isNull(_columnIndexOfFax)) null else _stmt.getText(_columnIndexOfFax)
                  mail = if (_stmt.isNull(_columnIndexOfMail)) null else _stmt.getText(_columnIndexOfMail)
                  birthDate = if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)
                  accountnumber = if (_stmt.isNull(_columnIndexOfAccountnumber)) null else _stmt.getText(_columnIndexOfAccountnumber)
                  economicnumbers = if (_stmt.isNull(_columnIndexOfEconomicnumbers)) null else _stmt.getText(_columnIndexOfEconomicnumbers)
                  registrationnumber = if (_stmt.isNull(_columnIndexOfRegistrationnumber)) null else _stmt.getText(_columnIndexOfRegistrationnumber)
                  showName = if (_stmt.isNull(_columnIndexOfShowName)) null else _stmt.getText(_columnIndexOfShowName)
                  jobTitle = if (_stmt.isNull(_columnIndexOfJobTitle)) null else _stmt.getText(_columnIndexOfJobTitle)
                  shopName = if (_stmt.isNull(_columnIndexOfShopName)) null else _stmt.getText(_columnIndexOfShopName)
                  loc1 = if (_stmt.isNull(_columnIndexOfLoc1)) null else _stmt.getText(_columnIndexOfLoc1)
                  loc2 = if (_stmt.isNull(_columnIndexOfLoc2)) null else _stmt.getText(_columnIndexOfLoc2)
                  // The flag columns are read as Long and narrowed to Int, and a NULL stays null.
                  buyer = if (_stmt.isNull(_columnIndexOfBuyer)) null else _stmt.getLong(_columnIndexOfBuyer).toInt()
                  seller = if (_stmt.isNull(_columnIndexOfSeller)) null else _stmt.getLong(_columnIndexOfSeller).toInt()
                  visitor = if (_stmt.isNull(_columnIndexOfVisitor)) null else _stmt.getLong(_columnIndexOfVisitor).toInt()
                  frst_cash = if (_stmt.isNull(_columnIndexOfFrstCash)) null else _stmt.getText(_columnIndexOfFrstCash)
                  website = if (_stmt.isNull(_columnIndexOfWebsite)) null else _stmt.getText(_columnIndexOfWebsite)
                  picAdrs = if (_stmt.isNull(_columnIndexOfPicAdrs)) null else _stmt.getText(_columnIndexOfPicAdrs)
                }
            _map.put(_key, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each note's list every tag linked to it through tb_rl_note_tag. A tag linked to two
   * notes is read once per note and becomes two separate Tag objects.
   */
  private fun fetchNoteTags(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Tag>?>) {
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys are fetched in smaller batches
    if (_map.size() > 999) {
      // Splits more than 999 note ids into smaller batches, like fetchCustomers does.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchNoteTags(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The join returns one row per link. A duplicate link row for the same note and tag therefore
    // adds the tag to that note's list twice.
    _stringBuilder.append("SELECT `tb_note_tags`.`nt_id` AS `nt_id`,`tb_note_tags`.`nt_name` AS `nt_name`,`tb_note_tags`.`nt_icon` AS `nt_icon`,`tb_note_tags`.`nt_color` AS `nt_color`,_junction.`rlnt_note_id` FROM `tb_rl_note_tag` AS _junction INNER JOIN `tb_note_tags` ON (_junction.`rlnt_tag_id` = `tb_note_tags`.`nt_id`) WHERE _junction.`rlnt_note_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per note id, as in fetchCustomers.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index 4 is the junction's rlnt_note_id, the fifth selected column, which routes each tag
      // to its note's list.
      val _itemKeyIndex: Int = 4
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfIcon: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _key: Long?
        _key = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getLong(_itemKeyIndex)
        if (_key != null) {
          // The list was created by the caller's first pass. A row whose note id has no list in
          // the map is skipped.
          val _tmpTagListCollection: MutableList<Tag>? = _map.get(_key)
          if (_tmpTagListCollection != null) {
            val _item_1: Tag
            val _tmpId: Long?
            _tmpId = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpIcon: String?
            _tmpIcon = if (_stmt.isNull(_columnIndexOfIcon)) null else _stmt.getText(_columnIndexOfIcon)
            val _tmpColor: Int?
            _tmpColor = if (_stmt.isNull(_columnIndexOfColor)) null else _stmt.getLong(_columnIndexOfColor).toInt()
            _item_1 = Tag(_tmpId,_tmpName,_tmpIcon,_tmpColor)
            // Tags are appended in row order. The query has no ORDER BY, so the order within a
            // list follows whatever order SQLite returns.
            _tmpTagListCollection.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
