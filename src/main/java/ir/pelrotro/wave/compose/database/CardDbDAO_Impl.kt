/*
 * Stores Card records in the tb_creditcard table and reads them back, implementing CardDbDAO on
 * top of a RoomDatabase. Three statement adapters are built once in init; they turn a Card into
 * bound parameters for an insert, a delete by id and a full-row update, and the suspend write
 * methods run them through performSuspending. Reads take one of two forms. getCards and
 * analyzeCard return a Flow that re-runs its query whenever tb_creditcard changes, while the other
 * reads block on performBlocking and map at most the first row into a Card or a number. Every read
 * prepares its statement inside the connection lambda and closes it in a finally block, so a
 * mapping error thrown mid-row still releases the statement.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Card

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds one RoomDatabase and three prebuilt write adapters; it keeps no other state, so all reads
 * build their SQL and column lookups fresh on every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CardDbDAO_Impl(
    __db: RoomDatabase,
) : CardDbDAO {
  /**
   * Database handle that every read and write goes through; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter whose createQuery and bind must list the same twelve columns in the same order.
   */
  private val __insertAdapterOfCard: EntityInsertAdapter<Card>

  /**
   * Delete adapter that uses only the Card's id; every other field of the passed Card is ignored.
   */
  private val __deleteAdapterOfCard: EntityDeleteOrUpdateAdapter<Card>

  /**
   * Update adapter that rewrites all twelve columns of the row whose id equals the Card's id.
   */
  private val __updateAdapterOfCard: EntityDeleteOrUpdateAdapter<Card>
  /**
   * The adapters are built here, before any method can run, so every write reuses the same SQL
   * text and binding logic.
   */
  init {
    this.__db = __db
    // Binds parameters 1 to 12 in the order of the column list below; adding a column means
    // changing both the SQL and bind in step.
    this.__insertAdapterOfCard = object : EntityInsertAdapter<Card>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so a Card with id 0 is inserted without a
      // caller-chosen key and the table assigns one. A non-zero id is written as given, and OR
      // ABORT makes a clash on it fail the statement instead of replacing the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tb_creditcard` (`id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Non-null properties are bound directly, and each nullable String is checked so that a null
      // becomes SQL NULL rather than text.
      protected override fun bind(statement: SQLiteStatement, entity: Card) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.card_number)
        // cvv2 is an Int on the Card and is widened to Long because the statement only binds
        // integers as Long.
        statement.bindLong(4, entity.cvv2.toLong())
        val _tmpexpire_date: String? = entity.expire_date
        if (_tmpexpire_date == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpexpire_date)
        }
        val _tmppass: String? = entity.pass
        if (_tmppass == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmppass)
        }
        val _tmpaccountnumber: String? = entity.accountnumber
        if (_tmpaccountnumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpaccountnumber)
        }
        // The Card property firstCharge is stored in the column frstSharj, so the property name
        // and the column name differ here and in every read below.
        val _tmpfrstSharj: String? = entity.firstCharge
        if (_tmpfrstSharj == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpfrstSharj)
        }
        // haveDasteChk is an Int stored as an integer column; the code does not restrict it to 0
        // or 1.
        statement.bindLong(9, entity.haveDasteChk.toLong())
        val _tmpshaba: String? = entity.shaba
        if (_tmpshaba == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpshaba)
        }
        // bankName is bound without a null check, so the Card type must keep it non-null.
        statement.bindText(11, entity.bankName)
        statement.bindLong(12, entity.cardOrder.toLong())
      }
    }
    // Each call deletes at most the one row whose id matches, because the WHERE clause compares
    // only the id.
    this.__deleteAdapterOfCard = object : EntityDeleteOrUpdateAdapter<Card>() {
      protected override fun createQuery(): String = "DELETE FROM `tb_creditcard` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Card) {
        statement.bindLong(1, entity.id)
      }
    }
    // Update binding mirrors the insert binding for parameters 1 to 12, then repeats the id as
    // parameter 13 for the WHERE clause.
    this.__updateAdapterOfCard = object : EntityDeleteOrUpdateAdapter<Card>() {
      // SET `id` = ? and WHERE `id` = ? both receive entity.id, so an update never moves a row to
      // a new key. A Card whose id matches no row updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `tb_creditcard` SET `id` = ?,`name` = ?,`card_number` = ?,`cvv2` = ?,`expire_date` = ?,`pass` = ?,`accountnumber` = ?,`frstSharj` = ?,`haveDasteChk` = ?,`shaba` = ?,`bankName` = ?,`cardOrder` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Card) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.card_number)
        statement.bindLong(4, entity.cvv2.toLong())
        val _tmpexpire_date: String? = entity.expire_date
        if (_tmpexpire_date == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpexpire_date)
        }
        val _tmppass: String? = entity.pass
        if (_tmppass == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmppass)
        }
        val _tmpaccountnumber: String? = entity.accountnumber
        if (_tmpaccountnumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpaccountnumber)
        }
        val _tmpfrstSharj: String? = entity.firstCharge
        if (_tmpfrstSharj == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpfrstSharj)
        }
        statement.bindLong(9, entity.haveDasteChk.toLong())
        val _tmpshaba: String? = entity.shaba
        if (_tmpshaba == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpshaba)
        }
        statement.bindText(11, entity.bankName)
        statement.bindLong(12, entity.cardOrder.toLong())
        // Parameter 13 feeds the WHERE clause; it must be the same id as parameter 1, or the row
        // would be re-keyed.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction and returns the row id of the new row.
   * For a Card with id 0, that is the id the table chose, which a caller can copy back into the
   * Card before later updates or deletes.
   */
  public override suspend fun insertCard(card: Card): Long = performSuspending(__db, false, true) {
      _connection ->
    val _result: Long = __insertAdapterOfCard.insertAndReturnId(_connection, card)
    _result
  }

  /**
   * Deletes by id inside a write transaction; the affected-row count from handle is discarded, so
   * deleting a Card that is not stored completes silently.
   */
  public override suspend fun deleteCard(card: Card): Unit = performSuspending(__db, false, true) {
      _connection ->
    __deleteAdapterOfCard.handle(_connection, card)
  }

  /**
   * Overwrites the stored row with every field of the given Card; as with delete, a missing row is
   * not reported.
   */
  public override suspend fun updateCard(card: Card): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfCard.handle(_connection, card)
  }

  /**
   * Returns a Flow that runs the query on collection and again each time tb_creditcard is written,
   * emitting the whole list each time. An empty table emits an empty list, not an error.
   */
  public override fun getCards(): Flow<List<Card>> {
    // Rows come out in ascending cardOrder; SQL gives no fixed order among rows that share the
    // same cardOrder.
    val _sql: String = "SELECT * from tb_creditcard order by cardOrder"
    // The second argument asks for the query to run in a transaction, and the table array is the
    // set of tables whose changes re-trigger the Flow.
    return createFlow(__db, true, arrayOf("tb_creditcard")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name on each run because SELECT * depends on the
        // table's current column order; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: MutableList<Card> = mutableListOf()
        // step() advances one row per loop and returns false after the last, which ends the loop
        // with every row mapped in query order.
        while (_stmt.step()) {
          val _item: Card
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCard_number: String
          _tmpCard_number = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCvv2: Int
          // Integers are always read as Long and narrowed with toInt(), which wraps silently if a
          // stored value lies outside the Int range.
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
          // Arguments are positional, so their order must match the Card constructor exactly;
          // swapping two String fields would compile but store values in the wrong properties.
          _item =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
          _result.add(_item)
        }
        // The list is handed out only after every row has been read, and the statement is closed
        // in finally either way.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread until the lookup finishes and requires the row to exist. A missing
   * id throws IllegalStateException from error(), unlike the nullable lookups below, which return
   * null.
   */
  public override fun getCardById(id: Long): Card {
    val _sql: String = "SELECT * from tb_creditcard where id =?"
    // Arguments are read-only true and in-transaction true, so this read takes no write lock.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter indexes start at 1; the single placeholder in the WHERE clause receives the
        // id.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: Card
        // Only one step is taken; since id is matched by equality, at most the first matching row
        // is read.
        if (_stmt.step()) {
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
          _result =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
        } else {
          // Thrown inside try, so the finally block still closes the statement before the
          // exception reaches the caller.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.common.Card>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches bankName with LIKE rather than equality. The argument is used as a pattern, so % and _
   * in it act as wildcards, and SQLite's LIKE ignores case for ASCII letters by default. With
   * several matches, only the one with the lowest cardOrder is returned; with none, the result is
   * null.
   */
  public override fun getCardFromBank(bankName: String): Card? {
    val _sql: String = "SELECT * from tb_creditcard where bankName like ? order by cardOrder"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bankName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: Card?
        if (_stmt.step()) {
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
          _result =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses LIKE with no ORDER BY, so when the pattern matches several cards, which one comes back is
   * not fixed by the query. No match yields null.
   */
  public override fun getCardFromCardNumber(cardNumber: String): Card? {
    val _sql: String = "SELECT * from tb_creditcard where card_number like ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cardNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: Card?
        if (_stmt.step()) {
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
          _result =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL lists card_number before bankName, so cardNumber is bound to parameter 1 and bankName
   * to parameter 2, the reverse of the method's own parameter order. Both patterns must match the
   * same row; otherwise the result is null.
   */
  public override fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card? {
    val _sql: String = "SELECT * from tb_creditcard where card_number like ? AND bankName like ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cardNumber)
        // The index is set to 2 explicitly rather than incremented; it must follow the placeholder
        // order of the SQL, not the argument list.
        _argIndex = 2
        _stmt.bindText(_argIndex, bankName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: Card?
        if (_stmt.step()) {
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
          _result =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as the card-number lookup, but matches accountnumber. A row whose accountnumber
   * is NULL never matches, since LIKE against NULL is not true.
   */
  public override fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String):
      Card? {
    val _sql: String = "SELECT * from tb_creditcard where accountnumber like ? AND bankName like ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // accountNumber takes placeholder 1 and bankName placeholder 2, again reversed from the
        // method signature.
        _stmt.bindText(_argIndex, accountNumber)
        _argIndex = 2
        _stmt.bindText(_argIndex, bankName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCvv2: Int = getColumnIndexOrThrow(_stmt, "cvv2")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expire_date")
        val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfFrstSharj: Int = getColumnIndexOrThrow(_stmt, "frstSharj")
        val _columnIndexOfHaveDasteChk: Int = getColumnIndexOrThrow(_stmt, "haveDasteChk")
        val _columnIndexOfShaba: Int = getColumnIndexOrThrow(_stmt, "shaba")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfCardOrder: Int = getColumnIndexOrThrow(_stmt, "cardOrder")
        val _result: Card?
        if (_stmt.step()) {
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
          _result =
              Card(_tmpId,_tmpName,_tmpCard_number,_tmpCvv2,_tmpExpire_date,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the highest id in the table, not a stored card_number; an empty table yields 0L. For
   * example, with rows whose ids are 3, 7 and 5, the result is 7.
   */
  public override fun getLastCardNumber(): Long {
    val _sql: String = "select id from tb_creditcard order by id desc limit 1"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          // Column 0 is the only column the query selects, so no lookup by name is needed.
          _result = _stmt.getLong(0)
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
   * Adds up the frstSharj column over all rows. SQLite's sum() converts numeric-looking text, so
   * stored "100" and "250" give 350. It returns SQL NULL over an empty table, and getLong reads
   * that NULL as 0.
   */
  public override fun getAllTotalFirstSharje(): Long {
    val _sql: String = "SELECT sum(frstSharj) frstSharj from tb_creditcard"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // An aggregate with no GROUP BY always produces exactly one row, so step() is true here
        // even on an empty table and the 0L branch is not reached in practice.
        if (_stmt.step()) {
          // getLong truncates a fractional sum, so a total of 350.75 is returned as 350.
          _result = _stmt.getLong(0)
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
   * Runs a caller-built SQL query as a Flow of label-to-amount pairs. The result must expose
   * columns named correctedType and price, or the lookup throws. The Flow is re-run only when
   * tb_creditcard changes, so writes to other tables that the query reads do not trigger a new
   * emission.
   */
  public override fun analyzeCard(query: SimpleSQLiteQuery): Flow<Map<String, Double>> {
    // The SimpleSQLiteQuery is copied once when the Flow is created; its SQL text and bound
    // arguments are then fixed for every later re-run.
    val _autoCloser: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _autoCloser.sql
    // The second argument is false here, so unlike getCards this query is not wrapped in a
    // transaction.
    return createFlow(__db, false, arrayOf("tb_creditcard")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the raw query's own arguments to the prepared statement before any column is
        // read; the caller is responsible for the placeholder count matching those arguments.
        _autoCloser.getBindingFunction().invoke(_stmt)
        val _columnIndexOfCorrectedType: Int = getColumnIndexOrThrow(_stmt, "correctedType")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        // mutableMapOf keeps insertion order, so the map's iteration order follows the order of
        // rows returned by the caller's SQL.
        val _resultMap: MutableMap<String, Double> = mutableMapOf()
        while (_stmt.step()) {
          val _key: String
          // The key is read as text without a null check; the caller's query should not return
          // NULL in correctedType.
          _key = _stmt.getText(_columnIndexOfCorrectedType)
          if (_stmt.isNull(_columnIndexOfPrice)) {
            // A NULL price stops the whole emission with an IllegalStateException rather than
            // skipping the row, so the caller's SQL must produce a non-null price for every row,
            // for example by using COALESCE.
            error("The column(s) of the map value object of type 'Double' are NULL but the map's value type argument expect it to be NON-NULL")
          }
          val _tmpValue: Double
          _tmpValue = _stmt.getDouble(_columnIndexOfPrice)
          // Only the first row for each key is kept. For rows (food, 10.0) then (food, 5.0), the
          // map holds food=10.0, so a query that needs totals must aggregate with GROUP BY itself.
          if (!_resultMap.containsKey(_key)) {
            _resultMap.put(_key, _tmpValue)
          }
        }
        _resultMap
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exposes the type converters this DAO depends on; the list is empty because every column maps
   * directly to Long, Int, String or Double.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
