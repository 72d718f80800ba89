/*
 * Maps the tb_transaction table to and from PersonalTransaction through SQLite statements on
 * connections lent by the Room database. Insert, delete and update go through three adapters built
 * once in init. Each adapter pairs a fixed SQL text with a bind method that fills its placeholders
 * from an entity. The other methods prepare their SQL per call and close the statement in a
 * finally block. getTransById reads the transaction row, then fills its card and category through
 * fetchCardRelation and fetchCategoryRelation, which batch the needed keys into IN queries; it
 * blocks its caller, while the other methods are suspending.
 */
package ir.pelrotro.wave.compose.database

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat

import kotlin.reflect.KClass

/**
 * Receives the database through its constructor; every method gets its connection from it inside
 * performSuspending or performBlocking rather than holding one.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PersonalTransactionDbDAO_Impl(
  __db: RoomDatabase,
) : PersonalTransactionDbDAO {
  /**
   * Source of connections for every method; assigned once in init and never reassigned.
   */
  private val db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so a row whose id already exists is deleted and written anew instead
   * of failing the insert.
   */
  private val __insertAdapterOfPersonalTransaction: EntityInsertAdapter<PersonalTransaction>

  /**
   * Deletes by id alone; no other field of the passed entity is bound.
   */
  private val __deleteAdapterOfPersonalTransaction: EntityDeleteOrUpdateAdapter<PersonalTransaction>

  /**
   * Rewrites all eight columns of the row matched by the entity's id.
   */
  private val __updateAdapterOfPersonalTransaction: EntityDeleteOrUpdateAdapter<PersonalTransaction>
  /**
   * Each createQuery text and its bind method must agree on placeholder count and order, or values
   * land in the wrong columns.
   */
  init {
    db = __db
    this.__insertAdapterOfPersonalTransaction = object : EntityInsertAdapter<PersonalTransaction>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_transaction` (`id`,`card_id`,`cat_id`,`price`,`desc`,`trans_type`,`date`,`time`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 8 follow the column list of the INSERT; only id and desc may be bound as
      // NULL, and every other field is bound as it is.
      protected override fun bind(statement: SQLiteStatement, entity: PersonalTransaction) {
        val _tmpid: Int? = entity.id
        // A null id binds NULL, leaving the key to SQLite's handling of that column on insert.
        if (_tmpid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpid.toLong())
        }
        // Int ids are widened to Long because bindLong is the statement's integer binder.
        statement.bindLong(2, entity.card_id.toLong())
        statement.bindLong(3, entity.cat_id.toLong())
        statement.bindText(4, entity.price)
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDesc)
        }
        statement.bindText(6, entity.trans_type)
        statement.bindText(7, entity.date)
        statement.bindText(8, entity.time)
      }
    }
    this.__deleteAdapterOfPersonalTransaction = object :
        EntityDeleteOrUpdateAdapter<PersonalTransaction>() {
      protected override fun createQuery(): String =
          "DELETE FROM `tb_transaction` WHERE `id` = ?"

      // With a null id the WHERE clause compares against NULL, which matches no row, so nothing is
      // deleted.
      protected override fun bind(statement: SQLiteStatement, entity: PersonalTransaction) {
        val _tmpid: Int? = entity.id
        if (_tmpid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpid.toLong())
        }
      }
    }
    this.__updateAdapterOfPersonalTransaction = object :
        EntityDeleteOrUpdateAdapter<PersonalTransaction>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `tb_transaction` SET `id` = ?,`card_id` = ?,`cat_id` = ?,`price` = ?,`desc` = ?,`trans_type` = ?,`date` = ?,`time` = ? WHERE `id` = ?"

      // Binds the eight SET values, then the same id again at 9 for the WHERE clause, so the id is
      // both written and matched and stays unchanged.
      protected override fun bind(statement: SQLiteStatement, entity: PersonalTransaction) {
        val _tmpid: Int? = entity.id
        if (_tmpid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpid.toLong())
        }
        statement.bindLong(2, entity.card_id.toLong())
        statement.bindLong(3, entity.cat_id.toLong())
        statement.bindText(4, entity.price)
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDesc)
        }
        statement.bindText(6, entity.trans_type)
        statement.bindText(7, entity.date)
        statement.bindText(8, entity.time)
        // This second read of id fills the WHERE placeholder; if it is null, no row matches and
        // the update changes nothing.
        val _tmpid_1: Int? = entity.id
        if (_tmpid_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpid_1.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id that insertAndReturnId reports for
   * the written row.
   */
  public override suspend fun insertTrans(trans: PersonalTransaction): Long = performSuspending(db,
      false, true) { _connection ->
    return@performSuspending __insertAdapterOfPersonalTransaction.insertAndReturnId(_connection,
        trans)
  }

  /**
   * The count of deleted rows reported by handle is discarded.
   */
  public override suspend fun deleteTrans(trans: PersonalTransaction): Unit = performSuspending(db,
      false, true) { _connection ->
    __deleteAdapterOfPersonalTransaction.handle(_connection, trans)
  }

  /**
   * UPDATE OR REPLACE means a constraint clash deletes the clashing row instead of aborting the
   * update.
   */
  public override suspend fun updateTrans(trans: PersonalTransaction): Unit = performSuspending(db,
      false, true) { _connection ->
    __updateAdapterOfPersonalTransaction.handle(_connection, trans)
  }

  /**
   * Blocking, read-only and inside a transaction, so the transaction row and its card and category
   * come from one consistent state; throws when no row has the given id.
   */
  public override fun getTransById(id: Long): PersonalTransactionWithCardAndCat = performBlocking(db,
      true, true) { _connection ->
    val _sql: String = "SELECT * from tb_transaction where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCardId: Int = getColumnIndexOrThrow(_stmt, "card_id")
      val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "cat_id")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfTransType: Int = getColumnIndexOrThrow(_stmt, "trans_type")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      // Keys map to null until the fetch helpers fill them; a key with no matching row in the
      // related table stays null.
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
      // First pass collects the relation keys, then the statement is rewound to read the row
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfCardId)
        _collectionCard.put(_tmpKey, null)
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfCatId)
        _collectionCategory.put(_tmpKey_1, null)
      }
      // Rewinds the statement for the second pass; bound parameters keep their values across
      // reset, so the same id is queried again.
      _stmt.reset()
      // Both lookups finish before the row is read again, so the maps are complete when the result
      // object is built.
      fetchCardRelation(_connection, _collectionCard)
      fetchCategoryRelation(_connection, _collectionCategory)
      val _result: PersonalTransactionWithCardAndCat
      // Only the first returned row becomes the result.
      if (_stmt.step()) {
        val _tmpTransaction: PersonalTransaction
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        val _tmpCard_id: Int
        _tmpCard_id = _stmt.getLong(_columnIndexOfCardId).toInt()
        val _tmpCat_id: Int
        _tmpCat_id = _stmt.getLong(_columnIndexOfCatId).toInt()
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpTrans_type: String
        _tmpTrans_type = _stmt.getText(_columnIndexOfTransType)
        val _tmpDate: String
        _tmpDate = _stmt.getText(_columnIndexOfDate)
        val _tmpTime: String
        _tmpTime = _stmt.getText(_columnIndexOfTime)
        _tmpTransaction = PersonalTransaction(_tmpId,_tmpCard_id,_tmpCat_id,_tmpPrice,_tmpDesc,_tmpTrans_type,_tmpDate,_tmpTime)
        val _tmpCardIdList: Card?
        val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfCardId)
        // Looks up the card filled in by fetchCardRelation; null when tb_creditcard has no row
        // with this card_id.
        _tmpCardIdList = _collectionCard.get(_tmpKey_2)
        val _tmpCategoryCatIdList: Category?
        val _tmpKey_3: Long = _stmt.getLong(_columnIndexOfCatId)
        _tmpCategoryCatIdList = _collectionCategory.get(_tmpKey_3)
        _result = PersonalTransactionWithCardAndCat(_tmpTransaction,_tmpCardIdList,_tmpCategoryCatIdList)
      } else {
        // error throws IllegalStateException, so a missing id surfaces as an exception, not as a
        // null result.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only with no transaction; COUNT(id) skips rows whose id is NULL.
   */
  public override suspend fun count(): Long = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(id) FROM tb_transaction "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long
      // An aggregate query yields a row even on an empty table, so the 0L branch only covers a
      // step that returns no row.
      if (_stmt.step()) {
        _result = _stmt.getLong(0)
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every transaction of the card in one statement; when none match, nothing changes and
   * no error is raised.
   */
  public override suspend fun deleteTransByCardId(cardId: Long): Unit = performSuspending(db,
      false, true) { _connection ->
    val _sql: String = "DELETE from tb_transaction WHERE card_id = ?"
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
   * Reassigns every transaction from oldCardId to newCardId, e.g. with old 3 and new 7 all rows
   * with card_id 3 end up with card_id 7.
   */
  public override suspend fun moveCardsTrans(
    oldCardId: Long,
    newCardId: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_transaction SET card_id=? WHERE card_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // newCardId fills the SET placeholder and oldCardId the WHERE one; swapping them would move
      // transactions the other way.
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the given map in place: callers pass keys mapped to null and read the Card objects back
   * from the same map, while keys with no matching row keep null.
   */
  private fun fetchCardRelation(_connection: SQLiteConnection, _map: LongSparseArray<Card?>) {
    // No keys means nothing to look up, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are split into chunks to stay under SQLite's bind argument limit
    if (_map.size() > 999) {
      // The helper hands smaller key maps to this method one at a time and copies their results
      // back into _map.
      recursiveFetchLongSparseArray(_map, false) { tmpMap ->
        fetchCardRelation(_connection, tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key, e.g. keys 4 and 9 give IN (?,?), and the loop below binds 4 at 1
    // and 9 at 2.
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
      // getColumnIndex returns -1 when the result has no id column; the method then returns and
      // every entry stays null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the order of the SELECT list above, so the two must change
      // together.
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
        // Skips rows whose key was not requested; a match replaces the null placeholder with the
        // built Card.
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: Card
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
          _tmpRelation = Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same steps as fetchCardRelation, but keyed on category_id in tb_cat and building Category
   * objects.
   */
  private fun fetchCategoryRelation(_connection: SQLiteConnection, _map: LongSparseArray<Category?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { tmpMap ->
        fetchCategoryRelation(_connection, tmpMap)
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
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 7 follow the order of the SELECT list above.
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
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: Category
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
            _tmpCategoryIconColor = _stmt.getLong(_columnIndexOfCategoryIconColor).toInt()
          }
          val _tmpCategoryCatOrder: Int
          _tmpCategoryCatOrder = _stmt.getLong(_columnIndexOfCategoryCatOrder).toInt()
          _tmpRelation = Category(_tmpCategoryId,_tmpCategoryName,_tmpCategoryForCosts,_tmpCategoryForIncoms,_tmpCategoryFatherCatID,_tmpCategoryIconName,_tmpCategoryIconColor,_tmpCategoryCatOrder)
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column here is read as Int, Long or String directly, with no type
     * converter involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
