/*
 * Implements OtherReportDAO.getReport by turning the caller's SimpleSQLiteQuery into a Room raw
 * query and wrapping its execution in a Flow. On each run, the lambda prepares the SQL on a
 * connection, binds the arguments, finds the columns by name and builds one OtherReport per row,
 * then closes the statement. The flow is tied to tb_customer, so a write to that table triggers a
 * fresh run.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.OtherReport
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "REMOVAL_OF_IMPLICIT_SIZE_ARGUMENT",
)
public class OtherReportDAO_Impl(
  private val __db: RoomDatabase,
) : OtherReportDAO {
  public override fun getReport(query: SimpleSQLiteQuery): Flow<List<OtherReport>> {
    // The SQL and its bindings are captured once per call, and every later run of the flow reuses
    // them.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // The false argument runs the block outside a transaction. Only tb_customer is watched, so
    // writes to other tables that the SQL reads do not trigger a new emission.
    return createFlow(__db, false, arrayOf("tb_customer"), fun(_connection: SQLiteConnection): List<OtherReport> {
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_statement)
        // Columns are looked up by name once per run, and getColumnIndex returns -1 for a column
        // absent from the result. This lets the query select any subset of the six columns.
        val _columnIndexOfShowName: Int = getColumnIndex(_statement, "show_name")
        val _columnIndexOfPrice: Int = getColumnIndex(_statement, "price")
        val _columnIndexOfTel1: Int = getColumnIndex(_statement, "tel_1")
        val _columnIndexOfTel2: Int = getColumnIndex(_statement, "tel_2")
        val _columnIndexOfCount: Int = getColumnIndex(_statement, "count")
        val _columnIndexOfAmount: Int = getColumnIndex(_statement, "amount")
        val _result: MutableList<OtherReport> = mutableListOf<OtherReport>()
        // step moves forward one row and returns false at the end, so a query with no rows gives
        // an empty list.
        while (_statement.step()) {
          val _item: OtherReport
          // A missing column and an SQL NULL both give null. For example, a query that selects
          // only show_name and amount yields items whose price, tel1, tel2 and count are all null.
          val _tmpShowName: String?
          if (_columnIndexOfShowName == -1) {
            _tmpShowName = null
          } else {
            if (_statement.isNull(_columnIndexOfShowName)) {
              _tmpShowName = null
            } else {
              _tmpShowName = _statement.getText(_columnIndexOfShowName)
            }
          }
          val _tmpPrice: String?
          if (_columnIndexOfPrice == -1) {
            _tmpPrice = null
          } else {
            if (_statement.isNull(_columnIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _statement.getText(_columnIndexOfPrice)
            }
          }
          val _tmpTel1: String?
          if (_columnIndexOfTel1 == -1) {
            _tmpTel1 = null
          } else {
            if (_statement.isNull(_columnIndexOfTel1)) {
              _tmpTel1 = null
            } else {
              _tmpTel1 = _statement.getText(_columnIndexOfTel1)
            }
          }
          val _tmpTel2: String?
          if (_columnIndexOfTel2 == -1) {
            _tmpTel2 = null
          } else {
            if (_statement.isNull(_columnIndexOfTel2)) {
              _tmpTel2 = null
            } else {
              _tmpTel2 = _statement.getText(_columnIndexOfTel2)
            }
          }
          // count and amount are read as Long, unlike the four text fields.
          val _tmpCount: Long?
          if (_columnIndexOfCount == -1) {
            _tmpCount = null
          } else {
            if (_statement.isNull(_columnIndexOfCount)) {
              _tmpCount = null
            } else {
              _tmpCount = _statement.getLong(_columnIndexOfCount)
            }
          }
          val _tmpAmount: Long?
          if (_columnIndexOfAmount == -1) {
            _tmpAmount = null
          } else {
            if (_statement.isNull(_columnIndexOfAmount)) {
              _tmpAmount = null
            } else {
              _tmpAmount = _statement.getLong(_columnIndexOfAmount)
            }
          }
          _item = OtherReport(_tmpShowName,_tmpPrice,_tmpTel1,_tmpTel2,_tmpCount,_tmpAmount)
          _result.add(_item)
        }
        return _result
      } finally {
        // The finally block closes the statement even when binding or reading throws, so each run
        // releases its statement.
        _statement.close()
      }
    })
  }

  public companion object {
    /**
     * The list is empty because every field of OtherReport is read directly as a String or a Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
