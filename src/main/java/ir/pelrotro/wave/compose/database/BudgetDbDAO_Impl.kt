/*
 * Implements BudgetDbDAO on Room for the tb_budget table. Single-row writes go through three
 * statement adapters built once in init, bulk deletes and card moves run their own SQL, and every
 * write runs in a writable transaction through performSuspending. sumBudget blocks the calling
 * thread in a read-only transaction. The two Flow readers share one path: step the budget rows
 * once to collect card and category ids, reset the statement, load the related rows through the
 * two private fetch helpers, then step again to build the results. Each flow runs its query again
 * whenever Room sees a change to any table it lists.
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
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class BudgetDbDAO_Impl(
    __db: RoomDatabase,
) : BudgetDbDAO {
  /**
   * Database handle that every adapter call, query and transaction in this class runs against; it
   * is set once in init.
   */
  private val db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE SQL and its binder, and every insertBudget call uses it.
   */
  private val insertAdapterOfBudget: EntityInsertAdapter<Budget>

  /**
   * Delete-by-key adapter used by deleteBudget; only bdgt_id is bound.
   */
  private val deleteAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>

  /**
   * Full-row update adapter used by updateBudget; it binds 11 values, the last one being the WHERE
   * key.
   */
  private val updateAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>
  /**
   * The adapters are built once here so each call only binds values. The column order in each SQL
   * string must match the bind indexes below (1 through 10, plus 11 for the update's WHERE), or
   * values land in the wrong columns.
   */
  init {
    this.db = __db
    this.insertAdapterOfBudget = object : EntityInsertAdapter<Budget>() {
      // OR REPLACE means a Budget that clashes on a uniqueness constraint, such as an existing
      // bdgt_id, overwrites the old row instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_budget` (`bdgt_id`,`bdgt_cat_id`,`bdgt_card_id`,`bdgt_amount`,`bdgt_mode`,`bdgt_desc`,`bdgt_from_date`,`bdgt_to_date`,`bdgt_is_archive`,`bdgt_is_fav`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL and any other id as its Long, so the table's key rules
        // decide the key when the id is null.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.cat_id)
        statement.bindLong(3, entity.card_id)
        statement.bindText(4, entity.amount)
        // The Int fields mode, is_archive and is_fav are widened to Long for bindLong; the readers
        // below narrow them back with toInt().
        statement.bindLong(5, entity.mode.toLong())
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDesc)
        }
        val _tmpFrom_date: String? = entity.from_date
        if (_tmpFrom_date == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFrom_date)
        }
        val _tmpTo_date: String? = entity.to_date
        if (_tmpTo_date == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTo_date)
        }
        // is_archive and is_fav are plain Ints, so any value is stored as given; nothing limits
        // them to 0 or 1.
        statement.bindLong(9, entity.is_archive.toLong())
        statement.bindLong(10, entity.is_fav.toLong())
      }
    }
    this.deleteAdapterOfBudget = object : EntityDeleteOrUpdateAdapter<Budget>() {
      // Only the key matters. A Budget with a null id binds NULL, and bdgt_id = NULL is never true
      // in SQL, so nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `tb_budget` WHERE `bdgt_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.updateAdapterOfBudget = object : EntityDeleteOrUpdateAdapter<Budget>() {
      // bdgt_id appears twice. SET writes it back with the same value, and the WHERE at position
      // 11 picks the row. OR REPLACE lets the update overwrite another row it would clash with on
      // a unique constraint.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_budget` SET `bdgt_id` = ?,`bdgt_cat_id` = ?,`bdgt_card_id` = ?,`bdgt_amount` = ?,`bdgt_mode` = ?,`bdgt_desc` = ?,`bdgt_from_date` = ?,`bdgt_to_date` = ?,`bdgt_is_archive` = ?,`bdgt_is_fav` = ? WHERE `bdgt_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.cat_id)
        statement.bindLong(3, entity.card_id)
        statement.bindText(4, entity.amount)
        statement.bindLong(5, entity.mode.toLong())
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDesc)
        }
        val _tmpFrom_date: String? = entity.from_date
        if (_tmpFrom_date == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFrom_date)
        }
        val _tmpTo_date: String? = entity.to_date
        if (_tmpTo_date == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTo_date)
        }
        statement.bindLong(9, entity.is_archive.toLong())
        statement.bindLong(10, entity.is_fav.toLong())
        // Position 11 is the WHERE key. A null id matches no row, so the update then changes
        // nothing.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpId_1)
        }
      }
    }
  }

  /**
   * Runs the insert in a writable transaction (isReadOnly false, inTransaction true) and returns
   * the row id SQLite reports for the inserted or replacing row.
   */
  public override suspend fun insertBudget(budget: Budget): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = insertAdapterOfBudget.insertAndReturnId(_connection, budget)
    _result
  }

  /**
   * Deletes by key alone, so the other Budget fields are ignored. The row count handle gives back
   * is dropped, so the caller cannot tell whether a row existed.
   */
  public override suspend fun deleteBudget(budget: Budget): Unit = performSuspending(db, false, true) { _connection ->
    deleteAdapterOfBudget.handle(_connection, budget)
  }

  /**
   * Overwrites every column of the row whose bdgt_id equals budget.id. A match of zero rows is not
   * reported to the caller.
   */
  public override suspend fun updateBudget(budget: Budget): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfBudget.handle(_connection, budget)
  }

  /**
   * Totals the income-like and expense-like transactions falling within one budget's categories
   * between two dates. It runs on the calling thread inside a read-only transaction and blocks
   * that thread until the row is read.
   */
  public override fun sumBudget(
    id: Long,
    from: String,
    toDate: String,
  ): SumCategory {
    // The join keeps transactions whose t_cat_id is the budget's category or a direct child of it
    // (category_fatherCatID equal to it, one level only), with t_final_date between from and
    // toDate inclusive, compared as text. t_type ending in + adds to rec and ending in - adds to
    // pay, and ifnull turns an empty sum into 0. Example: a budget on category 5 with child 7, and
    // transactions (7, a+, 300) and (5, b-, 120) in range, give rec 300 and pay 120.
    val _sql: String = "SELECT  \n" +
            "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec,CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay\n" +
            "from tb_budget  \n" +
            "left join  view_all_trans as tran on tran.t_cat_id in (select category_id from tb_cat  where category_fatherCatID=tb_budget.bdgt_cat_id or category_id=tb_budget.bdgt_cat_id) and  tran.t_final_date>=? AND tran.t_final_date<=?   WHERE bdgt_id = ?"
    // An aggregate with no GROUP BY returns one row even when no budget has this id, so an unknown
    // id yields SumCategory(0, 0) rather than the error below.
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in the order the ? marks appear in the SQL: from, then toDate, then id.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, from)
        _argIndex = 2
        _stmt.bindText(_argIndex, toDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        if (_stmt.step()) {
          val _tmpRec: Long
          // Both sums were cast to TEXT in the SQL, and getLong turns that text back into an
          // integer through SQLite's own type conversion.
          _tmpRec = _stmt.getLong(0)
          val _tmpPay: Long
          _tmpPay = _stmt.getLong(1)
          SumCategory(_tmpRec, _tmpPay)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.database.SumCategory>.")
        }
      } finally {
        // Closing in finally releases the prepared statement even when step throws or the
        // empty-result error is raised.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the budget with this id together with its card and category, and emits again whenever
   * tb_creditcard, tb_cat or tb_budget changes. The true argument runs each query in a
   * transaction, so the budget row and the related lookups read one consistent state.
   */
  public override fun getBudget(id: Long): Flow<BudgetWithCardAndCat> {
    val _sql: String = "SELECT * from tb_budget where bdgt_id =?"
    return createFlow(db, true, arrayOf("tb_creditcard",
        "tb_cat", "tb_budget")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // getColumnIndexOrThrow fails at once if SELECT * does not return one of the ten budget
        // columns, instead of mapping a partial row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "bdgt_id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "bdgt_cat_id")
        val _columnIndexOfCardId: Int = getColumnIndexOrThrow(_stmt, "bdgt_card_id")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "bdgt_amount")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "bdgt_mode")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "bdgt_desc")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "bdgt_from_date")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "bdgt_to_date")
        val _columnIndexOfIsArchive: Int = getColumnIndexOrThrow(_stmt, "bdgt_is_archive")
        val _columnIndexOfIsFav: Int = getColumnIndexOrThrow(_stmt, "bdgt_is_fav")
        // Each key starts mapped to null. The fetch helpers overwrite the keys that have a
        // matching row, so a key with no row stays null.
        val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
        // The first pass only gathers card and category ids. Repeated ids collapse into one entry
        // because LongSparseArray keys are unique, so each related row is queried once.
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfCardId)
          _collectionCard.put(_key, null)
          val _key_1: Long
          _key_1 = _stmt.getLong(_columnIndexOfCatId)
          _collectionCategory.put(_key_1, null)
        }
        // reset rewinds the statement and keeps its bindings, so the second pass reads the same
        // rows again.
        _stmt.reset()
        __fetchRelationshipTbCreditcard(_connection, _collectionCard)
        __fetchRelationshipTbCat(_connection, _collectionCategory)
        // Only the first row is mapped and any further rows are ignored. If there is no row, the
        // error below ends the flow with an exception.
        if (_stmt.step()) {
          val _tmpBudget: Budget
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCat_id: Long
          _tmpCat_id = _stmt.getLong(_columnIndexOfCatId)
          val _tmpCard_id: Long
          _tmpCard_id = _stmt.getLong(_columnIndexOfCardId)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpMode: Int
          // The stored 64-bit values are narrowed with toInt(), so a value outside the Int range
          // wraps.
          _tmpMode = _stmt.getLong(_columnIndexOfMode).toInt()
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpFrom_date: String?
          if (_stmt.isNull(_columnIndexOfFromDate)) {
            _tmpFrom_date = null
          } else {
            _tmpFrom_date = _stmt.getText(_columnIndexOfFromDate)
          }
          val _tmpTo_date: String?
          if (_stmt.isNull(_columnIndexOfToDate)) {
            _tmpTo_date = null
          } else {
            _tmpTo_date = _stmt.getText(_columnIndexOfToDate)
          }
          val _tmpIs_archive: Int
          _tmpIs_archive = _stmt.getLong(_columnIndexOfIsArchive).toInt()
          val _tmpIs_fav: Int
          _tmpIs_fav = _stmt.getLong(_columnIndexOfIsFav).toInt()
          _tmpBudget =
              Budget(_tmpId,_tmpCat_id,_tmpCard_id,_tmpAmount,_tmpMode,_tmpDesc,_tmpFrom_date,_tmpTo_date,_tmpIs_archive,_tmpIs_fav)
          val _tmpCardCollection: Card?
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfCardId)
          // get returns null when tb_creditcard had no row for this card id. The same holds for
          // the category just below, so both may be null in the result.
          _tmpCardCollection = _collectionCard.get(_key_2)
          val _tmpCategoryCollection: Category?
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfCatId)
          _tmpCategoryCollection = _collectionCategory.get(_key_3)
          BudgetWithCardAndCat(_tmpBudget,_tmpCardCollection,_tmpCategoryCollection)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat>.")
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every budget of exactly this category. Budgets whose category is a child of it are not
   * touched.
   */
  public override suspend fun deleteCatBudgets(catId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_budget WHERE bdgt_cat_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, catId)
      // One step runs the DELETE; the number of rows removed is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every budget tied to this card in one writable transaction; the count of removed rows
   * is not returned.
   */
  public override suspend fun deleteCardBudgets(cardId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_budget WHERE bdgt_card_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, cardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reassigns every budget from oldCardId to newCardId in one statement. When the two ids are
   * equal, the rows are rewritten unchanged.
   */
  public override suspend fun moveCardBudgets(oldCardId: Long, newCardId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_budget SET bdgt_card_id=? WHERE bdgt_card_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // newCardId fills the SET marker first and oldCardId the WHERE marker second; swapping them
      // would move budgets the other way.
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a query built by the caller and maps every row to a BudgetWithCardAndCat. view_all_trans
   * is in the watched set, so the flow also runs again when transaction data changes. Unlike
   * getBudget, this query is not wrapped in a transaction.
   */
  public override fun getAllBudget(query: SimpleSQLiteQuery): Flow<List<BudgetWithCardAndCat>> {
    // The SQL text and its binding function are taken from query; the binding function is invoked
    // on the fresh statement each time the flow runs.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(db, false, arrayOf("tb_creditcard",
        "tb_cat", "tb_budget", "view_all_trans")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for any column the caller's SELECT leaves out. Each field
        // below then falls back: null for nullable fields, 0 for numbers, and an error for
        // bdgt_amount.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "bdgt_id")
        val _columnIndexOfCatId: Int = getColumnIndex(_stmt, "bdgt_cat_id")
        val _columnIndexOfCardId: Int = getColumnIndex(_stmt, "bdgt_card_id")
        val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "bdgt_amount")
        val _columnIndexOfMode: Int = getColumnIndex(_stmt, "bdgt_mode")
        val _columnIndexOfDesc: Int = getColumnIndex(_stmt, "bdgt_desc")
        val _columnIndexOfFromDate: Int = getColumnIndex(_stmt, "bdgt_from_date")
        val _columnIndexOfToDate: Int = getColumnIndex(_stmt, "bdgt_to_date")
        val _columnIndexOfIsArchive: Int = getColumnIndex(_stmt, "bdgt_is_archive")
        val _columnIndexOfIsFav: Int = getColumnIndex(_stmt, "bdgt_is_fav")
        val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
        // Uses the same two passes as getBudget: collect ids, reset, load the relations, then map
        // every row rather than only the first.
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfCardId)
          _collectionCard.put(_key, null)
          val _key_1: Long
          _key_1 = _stmt.getLong(_columnIndexOfCatId)
          _collectionCategory.put(_key_1, null)
        }
        _stmt.reset()
        __fetchRelationshipTbCreditcard(_connection, _collectionCard)
        __fetchRelationshipTbCat(_connection, _collectionCategory)
        val _result: MutableList<BudgetWithCardAndCat> = mutableListOf()
        while (_stmt.step()) {
          val _item: BudgetWithCardAndCat
          val _tmpBudget: Budget
          val _tmpId: Long?
          if (_columnIndexOfId == -1 || _stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCat_id: Long
          if (_columnIndexOfCatId == -1) {
            _tmpCat_id = 0
          } else {
            _tmpCat_id = _stmt.getLong(_columnIndexOfCatId)
          }
          val _tmpCard_id: Long
          if (_columnIndexOfCardId == -1) {
            _tmpCard_id = 0
          } else {
            _tmpCard_id = _stmt.getLong(_columnIndexOfCardId)
          }
          val _tmpAmount: String
          if (_columnIndexOfAmount == -1) {
            // bdgt_amount is non-null in Budget, so a query that omits it ends the flow with this
            // error instead of building a budget.
            error("Missing value for a NON-NULL column 'bdgt_amount', found NULL value instead.")
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          }
          val _tmpMode: Int
          if (_columnIndexOfMode == -1) {
            _tmpMode = 0
          } else {
            _tmpMode = _stmt.getLong(_columnIndexOfMode).toInt()
          }
          val _tmpDesc: String?
          if (_columnIndexOfDesc == -1 || _stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpFrom_date: String?
          if (_columnIndexOfFromDate == -1 || _stmt.isNull(_columnIndexOfFromDate)) {
            _tmpFrom_date = null
          } else {
            _tmpFrom_date = _stmt.getText(_columnIndexOfFromDate)
          }
          val _tmpTo_date: String?
          if (_columnIndexOfToDate == -1 || _stmt.isNull(_columnIndexOfToDate)) {
            _tmpTo_date = null
          } else {
            _tmpTo_date = _stmt.getText(_columnIndexOfToDate)
          }
          val _tmpIs_archive: Int
          if (_columnIndexOfIsArchive == -1) {
            _tmpIs_archive = 0
          } else {
            _tmpIs_archive = _stmt.getLong(_columnIndexOfIsArchive).toInt()
          }
          val _tmpIs_fav: Int
          if (_columnIndexOfIsFav == -1) {
            _tmpIs_fav = 0
          } else {
            _tmpIs_fav = _stmt.getLong(_columnIndexOfIsFav).toInt()
          }
          _tmpBudget =
              Budget(_tmpId,_tmpCat_id,_tmpCard_id,_tmpAmount,_tmpMode,_tmpDesc,_tmpFrom_date,_tmpTo_date,_tmpIs_archive,_tmpIs_fav)
          val _tmpCardCollection: Card?
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfCardId)
          _tmpCardCollection = _collectionCard.get(_key_2)
          val _tmpCategoryCollection: Category?
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfCatId)
          _tmpCategoryCollection = _collectionCategory.get(_key_3)
          // Rows are added in the order the caller's query returns them; any ORDER BY in that
          // query carries through to the list.
          _item = BudgetWithCardAndCat(_tmpBudget,_tmpCardCollection,_tmpCategoryCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map with Card rows from tb_creditcard whose id is one of its keys. Keys with no
   * matching row keep their null value, and the method returns without querying when the map is
   * empty.
   */
  private fun __fetchRelationshipTbCreditcard(_connection: SQLiteConnection, _map: LongSparseArray<Card?>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      // Each chunk of at most 999 keys goes back through this method, and its loaded cards are
      // merged back into _map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipTbCreditcard(_connection, _tmpMap)
      }
      return
    }
    // Builds SELECT ... IN (?,?,...) with one ? per key. For example, keys 3 and 8 give IN (?,?)
    // bound to 3 and then 8, in LongSparseArray's ascending key order.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in 0 until _map.size()) {
      val _item_1: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      // Without an id column no row can be matched to a key, so the method returns and the map
      // keeps its nulls. The return sits inside try, so finally still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The fixed indexes 0 to 11 hold because the SELECT lists these twelve columns in exactly
      // this order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfCardNumber: Int = 2
      val _columnIndexOfCvv2: Int = 3
      val _columnIndexOfExpireDate: Int = 4
      val _columnIndexOfPass: Int = 5
      val _columnIndexOfAccountnumber: Int = 6
      val _columnIndexOfFrstSharj: Int = 7
      val _columnIndexOfHaveDasteChk: Int = 8
      val _columnIndexOfShaba: Int = 9
      val _columnIndexOfBankName: Int = 10
      val _columnIndexOfCardOrder: Int = 11
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // This check skips any row whose id was not requested, so only keys in _map receive a
        // Card.
        if (_map.containsKey(_tmpKey)) {
          val _item_2: Card?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCard_number: String
          _tmpCard_number = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCvv2: Int
          _tmpCvv2 = _stmt.getLong(_columnIndexOfCvv2).toInt()
          val _tmpExpire_date: String?
          if (_stmt.isNull(_columnIndexOfExpireDate)) {
            _tmpExpire_date = null
          } else {
            _tmpExpire_date = _stmt.getText(_columnIndexOfExpireDate)
          }
          val _tmpPass: String?
          if (_stmt.isNull(_columnIndexOfPass)) {
            _tmpPass = null
          } else {
            _tmpPass = _stmt.getText(_columnIndexOfPass)
          }
          val _tmpAccountnumber: String?
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _tmpAccountnumber = null
          } else {
            _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          val _tmpFrstSharj: String?
          if (_stmt.isNull(_columnIndexOfFrstSharj)) {
            _tmpFrstSharj = null
          } else {
            _tmpFrstSharj = _stmt.getText(_columnIndexOfFrstSharj)
          }
          val _tmpHaveDasteChk: Int
          _tmpHaveDasteChk = _stmt.getLong(_columnIndexOfHaveDasteChk).toInt()
          val _tmpShaba: String?
          if (_stmt.isNull(_columnIndexOfShaba)) {
            _tmpShaba = null
          } else {
            _tmpShaba = _stmt.getText(_columnIndexOfShaba)
          }
          val _tmpBankName: String
          _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          val _tmpCardOrder: Int
          _tmpCardOrder = _stmt.getLong(_columnIndexOfCardOrder).toInt()
          _item_2 =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
          _map.put(_tmpKey, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map with Category rows from tb_cat keyed by category_id, using the same empty check,
   * 999-key chunking and IN query as the card loader; unmatched keys stay null.
   */
  private fun __fetchRelationshipTbCat(_connection: SQLiteConnection, _map: LongSparseArray<Category?>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipTbCat(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder` FROM `tb_cat` WHERE `category_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in 0 until _map.size()) {
      val _item_1: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      // If category_id is missing, the method returns inside try, so finally still closes the
      // statement and every key stays null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The eight columns listed in the SELECT give the fixed indexes 0 to 7.
      val _columnIndexOfCategoryId: Int = 0
      val _columnIndexOfCategoryName: Int = 1
      val _columnIndexOfCategoryForCosts: Int = 2
      val _columnIndexOfCategoryForIncoms: Int = 3
      val _columnIndexOfCategoryFatherCatID: Int = 4
      val _columnIndexOfCategoryIconName: Int = 5
      val _columnIndexOfCategoryIconColor: Int = 6
      val _columnIndexOfCategoryCatOrder: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows for ids not in the map are skipped, so the map never gains keys it did not ask for.
        if (_map.containsKey(_tmpKey)) {
          val _item_2: Category?
          val _tmpCategoryId: Long
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
          val _tmpCategoryName: String
          _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          val _tmpCategoryForCosts: Int
          _tmpCategoryForCosts = _stmt.getLong(_columnIndexOfCategoryForCosts).toInt()
          val _tmpCategoryForIncoms: Int
          _tmpCategoryForIncoms = _stmt.getLong(_columnIndexOfCategoryForIncoms).toInt()
          val _tmpCategoryFatherCatID: Int
          _tmpCategoryFatherCatID = _stmt.getLong(_columnIndexOfCategoryFatherCatID).toInt()
          val _tmpCategoryIconName: String?
          if (_stmt.isNull(_columnIndexOfCategoryIconName)) {
            _tmpCategoryIconName = null
          } else {
            _tmpCategoryIconName = _stmt.getText(_columnIndexOfCategoryIconName)
          }
          val _tmpCategoryIconColor: Int?
          if (_stmt.isNull(_columnIndexOfCategoryIconColor)) {
            _tmpCategoryIconColor = null
          } else {
            // category_icon_color keeps NULL as null. The non-null Int columns read with getLong
            // would turn a NULL into 0 instead.
            _tmpCategoryIconColor = _stmt.getLong(_columnIndexOfCategoryIconColor).toInt()
          }
          val _tmpCategoryCatOrder: Int
          _tmpCategoryCatOrder = _stmt.getLong(_columnIndexOfCategoryCatOrder).toInt()
          _item_2 =
              Category(_tmpCategoryId,_tmpCategoryName,_tmpCategoryForCosts,_tmpCategoryForIncoms,_tmpCategoryFatherCatID,_tmpCategoryIconName,_tmpCategoryIconColor,_tmpCategoryCatOrder)
          _map.put(_tmpKey, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so Room supplies no type converters to this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
