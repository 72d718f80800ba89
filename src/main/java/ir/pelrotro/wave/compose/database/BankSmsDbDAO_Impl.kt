/*
 * Stores bank SMS records in table tb_banksms, and sender numbers with bank names in
 * tb_bank_sms_number, through one RoomDatabase that every method shares. Writes go either through
 * three adapters built once in the constructor or through hand-bound UPDATE and DELETE statements,
 * each run in a suspending read-write transaction. Reads come in two forms: Flow methods that
 * re-run their query whenever the watched table is written, and plain methods that block the
 * calling thread until the rows are read. Each query prepares a statement, binds arguments from
 * index 1, maps rows by column name into BankSms or BankSmsNumber, and closes the statement in a
 * finally block. Removing an SMS only sets its deletion time, and several SMS queries then skip
 * rows whose msg_delete_at is not null.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BankSmsDbDAO_Impl(
  __db: RoomDatabase,
) : BankSmsDbDAO {
  /**
   * The one database handle used by every method and adapter. Flows and transactions are opened
   * against it, so all reads and writes share its connection pool and its invalidation tracking.
   */
  private val __db: RoomDatabase

  /**
   * Reused for every insertBankSms call. Its SQL is fixed, and only the bound values change per
   * entity.
   */
  private val __insertAdapterOfBankSms: EntityInsertAdapter<BankSms>

  private val __insertAdapterOfBankSmsNumber: EntityInsertAdapter<BankSmsNumber>

  private val __updateAdapterOfBankSms: EntityDeleteOrUpdateAdapter<BankSms>
  init {
    this.__db = __db
    // Parameter order in bind must match the column list in the SQL: id is 1, date 2, time 3,
    // trans_type 4, price 5, bank_name 6, msg_txt 7, msg_timestamp 8 and msg_delete_at 9.
    this.__insertAdapterOfBankSms = object : EntityInsertAdapter<BankSms>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 gets its key from the
      // table when id is the integer primary key. For example, id 0 gives a new key, while id 42
      // is stored as 42. OR ABORT makes a key clash fail the statement with an exception instead
      // of overwriting the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `tb_banksms` (`id`,`date`,`time`,`trans_type`,`price`,`bank_name`,`msg_txt`,`msg_timestamp`,`msg_delete_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Each nullable field is bound either as SQL NULL or as its value, so a null Kotlin property
      // is stored as NULL and not as text. id is bound unconditionally because it is a non-null
      // Long.
      protected override fun bind(statement: SQLiteStatement, entity: BankSms) {
        statement.bindLong(1, entity.id)
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDate)
        }
        val _tmpTime: String? = entity.time
        if (_tmpTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTime)
        }
        val _tmpTransType: String? = entity.transType
        if (_tmpTransType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTransType)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPrice)
        }
        val _tmpBankName: String? = entity.bankName
        if (_tmpBankName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBankName)
        }
        val _tmpMsgText: String? = entity.msgText
        if (_tmpMsgText == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMsgText)
        }
        val _tmpMsgTimestamp: Long? = entity.msgTimestamp
        if (_tmpMsgTimestamp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpMsgTimestamp)
        }
        val _tmpMsgDeleteAt: Long? = entity.msgDeleteAt
        if (_tmpMsgDeleteAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMsgDeleteAt)
        }
      }
    }
    // OR REPLACE means a number row that clashes on a unique or primary key replaces the existing
    // row instead of failing. Together with nullif, an id of 0 always inserts a fresh row.
    this.__insertAdapterOfBankSmsNumber = object : EntityInsertAdapter<BankSmsNumber>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_bank_sms_number` (`bn_id`,`bn_number`,`bn_name`) VALUES (nullif(?, 0),?,?)"

      // number and name are bound with bindText without a null branch, because the entity exposes
      // them as non-null Strings.
      protected override fun bind(statement: SQLiteStatement, entity: BankSmsNumber) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.number)
        statement.bindText(3, entity.name)
      }
    }
    // Rewrites every column of the row whose id matches the entity. OR REPLACE lets a clash on a
    // unique column delete the conflicting row instead of aborting the update.
    this.__updateAdapterOfBankSms = object : EntityDeleteOrUpdateAdapter<BankSms>() {
      // There are ten parameters: 1 to 9 set the columns in the same order as the insert, and 10
      // is the id used in WHERE. id is set to its own value, so the row keeps its key.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `tb_banksms` SET `id` = ?,`date` = ?,`time` = ?,`trans_type` = ?,`price` = ?,`bank_name` = ?,`msg_txt` = ?,`msg_timestamp` = ?,`msg_delete_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BankSms) {
        statement.bindLong(1, entity.id)
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDate)
        }
        val _tmpTime: String? = entity.time
        if (_tmpTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTime)
        }
        val _tmpTransType: String? = entity.transType
        if (_tmpTransType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTransType)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPrice)
        }
        val _tmpBankName: String? = entity.bankName
        if (_tmpBankName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBankName)
        }
        val _tmpMsgText: String? = entity.msgText
        if (_tmpMsgText == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMsgText)
        }
        val _tmpMsgTimestamp: Long? = entity.msgTimestamp
        if (_tmpMsgTimestamp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpMsgTimestamp)
        }
        val _tmpMsgDeleteAt: Long? = entity.msgDeleteAt
        if (_tmpMsgDeleteAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMsgDeleteAt)
        }
        // The WHERE parameter uses the same entity.id as parameter 1. If no row has that id, the
        // update changes nothing and throws no error.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Runs as a suspending call in a read-write transaction. It returns the rowid of the new row,
   * which is the id SQLite assigned when the entity's id was 0.
   */
  public override suspend fun insertBankSms(tankSms: BankSms): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfBankSms.insertAndReturnId(_connection, tankSms)
    _result
  }

  /**
   * Because of INSERT OR REPLACE, a clash replaces the old row, and the returned id is the rowid
   * of the row now stored.
   */
  public override suspend fun insertBankNumber(bankSmsNumber: BankSmsNumber): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfBankSmsNumber.insertAndReturnId(_connection, bankSmsNumber)
    _result
  }

  /**
   * Delegates to the update adapter. The affected-row count from handle is discarded, so the
   * caller cannot tell whether a row matched.
   */
  public override suspend fun updateBankSms(tankSms: BankSms): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfBankSms.handle(_connection, tankSms)
  }

  /**
   * The SQL is built once per call, with one placeholder per bank name. For example, ["A","B","C"]
   * gives "IN (?,?,?)". SQLite accepts an empty list "IN ()", which matches no rows. Only rows not
   * soft-deleted are returned, newest id first.
   */
  public override fun getBankSmsByBankNames(banks: List<String>): Flow<List<BankSms>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tb_banksms WHERE bank_name IN (")
    val _inputSize: Int = banks.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND msg_delete_at is null order by  id desc")
    val _sql: String = _stringBuilder.toString()
    // The Flow watches tb_banksms and runs this block again after each write to that table. Each
    // run prepares a new statement and binds the same list that was captured here.
    return createFlow(__db, false, arrayOf("tb_banksms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding follows the list order, so placeholder n receives banks[n-1]. The placeholder
        // count was fixed from banks.size when the SQL was built.
        var _argIndex: Int = 1
        for (_item: String in banks) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are looked up by name once per run, not per row. A missing column
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTransType: Int = getColumnIndexOrThrow(_stmt, "trans_type")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bank_name")
        val _columnIndexOfMsgText: Int = getColumnIndexOrThrow(_stmt, "msg_txt")
        val _columnIndexOfMsgTimestamp: Int = getColumnIndexOrThrow(_stmt, "msg_timestamp")
        val _columnIndexOfMsgDeleteAt: Int = getColumnIndexOrThrow(_stmt, "msg_delete_at")
        val _result: MutableList<BankSms> = mutableListOf()
        // step() moves to the next row and returns false after the last one. Each nullable column
        // is tested with isNull first, so SQL NULL becomes Kotlin null rather than a default
        // value.
        while (_stmt.step()) {
          val _item_1: BankSms
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpTime: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime)
          }
          val _tmpTransType: String?
          if (_stmt.isNull(_columnIndexOfTransType)) {
            _tmpTransType = null
          } else {
            _tmpTransType = _stmt.getText(_columnIndexOfTransType)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpBankName: String?
          if (_stmt.isNull(_columnIndexOfBankName)) {
            _tmpBankName = null
          } else {
            _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          }
          val _tmpMsgText: String?
          if (_stmt.isNull(_columnIndexOfMsgText)) {
            _tmpMsgText = null
          } else {
            _tmpMsgText = _stmt.getText(_columnIndexOfMsgText)
          }
          val _tmpMsgTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfMsgTimestamp)) {
            _tmpMsgTimestamp = null
          } else {
            _tmpMsgTimestamp = _stmt.getLong(_columnIndexOfMsgTimestamp)
          }
          val _tmpMsgDeleteAt: Long?
          if (_stmt.isNull(_columnIndexOfMsgDeleteAt)) {
            _tmpMsgDeleteAt = null
          } else {
            _tmpMsgDeleteAt = _stmt.getLong(_columnIndexOfMsgDeleteAt)
          }
          _item_1 =
              BankSms(_tmpId,_tmpDate,_tmpTime,_tmpTransType,_tmpPrice,_tmpBankName,_tmpMsgText,_tmpMsgTimestamp,_tmpMsgDeleteAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as the bank-name query, but with no bank filter. Soft-deleted rows are
   * excluded, and the list is ordered by id descending.
   */
  public override fun getAllBankSms(): Flow<List<BankSms>> {
    val _sql: String = "SELECT * FROM tb_banksms WHERE msg_delete_at is null order by  id desc"
    return createFlow(__db, false, arrayOf("tb_banksms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTransType: Int = getColumnIndexOrThrow(_stmt, "trans_type")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bank_name")
        val _columnIndexOfMsgText: Int = getColumnIndexOrThrow(_stmt, "msg_txt")
        val _columnIndexOfMsgTimestamp: Int = getColumnIndexOrThrow(_stmt, "msg_timestamp")
        val _columnIndexOfMsgDeleteAt: Int = getColumnIndexOrThrow(_stmt, "msg_delete_at")
        val _result: MutableList<BankSms> = mutableListOf()
        while (_stmt.step()) {
          val _item: BankSms
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpTime: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime)
          }
          val _tmpTransType: String?
          if (_stmt.isNull(_columnIndexOfTransType)) {
            _tmpTransType = null
          } else {
            _tmpTransType = _stmt.getText(_columnIndexOfTransType)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpBankName: String?
          if (_stmt.isNull(_columnIndexOfBankName)) {
            _tmpBankName = null
          } else {
            _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          }
          val _tmpMsgText: String?
          if (_stmt.isNull(_columnIndexOfMsgText)) {
            _tmpMsgText = null
          } else {
            _tmpMsgText = _stmt.getText(_columnIndexOfMsgText)
          }
          val _tmpMsgTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfMsgTimestamp)) {
            _tmpMsgTimestamp = null
          } else {
            _tmpMsgTimestamp = _stmt.getLong(_columnIndexOfMsgTimestamp)
          }
          val _tmpMsgDeleteAt: Long?
          if (_stmt.isNull(_columnIndexOfMsgDeleteAt)) {
            _tmpMsgDeleteAt = null
          } else {
            _tmpMsgDeleteAt = _stmt.getLong(_columnIndexOfMsgDeleteAt)
          }
          _item =
              BankSms(_tmpId,_tmpDate,_tmpTime,_tmpTransType,_tmpPrice,_tmpBankName,_tmpMsgText,_tmpMsgTimestamp,_tmpMsgDeleteAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row, including soft-deleted ones whose msg_delete_at is set. Order is by id
   * descending.
   */
  public override fun getAllBankSmsWithDeleted(): Flow<List<BankSms>> {
    val _sql: String = "SELECT * FROM tb_banksms order by id desc"
    return createFlow(__db, false, arrayOf("tb_banksms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTransType: Int = getColumnIndexOrThrow(_stmt, "trans_type")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bank_name")
        val _columnIndexOfMsgText: Int = getColumnIndexOrThrow(_stmt, "msg_txt")
        val _columnIndexOfMsgTimestamp: Int = getColumnIndexOrThrow(_stmt, "msg_timestamp")
        val _columnIndexOfMsgDeleteAt: Int = getColumnIndexOrThrow(_stmt, "msg_delete_at")
        val _result: MutableList<BankSms> = mutableListOf()
        while (_stmt.step()) {
          val _item: BankSms
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpTime: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime)
          }
          val _tmpTransType: String?
          if (_stmt.isNull(_columnIndexOfTransType)) {
            _tmpTransType = null
          } else {
            _tmpTransType = _stmt.getText(_columnIndexOfTransType)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpBankName: String?
          if (_stmt.isNull(_columnIndexOfBankName)) {
            _tmpBankName = null
          } else {
            _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          }
          val _tmpMsgText: String?
          if (_stmt.isNull(_columnIndexOfMsgText)) {
            _tmpMsgText = null
          } else {
            _tmpMsgText = _stmt.getText(_columnIndexOfMsgText)
          }
          val _tmpMsgTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfMsgTimestamp)) {
            _tmpMsgTimestamp = null
          } else {
            _tmpMsgTimestamp = _stmt.getLong(_columnIndexOfMsgTimestamp)
          }
          val _tmpMsgDeleteAt: Long?
          if (_stmt.isNull(_columnIndexOfMsgDeleteAt)) {
            _tmpMsgDeleteAt = null
          } else {
            _tmpMsgDeleteAt = _stmt.getLong(_columnIndexOfMsgDeleteAt)
          }
          _item =
              BankSms(_tmpId,_tmpDate,_tmpTime,_tmpTransType,_tmpPrice,_tmpBankName,_tmpMsgText,_tmpMsgTimestamp,_tmpMsgDeleteAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread inside a read-only transaction. It does not filter on msg_delete_at,
   * so a soft-deleted SMS is still returned by id.
   */
  public override fun getSmsById(id: Long): BankSms = performBlocking(__db, true, true) {
      _connection ->
    val _sql: String = "SELECT * from tb_banksms where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      val _columnIndexOfTransType: Int = getColumnIndexOrThrow(_stmt, "trans_type")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bank_name")
      val _columnIndexOfMsgText: Int = getColumnIndexOrThrow(_stmt, "msg_txt")
      val _columnIndexOfMsgTimestamp: Int = getColumnIndexOrThrow(_stmt, "msg_timestamp")
      val _columnIndexOfMsgDeleteAt: Int = getColumnIndexOrThrow(_stmt, "msg_delete_at")
      val _result: BankSms
      // Only the first row is read, since id matches at most one row when it is the key. No row
      // leads to error(), which throws IllegalStateException instead of returning null.
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDate: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _stmt.getText(_columnIndexOfDate)
        }
        val _tmpTime: String?
        if (_stmt.isNull(_columnIndexOfTime)) {
          _tmpTime = null
        } else {
          _tmpTime = _stmt.getText(_columnIndexOfTime)
        }
        val _tmpTransType: String?
        if (_stmt.isNull(_columnIndexOfTransType)) {
          _tmpTransType = null
        } else {
          _tmpTransType = _stmt.getText(_columnIndexOfTransType)
        }
        val _tmpPrice: String?
        if (_stmt.isNull(_columnIndexOfPrice)) {
          _tmpPrice = null
        } else {
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        }
        val _tmpBankName: String?
        if (_stmt.isNull(_columnIndexOfBankName)) {
          _tmpBankName = null
        } else {
          _tmpBankName = _stmt.getText(_columnIndexOfBankName)
        }
        val _tmpMsgText: String?
        if (_stmt.isNull(_columnIndexOfMsgText)) {
          _tmpMsgText = null
        } else {
          _tmpMsgText = _stmt.getText(_columnIndexOfMsgText)
        }
        val _tmpMsgTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfMsgTimestamp)) {
          _tmpMsgTimestamp = null
        } else {
          _tmpMsgTimestamp = _stmt.getLong(_columnIndexOfMsgTimestamp)
        }
        val _tmpMsgDeleteAt: Long?
        if (_stmt.isNull(_columnIndexOfMsgDeleteAt)) {
          _tmpMsgDeleteAt = null
        } else {
          _tmpMsgDeleteAt = _stmt.getLong(_columnIndexOfMsgDeleteAt)
        }
        _result =
            BankSms(_tmpId,_tmpDate,_tmpTime,_tmpTransType,_tmpPrice,_tmpBankName,_tmpMsgText,_tmpMsgTimestamp,_tmpMsgDeleteAt)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.common.BankSms>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists each distinct bank_name across all SMS rows, soft-deleted ones included. The order is
   * whatever SQLite produces, because there is no ORDER BY. The Flow re-emits whenever tb_banksms
   * is written.
   */
  public override fun getUserSmsBanksName(): Flow<List<String>> {
    val _sql: String = "SELECT DISTINCT bank_name from tb_banksms "
    return createFlow(__db, true, arrayOf("tb_banksms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the only selected column, bank_name, and it is read with getText without
          // an isNull check.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * max(id) is an aggregate, so the query yields one row even on an empty table; there that row's
   * value is NULL and it is read through getLong. The 0L branch runs only if step() returns false.
   */
  public override fun getLasSmsId(): Long = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT max(id) from tb_banksms"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long
      if (_stmt.step()) {
        val _tmp: Long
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

  /**
   * Blocking read of all number rows, sorted by bn_number as text. Text sorting means, for
   * example, "100" comes before "20".
   */
  public override fun getAllBanks(): List<BankSmsNumber> = performBlocking(__db, true, true) {
      _connection ->
    val _sql: String = "SELECT * FROM tb_bank_sms_number ORDER BY bn_number"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "bn_id")
      val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "bn_number")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "bn_name")
      val _result: MutableList<BankSmsNumber> = mutableListOf()
      while (_stmt.step()) {
        val _item: BankSmsNumber
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumber: String
        _tmpNumber = _stmt.getText(_columnIndexOfNumber)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        _item = BankSmsNumber(_tmpId,_tmpNumber,_tmpName)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The Flow watches only tb_bank_sms_number, so SMS writes do not re-run it. bn_name must equal
   * name exactly, which is case-sensitive under SQLite's default collation.
   */
  public override fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>> {
    val _sql: String = "SELECT * FROM tb_bank_sms_number WHERE bn_name=? ORDER BY bn_number"
    return createFlow(__db, true, arrayOf("tb_bank_sms_number")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // name is a non-null String, so the text branch is the one taken.
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "bn_id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "bn_number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "bn_name")
        val _result: MutableList<BankSmsNumber> = mutableListOf()
        while (_stmt.step()) {
          val _item: BankSmsNumber
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = BankSmsNumber(_tmpId,_tmpNumber,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending read with read-only set and no transaction. bn_number is used as a LIKE pattern: %
   * and _ act as wildcards, and plain ASCII letters match regardless of case. Only the first
   * matching row's bn_name is returned, and there is no ORDER BY to decide which row that is.
   */
  public override suspend fun findBankNameFromNumber(bn_number: String): String? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT bn_name FROM tb_bank_sms_number WHERE bn_number LIKE ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, bn_number)
      val _result: String?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts SMS rows not soft-deleted and emits a new count after each write to tb_banksms. count()
   * always yields exactly one row, which is 0 when nothing matches.
   */
  public override fun countSms(): Flow<Long> {
    val _sql: String = "SELECT count(id) as cnt  from tb_banksms WHERE msg_delete_at is null"
    return createFlow(__db, true, arrayOf("tb_banksms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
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
   * GROUP BY bn_name gives each bank name once, sorted alphabetically. For example, rows named B,
   * A and B emit [A, B].
   */
  public override fun getAllBankNames(): Flow<List<String>> {
    val _sql: String =
        "select bn_name from tb_bank_sms_number group by bn_name order by bn_name"
    return createFlow(__db, false, arrayOf("tb_bank_sms_number")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of every bn_number in text order. Duplicates are kept, since there is no
   * DISTINCT or GROUP BY.
   */
  public override fun getAllBankNumbers(): List<String> = performBlocking(__db, true, true) {
      _connection ->
    val _sql: String = "SELECT bn_number FROM tb_bank_sms_number ORDER BY bn_number"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  // Soft delete: the row stays, only its deletion time is set.
  public override suspend fun deleteBankSmsById(id: Long, deletedAt: Long) {
    // The deletion time is bound first and the id second, matching the order of the placeholders.
    // A missing id updates nothing and raises no error.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE tb_banksms SET msg_delete_at=? where id =?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deletedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows by msg_timestamp rather than id, so every row carrying that timestamp gets its
   * msg_delete_at cleared, whether or not it was deleted. Clearing it makes those rows visible
   * again to the queries that filter on msg_delete_at.
   */
  public override suspend fun recoverBankSmsByTimeStamp(time: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE tb_banksms SET msg_delete_at=null where msg_timestamp =?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard delete by exact bn_number. Every row with that number is removed, and SMS rows in
   * tb_banksms are not touched.
   */
  public override suspend fun deleteBankNumberByNumber(number: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE from tb_bank_sms_number where bn_number =?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, number)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Keeps one row per bn_number and deletes the other duplicates.
  public override suspend fun deleteDuplicatNumbers() {
    // The subquery returns one bn_id for each distinct bn_number, and every row whose bn_id is not
    // in that set is deleted. The ORDER BY only orders the subquery output, so it does not decide
    // which bn_id in a group is the one kept.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String =
          "DELETE FROM tb_bank_sms_number\nWHERE bn_id NOT IN (\n  SELECT bn_id  FROM tb_bank_sms_number  GROUP BY bn_number   ORDER BY bn_id  );"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of tb_bank_sms_number in a single statement inside a write transaction.
   * tb_banksms is left unchanged.
   */
  public override suspend fun emptyBankNumberTable() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE from tb_bank_sms_number"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, because no method here converts column values through type
     * converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
