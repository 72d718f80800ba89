/*
 * Reads and writes loans and their installments in a Room database, and assembles each loan with
 * its installments, lender customer, optional card and category. Single-entity writes go through
 * prebuilt insert, delete and update adapters; bulk deletes, card moves and resets use
 * hand-written SQL. Every write runs through performSuspending in a transaction. Joined reads take
 * two passes over one statement. The first pass gathers foreign keys into maps, the private
 * relation fetchers fill those maps with one IN query per related table, and the second pass
 * builds each result from the filled maps.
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
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Every public method takes its connection from the shared RoomDatabase, either inside a
 * transaction or inside a flow. The methods hold no state between calls except the adapters built
 * in init, so any method can be called from any coroutine in any order.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LoanDbDAO_Impl(
  __db: RoomDatabase,
) : LoanDbDAO {
  /**
   * Passed to every performSuspending, performBlocking and createFlow call, which supply the
   * SQLiteConnection each query runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each insertLoan call; it owns the SQL text and the mapping
   * from Loan fields to its nine parameters.
   */
  private val __insertAdapterOfLoan: EntityInsertAdapter<Loan>

  private val __insertAdapterOfInstallment: EntityInsertAdapter<Installment>

  /**
   * The delete adapters match rows only by primary key, so only the entity's id matters to them;
   * every other field is ignored.
   */
  private val __deleteAdapterOfLoan: EntityDeleteOrUpdateAdapter<Loan>

  private val __deleteAdapterOfInstallment: EntityDeleteOrUpdateAdapter<Installment>

  /**
   * The update adapters rewrite every column of the row whose primary key equals the entity's id.
   */
  private val __updateAdapterOfLoan: EntityDeleteOrUpdateAdapter<Loan>

  private val __updateAdapterOfInstallment: EntityDeleteOrUpdateAdapter<Installment>

  /**
   * All six adapters are created here before any method can run, so every method can use them
   * without null checks.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLoan = object : EntityInsertAdapter<Loan>() {
      // With OR REPLACE, inserting a Loan whose loan_id already exists replaces that row instead
      // of failing on the key conflict.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_loan` (`loan_id`,`loan_type`,`loan_reciveDate`,`loan_lenderType`,`loan_lender`,`loan_card_id`,`loan_desc`,`loan_recive_amount`,`loan_cat_id`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 9 follow the column list above in order. Moving a column in the
      // SQL without moving its bind call would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Loan) {
        // A null id is bound as SQL NULL instead of a number, so the database side decides the
        // key; insertAndReturnId then reports the rowid it used.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.reciveDate)
        // Int fields are widened to Long because SQLiteStatement binds integers only as 64-bit
        // values.
        statement.bindLong(4, entity.lenderType.toLong())
        statement.bindText(5, entity.lender)
        val _tmpCard_id: Int? = entity.card_id
        if (_tmpCard_id == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCard_id.toLong())
        }
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDesc)
        }
        // The amount is stored and read back as text, not as a number, so no numeric conversion
        // happens on either side.
        statement.bindText(8, entity.recive_amount)
        statement.bindLong(9, entity.cat_id.toLong())
      }
    }
    // Same pattern as the Loan insert adapter, with eleven parameters for the eleven installment
    // columns.
    this.__insertAdapterOfInstallment = object : EntityInsertAdapter<Installment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_installment` (`Installment_id`,`installment_number`,`Installment_payDate`,`Installment_maturityDate`,`Installment_amount`,`Installment_paystatus`,`Installment_desc`,`installment_loadID`,`Installment_payedCard_id`,`Installment_calculateAstrans`,`Installment_catID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Installment) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.number.toLong())
        val _tmpPayDate: String? = entity.payDate
        if (_tmpPayDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPayDate)
        }
        statement.bindText(4, entity.maturityDate)
        statement.bindText(5, entity.amount)
        statement.bindLong(6, entity.paystatus.toLong())
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDesc)
        }
        // This loanId goes into installment_loadID, the column that the installment relation fetch
        // and the IN subqueries in the delete methods match against tb_loan.loan_id.
        statement.bindLong(8, entity.loanId)
        statement.bindLong(9, entity.payedCard_id.toLong())
        statement.bindLong(10, entity.calculateAstrans.toLong())
        statement.bindLong(11, entity.catID.toLong())
      }
    }
    // Deletes only the row whose loan_id equals entity.id. Installments pointing at that loan are
    // not touched here.
    this.__deleteAdapterOfLoan = object : EntityDeleteOrUpdateAdapter<Loan>() {
      protected override fun createQuery(): String = "DELETE FROM `tb_loan` WHERE `loan_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Loan) {
        val _tmpId: Long? = entity.id
        // If the id is null, the WHERE clause compares against NULL; in SQL that comparison is
        // never true, so no row is deleted.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__deleteAdapterOfInstallment = object : EntityDeleteOrUpdateAdapter<Installment>() {
      protected override fun createQuery(): String =
          "DELETE FROM `tb_installment` WHERE `Installment_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Installment) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    // Parameters 1 to 9 feed the SET list and parameter 10 feeds the WHERE clause. OR REPLACE
    // resolves any uniqueness conflict the new values cause by dropping the conflicting row.
    this.__updateAdapterOfLoan = object : EntityDeleteOrUpdateAdapter<Loan>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `tb_loan` SET `loan_id` = ?,`loan_type` = ?,`loan_reciveDate` = ?,`loan_lenderType` = ?,`loan_lender` = ?,`loan_card_id` = ?,`loan_desc` = ?,`loan_recive_amount` = ?,`loan_cat_id` = ? WHERE `loan_id` = ?"

      // Bind positions must line up with the SET list above. For example, binding lenderType at 5
      // instead of 4 would write it into loan_lender.
      protected override fun bind(statement: SQLiteStatement, entity: Loan) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.reciveDate)
        statement.bindLong(4, entity.lenderType.toLong())
        statement.bindText(5, entity.lender)
        val _tmpCard_id: Int? = entity.card_id
        if (_tmpCard_id == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpCard_id.toLong())
        }
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDesc)
        }
        statement.bindText(8, entity.recive_amount)
        statement.bindLong(9, entity.cat_id.toLong())
        // The id is read a second time for the WHERE parameter. Because SET loan_id gets the same
        // value, an update never changes a loan's primary key.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpId_1)
        }
      }
    }
    // Twelve parameters: eleven for the SET list and a twelfth that repeats the id in the WHERE
    // clause.
    this.__updateAdapterOfInstallment = object : EntityDeleteOrUpdateAdapter<Installment>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `tb_installment` SET `Installment_id` = ?,`installment_number` = ?,`Installment_payDate` = ?,`Installment_maturityDate` = ?,`Installment_amount` = ?,`Installment_paystatus` = ?,`Installment_desc` = ?,`installment_loadID` = ?,`Installment_payedCard_id` = ?,`Installment_calculateAstrans` = ?,`Installment_catID` = ? WHERE `Installment_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Installment) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.number.toLong())
        val _tmpPayDate: String? = entity.payDate
        if (_tmpPayDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPayDate)
        }
        statement.bindText(4, entity.maturityDate)
        statement.bindText(5, entity.amount)
        statement.bindLong(6, entity.paystatus.toLong())
        val _tmpDesc: String? = entity.desc
        if (_tmpDesc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDesc)
        }
        statement.bindLong(8, entity.loanId)
        statement.bindLong(9, entity.payedCard_id.toLong())
        statement.bindLong(10, entity.calculateAstrans.toLong())
        statement.bindLong(11, entity.catID.toLong())
        // As with the Loan update, a null id makes the WHERE clause match nothing, so the call
        // changes no row.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpId_1)
        }
      }
    }
  }

  /**
   * The arguments to performSuspending mark this as a write (not read-only) inside a transaction.
   * The result is the rowid that insertAndReturnId reports for the inserted or replacing row.
   */
  public override suspend fun insertLoan(loan: Loan): Long = performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfLoan.insertAndReturnId(_connection, loan)
    _result
  }

  /**
   * Returns the new row's rowid, so a caller can learn the key given to an installment inserted
   * with a null id.
   */
  public override suspend fun insertInstallment(installment: Installment): Long =
      performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfInstallment.insertAndReturnId(_connection, installment)
    _result
  }

  /**
   * handle returns the number of rows it deleted, but this method returns Unit, so callers cannot
   * tell whether a row matched.
   */
  public override suspend fun deleteLoan(loan: Loan): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfLoan.handle(_connection, loan)
  }

  /**
   * Deletes only the installment row whose Installment_id matches. The parent loan and sibling
   * installments stay.
   */
  public override suspend fun deleteInstallment(installment: Installment): Unit =
      performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfInstallment.handle(_connection, installment)
  }

  /**
   * Runs the Loan update adapter in its own write transaction; the affected-row count is dropped.
   */
  public override suspend fun updateLoan(loan: Loan): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfLoan.handle(_connection, loan)
  }

  /**
   * Same as updateLoan, but for tb_installment through the installment update adapter.
   */
  public override suspend fun updateInstallment(installment: Installment): Unit =
      performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfInstallment.handle(_connection, installment)
  }

  /**
   * The flow runs the query again and emits a fresh list each time tb_installment is invalidated
   * by a write through this database.
   */
  public override fun getInstallments(): Flow<List<Installment>> {
    val _sql: String = "SELECT * from tb_installment "
    // The second argument runs each query in a transaction. The array lists the only table whose
    // changes make this flow emit again.
    return createFlow(__db, true, arrayOf("tb_installment"))
      { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails fast when a column is missing. SELECT * on tb_installment is
        // expected to return every mapped column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Installment_id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "installment_number")
        val _columnIndexOfPayDate: Int = getColumnIndexOrThrow(_stmt, "Installment_payDate")
        val _columnIndexOfMaturityDate: Int =
            getColumnIndexOrThrow(_stmt, "Installment_maturityDate")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Installment_amount")
        val _columnIndexOfPaystatus: Int = getColumnIndexOrThrow(_stmt, "Installment_paystatus")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "Installment_desc")
        val _columnIndexOfLoanId: Int = getColumnIndexOrThrow(_stmt, "installment_loadID")
        val _columnIndexOfPayedCardId: Int = getColumnIndexOrThrow(_stmt, "Installment_payedCard_id")
        val _columnIndexOfCalculateAstrans: Int =
            getColumnIndexOrThrow(_stmt, "Installment_calculateAstrans")
        val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "Installment_catID")
        val _result: MutableList<Installment> = mutableListOf()
        // step() returns false after the last row, so an empty table yields an empty list, not an
        // error.
        while (_stmt.step()) {
          val _item: Installment
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpNumber: Int
          // Long.toInt keeps only the low 32 bits, so a stored value outside the Int range would
          // wrap around instead of failing.
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpPayDate: String?
          if (_stmt.isNull(_columnIndexOfPayDate)) {
            _tmpPayDate = null
          } else {
            _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
          }
          val _tmpMaturityDate: String
          _tmpMaturityDate = _stmt.getText(_columnIndexOfMaturityDate)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpPaystatus: Int
          _tmpPaystatus = _stmt.getLong(_columnIndexOfPaystatus).toInt()
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpLoanId: Long
          _tmpLoanId = _stmt.getLong(_columnIndexOfLoanId)
          val _tmpPayedCardId: Int
          _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
          val _tmpCalculateAstrans: Int
          _tmpCalculateAstrans = _stmt.getLong(_columnIndexOfCalculateAstrans).toInt()
          val _tmpCatID: Int
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
          // The argument order must match the Installment constructor's parameter order; the
          // values are passed by position.
          _item =
              Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits one LoanWithInstallment for the loan with this id, and emits again whenever any of the
   * five listed tables changes.
   */
  public override fun getLoanById(id: Long): Flow<LoanWithInstallment> {
    val _sql: String = "SELECT * from tb_loan where loan_id =?"
    // All five tables are watched because the result draws on loans, installments, customers,
    // cards and categories. A change to any of them could change what is emitted.
    return createFlow(__db, true,
        arrayOf("tb_installment", "tb_customer", "tb_creditcard", "tb_cat", "tb_loan"))
      { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single ? in the SQL is parameter 1. Its binding stays in place across the reset
        // below, so the second pass sees the same row set.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "loan_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "loan_type")
        val _columnIndexOfReciveDate: Int = getColumnIndexOrThrow(_stmt, "loan_reciveDate")
        val _columnIndexOfLenderType: Int = getColumnIndexOrThrow(_stmt, "loan_lenderType")
        val _columnIndexOfLender: Int = getColumnIndexOrThrow(_stmt, "loan_lender")
        val _columnIndexOfCardId: Int = getColumnIndexOrThrow(_stmt, "loan_card_id")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "loan_desc")
        val _columnIndexOfReciveAmount: Int = getColumnIndexOrThrow(_stmt, "loan_recive_amount")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "loan_cat_id")
        // Four lookup maps, one per relation. Pass one fills them with keys and empty or null
        // values, the fetchers fill in the values, and pass two reads them back by key.
        val _collectionInstallment: LongSparseArray<ArrayList<Installment>> =
            LongSparseArray<ArrayList<Installment>>()
        val _collectionLender: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
        val _collectionOptionalCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
        // First pass: only keys are collected here. No Loan objects are built until the related
        // rows have been fetched.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfId)
          }
          // A loan with a null id gets no installment entry. In pass two it receives a fresh empty
          // list instead of a lookup.
          if (_tmpKey != null) {
            // The containsKey check keeps the first list for a repeated loan_id, so duplicate rows
            // share one list instead of replacing it.
            if (!_collectionInstallment.containsKey(_tmpKey)) {
              _collectionInstallment.put(_tmpKey, arrayListOf<Installment>())
            }
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfLender)
          // Lender keys are the loan_lender text values. Putting null marks the key as wanted; a
          // matching customer found later overwrites the null.
          _collectionLender.put(_tmpKey_1, null)
          val _tmpKey_2: Long?
          if (_stmt.isNull(_columnIndexOfCardId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfCardId)
          }
          // A loan with no card adds no key, so when no loan has a card the card fetch sees an
          // empty map and returns at once.
          if (_tmpKey_2 != null) {
            _collectionOptionalCard.put(_tmpKey_2, null)
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfCatId)
          _collectionCategory.put(_tmpKey_3, null)
        }
        // reset rewinds the statement so the second pass can step from the first row again without
        // preparing a new statement.
        _stmt.reset()
        // The four fetchers run in turn on the same connection, each filling its own map in place.
        // Their order does not matter because they share no map.
        __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_connection,
            _collectionInstallment)
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
            _collectionLender)
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
            _collectionOptionalCard)
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
            _collectionCategory)
        // Second pass: only the first row is used. Any further rows matching the id are ignored.
        if (_stmt.step()) {
          val _result: LoanWithInstallment
          val _tmpInstallment: ArrayList<Installment>
          val _item: Loan
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpReciveDate: String
          _tmpReciveDate = _stmt.getText(_columnIndexOfReciveDate)
          val _tmpLenderType: Int
          _tmpLenderType = _stmt.getLong(_columnIndexOfLenderType).toInt()
          val _tmpLender: String
          _tmpLender = _stmt.getText(_columnIndexOfLender)
          val _tmpCard_id: Int?
          if (_stmt.isNull(_columnIndexOfCardId)) {
            _tmpCard_id = null
          } else {
            _tmpCard_id = _stmt.getLong(_columnIndexOfCardId).toInt()
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpRecive_amount: String
          _tmpRecive_amount = _stmt.getText(_columnIndexOfReciveAmount)
          val _tmpCat_id: Int
          _tmpCat_id = _stmt.getLong(_columnIndexOfCatId).toInt()
          _item =
              Loan(_tmpId,_tmpType,_tmpReciveDate,_tmpLenderType,_tmpLender,_tmpCard_id,_tmpDesc,_tmpRecive_amount,_tmpCat_id)
          // The id is read again as the key into the installment map. A non-null key must have
          // been added in pass one, so a missing list means the map changed between passes.
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey_4 != null) {
            val _tmp: ArrayList<Installment>? = _collectionInstallment.get(_tmpKey_4)
            if (_tmp == null) {
              error("Required value was null.")
            } else {
              _tmpInstallment = _tmp
            }
          } else {
            // A loan with a null id matches no installment by key, so it gets an empty list.
            _tmpInstallment = arrayListOf<Installment>()
          }
          val _tmpLender_1: Customer?
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfLender)
          // The lookup returns null when no tb_customer row had a c_id equal to this lender text.
          _tmpLender_1 = _collectionLender.get(_tmpKey_5)
          val _tmpOptionalCard: Card?
          val _tmpKey_6: Long?
          if (_stmt.isNull(_columnIndexOfCardId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getLong(_columnIndexOfCardId)
          }
          // Example: loan_card_id 3 with a card row whose id is 3 yields that Card; with no such
          // card row, or a NULL loan_card_id, the result is null.
          if (_tmpKey_6 != null) {
            _tmpOptionalCard = _collectionOptionalCard.get(_tmpKey_6)
          } else {
            _tmpOptionalCard = null
          }
          val _tmpCategory: Category?
          val _tmpKey_7: Long
          _tmpKey_7 = _stmt.getLong(_columnIndexOfCatId)
          // The category key is read as Long while Loan stores it as Int, but both pass through
          // the same getLong, so the lookup key matches the key stored in pass one.
          _tmpCategory = _collectionCategory.get(_tmpKey_7)
          _result =
              LoanWithInstallment(_item,_tmpInstallment,_tmpLender_1,_tmpOptionalCard,_tmpCategory)
          _result
        } else {
          // Thrown inside the flow when no loan has this id, for example after the loan is deleted
          // and the flow runs again; the collector receives the exception.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.personal.LoanWithInstallment>.")
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other reads, this call blocks the calling thread. It runs read-only inside a
   * transaction and returns a single value, not a flow.
   */
  public override fun getInstallmentById(id: Long): InstallmentWithCardAndCat =
      performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from tb_installment where Installment_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Installment_id")
      val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "installment_number")
      val _columnIndexOfPayDate: Int = getColumnIndexOrThrow(_stmt, "Installment_payDate")
      val _columnIndexOfMaturityDate: Int = getColumnIndexOrThrow(_stmt, "Installment_maturityDate")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Installment_amount")
      val _columnIndexOfPaystatus: Int = getColumnIndexOrThrow(_stmt, "Installment_paystatus")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "Installment_desc")
      val _columnIndexOfLoanId: Int = getColumnIndexOrThrow(_stmt, "installment_loadID")
      val _columnIndexOfPayedCardId: Int = getColumnIndexOrThrow(_stmt, "Installment_payedCard_id")
      val _columnIndexOfCalculateAstrans: Int = getColumnIndexOrThrow(_stmt,
          "Installment_calculateAstrans")
      val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "Installment_catID")
      val _collectionOptionalcard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
      // Pass one collects the card and category keys from every matching row. Installment_id is
      // the key being queried, so this is normally at most one row.
      while (_stmt.step()) {
        val _tmpKey: Long
        // Installment_payedCard_id is read as a plain Long, so every row adds a card key,
        // including when the installment's card column holds a non-card value.
        _tmpKey = _stmt.getLong(_columnIndexOfPayedCardId)
        _collectionOptionalcard.put(_tmpKey, null)
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfCatID)
        _collectionCategory.put(_tmpKey_1, null)
      }
      // Rewinds with the id binding kept, so the single-row pass below reads the same result set.
      _stmt.reset()
      __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
          _collectionOptionalcard)
      __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
          _collectionCategory)
      // Builds the Installment from the first row only, then attaches the card and category found
      // by the two fetchers, or null where none matched.
      if (_stmt.step()) {
        val _result: InstallmentWithCardAndCat
        val _item: Installment
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpNumber: Int
        _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
        val _tmpPayDate: String?
        if (_stmt.isNull(_columnIndexOfPayDate)) {
          _tmpPayDate = null
        } else {
          _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
        }
        val _tmpMaturityDate: String
        _tmpMaturityDate = _stmt.getText(_columnIndexOfMaturityDate)
        val _tmpAmount: String
        _tmpAmount = _stmt.getText(_columnIndexOfAmount)
        val _tmpPaystatus: Int
        _tmpPaystatus = _stmt.getLong(_columnIndexOfPaystatus).toInt()
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpLoanId: Long
        _tmpLoanId = _stmt.getLong(_columnIndexOfLoanId)
        val _tmpPayedCardId: Int
        _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
        val _tmpCalculateAstrans: Int
        _tmpCalculateAstrans = _stmt.getLong(_columnIndexOfCalculateAstrans).toInt()
        val _tmpCatID: Int
        _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
        _item =
            Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID)
        val _tmpOptionalcard: Card?
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfPayedCardId)
        // Returns null when no tb_creditcard row had this id; InstallmentWithCardAndCat accepts a
        // null card.
        _tmpOptionalcard = _collectionOptionalcard.get(_tmpKey_2)
        val _tmpCategory: Category?
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfCatID)
        _tmpCategory = _collectionCategory.get(_tmpKey_3)
        _result = InstallmentWithCardAndCat(_item,_tmpOptionalcard,_tmpCategory)
        _result
      } else {
        // No installment has this id. The exception reaches the caller directly, because this
        // method is not a flow.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat>.")
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the loans whose loan_lenderType is 2 and whose loan_lender equals the given id.
   * Installments of those loans are not removed here.
   */
  public override suspend fun deleteLoanByCustomerId(id: Long?): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_loan where loan_lenderType=2 AND loan_lender=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A null id binds NULL, and loan_lender = NULL is never true in SQL, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, id)
      }
      // For a DELETE, one step() runs the whole statement; there are no rows to iterate.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The subquery finds the matching loans through tb_loan. Run this before deleteLoanByCustomerId,
   * because once those loans are gone the subquery matches nothing and the installments stay.
   */
  public override suspend fun deleteLoanInstallByCustomerId(id: Long?): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM tb_installment WHERE installment_loadID IN (SELECT loan_id from tb_loan where loan_lenderType=2 AND loan_lender=?);"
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
   * Removes every loan tied to the given card. Their installments remain unless
   * deleteLoanInstallmentByLoanCardId runs first.
   */
  public override suspend fun deleteLoanByCardId(id: Long?): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM tb_loan where  loan_card_id=?"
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
   * Must run before deleteLoanByCardId for the same reason as the customer variant: the IN
   * subquery can only find installments while their loans still exist.
   */
  public override suspend fun deleteLoanInstallmentByLoanCardId(id: Long?): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM tb_installment WHERE installment_loadID IN (SELECT loan_id from tb_loan where loan_card_id=?);"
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
   * Moves every loan from one card to another in a single UPDATE. Example: oldCardId 4 and
   * newCardId 9 turn every loan_card_id of 4 into 9.
   */
  public override suspend fun moveCardsLoans(oldCardId: Long, newCardId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_loan SET loan_card_id=? WHERE loan_card_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Parameter 1 is the new value in SET and parameter 2 is the old value in WHERE; swapping
      // the arguments would move loans the other way.
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Does for installments' Installment_payedCard_id what moveCardsLoans does for loans. The two
   * calls run in separate transactions.
   */
  public override suspend fun moveCardsInstallment(oldCardId: Long, newCardId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_installment SET Installment_payedCard_id=? WHERE Installment_payedCard_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets Installment_calculateAstrans to 0 on every installment whose Installment_payedCard_id
   * equals cardId; rows already at 0 are rewritten unchanged.
   */
  public override suspend fun resetCalculateAsTrans(cardId: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "UPDATE tb_installment SET Installment_calculateAstrans = 0 WHERE Installment_payedCard_id = ?"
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
   * Runs a caller-supplied query against loans and emits a LoanWithInstallment for each row,
   * querying again when any of the five tables changes.
   */
  public override fun getLoans(query: SimpleSQLiteQuery): Flow<List<LoanWithInstallment>> {
    // The caller's SQL and arguments are copied into a RoomRawQuery, so later changes to the
    // passed SimpleSQLiteQuery do not affect this flow.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Here the second argument is false, so each run is not wrapped in a transaction, unlike
    // getLoanById.
    return createFlow(__db, false, arrayOf("tb_installment", "tb_customer", "tb_creditcard",
        "tb_cat", "tb_loan"))
      { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's bound arguments to the prepared statement before any row is read.
        _rawQuery.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 rather than throwing, since a caller-supplied query may leave
        // out columns; the row reader below decides per column what a missing one means.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "loan_id")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "loan_type")
        val _columnIndexOfReciveDate: Int = getColumnIndex(_stmt, "loan_reciveDate")
        val _columnIndexOfLenderType: Int = getColumnIndex(_stmt, "loan_lenderType")
        val _columnIndexOfLender: Int = getColumnIndex(_stmt, "loan_lender")
        val _columnIndexOfCardId: Int = getColumnIndex(_stmt, "loan_card_id")
        val _columnIndexOfDesc: Int = getColumnIndex(_stmt, "loan_desc")
        val _columnIndexOfReciveAmount: Int = getColumnIndex(_stmt, "loan_recive_amount")
        val _columnIndexOfCatId: Int = getColumnIndex(_stmt, "loan_cat_id")
        val _collectionInstallment: LongSparseArray<ArrayList<Installment>> =
            LongSparseArray<ArrayList<Installment>>()
        val _collectionLender: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
        val _collectionOptionalCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCategory: LongSparseArray<Category?> = LongSparseArray<Category?>()
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionInstallment.containsKey(_tmpKey)) {
              _collectionInstallment.put(_tmpKey, arrayListOf<Installment>())
            }
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfLender)
          _collectionLender.put(_tmpKey_1, null)
          val _tmpKey_2: Long?
          if (_stmt.isNull(_columnIndexOfCardId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfCardId)
          }
          if (_tmpKey_2 != null) {
            _collectionOptionalCard.put(_tmpKey_2, null)
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfCatId)
          _collectionCategory.put(_tmpKey_3, null)
        }
        _stmt.reset()
        __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_connection,
            _collectionInstallment)
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
            _collectionLender)
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
            _collectionOptionalCard)
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
            _collectionCategory)
        val _result: MutableList<LoanWithInstallment> = mutableListOf()
        while (_stmt.step()) {
          val _item: LoanWithInstallment
          val _tmpInstallment: ArrayList<Installment>
          val _item_1: Loan
          val _tmpId: Long?
          if (_columnIndexOfId == -1 || _stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpType: String
          // Missing non-null text columns throw on the first row; the message speaks of NULL even
          // though the column itself was absent.
          if (_columnIndexOfType == -1) {
            error("Missing value for a NON-NULL column 'loan_type', found NULL value instead.")
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpReciveDate: String
          if (_columnIndexOfReciveDate == -1) {
            error("Missing value for a NON-NULL column 'loan_reciveDate', found NULL value instead.")
          } else {
            _tmpReciveDate = _stmt.getText(_columnIndexOfReciveDate)
          }
          val _tmpLenderType: Int
          // Missing Int columns default to 0 rather than throwing; the same holds for loan_cat_id
          // below.
          if (_columnIndexOfLenderType == -1) {
            _tmpLenderType = 0
          } else {
            _tmpLenderType = _stmt.getLong(_columnIndexOfLenderType).toInt()
          }
          val _tmpLender: String
          if (_columnIndexOfLender == -1) {
            error("Missing value for a NON-NULL column 'loan_lender', found NULL value instead.")
          } else {
            _tmpLender = _stmt.getText(_columnIndexOfLender)
          }
          val _tmpCard_id: Int?
          if (_columnIndexOfCardId == -1 || _stmt.isNull(_columnIndexOfCardId)) {
            _tmpCard_id = null
          } else {
            _tmpCard_id = _stmt.getLong(_columnIndexOfCardId).toInt()
          }
          val _tmpDesc: String?
          if (_columnIndexOfDesc == -1 || _stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpRecive_amount: String
          if (_columnIndexOfReciveAmount == -1) {
            error("Missing value for a NON-NULL column 'loan_recive_amount', found NULL value instead.")
          } else {
            _tmpRecive_amount = _stmt.getText(_columnIndexOfReciveAmount)
          }
          val _tmpCat_id: Int
          if (_columnIndexOfCatId == -1) {
            _tmpCat_id = 0
          } else {
            _tmpCat_id = _stmt.getLong(_columnIndexOfCatId).toInt()
          }
          _item_1 =
              Loan(_tmpId,_tmpType,_tmpReciveDate,_tmpLenderType,_tmpLender,_tmpCard_id,_tmpDesc,_tmpRecive_amount,_tmpCat_id)
          // This key read and the card and category key reads below use the index without the -1
          // check used above.
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey_4 != null) {
            val _tmp: ArrayList<Installment>? = _collectionInstallment.get(_tmpKey_4)
            if (_tmp == null) {
              error("Required value was null.")
            } else {
              _tmpInstallment = _tmp
            }
          } else {
            _tmpInstallment = arrayListOf<Installment>()
          }
          val _tmpLender_1: Customer?
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfLender)
          _tmpLender_1 = _collectionLender.get(_tmpKey_5)
          val _tmpOptionalCard: Card?
          val _tmpKey_6: Long?
          if (_stmt.isNull(_columnIndexOfCardId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getLong(_columnIndexOfCardId)
          }
          if (_tmpKey_6 != null) {
            _tmpOptionalCard = _collectionOptionalCard.get(_tmpKey_6)
          } else {
            _tmpOptionalCard = null
          }
          val _tmpCategory: Category?
          val _tmpKey_7: Long
          _tmpKey_7 = _stmt.getLong(_columnIndexOfCatId)
          _tmpCategory = _collectionCategory.get(_tmpKey_7)
          _item =
              LoanWithInstallment(_item_1,_tmpInstallment,_tmpLender_1,_tmpOptionalCard,_tmpCategory)
          // Rows are added in the order the caller's query returns them; this method applies no
          // sorting of its own.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in the map with the installments whose installment_loadID equals its key.
   * Lists stay empty for loans that have none.
   */
  private
      fun __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_connection: SQLiteConnection,
      _map: LongSparseArray<ArrayList<Installment>>) {
    // With no keys, the method returns without a query; an IN clause with no placeholders would
    // not be valid SQL.
    if (_map.isEmpty()) {
      return
    }
    // Beyond 999 keys the map is processed in chunks of at most 999, keeping each query within
    // SQLite's traditional default limit on bound parameters.
    if (_map.size() > 999) {
      // The true flag marks the values as lists, so results from each chunk are merged back into
      // the caller's map.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is fixed and ordered, which is why the indices below can be constants 0 to
    // 10 instead of name lookups.
    _stringBuilder.append("SELECT `Installment_id`,`installment_number`,`Installment_payDate`,`Installment_maturityDate`,`Installment_amount`,`Installment_paystatus`,`Installment_desc`,`installment_loadID`,`Installment_payedCard_id`,`Installment_calculateAstrans`,`Installment_catID` FROM `tb_installment` WHERE `installment_loadID` IN (")
    val _inputSize: Int = _map.size()
    // Adds one ? per key. Example: 3 keys produce "?,?,?" inside the parentheses, bound below as
    // parameters 1 to 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's own key order, matching the placeholder count added above.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the link column is not in the result, the method returns early. The finally block still
      // closes the statement, and the lists stay empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "installment_loadID")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfNumber: Int = 1
      val _columnIndexOfPayDate: Int = 2
      val _columnIndexOfMaturityDate: Int = 3
      val _columnIndexOfAmount: Int = 4
      val _columnIndexOfPaystatus: Int = 5
      val _columnIndexOfDesc: Int = 6
      val _columnIndexOfLoanId: Int = 7
      val _columnIndexOfPayedCardId: Int = 8
      val _columnIndexOfCalculateAstrans: Int = 9
      val _columnIndexOfCatID: Int = 10
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A result row whose key has no list in the map is skipped. All rows whose key has a list
        // are appended to it, so a loan with several installments gets all of them.
        val _tmpRelation: ArrayList<Installment>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Installment
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpNumber: Int
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpPayDate: String?
          if (_stmt.isNull(_columnIndexOfPayDate)) {
            _tmpPayDate = null
          } else {
            _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
          }
          val _tmpMaturityDate: String
          _tmpMaturityDate = _stmt.getText(_columnIndexOfMaturityDate)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpPaystatus: Int
          _tmpPaystatus = _stmt.getLong(_columnIndexOfPaystatus).toInt()
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpLoanId: Long
          _tmpLoanId = _stmt.getLong(_columnIndexOfLoanId)
          val _tmpPayedCardId: Int
          _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
          val _tmpCalculateAstrans: Int
          _tmpCalculateAstrans = _stmt.getLong(_columnIndexOfCalculateAstrans).toInt()
          val _tmpCatID: Int
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
          _item_1 =
              Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID)
          // The row is appended to the list object the caller put in the map, so the caller sees
          // the result without any return value.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each customer key with the tb_customer row whose c_id equals it. Keys with no match keep
   * their null value.
   */
  private
      fun __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection: SQLiteConnection,
      _map: ArrayMap<String, Customer?>) {
    // The key set is read once, used for the empty check and for binding, and is a live view of
    // the map's keys.
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Uses the ArrayMap helper with false because each key maps to one Customer, not to a list.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here sets the constant indices 0 to 25 used below; changing one without the
    // other would mix up fields.
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Each key is bound as text, because the map's keys come from the text column loan_lender.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If c_id is absent from the result the method returns early, so all customers stay null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "c_id")
      if (_itemKeyIndex == -1) {
        return
      }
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
      val _columnIndexOfAccountNumber: Int = 12
      val _columnIndexOfEconomicNumber: Int = 13
      val _columnIndexOfRegistrationNumber: Int = 14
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
      val _columnIndexOfPicadrs: Int = 25
      // c_id is read as text to match the map's String keys; a NULL c_id gives a null key, and
      // that row is skipped.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // containsKey keeps rows that no key asked for out of the map.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          val _item_1: Customer
          // Customer is built with its no-argument constructor and then filled property by
          // property, unlike Card and Category, which take all values in the constructor.
          _item_1 = Customer()
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item_1.id = _tmpId
          val _tmpSubscriptCode: String?
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _tmpSubscriptCode = null
          } else {
            _tmpSubscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          _item_1.subscriptCode = _tmpSubscriptCode
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item_1.name = _tmpName
          val _tmpFather: String?
          if (_stmt.isNull(_columnIndexOfFather)) {
            _tmpFather = null
          } else {
            _tmpFather = _stmt.getText(_columnIndexOfFather)
          }
          _item_1.father = _tmpFather
          val _tmpMeliCode: String?
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _tmpMeliCode = null
          } else {
            _tmpMeliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          _item_1.meliCode = _tmpMeliCode
          val _tmpAdrs1: String?
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _tmpAdrs1 = null
          } else {
            _tmpAdrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          _item_1.adrs1 = _tmpAdrs1
          val _tmpAdrs2: String?
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _tmpAdrs2 = null
          } else {
            _tmpAdrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          _item_1.adrs2 = _tmpAdrs2
          val _tmpTel1: String?
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _tmpTel1 = null
          } else {
            _tmpTel1 = _stmt.getText(_columnIndexOfTel1)
          }
          _item_1.tel1 = _tmpTel1
          val _tmpTel2: String?
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _tmpTel2 = null
          } else {
            _tmpTel2 = _stmt.getText(_columnIndexOfTel2)
          }
          _item_1.tel2 = _tmpTel2
          val _tmpFax: String?
          if (_stmt.isNull(_columnIndexOfFax)) {
            _tmpFax = null
          } else {
            _tmpFax = _stmt.getText(_columnIndexOfFax)
          }
          _item_1.fax = _tmpFax
          val _tmpMail: String?
          if (_stmt.isNull(_columnIndexOfMail)) {
            _tmpMail = null
          } else {
            _tmpMail = _stmt.getText(_columnIndexOfMail)
          }
          _item_1.mail = _tmpMail
          val _tmpBirthDate: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          _item_1.birthDate = _tmpBirthDate
          val _tmpAccountnumber: String?
          if (_stmt.isNull(_columnIndexOfAccountNumber)) {
            _tmpAccountnumber = null
          } else {
            _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountNumber)
          }
          _item_1.accountnumber = _tmpAccountnumber
          val _tmpEconomicnumbers: String?
          if (_stmt.isNull(_columnIndexOfEconomicNumber)) {
            _tmpEconomicnumbers = null
          } else {
            _tmpEconomicnumbers = _stmt.getText(_columnIndexOfEconomicNumber)
          }
          _item_1.economicnumbers = _tmpEconomicnumbers
          val _tmpRegistrationnumber: String?
          if (_stmt.isNull(_columnIndexOfRegistrationNumber)) {
            _tmpRegistrationnumber = null
          } else {
            _tmpRegistrationnumber = _stmt.getText(_columnIndexOfRegistrationNumber)
          }
          _item_1.registrationnumber = _tmpRegistrationnumber
          val _tmpShowName: String?
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _tmpShowName = null
          } else {
            _tmpShowName = _stmt.getText(_columnIndexOfShowName)
          }
          _item_1.showName = _tmpShowName
          val _tmpJobTitle: String?
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _tmpJobTitle = null
          } else {
            _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          _item_1.jobTitle = _tmpJobTitle
          val _tmpShopName: String?
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _tmpShopName = null
          } else {
            _tmpShopName = _stmt.getText(_columnIndexOfShopName)
          }
          _item_1.shopName = _tmpShopName
          val _tmpLoc1: String?
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _tmpLoc1 = null
          } else {
            _tmpLoc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          _item_1.loc1 = _tmpLoc1
          val _tmpLoc2: String?
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _tmpLoc2 = null
          } else {
            _tmpLoc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          _item_1.loc2 = _tmpLoc2
          val _tmpBuyer: Int?
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _tmpBuyer = null
          } else {
            _tmpBuyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          _item_1.buyer = _tmpBuyer
          val _tmpSeller: Int?
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _tmpSeller = null
          } else {
            _tmpSeller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          _item_1.seller = _tmpSeller
          val _tmpVisitor: Int?
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _tmpVisitor = null
          } else {
            _tmpVisitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          _item_1.visitor = _tmpVisitor
          val _tmpFrst_cash: String?
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _tmpFrst_cash = null
          } else {
            _tmpFrst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          _item_1.frst_cash = _tmpFrst_cash
          val _tmpWebsite: String?
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
          }
          _item_1.website = _tmpWebsite
          val _tmpPicAdrs: String?
          if (_stmt.isNull(_columnIndexOfPicadrs)) {
            _tmpPicAdrs = null
          } else {
            _tmpPicAdrs = _stmt.getText(_columnIndexOfPicadrs)
          }
          _item_1.picAdrs = _tmpPicAdrs
          // Replaces the null placeholder stored by the caller. If two rows share a c_id, the
          // later one wins.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each card key with the tb_creditcard row whose id equals it. Same shape as the category
   * fetcher: an empty check, chunking above 999, then one IN query.
   */
  private
      fun __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection: SQLiteConnection,
      _map: LongSparseArray<Card?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Twelve columns in a fixed order, giving the constant indices 0 to 11 below.
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (")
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
      // With no id column in the result, the method returns early and every card in the map stays
      // null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indices depend only on the SELECT list above, not on the table's own column order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfNumber: Int = 2
      val _columnIndexOfCVV2: Int = 3
      val _columnIndexOfDate: Int = 4
      val _columnIndexOfPass2: Int = 5
      val _columnIndexOfAccountNumber: Int = 6
      val _columnIndexOfFrstsharj: Int = 7
      val _columnIndexOfHave: Int = 8
      val _columnIndexOfShaba: Int = 9
      val _columnIndexOfBankName: Int = 10
      val _columnIndexOfCardOrder: Int = 11
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only ids that the caller asked for are stored; any other row is ignored.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Card
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpCVV2: Int
          _tmpCVV2 = _stmt.getLong(_columnIndexOfCVV2).toInt()
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpPass2: String?
          if (_stmt.isNull(_columnIndexOfPass2)) {
            _tmpPass2 = null
          } else {
            _tmpPass2 = _stmt.getText(_columnIndexOfPass2)
          }
          val _tmpAccountnumber: String?
          if (_stmt.isNull(_columnIndexOfAccountNumber)) {
            _tmpAccountnumber = null
          } else {
            _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountNumber)
          }
          val _tmpFrstsharj: String?
          if (_stmt.isNull(_columnIndexOfFrstsharj)) {
            _tmpFrstsharj = null
          } else {
            _tmpFrstsharj = _stmt.getText(_columnIndexOfFrstsharj)
          }
          val _tmpHave_diska: Int
          _tmpHave_diska = _stmt.getLong(_columnIndexOfHave).toInt()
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
          _item_1 =
              Card(_tmpId,_tmpName,_tmpNumber,_tmpCVV2,_tmpDate,_tmpPass2,_tmpAccountnumber,_tmpFrstsharj,_tmpHave_diska,_tmpShaba,_tmpBankName,_tmpCardOrder)
          // The key used here is the one read from the result, so it equals the requested key that
          // containsKey just confirmed.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each category key with the tb_cat row whose category_id equals it. Keys with no match
   * stay null, so the built object gets a null category.
   */
  private
      fun __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection: SQLiteConnection,
      _map: LongSparseArray<Category?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection, _tmpMap)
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
      // If the key column is missing, the method returns early and leaves every value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfForcost: Int = 2
      val _columnIndexOfForincom: Int = 3
      val _columnIndexOfFathercatid: Int = 4
      val _columnIndexOfIconname: Int = 5
      val _columnIndexOfIconcolor: Int = 6
      val _columnIndexOfCatorder: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows whose category_id is not a requested key are skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Category
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForcost: Int
          _tmpForcost = _stmt.getLong(_columnIndexOfForcost).toInt()
          val _tmpForincom: Int
          _tmpForincom = _stmt.getLong(_columnIndexOfForincom).toInt()
          val _tmpFathercatid: Int
          _tmpFathercatid = _stmt.getLong(_columnIndexOfFathercatid).toInt()
          val _tmpIconname: String?
          if (_stmt.isNull(_columnIndexOfIconname)) {
            _tmpIconname = null
          } else {
            _tmpIconname = _stmt.getText(_columnIndexOfIconname)
          }
          val _tmpIcon_color: Int?
          if (_stmt.isNull(_columnIndexOfIconcolor)) {
            _tmpIcon_color = null
          } else {
            _tmpIcon_color = _stmt.getLong(_columnIndexOfIconcolor).toInt()
          }
          val _tmpCatorder: Int
          _tmpCatorder = _stmt.getLong(_columnIndexOfCatorder).toInt()
          _item_1 =
              Category(_tmpId,_tmpName,_tmpForcost,_tmpForincom,_tmpFathercatid,_tmpIconname,_tmpIcon_color,_tmpCatorder)
          // Overwrites the null placeholder for this key; a later row with the same category_id
          // would replace this one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The mapped fields are all Long, Int or String, which SQLiteStatement binds and reads directly,
   * so no type converters are listed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
