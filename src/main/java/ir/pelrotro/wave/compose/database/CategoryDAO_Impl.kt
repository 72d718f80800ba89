package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Category

import java.lang.StringBuilder

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Room data-access implementation for the tb_cat table. Every read maps the category_* columns to
 * Category by name, and every write goes through one of the three adapters built in init.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CategoryDAO_Impl(
    __db: RoomDatabase,
) : CategoryDAO {
  private val __db: RoomDatabase

  private val __insertAdapterOfCategory: EntityInsertAdapter<Category>

  private val __deleteAdapterOfCategory: EntityDeleteOrUpdateAdapter<Category>

  private val __updateAdapterOfCategory: EntityDeleteOrUpdateAdapter<Category>
  init {
    this.__db = __db
    this.__insertAdapterOfCategory = object : EntityInsertAdapter<Category>() {
      // OnConflictStrategy.IGNORE: a row whose id is already taken is skipped, and the insert
      // reports -1. nullif(?, 0) lets SQLite assign the id of a Category built with id 0.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `tb_cat` (`category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Category) {
        // An id of 0 becomes NULL through nullif in the query above.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.forCosts.toLong())
        statement.bindLong(4, entity.forIncoms.toLong())
        statement.bindLong(5, entity.fatherCatId.toLong())
        val _tmpIconName: String? = entity.iconName
        // A null icon name is stored as SQL NULL, and every read maps NULL back to null.
        if (_tmpIconName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIconName)
        }
        val _tmpIconColor: Int? = entity.iconColor
        if (_tmpIconColor == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpIconColor.toLong())
        }
        statement.bindLong(8, entity.catOrder.toLong())
      }
    }
    this.__deleteAdapterOfCategory = object : EntityDeleteOrUpdateAdapter<Category>() {
      // Matches on id alone; the other fields of the passed Category are ignored. An id with no
      // row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `tb_cat` WHERE `category_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Category) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCategory = object : EntityDeleteOrUpdateAdapter<Category>() {
      // The row is found by its old id and category_id is set from the same entity.id, so an
      // update never changes the id. A constraint conflict aborts the statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `tb_cat` SET `category_id` = ?,`category_name` = ?,`category_forCosts` = ?,`category_forIncoms` = ?,`category_fatherCatID` = ?,`category_icon_name` = ?,`category_icon_color` = ?,`category_catOrder` = ? WHERE `category_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Category) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.forCosts.toLong())
        statement.bindLong(4, entity.forIncoms.toLong())
        statement.bindLong(5, entity.fatherCatId.toLong())
        val _tmpIconName: String? = entity.iconName
        if (_tmpIconName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIconName)
        }
        val _tmpIconColor: Int? = entity.iconColor
        if (_tmpIconColor == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpIconColor.toLong())
        }
        statement.bindLong(8, entity.catOrder.toLong())
        // The WHERE parameter repeats entity.id, the same value bound to parameter 1.
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * Write transaction. Returns the new row id, or -1 when a row with the same id already exists.
   */
  public override suspend fun insertCategory(cat: Category): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfCategory.insertAndReturnId(_connection, cat)
    // performSuspending with read-only false and in-transaction true, so the insert runs in a
    // write transaction.
    _result
  }

  /**
   * Returns nothing, so a caller cannot tell whether any row matched the id.
   */
  public override suspend fun updateCategory(cat: Category): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfCategory.handle(_connection, cat)
  }

  public override suspend fun deleteCategory(cat: Category): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfCategory.handle(_connection, cat)
  }

  /**
   * Blocks the calling thread. Throws IllegalStateException when no row has this id.
   */
  public override fun getCatById(id: Long): Category {
    val _sql: String = "SELECT * FROM tb_cat WHERE category_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name, so their order in SELECT * does not matter; a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "category_name")
        val _columnIndexOfForCosts: Int = getColumnIndexOrThrow(_stmt, "category_forCosts")
        val _columnIndexOfForIncoms: Int = getColumnIndexOrThrow(_stmt, "category_forIncoms")
        val _columnIndexOfFatherCatId: Int = getColumnIndexOrThrow(_stmt, "category_fatherCatID")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "category_icon_name")
        val _columnIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "category_icon_color")
        val _columnIndexOfCatOrder: Int = getColumnIndexOrThrow(_stmt, "category_catOrder")
        val _result: Category
        // Only the first row is read.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForCosts: Int
          // getLong(...).toInt() keeps only the low 32 bits of a value outside Int range.
          _tmpForCosts = _stmt.getLong(_columnIndexOfForCosts).toInt()
          val _tmpForIncoms: Int
          _tmpForIncoms = _stmt.getLong(_columnIndexOfForIncoms).toInt()
          val _tmpFatherCatId: Int
          _tmpFatherCatId = _stmt.getLong(_columnIndexOfFatherCatId).toInt()
          val _tmpIconName: String?
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          }
          val _tmpIconColor: Int?
          if (_stmt.isNull(_columnIndexOfIconColor)) {
            _tmpIconColor = null
          } else {
            _tmpIconColor = _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          _result =
              Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.common.Category>.")
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released on the error path too.
        _stmt.close()
      }
    }
  }

  public override fun getCategories(): Flow<List<Category>> {
    // category_id breaks ties between equal catOrder values, so the order is stable.
    val _sql: String = "SELECT * FROM tb_cat ORDER BY category_catOrder, category_id"
    // The flow runs the query again each time tb_cat changes.
    return createFlow(__db, false, arrayOf("tb_cat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "category_name")
        val _columnIndexOfForCosts: Int = getColumnIndexOrThrow(_stmt, "category_forCosts")
        val _columnIndexOfForIncoms: Int = getColumnIndexOrThrow(_stmt, "category_forIncoms")
        val _columnIndexOfFatherCatId: Int = getColumnIndexOrThrow(_stmt, "category_fatherCatID")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "category_icon_name")
        val _columnIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "category_icon_color")
        val _columnIndexOfCatOrder: Int = getColumnIndexOrThrow(_stmt, "category_catOrder")
        val _result: MutableList<Category> = mutableListOf()
        while (_stmt.step()) {
          val _item: Category
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForCosts: Int
          _tmpForCosts = _stmt.getLong(_columnIndexOfForCosts).toInt()
          val _tmpForIncoms: Int
          _tmpForIncoms = _stmt.getLong(_columnIndexOfForIncoms).toInt()
          val _tmpFatherCatId: Int
          _tmpFatherCatId = _stmt.getLong(_columnIndexOfFatherCatId).toInt()
          val _tmpIconName: String?
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          }
          val _tmpIconColor: Int?
          if (_stmt.isNull(_columnIndexOfIconColor)) {
            _tmpIconColor = null
          } else {
            _tmpIconColor = _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          _item =
              Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ids are bound as text, one placeholder each: three ids give "IN (?,?,?)". An empty list gives
   * "IN ()", which SQLite accepts and which matches nothing. A list longer than SQLite's
   * bound-variable limit fails to prepare.
   */
  public override fun getCatsById(ids: List<String>): Flow<List<Category>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tb_cat WHERE category_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")  ORDER BY category_name, category_id")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("tb_cat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "category_name")
        val _columnIndexOfForCosts: Int = getColumnIndexOrThrow(_stmt, "category_forCosts")
        val _columnIndexOfForIncoms: Int = getColumnIndexOrThrow(_stmt, "category_forIncoms")
        val _columnIndexOfFatherCatId: Int = getColumnIndexOrThrow(_stmt, "category_fatherCatID")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "category_icon_name")
        val _columnIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "category_icon_color")
        val _columnIndexOfCatOrder: Int = getColumnIndexOrThrow(_stmt, "category_catOrder")
        val _result: MutableList<Category> = mutableListOf()
        while (_stmt.step()) {
          val _item: Category
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForCosts: Int
          _tmpForCosts = _stmt.getLong(_columnIndexOfForCosts).toInt()
          val _tmpForIncoms: Int
          _tmpForIncoms = _stmt.getLong(_columnIndexOfForIncoms).toInt()
          val _tmpFatherCatId: Int
          _tmpFatherCatId = _stmt.getLong(_columnIndexOfFatherCatId).toInt()
          val _tmpIconName: String?
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          }
          val _tmpIconColor: Int?
          if (_stmt.isNull(_columnIndexOfIconColor)) {
            _tmpIconColor = null
          } else {
            _tmpIconColor = _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          _item =
              Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The caller's query must select whole tb_cat rows. It is re-run whenever tb_cat changes.
   */
  public override fun getCategories(query: SimpleSQLiteQuery): Flow<List<Category>> {
    // copyFrom takes the query's SQL and arguments. All eight category_* columns must be in the
    // result, or the name lookups throw. Only changes to tb_cat re-run it, even when the query
    // reads other tables.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("tb_cat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "category_name")
        val _columnIndexOfForCosts: Int = getColumnIndexOrThrow(_stmt, "category_forCosts")
        val _columnIndexOfForIncoms: Int = getColumnIndexOrThrow(_stmt, "category_forIncoms")
        val _columnIndexOfFatherCatId: Int = getColumnIndexOrThrow(_stmt, "category_fatherCatID")
        val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "category_icon_name")
        val _columnIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "category_icon_color")
        val _columnIndexOfCatOrder: Int = getColumnIndexOrThrow(_stmt, "category_catOrder")
        val _result: MutableList<Category> = mutableListOf()
        while (_stmt.step()) {
          val _item: Category
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForCosts: Int
          _tmpForCosts = _stmt.getLong(_columnIndexOfForCosts).toInt()
          val _tmpForIncoms: Int
          _tmpForIncoms = _stmt.getLong(_columnIndexOfForIncoms).toInt()
          val _tmpFatherCatId: Int
          _tmpFatherCatId = _stmt.getLong(_columnIndexOfFatherCatId).toInt()
          val _tmpIconName: String?
          if (_stmt.isNull(_columnIndexOfIconName)) {
            _tmpIconName = null
          } else {
            _tmpIconName = _stmt.getText(_columnIndexOfIconName)
          }
          val _tmpIconColor: Int?
          if (_stmt.isNull(_columnIndexOfIconColor)) {
            _tmpIconColor = null
          } else {
            _tmpIconColor = _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          _item =
              Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun lastId(): Long {
    // The largest id, or 0 when the table is empty.
    val _sql: String = "SELECT category_id FROM tb_cat ORDER BY category_id DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          // An empty table yields 0.
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countOfChild(catId: Long): Int {
    // Counts direct children only. A row whose father id is its own id is not counted as its own
    // child.
    val _sql: String = "SELECT count(*) FROM tb_cat WHERE category_fatherCatID = ? AND category_id != ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, catId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, catId)
        val _result: Int
        if (_stmt.step()) {
          // count(*) always yields exactly one row, so the 0 fallback is never reached in
          // practice.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every document filed under the category, through the all-transactions view.
   */
  public override fun countTransOfCat(catId: Long): Int {
    // Counts only documents filed directly under this id; those under child categories are not
    // included.
    val _sql: String = "SELECT count(*) FROM view_all_trans WHERE t_cat_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, catId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Category's columns all map to built-in SQLite types, so this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
