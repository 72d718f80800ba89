/*
 * Implements ReceiveDbDAO on top of a Room database. It reads and writes Receive rows in tb_revice
 * and builds ReceiveWithCardAndCat results, each joining a row to its Card, its Category and an
 * optional Customer. Writes run through performSuspending on a writable connection inside a
 * transaction. Fixed lookups run through performBlocking, and the two raw-query methods return
 * Flows from createFlow that run again when their observed tables change. Every relation-loading
 * method follows the same order: collect the distinct keys, reset the statement, fill the key maps
 * with three batched fetch helpers, then build results from a second pass.
 */
package ir.pelrotro.wave.compose.database

import androidx.collection.ArrayMap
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
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps only the RoomDatabase. Each public method borrows a connection for one call and closes its
 * statement in a finally block, so no statement outlives the method that prepared it.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "DEPRECATION")
public class ReceiveDbDAO_Impl(
  private val __db: RoomDatabase,
) : ReceiveDbDAO {
  /**
   * Reused by insertReceive for every insert. The column list in its SQL and the parameter numbers
   * in its bind method must stay in the same order, so a new Receive column needs both edited
   * together.
   */
  private val insertAdapterOfReceive: EntityInsertAdapter<Receive>

  /**
   * Reused by deleteReceive. It matches on rcv_id alone, so every other field of the passed
   * Receive is ignored.
   */
  private val deleteAdapterOfReceive: EntityDeleteOrUpdateAdapter<Receive>

  /**
   * Reused by updateReceive. It binds sixteen parameters: fifteen for the SET list and one more
   * for the WHERE key.
   */
  private val updateAdapterOfReceive: EntityDeleteOrUpdateAdapter<Receive>
  /**
   * The three adapters are non-null vals with no initializer, so they must all be assigned here
   * before any DAO method can run.
   */
  init {
    this.insertAdapterOfReceive = object : EntityInsertAdapter<Receive>() {
      // INSERT OR REPLACE deletes any existing row that collides on a unique key and then inserts
      // the new one. For example, inserting a Receive with id 7 when row 7 already exists
      // overwrites all fifteen columns of row 7 instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_revice` (`rcv_id`,`rcv_type`,`rcv_invoice_id`,`rcv_status`,`rcv_is_recive`,`rcv_check_number`,`rcv_added_date`,`rcv_added_time`,`rcv_rec_check_date`,`rcv_rec_check_time`,`rcv_desc`,`rcv_price`,`rcv_card_id`,`rcv_cat_id`,`rcv_customer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indices are 1-based and follow the column list above. Only id, desc and
      // customerId are nullable and can be bound as SQL NULL; every other property is bound as a
      // value.
      protected override fun bind(statement: SQLiteStatement, entity: Receive) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        // These properties are Int, and toLong() widens them without loss, so every Int value is
        // stored unchanged.
        statement.bindLong(2, entity.recType.toLong())
        statement.bindLong(3, entity.invoiceId.toLong())
        statement.bindLong(4, entity.status.toLong())
        statement.bindLong(5, entity.isRecive.toLong())
        statement.bindText(6, entity.checkNumber)
        statement.bindText(7, entity.addedDate)
        statement.bindText(8, entity.addedTime)
        statement.bindText(9, entity.recCheckDate)
        statement.bindText(10, entity.recCheckTime)
        // The value is copied into a local before the null check, so the check and the bind see
        // the same value.
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDesc)
        }
        // The price is bound as text, not as a number, so any numeric handling happens wherever
        // the string is produced or read.
        statement.bindText(12, entity.price)
        statement.bindLong(13, entity.cardId.toLong())
        statement.bindLong(14, entity.catId.toLong())
        // The customer key is bound as text, which matches how the read methods below get it with
        // getText.
        val _tmpCustomerId: String? = entity.customerId
        if (_tmpCustomerId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCustomerId)
        }
      }
    }
    this.deleteAdapterOfReceive = object : EntityDeleteOrUpdateAdapter<Receive>() {
      // The delete is keyed by rcv_id only. A null id binds NULL, and in SQL "rcv_id = NULL" is
      // never true, so nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `tb_revice` WHERE `rcv_id` = ?"

      // This binds only the key, from the same entity.id the insert adapter uses.
      protected override fun bind(statement: SQLiteStatement, entity: Receive) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
      }
    }
    this.updateAdapterOfReceive = object : EntityDeleteOrUpdateAdapter<Receive>() {
      // With UPDATE OR REPLACE, if the new values collide with a different row on a unique
      // constraint, SQLite deletes that other row instead of aborting the update.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_revice` SET `rcv_id` = ?,`rcv_type` = ?,`rcv_invoice_id` = ?,`rcv_status` = ?,`rcv_is_recive` = ?,`rcv_check_number` = ?,`rcv_added_date` = ?,`rcv_added_time` = ?,`rcv_rec_check_date` = ?,`rcv_rec_check_time` = ?,`rcv_desc` = ?,`rcv_price` = ?,`rcv_card_id` = ?,`rcv_cat_id` = ?,`rcv_customer_id` = ? WHERE `rcv_id` = ?"

      // Parameters 1 to 15 fill the SET list in the same order as the insert adapter. Parameter 16
      // feeds the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Receive) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindLong(2, entity.recType.toLong())
        statement.bindLong(3, entity.invoiceId.toLong())
        statement.bindLong(4, entity.status.toLong())
        statement.bindLong(5, entity.isRecive.toLong())
        statement.bindText(6, entity.checkNumber)
        statement.bindText(7, entity.addedDate)
        statement.bindText(8, entity.addedTime)
        statement.bindText(9, entity.recCheckDate)
        statement.bindText(10, entity.recCheckTime)
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDesc)
        }
        statement.bindText(12, entity.price)
        statement.bindLong(13, entity.cardId.toLong())
        statement.bindLong(14, entity.catId.toLong())
        val _tmpCustomerId: String? = entity.customerId
        if (_tmpCustomerId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCustomerId)
        }
        // The key is read a second time for the WHERE clause. Both reads come from entity.id, so
        // this path can never change a row's key. A null id matches no row, and the update does
        // nothing.
        val _tmpId_1: Int? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpId_1.toLong())
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. It returns the row id that
   * insertAndReturnId reports for the row just written, including when an existing row was
   * replaced.
   */
  public override suspend fun insertReceive(tankReceive: Receive): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfReceive.insertAndReturnId(_connection, tankReceive)
  }

  /**
   * The handle call reports how many rows were deleted, but this method returns Unit and drops
   * that count. Deleting an absent id gives no signal.
   */
  public override suspend fun deleteReceive(tankReceive: Receive): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapterOfReceive.handle(_connection, tankReceive)
  }

  /**
   * As with delete, the affected-row count from handle is discarded. Updating a Receive whose id
   * is not in the table succeeds silently.
   */
  public override suspend fun updateReceive(tankReceive: Receive): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapterOfReceive.handle(_connection, tankReceive)
  }

  /**
   * Runs read-only inside a transaction, so both passes over the statement see the same data. It
   * returns every receive of the invoice with its card, category and customer, or an empty list
   * when none match.
   */
  public override fun getReceivesOfInvoice(invoiceId: Int): List<ReceiveWithCardAndCat> = performBlocking(__db, true, true) { _connection ->
    val _sql: String =
        "SELECT * from tb_revice where rcv_invoice_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, invoiceId.toLong())
      // SELECT * must return every one of these columns. getColumnIndexOrThrow fails at once if a
      // column is renamed or dropped, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "rcv_id")
      val _columnIndexOfRecType: Int = getColumnIndexOrThrow(_stmt, "rcv_type")
      val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "rcv_invoice_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "rcv_status")
      val _columnIndexOfIsRecive: Int = getColumnIndexOrThrow(_stmt, "rcv_is_recive")
      val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "rcv_check_number")
      val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "rcv_added_date")
      val _columnIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "rcv_added_time")
      val _columnIndexOfRecCheckDate: Int = getColumnIndexOrThrow(_stmt, "rcv_rec_check_date")
      val _columnIndexOfRecCheckTime: Int = getColumnIndexOrThrow(_stmt, "rcv_rec_check_time")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "rcv_desc")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "rcv_price")
      val _columnIndexOfCardId: Int = getColumnIndexOrThrow(_stmt, "rcv_card_id")
      val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "rcv_cat_id")
      val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "rcv_customer_id")
      // These maps start out holding keys only, each with a null value. The fetch helpers later
      // replace the nulls for keys they find. Repeated keys collapse, so ten receives on one card
      // cause one card lookup.
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
      val _collectionCustomer: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
      // First pass: reads only the three foreign-key columns of every row to find out which
      // related rows to load.
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfCardId)
        _collectionCard.put(_key, null)
        val _key_1: Long = _stmt.getLong(_columnIndexOfCatId)
        _collectionCategory.put(_key_1, null)
        // A NULL customer id is never added to the map, so the customer fetch never queries for
        // NULL, and rows without a customer get null later.
        val _key_2: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _key_2 = null
        } else {
          _key_2 = _stmt.getText(_columnIndexOfCustomerId)
        }
        if (_key_2 != null) {
          _collectionCustomer.put(_key_2, null)
        }
      }
      // Rewinds the statement so the second loop runs the same query again. Resetting does not
      // clear bindings, so invoiceId stays bound.
      _stmt.reset()
      // The three fetches are independent; each one fills only the map passed to it. They must run
      // after the first pass and before the second.
      __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
          _collectionCard)
      __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
          _collectionCategory)
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
          _collectionCustomer)
      val _result: MutableList<ReceiveWithCardAndCat> = mutableListOf()
      // Second pass: builds one result per row, in the order the query returns rows.
      while (_stmt.step()) {
        val _item: ReceiveWithCardAndCat
        val _tmpReceive: Receive
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          // toInt() keeps the low 32 bits, so a stored value of 4294967297 would come back as 1.
          // The Int properties rely on values staying within Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        val _tmpRecType: Int
        _tmpRecType = _stmt.getLong(_columnIndexOfRecType).toInt()
        val _tmpInvoiceId: Int
        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId).toInt()
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        val _tmpIsRecive: Int
        _tmpIsRecive = _stmt.getLong(_columnIndexOfIsRecive).toInt()
        val _tmpCheckNumber: String
        _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
        val _tmpAddedDate: String
        _tmpAddedDate = _stmt.getText(_columnIndexOfAddedDate)
        val _tmpAddedTime: String
        _tmpAddedTime = _stmt.getText(_columnIndexOfAddedTime)
        val _tmpRecCheckDate: String
        _tmpRecCheckDate = _stmt.getText(_columnIndexOfRecCheckDate)
        val _tmpRecCheckTime: String
        _tmpRecCheckTime = _stmt.getText(_columnIndexOfRecCheckTime)
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpCardId: Int
        _tmpCardId = _stmt.getLong(_columnIndexOfCardId).toInt()
        val _tmpCatId: Int
        _tmpCatId = _stmt.getLong(_columnIndexOfCatId).toInt()
        val _tmpCustomerId: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpCustomerId = null
        } else {
          _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
        }
        _tmpReceive = Receive(_tmpId,_tmpRecType,_tmpInvoiceId,_tmpStatus,_tmpIsRecive,_tmpCheckNumber,_tmpAddedDate,_tmpAddedTime,_tmpRecCheckDate,_tmpRecCheckTime,_tmpDesc,_tmpPrice,_tmpCardId,_tmpCatId,_tmpCustomerId)
        // A card key with no tb_creditcard row leaves null in the map. The result then carries a
        // null card rather than failing.
        val _tmpCard: Card?
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfCardId)
        _tmpCard = _collectionCard.get(_tmpKey)
        val _tmpCategory: Category
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfCatId)
        val _tmp: Category? = _collectionCategory.get(_tmpKey_1)
        // Category is required. If rcv_cat_id is 12 and tb_cat has no row 12, error() throws
        // IllegalStateException, and the whole call fails rather than leaving that one row out.
        if (_tmp == null) {
          error("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'rcv_cat_id' and entityColumn named 'category_id'.")
        } else {
          _tmpCategory = _tmp
        }
        val _tmpCustomer: Customer?
        val _tmpKey_2: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_columnIndexOfCustomerId)
        }
        if (_tmpKey_2 == null) {
          _tmpCustomer = null
        } else {
          // A customer id that was collected but not found in tb_customer gives null here, just
          // like a NULL id.
          _tmpCustomer = _collectionCustomer.get(_tmpKey_2)
        }
        _item =
            ReceiveWithCardAndCat(_tmpReceive,_tmpCard,_tmpCategory,_tmpCustomer)
        _result.add(_item)
      }
      // When no rows match, both loops are empty and every fetch helper returns at once on its
      // empty map, so the result is an empty list.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Follows the same two-pass order as getReceivesOfInvoice, but the second pass builds at most
   * one result. It never returns null: a missing id throws.
   */
  public override fun getReceiveById(id: Int): ReceiveWithCardAndCat = performBlocking(__db, true, true) { _connection ->
    val _sql: String =
        "SELECT * from tb_revice where rcv_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "rcv_id")
      val _columnIndexOfRecType: Int = getColumnIndexOrThrow(_stmt, "rcv_type")
      val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "rcv_invoice_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "rcv_status")
      val _columnIndexOfIsRecive: Int = getColumnIndexOrThrow(_stmt, "rcv_is_recive")
      val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "rcv_check_number")
      val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "rcv_added_date")
      val _columnIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "rcv_added_time")
      val _columnIndexOfRecCheckDate: Int = getColumnIndexOrThrow(_stmt, "rcv_rec_check_date")
      val _columnIndexOfRecCheckTime: Int = getColumnIndexOrThrow(_stmt, "rcv_rec_check_time")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "rcv_desc")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "rcv_price")
      val _columnIndexOfCardId: Int = getColumnIndexOrThrow(_stmt, "rcv_card_id")
      val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "rcv_cat_id")
      val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "rcv_customer_id")
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
      val _collectionCustomer: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
      // The first pass still walks every returned row. Keys from rows past the first are fetched
      // but never used.
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfCardId)
        _collectionCard.put(_key, null)
        val _key_1: Long = _stmt.getLong(_columnIndexOfCatId)
        _collectionCategory.put(_key_1, null)
        val _key_2: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _key_2 = null
        } else {
          _key_2 = _stmt.getText(_columnIndexOfCustomerId)
        }
        if (_key_2 != null) {
          _collectionCustomer.put(_key_2, null)
        }
      }
      // Rewinds so the single step below rereads the first row with the same id binding.
      _stmt.reset()
      __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
          _collectionCard)
      __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
          _collectionCategory)
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
          _collectionCustomer)
      val _result: ReceiveWithCardAndCat
      // Only the first row is turned into a result; any further rows are ignored.
      if (_stmt.step()) {
        val _tmpReceive: Receive
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        val _tmpRecType: Int
        _tmpRecType = _stmt.getLong(_columnIndexOfRecType).toInt()
        val _tmpInvoiceId: Int
        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId).toInt()
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        val _tmpIsRecive: Int
        _tmpIsRecive = _stmt.getLong(_columnIndexOfIsRecive).toInt()
        val _tmpCheckNumber: String
        _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
        val _tmpAddedDate: String
        _tmpAddedDate = _stmt.getText(_columnIndexOfAddedDate)
        val _tmpAddedTime: String
        _tmpAddedTime = _stmt.getText(_columnIndexOfAddedTime)
        val _tmpRecCheckDate: String
        _tmpRecCheckDate = _stmt.getText(_columnIndexOfRecCheckDate)
        val _tmpRecCheckTime: String
        _tmpRecCheckTime = _stmt.getText(_columnIndexOfRecCheckTime)
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpCardId: Int
        _tmpCardId = _stmt.getLong(_columnIndexOfCardId).toInt()
        val _tmpCatId: Int
        _tmpCatId = _stmt.getLong(_columnIndexOfCatId).toInt()
        val _tmpCustomerId: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpCustomerId = null
        } else {
          _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
        }
        _tmpReceive = Receive(_tmpId,_tmpRecType,_tmpInvoiceId,_tmpStatus,_tmpIsRecive,_tmpCheckNumber,_tmpAddedDate,_tmpAddedTime,_tmpRecCheckDate,_tmpRecCheckTime,_tmpDesc,_tmpPrice,_tmpCardId,_tmpCatId,_tmpCustomerId)
        val _tmpCard: Card?
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfCardId)
        _tmpCard = _collectionCard.get(_tmpKey)
        val _tmpCategory: Category
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfCatId)
        val _tmp: Category? = _collectionCategory.get(_tmpKey_1)
        // The missing-category rule here is the same as in the list method: a receive whose
        // category row is absent fails the lookup.
        if (_tmp == null) {
          error("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'rcv_cat_id' and entityColumn named 'category_id'.")
        } else {
          _tmpCategory = _tmp
        }
        val _tmpCustomer: Customer?
        val _tmpKey_2: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_columnIndexOfCustomerId)
        }
        if (_tmpKey_2 == null) {
          _tmpCustomer = null
        } else {
          _tmpCustomer = _collectionCustomer.get(_tmpKey_2)
        }
        _result =
            ReceiveWithCardAndCat(_tmpReceive,_tmpCard,_tmpCategory,_tmpCustomer)
      } else {
        // Callers must know the id exists or be ready to catch IllegalStateException; an empty
        // result is not mapped to null.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the check number of the receive with the highest rcv_id for the card. For example, if
   * card 2 has rows 3, 8 and 5, it returns row 8's value. It returns null when the card has no
   * rows or that column is NULL.
   */
  public override fun lastChequeNumber(cardId: Long): String? = performBlocking(__db, true, true) { _connection ->
    val _sql: String =
        "SELECT rcv_check_number from tb_revice where rcv_card_id=? ORDER BY rcv_id DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, cardId)
      val _result: String?
      if (_stmt.step()) {
        // Index 0 is used directly because the query selects a single column.
        _result = if (_stmt.isNull(0)) null else _stmt.getText(0)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * One step() runs the DELETE. No row count is read, so deleting an id that does not exist
   * succeeds silently.
   */
  public override suspend fun deleteReceiveById(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE from tb_revice where rcv_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every receive of the invoice in one statement; the card, category and customer rows
   * are left untouched.
   */
  public override suspend fun deleteReceiveByInvoiceId(invoiceId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE from tb_revice where rcv_invoice_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, invoiceId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every receive recorded against the card; the card row itself is not touched here.
   */
  public override suspend fun deleteReceiveByCardId(cardId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE from tb_revice where rcv_card_id =?"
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
   * Moves all receives from one card to another in one statement. With oldCardId 3 and newCardId
   * 5, every row with rcv_card_id 3 gets 5. Passing equal ids changes nothing.
   */
  public override suspend fun moveCardsReceive(oldCardId: Long, newCardId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE  tb_revice SET rcv_card_id = ? WHERE rcv_card_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The new id must go to parameter 1 because the SET placeholder comes before the WHERE
      // placeholder in the SQL. This is the reverse of the argument order in the method signature.
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex++
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The same reassignment for invoice ids. Again the new id binds to parameter 1 and the old id to
   * parameter 2, opposite to the signature's order.
   */
  public override suspend fun updateReceivesInvoiceId(invoiceId: Int, newInvoiceId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "update tb_revice set rcv_invoice_id = ? where rcv_invoice_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newInvoiceId.toLong())
      _argIndex++
      _stmt.bindLong(_argIndex, invoiceId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * This reassigns customer ids; the ids are bound with bindLong.
   */
  public override suspend fun updateReceivesCustomerId(customerId: Long, newCustomerId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "update tb_revice set rcv_customer_id = ? where rcv_customer_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newCustomerId)
      _argIndex++
      _stmt.bindLong(_argIndex, customerId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs caller-supplied SQL and emits the mapped list each time tb_creditcard, tb_cat,
   * tb_customer or tb_revice changes. The query text and arguments are copied once, when this
   * method is called, so later changes to the passed query object do not affect the Flow.
   */
  public override fun getReceive(query: SimpleSQLiteQuery): Flow<List<ReceiveWithCardAndCat>> {
    val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    // The false argument means each emission is not wrapped in a transaction. The block prepares,
    // runs and closes a new statement on every run.
    return createFlow(__db, false, arrayOf("tb_creditcard",
        "tb_cat",
        "tb_customer",
        "tb_revice")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding function applies the copied arguments to each newly prepared statement, so
        // every emission uses the same values.
        _rawStmt.getBindingFunction().invoke(_stmt)
        // Unlike the fixed queries, a missing column gives -1 here instead of throwing, because
        // the caller's SELECT may return only some columns.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "rcv_id")
        val _columnIndexOfRecType: Int = getColumnIndex(_stmt, "rcv_type")
        val _columnIndexOfInvoiceId: Int = getColumnIndex(_stmt, "rcv_invoice_id")
        val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "rcv_status")
        val _columnIndexOfIsRecive: Int = getColumnIndex(_stmt, "rcv_is_recive")
        val _columnIndexOfCheckNumber: Int = getColumnIndex(_stmt, "rcv_check_number")
        val _columnIndexOfAddedDate: Int = getColumnIndex(_stmt, "rcv_added_date")
        val _columnIndexOfAddedTime: Int = getColumnIndex(_stmt, "rcv_added_time")
        val _columnIndexOfRecCheckDate: Int = getColumnIndex(_stmt, "rcv_rec_check_date")
        val _columnIndexOfRecCheckTime: Int = getColumnIndex(_stmt, "rcv_rec_check_time")
        val _columnIndexOfDesc: Int = getColumnIndex(_stmt, "rcv_desc")
        val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "rcv_price")
        val _columnIndexOfCardId: Int = getColumnIndex(_stmt, "rcv_card_id")
        val _columnIndexOfCatId: Int = getColumnIndex(_stmt, "rcv_cat_id")
        val _columnIndexOfCustomerId: Int = getColumnIndex(_stmt, "rcv_customer_id")
        val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
        val _collectionCustomer: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfCardId)
          _collectionCard.put(_key, null)
          val _key_1: Long = _stmt.getLong(_columnIndexOfCatId)
          _collectionCategory.put(_key_1, null)
          val _key_2: String?
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _key_2 = null
          } else {
            _key_2 = _stmt.getText(_columnIndexOfCustomerId)
          }
          if (_key_2 != null) {
            _collectionCustomer.put(_key_2, null)
          }
        }
        _stmt.reset()
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
            _collectionCard)
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
            _collectionCategory)
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
            _collectionCustomer)
        val _result: MutableList<ReceiveWithCardAndCat> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReceiveWithCardAndCat
          val _tmpReceive: Receive
          val _tmpId: Int?
          if ((_columnIndexOfId == -1) || _stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpRecType: Int
          // Missing Int columns fall back to 0. For example, a query without rcv_status builds
          // receives whose status is 0.
          if (_columnIndexOfRecType == -1) {
            _tmpRecType = 0
          } else {
            _tmpRecType = _stmt.getLong(_columnIndexOfRecType).toInt()
          }
          val _tmpInvoiceId: Int
          if (_columnIndexOfInvoiceId == -1) {
            _tmpInvoiceId = 0
          } else {
            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId).toInt()
          }
          val _tmpStatus: Int
          if (_columnIndexOfStatus == -1) {
            _tmpStatus = 0
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpIsRecive: Int
          if (_columnIndexOfIsRecive == -1) {
            _tmpIsRecive = 0
          } else {
            _tmpIsRecive = _stmt.getLong(_columnIndexOfIsRecive).toInt()
          }
          val _tmpCheckNumber: String
          if (_columnIndexOfCheckNumber == -1) {
            // Non-null text columns cannot be defaulted, so leaving any of them out of the
            // caller's SELECT makes every emission throw.
            error("Missing value for a NON-NULL column 'rcv_check_number', found NULL value instead.")
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpAddedDate: String
          if (_columnIndexOfAddedDate == -1) {
            error("Missing value for a NON-NULL column 'rcv_added_date', found NULL value instead.")
          } else {
            _tmpAddedDate = _stmt.getText(_columnIndexOfAddedDate)
          }
          val _tmpAddedTime: String
          if (_columnIndexOfAddedTime == -1) {
            error("Missing value for a NON-NULL column 'rcv_added_time', found NULL value instead.")
          } else {
            _tmpAddedTime = _stmt.getText(_columnIndexOfAddedTime)
          }
          val _tmpRecCheckDate: String
          if (_columnIndexOfRecCheckDate == -1) {
            error("Missing value for a NON-NULL column 'rcv_rec_check_date', found NULL value instead.")
          } else {
            _tmpRecCheckDate = _stmt.getText(_columnIndexOfRecCheckDate)
          }
          val _tmpRecCheckTime: String
          if (_columnIndexOfRecCheckTime == -1) {
            error("Missing value for a NON-NULL column 'rcv_rec_check_time', found NULL value instead.")
          } else {
            _tmpRecCheckTime = _stmt.getText(_columnIndexOfRecCheckTime)
          }
          val _tmpDesc: String?
          if (_columnIndexOfDesc == -1 || _stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpPrice: String
          if (_columnIndexOfPrice == -1) {
            error("Missing value for a NON-NULL column 'rcv_price', found NULL value instead.")
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpCardId: Int
          if (_columnIndexOfCardId == -1) {
            _tmpCardId = 0
          } else {
            _tmpCardId = _stmt.getLong(_columnIndexOfCardId).toInt()
          }
          val _tmpCatId: Int
          if (_columnIndexOfCatId == -1) {
            _tmpCatId = 0
          } else {
            _tmpCatId = _stmt.getLong(_columnIndexOfCatId).toInt()
          }
          val _tmpCustomerId: String?
          if (_columnIndexOfCustomerId == -1 || _stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
          }
          _tmpReceive = Receive(_tmpId,_tmpRecType,_tmpInvoiceId,_tmpStatus,_tmpIsRecive,_tmpCheckNumber,_tmpAddedDate,_tmpAddedTime,_tmpRecCheckDate,_tmpRecCheckTime,_tmpDesc,_tmpPrice,_tmpCardId,_tmpCatId,_tmpCustomerId)
          val _tmpCard: Card?
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfCardId)
          _tmpCard = _collectionCard.get(_tmpKey)
          val _tmpCategory: Category
          // The same category requirement applies: a row whose category is missing makes the whole
          // emission throw.
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfCatId)
          val _tmp: Category? = _collectionCategory.get(_tmpKey_1)
          if (_tmp == null) {
            error("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'rcv_cat_id' and entityColumn named 'category_id'.")
          } else {
            _tmpCategory = _tmp
          }
          val _tmpCustomer: Customer?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfCustomerId)
          }
          if (_tmpKey_2 == null) {
            _tmpCustomer = null
          } else {
            _tmpCustomer = _collectionCustomer.get(_tmpKey_2)
          }
          _item =
              ReceiveWithCardAndCat(_tmpReceive,_tmpCard,_tmpCategory,_tmpCustomer)
          _result.add(_item)
        }
        // The Flow emits the full list built on each run, or an empty list when the query returns
        // no rows.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Turns a caller query into a map from the title column to the sum column, both read as text.
   * Only tb_revice is observed, so changes to other tables the query reads do not trigger a new
   * emission.
   */
  public override fun sumReceive(query: SimpleSQLiteQuery): Flow<Map<String, String>> {
    val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStmt.sql
    return createFlow(__db, false, arrayOf("tb_revice")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawStmt.getBindingFunction().invoke(_stmt)
        // The query must name its columns exactly title and sum; otherwise getColumnIndexOrThrow
        // fails the emission.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSum: Int = getColumnIndexOrThrow(_stmt, "sum")
        val _result: MutableMap<String, String> = mutableMapOf<String, String>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfTitle)
          val _value: String
          // A NULL sum throws. For example, an aggregate over a group with no values would need a
          // fallback such as COALESCE in the caller's SQL.
          if (_stmt.isNull(_columnIndexOfSum)) {
            error("The column(s) of the map value object of type 'String' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            _value = _stmt.getText(_columnIndexOfSum)
          }
          // With duplicate titles, the first row wins. Rows ("cash","100") then ("cash","250")
          // leave "100" in the map. Because the map is insertion-ordered, it keeps the query's row
          // order.
          if (!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the cards for every key in the map and replaces each key's null value with the Card
   * found. Keys with no matching row keep null, which callers read as "no card".
   */
  private fun __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection: SQLiteConnection, _map: LongSparseArray<Card?>) {
    // An empty map means no query at all, so an empty IN () is never built.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys, the work is split into batches of at most 999 that call this method again,
    // keeping each IN list within that many bound parameters. For example, 2500 keys run as 999,
    // 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT is what the fixed indices 0 to 11 below depend on.
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Adds one comma-separated placeholder per key, so three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, which is ascending key order in a LongSparseArray.
    // Each key gets the next parameter number, starting at 1.
    for (_item: Int in 0 until _map.size()) {
      val _item_1: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      // If the key column cannot be found, the method returns and leaves every value null rather
      // than mapping rows by guesswork.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions are fixed rather than looked up, so they must match the SELECT list above
      // exactly.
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
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Only requested keys are stored, so a row that somehow does not match a requested key
        // cannot add an entry.
        if (_map.containsKey(_key)) {
          val _item_2: Card?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCvv2: Int
          _tmpCvv2 = _stmt.getLong(_columnIndexOfCvv2).toInt()
          val _tmpExpireDate: String?
          if (_stmt.isNull(_columnIndexOfExpireDate)) {
            _tmpExpireDate = null
          } else {
            _tmpExpireDate = _stmt.getText(_columnIndexOfExpireDate)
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
          _item_2 = Card(_tmpId,_tmpName,_tmpCardNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
          // This replaces the null placeholder for the key. The caller then reads the Card back by
          // the same key.
          _map.put(_key, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads categories into the map in the same way as the card helper. A key with no tb_cat row
   * keeps null, which the callers above turn into an error.
   */
  private fun __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection: SQLiteConnection, _map: LongSparseArray<Category?>) {
    if (_map.isEmpty()) {
      return
    }
    // Uses the same 999-key batching as the card helper.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The fixed indices 0 to 7 below follow this column order.
    _stringBuilder.append("SELECT `category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder` FROM `tb_cat` WHERE `category_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Int in 0 until _map.size()) {
      val _item_1: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The local names differ from the column names, but each index still points at the SELECT
      // position of its column.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfCostOrIncome: Int = 2
      val _columnIndexOfOredr: Int = 3
      val _columnIndexOfFather: Int = 4
      val _columnIndexOfIcon: Int = 5
      val _columnIndexOfColor: Int = 6
      val _columnIndexOfCatOrder: Int = 7
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_2: Category?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCostOrIncome: Int
          _tmpCostOrIncome = _stmt.getLong(_columnIndexOfCostOrIncome).toInt()
          val _tmpOredr: Int
          _tmpOredr = _stmt.getLong(_columnIndexOfOredr).toInt()
          val _tmpFather: Int
          _tmpFather = _stmt.getLong(_columnIndexOfFather).toInt()
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // The icon color is the only nullable Int in Category; a NULL becomes null rather than
          // 0.
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          // Arguments go to the Category constructor in positional order, so a reordered
          // constructor would silently swap values of the same type.
          _item_2 = Category(_tmpId,_tmpName,_tmpCostOrIncome,_tmpOredr,_tmpFather,_tmpIcon,_tmpColor,_tmpCatOrder)
          _map.put(_key, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads customers for the text keys in the map, replacing null values with Customer objects.
   * Keys with no tb_customer row stay null.
   */
  private fun __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection: SQLiteConnection, _map: ArrayMap<String, Customer?>) {
    // The key set is read once and used for both the placeholder count and the bindings, so the
    // two always agree.
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Batching uses the ArrayMap variant of the same 999-key split.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The 26 fixed indices below follow this column order.
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as text, in key-set iteration order, from parameter 1 upward.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "c_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCId: Int = 0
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
        val _key: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _key = null
        } else {
          _key = _stmt.getText(_itemKeyIndex)
        }
        if (_key != null) {
          if (_map.containsKey(_key)) {
            // Customer is built with a no-argument constructor, and each property is then
            // assigned. Every column, including the id, maps to a nullable property, so a NULL
            // column gives null and no error.
            val _item_1: Customer = Customer()
            _item_1.id = if (_stmt.isNull(_columnIndexOfCId)) null else _stmt.getLong(_columnIndexOfCId)
            _item_1.subscriptCode = if (_stmt.isNull(_columnIndexOfSubscriptCode)) null else _stmt.getText(_columnIndexOfSubscriptCode)
            _item_1.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
            _item_1.father = if (_stmt.isNull(_columnIndexOfFather)) null else _stmt.getText(_columnIndexOfFather)
            _item_1.meliCode = if (_stmt.isNull(_columnIndexOfMeliCode)) null else _stmt.getText(_columnIndexOfMeliCode)
            _item_1.adrs1 = if (_stmt.isNull(_columnIndexOfAdrs1)) null else _stmt.getText(_columnIndexOfAdrs1)
            _item_1.adrs2 = if (_stmt.isNull(_columnIndexOfAdrs2)) null else _stmt.getText(_columnIndexOfAdrs2)
            _item_1.tel1 = if (_stmt.isNull(_columnIndexOfTel1)) null else _stmt.getText(_columnIndexOfTel1)
            _item_1.tel2 = if (_stmt.isNull(_columnIndexOfTel2)) null else _stmt.getText(_columnIndexOfTel2)
            _item_1.fax = if (_stmt.isNull(_columnIndexOfFax)) null else _stmt.getText(_columnIndexOfFax)
            _item_1.mail = if (_stmt.isNull(_columnIndexOfMail)) null else _stmt.getText(_columnIndexOfMail)
            _item_1.birthDate = if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)
            _item_1.accountnumber = if (_stmt.isNull(_columnIndexOfAccountnumber)) null else _stmt.getText(_columnIndexOfAccountnumber)
            _item_1.economicnumbers = if (_stmt.isNull(_columnIndexOfEconomicnumbers)) null else _stmt.getText(_columnIndexOfEconomicnumbers)
            _item_1.registrationnumber = if (_stmt.isNull(_columnIndexOfRegistrationnumber)) null else _stmt.getText(_columnIndexOfRegistrationnumber)
            _item_1.showName = if (_stmt.isNull(_columnIndexOfShowName)) null else _stmt.getText(_columnIndexOfShowName)
            _item_1.jobTitle = if (_stmt.isNull(_columnIndexOfJobTitle)) null else _stmt.getText(_columnIndexOfJobTitle)
            _item_1.shopName = if (_stmt.isNull(_columnIndexOfShopName)) null else _stmt.getText(_columnIndexOfShopName)
            _item_1.loc1 = if (_stmt.isNull(_columnIndexOfLoc1)) null else _stmt.getText(_columnIndexOfLoc1)
            _item_1.loc2 = if (_stmt.isNull(_columnIndexOfLoc2)) null else _stmt.getText(_columnIndexOfLoc2)
            _item_1.buyer = if (_stmt.isNull(_columnIndexOfBuyer)) null else _stmt.getLong(_columnIndexOfBuyer).toInt()
            _item_1.seller = if (_stmt.isNull(_columnIndexOfSeller)) null else _stmt.getLong(_columnIndexOfSeller).toInt()
            _item_1.visitor = if (_stmt.isNull(_columnIndexOfVisitor)) null else _stmt.getLong(_columnIndexOfVisitor).toInt()
            _item_1.frst_cash = if (_stmt.isNull(_columnIndexOfFrstCash)) null else _stmt.getText(_columnIndexOfFrstCash)
            _item_1.website = if (_stmt.isNull(_columnIndexOfWebsite)) null else _stmt.getText(_columnIndexOfWebsite)
            _item_1.picAdrs = if (_stmt.isNull(_columnIndexOfPicAdrs)) null else _stmt.getText(_columnIndexOfPicAdrs)
            // This replaces the placeholder under the same text key the receive row carried, so
            // getReceive and the other callers find it by rcv_customer_id.
            _map.put(_key, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The companion exists only to report the converters this class uses.
   */
  public companion object {
    /**
     * Returns an empty list because every column here maps directly to Int, Long or String without
     * a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<*>>()
  }
}
