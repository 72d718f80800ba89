/*
 * Runs SQL supplied by the caller against the Room database and turns each result row into an
 * Event. It offers this as a Flow that re-queries when tables change, as a single blocking read,
 * and as a Flow of a single count. Each method copies the incoming query into a RoomRawQuery,
 * prepares its SQL on a connection Room lends for that run, binds the copied arguments, steps
 * through the rows and closes the statement in a finally block. Columns are found by name, not by
 * position, so the caller's SELECT may reorder or omit columns, but tdate and type must be
 * present. The only state is the RoomDatabase passed in at construction.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Event

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds no open statements or cached results between calls; every run prepares a new statement and
 * closes it before returning.
 */
public class EventDbDAO_Impl(
  __db: RoomDatabase
) : EventDbDAO {
  /**
   * All three queries share this database, which supplies both the connections and the change
   * tracking that drives the Flows.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Nothing runs until the returned Flow is collected. The first collection and each later change
   * to the listed tables repeat the prepare, bind, read and close steps, and each run emits a new
   * list. A query that matches no rows emits an empty list, not null.
   */
  public override fun getEvents(query: SimpleSQLiteQuery): Flow<List<Event>> {
    // copyFrom reads the SQL text and bind arguments out of the SimpleSQLiteQuery once, before the
    // Flow is built, so every re-run binds the same argument values even if the caller later
    // reuses its query object.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // The whole query re-runs when any table the raw SQL reads changes.
    return createFlow(__db, false, arrayOf("tb_revice", "tb_customer", "tb_personal_loan", "tb_notes", "tb_installment", "tb_loan")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every exit, including when error() is thrown for
      // a missing required column, so a failed run does not leave a prepared statement open.
      try {
        // Binds the copied arguments to the placeholders in the SQL; this must happen before the
        // first step() call below, which runs the query.
        _rawQuery.getBindingFunction().invoke(_stmt)
        // Each index is resolved once per run, before any row is read, and getColumnIndex returns
        // -1 when the SELECT has no column of that name. For example, SELECT tdate, type, title
        // gives tdate 0, type 1, title 2 and -1 for the other fourteen names.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTdate: Int = getColumnIndex(_stmt, "tdate")
        val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "price")
        val _columnIndexOfIsRecive: Int = getColumnIndex(_stmt, "isRecive")
        val _columnIndexOfCheckNumber: Int = getColumnIndex(_stmt, "checkNumber")
        val _columnIndexOfCustomerId: Int = getColumnIndex(_stmt, "customerId")
        val _columnIndexOfCustomerName: Int = getColumnIndex(_stmt, "customerName")
        val _columnIndexOfPloanType: Int = getColumnIndex(_stmt, "ploanType")
        val _columnIndexOfPloanValue: Int = getColumnIndex(_stmt, "ploanValue")
        val _columnIndexOfPloanFromType: Int = getColumnIndex(_stmt, "ploanFromType")
        val _columnIndexOfPloanFromTo: Int = getColumnIndex(_stmt, "ploanFromTo")
        val _columnIndexOfNoteTitle: Int = getColumnIndex(_stmt, "noteTitle")
        val _columnIndexOfBirthDate: Int = getColumnIndex(_stmt, "birthDate")
        val _columnIndexOfInstallmentNumber: Int = getColumnIndex(_stmt, "installmentNumber")
        val _columnIndexOfLoanType: Int = getColumnIndex(_stmt, "loanType")
        // Rows are appended in the order step() returns them, so the list keeps whatever ORDER BY
        // the caller's SQL sets.
        val _result: MutableList<Event> = mutableListOf()
        // step() returns false once the rows run out, so an empty result skips the loop entirely.
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: Long
          // A missing id column gives 0 instead of an error. A present id is read with getLong
          // without an isNull check, and SQLite reports a NULL integer as 0, so a NULL id also
          // becomes 0.
          if (_columnIndexOfId == -1) {
            _tmpId = 0
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpTdate: String
          // tdate and type are the only columns whose absence stops the read. error() throws
          // IllegalStateException, which discards the rows already read. For the Flow, collection
          // ends with that exception. The check tests whether the column is in the result, not
          // whether this row's value is NULL.
          if (_columnIndexOfTdate == -1) {
            error("Missing value for a NON-NULL column 'tdate', found NULL value instead.")
          } else {
            // A present tdate is read with getText and has no isNull branch, unlike the optional
            // columns below.
            _tmpTdate = _stmt.getText(_columnIndexOfTdate)
          }
          val _tmpTitle: String?
          if (_columnIndexOfTitle == -1) {
            _tmpTitle = null
          } else {
            // Each optional column follows the same three-way rule: absent from the SELECT gives
            // null, present but NULL in this row gives null, and anything else gives the text.
            // This rule repeats for all fourteen nullable fields.
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
          }
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            error("Missing value for a NON-NULL column 'type', found NULL value instead.")
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpPrice: String?
          if (_columnIndexOfPrice == -1) {
            _tmpPrice = null
          } else {
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmpPrice = null
            } else {
              // price is kept as String?, so a stored number comes back as SQLite's text form of
              // it; an integer 1500 arrives as "1500", and parsing is left to whoever reads the
              // Event.
              _tmpPrice = _stmt.getText(_columnIndexOfPrice)
            }
          }
          val _tmpIsRecive: String?
          if (_columnIndexOfIsRecive == -1) {
            _tmpIsRecive = null
          } else {
            if (_stmt.isNull(_columnIndexOfIsRecive)) {
              _tmpIsRecive = null
            } else {
              // Read as text whatever type the column holds, so a stored integer 1 arrives as "1",
              // not as a Boolean.
              _tmpIsRecive = _stmt.getText(_columnIndexOfIsRecive)
            }
          }
          val _tmpCheckNumber: String?
          if (_columnIndexOfCheckNumber == -1) {
            _tmpCheckNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfCheckNumber)) {
              _tmpCheckNumber = null
            } else {
              _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
            }
          }
          val _tmpCustomerId: String?
          if (_columnIndexOfCustomerId == -1) {
            _tmpCustomerId = null
          } else {
            if (_stmt.isNull(_columnIndexOfCustomerId)) {
              _tmpCustomerId = null
            } else {
              _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
            }
          }
          val _tmpCustomerName: String?
          if (_columnIndexOfCustomerName == -1) {
            _tmpCustomerName = null
          } else {
            if (_stmt.isNull(_columnIndexOfCustomerName)) {
              _tmpCustomerName = null
            } else {
              _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
            }
          }
          val _tmpPloanType: String?
          if (_columnIndexOfPloanType == -1) {
            _tmpPloanType = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanType)) {
              _tmpPloanType = null
            } else {
              _tmpPloanType = _stmt.getText(_columnIndexOfPloanType)
            }
          }
          val _tmpPloanValue: String?
          if (_columnIndexOfPloanValue == -1) {
            _tmpPloanValue = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanValue)) {
              _tmpPloanValue = null
            } else {
              _tmpPloanValue = _stmt.getText(_columnIndexOfPloanValue)
            }
          }
          val _tmpPloanFromType: String?
          if (_columnIndexOfPloanFromType == -1) {
            _tmpPloanFromType = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanFromType)) {
              _tmpPloanFromType = null
            } else {
              _tmpPloanFromType = _stmt.getText(_columnIndexOfPloanFromType)
            }
          }
          val _tmpPloanFromTo: String?
          if (_columnIndexOfPloanFromTo == -1) {
            _tmpPloanFromTo = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanFromTo)) {
              _tmpPloanFromTo = null
            } else {
              _tmpPloanFromTo = _stmt.getText(_columnIndexOfPloanFromTo)
            }
          }
          val _tmpNoteTitle: String?
          if (_columnIndexOfNoteTitle == -1) {
            _tmpNoteTitle = null
          } else {
            if (_stmt.isNull(_columnIndexOfNoteTitle)) {
              _tmpNoteTitle = null
            } else {
              _tmpNoteTitle = _stmt.getText(_columnIndexOfNoteTitle)
            }
          }
          val _tmpBirthDate: String?
          if (_columnIndexOfBirthDate == -1) {
            _tmpBirthDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfBirthDate)) {
              _tmpBirthDate = null
            } else {
              _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
            }
          }
          val _tmpInstallmentNumber: String?
          if (_columnIndexOfInstallmentNumber == -1) {
            _tmpInstallmentNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfInstallmentNumber)) {
              _tmpInstallmentNumber = null
            } else {
              _tmpInstallmentNumber = _stmt.getText(_columnIndexOfInstallmentNumber)
            }
          }
          val _tmpLoanType: String?
          if (_columnIndexOfLoanType == -1) {
            _tmpLoanType = null
          } else {
            if (_stmt.isNull(_columnIndexOfLoanType)) {
              _tmpLoanType = null
            } else {
              _tmpLoanType = _stmt.getText(_columnIndexOfLoanType)
            }
          }
          // Arguments are passed by position, so they must follow the order of Event's constructor
          // parameters. Fourteen of them are String?, so swapping two such parameters would still
          // compile and would silently put values in the wrong fields.
          _item =
              Event(_tmpId,_tmpTdate,_tmpTitle,_tmpType,_tmpPrice,_tmpIsRecive,_tmpCheckNumber,_tmpCustomerId,_tmpCustomerName,_tmpPloanType,_tmpPloanValue,_tmpPloanFromType,_tmpPloanFromTo,_tmpNoteTitle,_tmpBirthDate,_tmpInstallmentNumber,_tmpLoanType)
          _result.add(_item)
        }
        // The list is the lambda's value, so each run of createFlow emits it as a new list object.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same column rules as getEvents but runs once and blocks the calling thread until
   * every row is read. It returns a plain list with no change tracking, so later edits to the
   * tables are not seen.
   */
  public override fun getEventsOnce(query: SimpleSQLiteQuery): List<Event> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // The arguments ask for a read-only connection (true) and no surrounding transaction (false).
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTdate: Int = getColumnIndex(_stmt, "tdate")
        val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "price")
        val _columnIndexOfIsRecive: Int = getColumnIndex(_stmt, "isRecive")
        val _columnIndexOfCheckNumber: Int = getColumnIndex(_stmt, "checkNumber")
        val _columnIndexOfCustomerId: Int = getColumnIndex(_stmt, "customerId")
        val _columnIndexOfCustomerName: Int = getColumnIndex(_stmt, "customerName")
        val _columnIndexOfPloanType: Int = getColumnIndex(_stmt, "ploanType")
        val _columnIndexOfPloanValue: Int = getColumnIndex(_stmt, "ploanValue")
        val _columnIndexOfPloanFromType: Int = getColumnIndex(_stmt, "ploanFromType")
        val _columnIndexOfPloanFromTo: Int = getColumnIndex(_stmt, "ploanFromTo")
        val _columnIndexOfNoteTitle: Int = getColumnIndex(_stmt, "noteTitle")
        val _columnIndexOfBirthDate: Int = getColumnIndex(_stmt, "birthDate")
        val _columnIndexOfInstallmentNumber: Int = getColumnIndex(_stmt, "installmentNumber")
        val _columnIndexOfLoanType: Int = getColumnIndex(_stmt, "loanType")
        val _result: MutableList<Event> = mutableListOf()
        while (_stmt.step()) {
          val _item: Event
          val _tmpId: Long
          if (_columnIndexOfId == -1) {
            _tmpId = 0
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpTdate: String
          // As in getEvents, a missing tdate or type column throws here and no partial list is
          // returned.
          if (_columnIndexOfTdate == -1) {
            error("Missing value for a NON-NULL column 'tdate', found NULL value instead.")
          } else {
            _tmpTdate = _stmt.getText(_columnIndexOfTdate)
          }
          val _tmpTitle: String?
          if (_columnIndexOfTitle == -1) {
            _tmpTitle = null
          } else {
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
          }
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            error("Missing value for a NON-NULL column 'type', found NULL value instead.")
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpPrice: String?
          if (_columnIndexOfPrice == -1) {
            _tmpPrice = null
          } else {
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _stmt.getText(_columnIndexOfPrice)
            }
          }
          val _tmpIsRecive: String?
          if (_columnIndexOfIsRecive == -1) {
            _tmpIsRecive = null
          } else {
            if (_stmt.isNull(_columnIndexOfIsRecive)) {
              _tmpIsRecive = null
            } else {
              _tmpIsRecive = _stmt.getText(_columnIndexOfIsRecive)
            }
          }
          val _tmpCheckNumber: String?
          if (_columnIndexOfCheckNumber == -1) {
            _tmpCheckNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfCheckNumber)) {
              _tmpCheckNumber = null
            } else {
              _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
            }
          }
          val _tmpCustomerId: String?
          if (_columnIndexOfCustomerId == -1) {
            _tmpCustomerId = null
          } else {
            if (_stmt.isNull(_columnIndexOfCustomerId)) {
              _tmpCustomerId = null
            } else {
              _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
            }
          }
          val _tmpCustomerName: String?
          if (_columnIndexOfCustomerName == -1) {
            _tmpCustomerName = null
          } else {
            if (_stmt.isNull(_columnIndexOfCustomerName)) {
              _tmpCustomerName = null
            } else {
              _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
            }
          }
          val _tmpPloanType: String?
          if (_columnIndexOfPloanType == -1) {
            _tmpPloanType = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanType)) {
              _tmpPloanType = null
            } else {
              _tmpPloanType = _stmt.getText(_columnIndexOfPloanType)
            }
          }
          val _tmpPloanValue: String?
          if (_columnIndexOfPloanValue == -1) {
            _tmpPloanValue = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanValue)) {
              _tmpPloanValue = null
            } else {
              _tmpPloanValue = _stmt.getText(_columnIndexOfPloanValue)
            }
          }
          val _tmpPloanFromType: String?
          if (_columnIndexOfPloanFromType == -1) {
            _tmpPloanFromType = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanFromType)) {
              _tmpPloanFromType = null
            } else {
              _tmpPloanFromType = _stmt.getText(_columnIndexOfPloanFromType)
            }
          }
          val _tmpPloanFromTo: String?
          if (_columnIndexOfPloanFromTo == -1) {
            _tmpPloanFromTo = null
          } else {
            if (_stmt.isNull(_columnIndexOfPloanFromTo)) {
              _tmpPloanFromTo = null
            } else {
              _tmpPloanFromTo = _stmt.getText(_columnIndexOfPloanFromTo)
            }
          }
          val _tmpNoteTitle: String?
          if (_columnIndexOfNoteTitle == -1) {
            _tmpNoteTitle = null
          } else {
            if (_stmt.isNull(_columnIndexOfNoteTitle)) {
              _tmpNoteTitle = null
            } else {
              _tmpNoteTitle = _stmt.getText(_columnIndexOfNoteTitle)
            }
          }
          val _tmpBirthDate: String?
          if (_columnIndexOfBirthDate == -1) {
            _tmpBirthDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfBirthDate)) {
              _tmpBirthDate = null
            } else {
              _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
            }
          }
          val _tmpInstallmentNumber: String?
          if (_columnIndexOfInstallmentNumber == -1) {
            _tmpInstallmentNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfInstallmentNumber)) {
              _tmpInstallmentNumber = null
            } else {
              _tmpInstallmentNumber = _stmt.getText(_columnIndexOfInstallmentNumber)
            }
          }
          val _tmpLoanType: String?
          if (_columnIndexOfLoanType == -1) {
            _tmpLoanType = null
          } else {
            if (_stmt.isNull(_columnIndexOfLoanType)) {
              _tmpLoanType = null
            } else {
              _tmpLoanType = _stmt.getText(_columnIndexOfLoanType)
            }
          }
          _item =
              Event(_tmpId,_tmpTdate,_tmpTitle,_tmpType,_tmpPrice,_tmpIsRecive,_tmpCheckNumber,_tmpCustomerId,_tmpCustomerName,_tmpPloanType,_tmpPloanValue,_tmpPloanFromType,_tmpPloanFromTo,_tmpNoteTitle,_tmpBirthDate,_tmpInstallmentNumber,_tmpLoanType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one number per run, taken from the first column of the first row. It re-runs only when
   * view_all_trans or tb_notes changes, so unlike getEvents, a change to a table such as
   * tb_customer does not trigger a new value.
   */
  public override fun countEvents(query: SimpleSQLiteQuery): Flow<Long> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("view_all_trans", "tb_notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        // Only the first row's first column is read, and any further rows or columns are ignored.
        // For SELECT COUNT(*) over twelve matching rows this gives 12. A query that returns no row
        // at all gives 0 instead of failing.
        if (_stmt.step()) {
          // getLong reports a NULL as 0, so SELECT SUM(x) over no matching rows, which returns one
          // NULL row, also emits 0.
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

  public companion object {
    /**
     * Empty because every column here is read directly as Long or String, so no type converters
     * are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
