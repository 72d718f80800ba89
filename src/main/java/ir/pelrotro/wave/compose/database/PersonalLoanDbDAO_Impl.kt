/*
 * Stores and reads personal loans in tb_personal_loan and their installments in
 * tb_ploan_installment through Room's connection API. Single-entity writes go through the insert,
 * delete and update adapter objects held as fields, while bulk deletes, card moves and the flag
 * reset run their own SQL; every write runs on a writable connection inside a transaction. Reads
 * that return loans or installments with related rows share one pattern: step through the result
 * once to collect foreign keys, fill one key map per related table with batched IN queries in the
 * private fetch helpers, rewind the statement, then step again to build the result objects.
 * Flow-returning reads run again whenever one of the tables they list changes.
 */
package ir.pelrotro.wave.compose.database

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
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
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_NULLABLE",
  "BooleanMethodIsAlwaysInverted"
)
/**
 * Takes the RoomDatabase that every method hands to performSuspending, performBlocking or
 * createFlow; the adapters hold no connection of their own and receive one on each call.
 */
public class PersonalLoanDbDAO_Impl(
  __db: RoomDatabase,
) : PersonalLoanDbDAO {
  /**
   * Assigned once in init from the constructor argument; all reads and writes get their connection
   * through it.
   */
  private val db: RoomDatabase

  /**
   * Binds a PersonalLoan to the 14 placeholders in the same order as the column list, so
   * placeholder n always pairs with the nth column; adding a column means changing the list and
   * bind together.
   */
  private val insertAdapterOfPersonalLoan: EntityInsertAdapter<PersonalLoan> =
      object : EntityInsertAdapter<PersonalLoan>() {
        // OR REPLACE makes an insert whose ploan_id already exists remove the old row and store
        // the new one, so inserting a loan with an existing id overwrites it instead of failing.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tb_personal_loan` (`ploan_id`,`ploan_give_loan`,`ploan_type`,`ploan_value`,`ploan_img_adrs`,`ploan_from_type`,`ploan_from_to`,`ploan_date`,`ploan_return_date`,`ploan_return_status`,`ploan_desc`,`ploan_calculateAstrans`,`ploan_catID`,`ploan_payedCard_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalLoan) {
          // A null id is bound as SQL NULL; for an INTEGER PRIMARY KEY column SQLite then picks a
          // fresh rowid, which insertAndReturnId passes back to the caller.
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
          // Int fields are widened with toLong because SQLiteStatement binds integers only as
          // 64-bit values.
          statement.bindLong(2, entity.giveLoan.toLong())
          statement.bindText(3, entity.type)
          statement.bindText(4, entity.value)
          // Each nullable field (image, return date, return state, description) binds NULL
          // explicitly; the non-null strings are bound directly.
          val _tmpImage: String? = entity.image
          if (_tmpImage == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpImage)
          }
          statement.bindLong(6, entity.fromType.toLong())
          statement.bindText(7, entity.from)
          statement.bindText(8, entity.date)
          val _tmpReturnDate: String? = entity.returnDate
          if (_tmpReturnDate == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpReturnDate)
          }
          val _tmpReturnState: Int? = entity.returnState
          if (_tmpReturnState == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpReturnState.toLong())
          }
          val _tmpDesc: String? = entity.desc
          if (_tmpDesc == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpDesc)
          }
          // calculateAsTrans, categoryId and payedCardId are non-null Ints, so a value is bound
          // for them on every insert.
          statement.bindLong(12, entity.calculateAsTrans.toLong())
          statement.bindLong(13, entity.categoryId.toLong())
          statement.bindLong(14, entity.payedCardId.toLong())
        }
      }

  /**
   * Same scheme for installments: 8 placeholders matched one to one with the column list, with id
   * and desc the only nullable values. PInstallment_ploanID at position 5 ties the row to its loan
   * and is the key fetchPloanInstallments later groups by.
   */
  private val insertAdapterOfPersonalInstallment: EntityInsertAdapter<PersonalInstallment> =
      object : EntityInsertAdapter<PersonalInstallment>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tb_ploan_installment` (`PInstallment_id`,`PInstallment_payDate`,`PInstallment_amount`,`PInstallment_desc`,`PInstallment_ploanID`,`PInstallment_payedCard_id`,`PInstallment_calculateAstrans`,`PInstallment_catID`) VALUES (?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalInstallment) {
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
          statement.bindText(2, entity.payDate)
          statement.bindText(3, entity.amount)
          val _tmpDesc: String? = entity.desc
          if (_tmpDesc == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpDesc)
          }
          // pLoanId is already a Long and binds without conversion, unlike the Int card and
          // category ids beside it.
          statement.bindLong(5, entity.pLoanId)
          statement.bindLong(6, entity.payedCard_id.toLong())
          statement.bindLong(7, entity.calculateAstrans.toLong())
          statement.bindLong(8, entity.catID.toLong())
        }
      }

  /**
   * Deletes by primary key only; every other field of the passed loan is ignored. A loan with a
   * null id binds NULL, and since `ploan_id = NULL` is never true in SQL, no row is removed. The
   * statement names only tb_personal_loan.
   */
  private val deleteAdapterOfPersonalLoan: EntityDeleteOrUpdateAdapter<PersonalLoan> =
      object : EntityDeleteOrUpdateAdapter<PersonalLoan>() {
        protected override fun createQuery(): String = "DELETE FROM `tb_personal_loan` WHERE `ploan_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalLoan) {
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
        }
      }

  /**
   * Same key-only delete for installments; a null id matches no row.
   */
  private val deleteAdapterOfPersonalInstallment: EntityDeleteOrUpdateAdapter<PersonalInstallment> =
      object : EntityDeleteOrUpdateAdapter<PersonalInstallment>() {
        protected override fun createQuery(): String =
            "DELETE FROM `tb_ploan_installment` WHERE `PInstallment_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalInstallment) {
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
        }
      }

  /**
   * Rewrites every column of the row whose ploan_id equals the entity's id. The id is bound twice,
   * at position 1 for the SET list and at position 15 for the WHERE clause, so the key is written
   * back unchanged. OR REPLACE means a uniqueness conflict caused by the new values removes the
   * conflicting row instead of aborting.
   */
  private val updateAdapterOfPersonalLoan: EntityDeleteOrUpdateAdapter<PersonalLoan> =
      object : EntityDeleteOrUpdateAdapter<PersonalLoan>() {
        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `tb_personal_loan` SET `ploan_id` = ?,`ploan_give_loan` = ?,`ploan_type` = ?,`ploan_value` = ?,`ploan_img_adrs` = ?,`ploan_from_type` = ?,`ploan_from_to` = ?,`ploan_date` = ?,`ploan_return_date` = ?,`ploan_return_status` = ?,`ploan_desc` = ?,`ploan_calculateAstrans` = ?,`ploan_catID` = ?,`ploan_payedCard_id` = ? WHERE `ploan_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalLoan) {
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
          statement.bindLong(2, entity.giveLoan.toLong())
          statement.bindText(3, entity.type)
          statement.bindText(4, entity.value)
          val _tmpImage: String? = entity.image
          if (_tmpImage == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpImage)
          }
          statement.bindLong(6, entity.fromType.toLong())
          statement.bindText(7, entity.from)
          statement.bindText(8, entity.date)
          val _tmpReturnDate: String? = entity.returnDate
          if (_tmpReturnDate == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpReturnDate)
          }
          val _tmpReturnState: Int? = entity.returnState
          if (_tmpReturnState == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpReturnState.toLong())
          }
          val _tmpDesc: String? = entity.desc
          if (_tmpDesc == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpDesc)
          }
          statement.bindLong(12, entity.calculateAsTrans.toLong())
          statement.bindLong(13, entity.categoryId.toLong())
          statement.bindLong(14, entity.payedCardId.toLong())
          // Second read of the id, for the WHERE placeholder; with a null id the condition
          // `ploan_id = NULL` matches no row and the update changes nothing without reporting it.
          val _tmpId_1: Long? = entity.id
          if (_tmpId_1 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmpId_1)
          }
        }
      }

  /**
   * Installment counterpart: 8 SET placeholders plus the key again at position 9 for the WHERE
   * clause.
   */
  private val updateAdapterOfPersonalInstallment: EntityDeleteOrUpdateAdapter<PersonalInstallment> =
      object : EntityDeleteOrUpdateAdapter<PersonalInstallment>() {
        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `tb_ploan_installment` SET `PInstallment_id` = ?,`PInstallment_payDate` = ?,`PInstallment_amount` = ?,`PInstallment_desc` = ?,`PInstallment_ploanID` = ?,`PInstallment_payedCard_id` = ?,`PInstallment_calculateAstrans` = ?,`PInstallment_catID` = ? WHERE `PInstallment_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: PersonalInstallment) {
          val _tmpId: Long? = entity.id
          if (_tmpId == null) {
            statement.bindNull(1)
          } else {
            statement.bindLong(1, _tmpId)
          }
          statement.bindText(2, entity.payDate)
          statement.bindText(3, entity.amount)
          val _tmpDesc: String? = entity.desc
          if (_tmpDesc == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpDesc)
          }
          statement.bindLong(5, entity.pLoanId)
          statement.bindLong(6, entity.payedCard_id.toLong())
          statement.bindLong(7, entity.calculateAstrans.toLong())
          statement.bindLong(8, entity.catID.toLong())
          // With a null id the WHERE clause matches nothing, so updating an installment that was
          // never inserted leaves the table unchanged.
          val _tmpId_1: Long? = entity.id
          if (_tmpId_1 == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpId_1)
          }
        }
      }

  /**
   * Property initializers and init blocks run in textual order, so db is assigned after all
   * adapters are built; none of the adapters reads db, so that order has no effect on them.
   */
  init {
    this.db = __db
  }

  /**
   * Runs on a writable connection (isReadOnly false) inside a transaction (true) and returns the
   * rowid SQLite reports for the written row, which is how a caller learns the key given to a loan
   * inserted with a null id.
   */
  public override suspend fun insertPersonalLoan(personalLoan: PersonalLoan): Long = performSuspending(db, false, true) { _connection ->
    return@performSuspending insertAdapterOfPersonalLoan.insertAndReturnId(_connection,
        personalLoan)
  }

  /**
   * Same write path for an installment; this method does not look up the loan named by pLoanId
   * before writing.
   */
  public override suspend fun insertPInstallment(pinstallment: PersonalInstallment): Long = performSuspending(db, false, true) { _connection ->
    return@performSuspending insertAdapterOfPersonalInstallment.insertAndReturnId(_connection,
        pinstallment)
  }

  /**
   * handle runs the delete statement once for the given entity; its affected-row count is
   * discarded, so deleting a row that does not exist is not an error.
   */
  public override suspend fun deletePersonalLoan(personalLoan: PersonalLoan): Unit = performSuspending(db, false, true) { _connection ->
    deleteAdapterOfPersonalLoan.handle(_connection, personalLoan)
  }

  /**
   * Key-only delete of one installment, under the same writable transaction as the other writes.
   */
  public override suspend fun deletePInstallment(pinstallment: PersonalInstallment): Unit = performSuspending(db, false, true) { _connection ->
    deleteAdapterOfPersonalInstallment.handle(_connection, pinstallment)
  }

  /**
   * Updates through the key-matched adapter; if no row has the entity's id, nothing is written,
   * unlike insertPersonalLoan which would add a row.
   */
  public override suspend fun updatePersonalLoan(personalLoan: PersonalLoan): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfPersonalLoan.handle(_connection, personalLoan)
  }

  /**
   * Installment update with the same rule: no matching id, no change.
   */
  public override suspend fun updatePInstallment(pinstallment: PersonalInstallment): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfPersonalInstallment.handle(_connection, pinstallment)
  }

  /**
   * Emits the loan with the given id together with its installments, customer, card and category,
   * or null when no such loan exists. createFlow runs the block in a transaction (true) and runs
   * it again whenever any of the five listed tables changes, so editing an installment or a card
   * also emits this loan again.
   */
  public override fun getPersonalLoanById(id: Long): Flow<PersonalLoanWithInstallment?> = createFlow(db, true, arrayOf("tb_ploan_installment", "tb_customer",
      "tb_creditcard", "tb_cat", "tb_personal_loan")) { _connection ->
    val _sql: String = "SELECT * from tb_personal_loan where ploan_id =?"
    // One statement serves two passes, the first only gathering relation keys and the second
    // building the result, so it stays open across both; use closes it after the second pass.
    return@createFlow _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // getColumnIndexOrThrow fails at once if the SELECT * result lacks a column, unlike
      // getPersonalLoans where caller SQL may leave columns out.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "ploan_id")
      val _columnIndexOfGiveLoan: Int = getColumnIndexOrThrow(_stmt, "ploan_give_loan")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "ploan_type")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "ploan_value")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "ploan_img_adrs")
      val _columnIndexOfFromType: Int = getColumnIndexOrThrow(_stmt, "ploan_from_type")
      val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "ploan_from_to")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "ploan_date")
      val _columnIndexOfReturnDate: Int = getColumnIndexOrThrow(_stmt, "ploan_return_date")
      val _columnIndexOfReturnState: Int = getColumnIndexOrThrow(_stmt, "ploan_return_status")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "ploan_desc")
      val _columnIndexOfCalculateAsTrans: Int = getColumnIndexOrThrow(_stmt, "ploan_calculateAstrans")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "ploan_catID")
      val _columnIndexOfPayedCardId: Int = getColumnIndexOrThrow(_stmt, "ploan_payedCard_id")
      // Four key maps, one per relation: installment lists keyed by loan id, customers keyed by
      // the ploan_from_to text, cards by ploan_payedCard_id and categories by ploan_catID. Values
      // start as empty lists or null and are filled by the fetch helpers.
      val _collectionPi: LongSparseArray<MutableList<PersonalInstallment>> = LongSparseArray<MutableList<PersonalInstallment>>()
      val _collectionCustomer: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCat: LongSparseArray<Category?> = LongSparseArray<Category?>()
      // First pass only records which keys occur; the contains checks keep each key once even when
      // several rows share it.
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfId)
        }
        // A null loan id gets no installment list, so the second pass falls back to an empty list
        // for that loan.
        if (_tmpKey != null) {
          if (!_collectionPi.containsKey(_tmpKey)) {
            _collectionPi.put(_tmpKey, ArrayList<PersonalInstallment>())
          }
        }
        // The customer key is taken from ploan_from_to whatever ploan_from_type holds; if that
        // text matches no c_id, the customer stays null.
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfFrom)
        if (!_collectionCustomer.containsKey(_tmpKey_1)) {
          _collectionCustomer.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfPayedCardId)
        if (_collectionCard.indexOfKey(_tmpKey_2) < 0) {
          _collectionCard.put(_tmpKey_2, null)
        }
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfCategoryId)
        if (_collectionCat.indexOfKey(_tmpKey_3) < 0) {
          _collectionCat.put(_tmpKey_3, null)
        }
      }
      // reset rewinds the statement while keeping the bound id, so the second pass reads the same
      // rows again from the start.
      _stmt.reset()
      // All four fetches must finish before the second pass, because that pass only reads the
      // maps; their order among themselves does not matter since each fills its own map.
      fetchPloanInstallments(_connection, _collectionPi)
      fetchCustomers(_connection, _collectionCustomer)
      fetchCards(_connection, _collectionCard)
      fetchCategories(_connection, _collectionCat)
      // Only the first row becomes a result; any further rows are ignored and an empty result
      // emits null.
      if (_stmt.step()) {
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpGiveLoan: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits; a stored 4294967297 would come back as 1.
        _tmpGiveLoan = _stmt.getLong(_columnIndexOfGiveLoan).toInt()
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpValue: String
        _tmpValue = _stmt.getText(_columnIndexOfValue)
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpFromType: Int
        _tmpFromType = _stmt.getLong(_columnIndexOfFromType).toInt()
        val _tmpFrom: String
        _tmpFrom = _stmt.getText(_columnIndexOfFrom)
        val _tmpDate: String
        _tmpDate = _stmt.getText(_columnIndexOfDate)
        val _tmpReturnDate: String?
        if (_stmt.isNull(_columnIndexOfReturnDate)) {
          _tmpReturnDate = null
        } else {
          _tmpReturnDate = _stmt.getText(_columnIndexOfReturnDate)
        }
        val _tmpReturnState: Int?
        if (_stmt.isNull(_columnIndexOfReturnState)) {
          _tmpReturnState = null
        } else {
          _tmpReturnState = _stmt.getLong(_columnIndexOfReturnState).toInt()
        }
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpCalculateAsTrans: Int
        _tmpCalculateAsTrans = _stmt.getLong(_columnIndexOfCalculateAsTrans).toInt()
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        val _tmpPayedCardId: Int
        _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
        // Constructor arguments are positional, so their order must match PersonalLoan's parameter
        // list exactly.
        val _tmpPloan: PersonalLoan = PersonalLoan(_tmpId,_tmpGiveLoan,_tmpType,_tmpValue,_tmpImage,_tmpFromType,_tmpFrom,_tmpDate,_tmpReturnDate,_tmpReturnState,_tmpDesc,_tmpCalculateAsTrans,_tmpCategoryId,_tmpPayedCardId)
        val _tmpKey_4: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getLong(_columnIndexOfId)
        }
        // checkNotNull cannot fail here because the first pass stored a list, possibly empty,
        // under every non-null id; a loan with no installments receives that empty list.
        val _tmpPiCollection: List<PersonalInstallment>
        if (_tmpKey_4 != null) {
          _tmpPiCollection = checkNotNull(_collectionPi.get(_tmpKey_4))
        } else {
          _tmpPiCollection = ArrayList<PersonalInstallment>()
        }
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfFrom)
        // get returns null when the fetch found no row for the key, so a loan's customer, card and
        // category may each be null.
        val _tmpCustomer: Customer? = _collectionCustomer.get(_tmpKey_5)
        val _tmpKey_6: Long
        _tmpKey_6 = _stmt.getLong(_columnIndexOfPayedCardId)
        val _tmpCard: Card? = _collectionCard.get(_tmpKey_6)
        val _tmpKey_7: Long
        _tmpKey_7 = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpCat: Category? = _collectionCat.get(_tmpKey_7)
        PersonalLoanWithInstallment(_tmpPloan,_tmpPiCollection,_tmpCustomer,_tmpCard,_tmpCat)
      } else {
        null
      }
    }
  }

  /**
   * Blocking, read-only (true) and inside a transaction (true): returns the installment with the
   * given id together with its card and category. An absent id throws IllegalStateException from
   * error() instead of returning null, so callers must pass an id that exists.
   */
  public override fun getInstallmentById(id: Long): PInstallmentWithCardAndCat = performBlocking(db, true, true) { _connection ->
    val _sql: String = "SELECT * from tb_ploan_installment where PInstallment_id =?"
    return@performBlocking _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_id")
      val _columnIndexOfPayDate: Int = getColumnIndexOrThrow(_stmt, "PInstallment_payDate")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "PInstallment_amount")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "PInstallment_desc")
      val _columnIndexOfPLoanId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_ploanID")
      val _columnIndexOfPayedCardId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_payedCard_id")
      val _columnIndexOfCalculateAsTrans: Int = getColumnIndexOrThrow(_stmt, "PInstallment_calculateAstrans")
      val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "PInstallment_catID")
      // Only card and category relations are loaded here; the installment's loan is not fetched.
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCat: LongSparseArray<Category?> = LongSparseArray<Category?>()
      // First pass collects each distinct payedCard_id and catID, the same scheme as
      // getPersonalLoanById.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPayedCardId)
        if (_collectionCard.indexOfKey(_tmpKey) < 0) {
          _collectionCard.put(_tmpKey, null)
        }
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfCatID)
        if (_collectionCat.indexOfKey(_tmpKey_1) < 0) {
          _collectionCat.put(_tmpKey_1, null)
        }
      }
      // reset rewinds for the second pass; the bound id stays in place and needs no rebinding.
      _stmt.reset()
      fetchCards(_connection, _collectionCard)
      fetchCategories(_connection, _collectionCat)
      val _result: PInstallmentWithCardAndCat
      // Only the first row is turned into the result; further rows, if any, are ignored.
      if (_stmt.step()) {
        val _tmpPInstallment: PersonalInstallment
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpPayDate: String
        _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
        val _tmpAmount: String
        _tmpAmount = _stmt.getText(_columnIndexOfAmount)
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpPLoanId: Long
        _tmpPLoanId = _stmt.getLong(_columnIndexOfPLoanId)
        val _tmpPayedCardId: Int
        _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
        val _tmpCalculateAsTrans: Int
        _tmpCalculateAsTrans = _stmt.getLong(_columnIndexOfCalculateAsTrans).toInt()
        val _tmpCatID: Int
        _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
        _tmpPInstallment = PersonalInstallment(_tmpId,_tmpPayDate,_tmpAmount,_tmpDesc,_tmpPLoanId,_tmpPayedCardId,_tmpCalculateAsTrans,_tmpCatID)
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfPayedCardId)
        val _tmpCard: Card? = _collectionCard.get(_tmpKey_2)
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfCatID)
        val _tmpCat: Category? = _collectionCat.get(_tmpKey_3)
        _result = PInstallmentWithCardAndCat(_tmpPInstallment,_tmpCard,_tmpCat)
      } else {
        // error throws IllegalStateException with this message, and the blocking call passes it on
        // to the caller.
        error("The query result was empty, but expected a single row to " + "return a NON-NULL object of type <ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat>.")
      }
      _result
    }
  }

  /**
   * Emits every installment of one loan with its card and category, emitting again when
   * tb_creditcard, tb_cat or tb_ploan_installment changes; a change to tb_personal_loan alone does
   * not. An unknown loan id gives an empty list, not an error, and rows come in SQLite's order
   * since the query has no ORDER BY.
   */
  public override fun getPloanInstallments(pLoanId: Long):
      Flow<List<PInstallmentWithCardAndCat>> = createFlow(db, true, arrayOf("tb_creditcard",
      "tb_cat", "tb_ploan_installment")) { _connection ->
    val _sql: String = "SELECT * from tb_ploan_installment where PInstallment_ploanID =?"
    return@createFlow _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, pLoanId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_id")
      val _columnIndexOfPayDate: Int = getColumnIndexOrThrow(_stmt, "PInstallment_payDate")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "PInstallment_amount")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "PInstallment_desc")
      val _columnIndexOfPLoanId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_ploanID")
      val _columnIndexOfPayedCardId: Int = getColumnIndexOrThrow(_stmt, "PInstallment_payedCard_id")
      val _columnIndexOfCalculateAsTrans: Int = getColumnIndexOrThrow(_stmt, "PInstallment_calculateAstrans")
      val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "PInstallment_catID")
      val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
      val _collectionCat: LongSparseArray<Category?> = LongSparseArray<Category?>()
      // First pass gathers distinct card and category ids across all installments of the loan;
      // e.g. installments on cards 4, 4 and 6 leave keys 4 and 6, so fetchCards binds two
      // placeholders.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPayedCardId)
        if (_collectionCard.indexOfKey(_tmpKey) < 0) {
          _collectionCard.put(_tmpKey, null)
        }
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfCatID)
        if (_collectionCat.indexOfKey(_tmpKey_1) < 0) {
          _collectionCat.put(_tmpKey_1, null)
        }
      }
      // Rewinds with the loan id still bound so the second loop sees the same rows.
      _stmt.reset()
      fetchCards(_connection, _collectionCard)
      fetchCategories(_connection, _collectionCat)
      // Second pass builds one item per row, reading card and category from the maps filled above;
      // an id with no matching row yields null.
      val _result: MutableList<PInstallmentWithCardAndCat> = mutableListOf()
      while (_stmt.step()) {
        val _item: PInstallmentWithCardAndCat
        val _tmpPInstallment: PersonalInstallment
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpPayDate: String
        _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
        val _tmpAmount: String
        _tmpAmount = _stmt.getText(_columnIndexOfAmount)
        val _tmpDesc: String?
        if (_stmt.isNull(_columnIndexOfDesc)) {
          _tmpDesc = null
        } else {
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        }
        val _tmpPLoanId: Long
        _tmpPLoanId = _stmt.getLong(_columnIndexOfPLoanId)
        val _tmpPayedCardId: Int
        _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
        val _tmpCalculateAsTrans: Int
        _tmpCalculateAsTrans = _stmt.getLong(_columnIndexOfCalculateAsTrans).toInt()
        val _tmpCatID: Int
        _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
        _tmpPInstallment = PersonalInstallment(_tmpId,_tmpPayDate,_tmpAmount,_tmpDesc,_tmpPLoanId,_tmpPayedCardId,_tmpCalculateAsTrans,_tmpCatID)
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfPayedCardId)
        val _tmpCard: Card? = _collectionCard.get(_tmpKey_2)
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfCatID)
        val _tmpCat: Category? = _collectionCat.get(_tmpKey_3)
        _item = PInstallmentWithCardAndCat(_tmpPInstallment,_tmpCard,_tmpCat)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Counts rows of tb_transaction whose id is not NULL, read-only and outside a transaction
   * (false). count() always produces exactly one row, so the 0L branch only covers a statement
   * that yields nothing.
   */
  public override fun countTransactions(): Long = performBlocking(db, true, false) { _connection ->
    val _sql: String = "SELECT count(id)  as cnt FROM  tb_transaction"
    return@performBlocking _connection.prepare(_sql).use { _stmt ->
      val _result: Long
      if (_stmt.step()) {
        val _tmp: Long
        // Column 0 is the single result column, aliased cnt.
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      _result
    }
  }

  /**
   * Deletes every loan whose ploan_from_type is 1 and whose ploan_from_to equals the given text.
   * It leaves installments alone, so deletePloanInstallByCustomerId must run first: its subquery
   * reaches the installments through these very loans and finds none once they are gone.
   */
  public override suspend fun deletePloanByCustomerId(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_personal_loan WHERE ploan_from_type=1 AND ploan_from_to=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // One step executes the DELETE; nothing is read back and the number of removed rows is not
      // reported.
      _stmt.step()
    }
  }

  /**
   * Removes installments whose loan matches the same ploan_from_type = 1 and ploan_from_to filter
   * as deletePloanByCustomerId. Each method opens its own transaction, so the pair is not atomic:
   * a failure between the two calls leaves the installments deleted and the loans in place.
   */
  public override suspend fun deletePloanInstallByCustomerId(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_ploan_installment WHERE PInstallment_ploanID IN(SELECT ploan_id FROM tb_personal_loan WHERE  ploan_from_type=1 AND ploan_from_to=?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Deletes loans paid by the given card. As with the customer pair,
   * deletePloanInstallmentByLoanCardId must run before this, since it finds installments through
   * loans that still carry this card id.
   */
  public override suspend fun deletePloanByCardId(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_personal_loan WHERE ploan_payedCard_id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Selects installments by their loan's card, not by PInstallment_payedCard_id, so installments
   * paid with another card but belonging to such a loan go too, while installments paid with this
   * card on loans of another card are kept.
   */
  public override suspend fun deletePloanInstallmentByLoanCardId(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_ploan_installment WHERE  ( PInstallment_ploanID IN(SELECT ploan_id FROM tb_personal_loan WHERE  ploan_payedCard_id=?))"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Points every loan paid with oldCardId at newCardId instead. With old 3 and new 7, 7 goes to
   * the SET placeholder and 3 to the WHERE placeholder, so all loans with card 3 now carry 7;
   * swapping the arguments would move the loans the other way.
   */
  public override suspend fun moveCardsPLoans(
    oldCardId: Long,
    newCardId: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_personal_loan SET ploan_payedCard_id=? WHERE ploan_payedCard_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholder numbers follow the SQL text: the SET value is first, the WHERE value second.
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    }
  }

  /**
   * Same move for installments, keyed on PInstallment_payedCard_id; loans move only through
   * moveCardsPLoans, so moving a card fully takes both calls.
   */
  public override suspend fun moveCardsPInstallment(
    oldCardId: Long,
    newCardId: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE  tb_ploan_installment SET PInstallment_payedCard_id=? WHERE PInstallment_payedCard_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newCardId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCardId)
      _stmt.step()
    }
  }

  /**
   * Sets PInstallment_calculateAstrans to 0 on every installment paid with the card; the
   * loan-level ploan_calculateAstrans column is not changed.
   */
  public override suspend fun resetCalculateAsTrans(cardId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE tb_ploan_installment SET PInstallment_calculateAstrans = 0 WHERE PInstallment_payedCard_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, cardId)
      _stmt.step()
    }
  }

  /**
   * Runs caller-supplied SQL and maps each row to a loan with its relations. The table list given
   * to createFlow is fixed, so the flow emits again only for changes to those five tables,
   * whatever the query reads; the block runs outside a transaction (false).
   */
  public override fun getPersonalLoans(query: SimpleSQLiteQuery): Flow<List<PersonalLoanWithInstallment>> {
    // The SimpleSQLiteQuery is turned into a RoomRawQuery; its SQL is read once here, and its
    // binding function is applied to each prepared statement so every re-run of the flow uses the
    // same arguments.
    val _rawStatement: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawStatement.sql
    return createFlow(db, false, arrayOf("tb_ploan_installment", "tb_customer",
        "tb_creditcard", "tb_cat", "tb_personal_loan")) { _connection ->
      return@createFlow _connection.prepare(_sql).use { _stmt ->
        _rawStatement.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for an absent column instead of throwing, because the caller's
        // SELECT may leave columns out; the second pass handles -1 column by column.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "ploan_id")
        val _columnIndexOfGiveLoan: Int = getColumnIndex(_stmt, "ploan_give_loan")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "ploan_type")
        val _columnIndexOfValue: Int = getColumnIndex(_stmt, "ploan_value")
        val _columnIndexOfImage: Int = getColumnIndex(_stmt, "ploan_img_adrs")
        val _columnIndexOfFromType: Int = getColumnIndex(_stmt, "ploan_from_type")
        val _columnIndexOfFrom: Int = getColumnIndex(_stmt, "ploan_from_to")
        val _columnIndexOfDate: Int = getColumnIndex(_stmt, "ploan_date")
        val _columnIndexOfReturnDate: Int = getColumnIndex(_stmt, "ploan_return_date")
        val _columnIndexOfReturnState: Int = getColumnIndex(_stmt, "ploan_return_status")
        val _columnIndexOfDesc: Int = getColumnIndex(_stmt, "ploan_desc")
        val _columnIndexOfCalculateAsTrans: Int = getColumnIndex(_stmt, "ploan_calculateAstrans")
        val _columnIndexOfCategoryId: Int = getColumnIndex(_stmt, "ploan_catID")
        val _columnIndexOfPayedCardId: Int = getColumnIndex(_stmt, "ploan_payedCard_id")
        val _collectionPi: LongSparseArray<MutableList<PersonalInstallment>> = LongSparseArray<MutableList<PersonalInstallment>>()
        val _collectionCustomer: ArrayMap<String, Customer?> = ArrayMap<String, Customer?>()
        val _collectionCard: LongSparseArray<Card?> = LongSparseArray<Card?>()
        val _collectionCat: LongSparseArray<Category?> = LongSparseArray<Category?>()
        // First pass, as in getPersonalLoanById but over all rows; e.g. three loans on cards 2, 2
        // and 9 leave _collectionCard with keys 2 and 9.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionPi.containsKey(_tmpKey)) {
              _collectionPi.put(_tmpKey, ArrayList<PersonalInstallment>())
            }
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfFrom)
          if (!_collectionCustomer.containsKey(_tmpKey_1)) {
            _collectionCustomer.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfPayedCardId)
          if (_collectionCard.indexOfKey(_tmpKey_2) < 0) {
            _collectionCard.put(_tmpKey_2, null)
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfCategoryId)
          if (_collectionCat.indexOfKey(_tmpKey_3) < 0) {
            _collectionCat.put(_tmpKey_3, null)
          }
        }
        _stmt.reset()
        fetchPloanInstallments(_connection, _collectionPi)
        fetchCustomers(_connection, _collectionCustomer)
        fetchCards(_connection, _collectionCard)
        fetchCategories(_connection, _collectionCat)
        // Each row becomes one PersonalLoanWithInstallment, kept in the order the caller's SQL
        // returns them.
        val _result: MutableList<PersonalLoanWithInstallment> = mutableListOf()
        while (_stmt.step()) {
          val _item: PersonalLoanWithInstallment
          val _tmpPloan: PersonalLoan
          val _tmpId: Long?
          if (_columnIndexOfId == -1) {
            _tmpId = null
          } else {
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId)
            }
          }
          val _tmpGiveLoan: Int
          // An absent non-null Int column defaults to 0, so a query without ploan_give_loan yields
          // giveLoan 0 for every loan.
          if (_columnIndexOfGiveLoan == -1) {
            _tmpGiveLoan = 0
          } else {
            _tmpGiveLoan = _stmt.getLong(_columnIndexOfGiveLoan).toInt()
          }
          val _tmpType: String
          // An absent required text column cannot be defaulted and throws IllegalStateException,
          // which reaches the flow's collector as an error.
          if (_columnIndexOfType == -1) {
            error("Missing value for a NON-NULL column 'ploan_type', found NULL value instead.")
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpValue: String
          if (_columnIndexOfValue == -1) {
            error("Missing value for a NON-NULL column 'ploan_value', found NULL value instead.")
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpImage: String?
          if (_columnIndexOfImage == -1) {
            _tmpImage = null
          } else {
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
          }
          val _tmpFromType: Int
          if (_columnIndexOfFromType == -1) {
            _tmpFromType = 0
          } else {
            _tmpFromType = _stmt.getLong(_columnIndexOfFromType).toInt()
          }
          val _tmpFrom: String
          if (_columnIndexOfFrom == -1) {
            error("Missing value for a NON-NULL column 'ploan_from_to', found NULL value instead.")
          } else {
            _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          }
          val _tmpDate: String
          if (_columnIndexOfDate == -1) {
            error("Missing value for a NON-NULL column 'ploan_date', found NULL value instead.")
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpReturnDate: String?
          if (_columnIndexOfReturnDate == -1) {
            _tmpReturnDate = null
          } else {
            if (_stmt.isNull(_columnIndexOfReturnDate)) {
              _tmpReturnDate = null
            } else {
              _tmpReturnDate = _stmt.getText(_columnIndexOfReturnDate)
            }
          }
          val _tmpReturnState: Int?
          if (_columnIndexOfReturnState == -1) {
            _tmpReturnState = null
          } else {
            if (_stmt.isNull(_columnIndexOfReturnState)) {
              _tmpReturnState = null
            } else {
              _tmpReturnState = _stmt.getLong(_columnIndexOfReturnState).toInt()
            }
          }
          val _tmpDesc: String?
          if (_columnIndexOfDesc == -1) {
            _tmpDesc = null
          } else {
            if (_stmt.isNull(_columnIndexOfDesc)) {
              _tmpDesc = null
            } else {
              _tmpDesc = _stmt.getText(_columnIndexOfDesc)
            }
          }
          val _tmpCalculateAsTrans: Int
          if (_columnIndexOfCalculateAsTrans == -1) {
            _tmpCalculateAsTrans = 0
          } else {
            _tmpCalculateAsTrans = _stmt.getLong(_columnIndexOfCalculateAsTrans).toInt()
          }
          val _tmpCategoryId: Int
          if (_columnIndexOfCategoryId == -1) {
            _tmpCategoryId = 0
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          }
          val _tmpPayedCardId: Int
          if (_columnIndexOfPayedCardId == -1) {
            _tmpPayedCardId = 0
          } else {
            _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
          }
          _tmpPloan = PersonalLoan(_tmpId,_tmpGiveLoan,_tmpType,_tmpValue,_tmpImage,_tmpFromType,_tmpFrom,_tmpDate,_tmpReturnDate,_tmpReturnState,_tmpDesc,_tmpCalculateAsTrans,_tmpCategoryId,_tmpPayedCardId)
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpPiCollection: List<PersonalInstallment>
          if (_tmpKey_4 != null) {
            // The first pass stored a list under every non-null id, so this lookup finds one;
            // loans without installments get an empty list.
            _tmpPiCollection = checkNotNull(_collectionPi.get(_tmpKey_4))
          } else {
            _tmpPiCollection = ArrayList<PersonalInstallment>()
          }
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfFrom)
          val _tmpCustomer: Customer? = _collectionCustomer.get(_tmpKey_5)
          val _tmpKey_6: Long
          _tmpKey_6 = _stmt.getLong(_columnIndexOfPayedCardId)
          val _tmpCard: Card? = _collectionCard.get(_tmpKey_6)
          val _tmpKey_7: Long
          _tmpKey_7 = _stmt.getLong(_columnIndexOfCategoryId)
          val _tmpCat: Category? = _collectionCat.get(_tmpKey_7)
          _item = PersonalLoanWithInstallment(_tmpPloan,_tmpPiCollection,_tmpCustomer,_tmpCard,_tmpCat)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Fills each list in _map with the installments whose PInstallment_ploanID equals that list's
   * key; keys with no installments keep the empty list they were given.
   */
  private fun fetchPloanInstallments(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<PersonalInstallment>>) {
    // No keys means there is nothing to look up, and returning here also avoids building an empty
    // `IN ()` list.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys the map is split into chunks handled by recursive calls, keeping each
    // statement within 999 bound parameters, the long-standing SQLite default limit; 2500 keys run
    // as chunks of 999, 999 and 502. true hands the existing lists to each chunk, so they are
    // filled in place.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        _tmpMap -> fetchPloanInstallments(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `PInstallment_id`,`PInstallment_payDate`,`PInstallment_amount`,`PInstallment_desc`,`PInstallment_ploanID`,`PInstallment_payedCard_id`,`PInstallment_calculateAstrans`,`PInstallment_catID` FROM `tb_ploan_installment` WHERE `PInstallment_ploanID` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one comma-separated question mark per key; for 3 keys the SQL ends
    // `IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt(i) walks the keys in the ascending order LongSparseArray keeps them in, and
    // placeholder i+1 gets the i-th key.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The try/finally closes the statement on every exit, including the early return below and any
    // exception while reading rows.
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "PInstallment_ploanID")
      // Without a PInstallment_ploanID column the lists are left as they are; the finally block
      // still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices follow the explicit SELECT list above, which names the 8 columns in the
      // order PersonalInstallment's constructor takes them.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPayDate: Int = 1
      val _columnIndexOfAmount: Int = 2
      val _columnIndexOfDesc: Int = 3
      val _columnIndexOfPLoanId: Int = 4
      val _columnIndexOfPayedCardId: Int = 5
      val _columnIndexOfCalculateAsTrans: Int = 6
      val _columnIndexOfCatID: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // The IN filter already limits rows to keys in _map; the null check covers the lookup for
        // any row that is not.
        val _tmpRelation: MutableList<PersonalInstallment>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PersonalInstallment
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpPayDate: String
          _tmpPayDate = _stmt.getText(_columnIndexOfPayDate)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpPLoanId: Long
          _tmpPLoanId = _stmt.getLong(_columnIndexOfPLoanId)
          val _tmpPayedCardId: Int
          _tmpPayedCardId = _stmt.getLong(_columnIndexOfPayedCardId).toInt()
          val _tmpCalculateAsTrans: Int
          _tmpCalculateAsTrans = _stmt.getLong(_columnIndexOfCalculateAsTrans).toInt()
          val _tmpCatID: Int
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID).toInt()
          _item_1 = PersonalInstallment(_tmpId,_tmpPayDate,_tmpAmount,_tmpDesc,_tmpPLoanId,_tmpPayedCardId,_tmpCalculateAsTrans,_tmpCatID)
          // Installments are appended in the order SQLite returns them, as this query has no ORDER
          // BY.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null value in _map with the Customer whose c_id matches the key text; keys with
   * no customer row keep null.
   */
  private fun fetchCustomers(_connection: SQLiteConnection, _map: ArrayMap<String, Customer?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Same 999-key split for an ArrayMap; false means each chunk's results are copied back into
    // _map after its fetch.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) {
        _tmpMap -> fetchCustomers(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as text in ArrayMap iteration order; that order only has to fill the
    // placeholders and need not match any column.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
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
      val _columnIndexOfAccountnumber: Int = 12
      val _columnIndexOfEconomicnumbers: Int = 13
      val _columnIndexOfRegistrationnumber: Int = 14
      val _columnIndexOfShowName: Int = 15
      val _columnIndexOfJobTitle: Int = 16
      val _columnIndexOfShopName: Int = 17
      val _columnIndexOfLoc1: Int = 18
      val _columnIndexOfLoc2: Int = 19
      val _columnIndexOfIsBuyer: Int = 20
      val _columnIndexOfIsSeller: Int = 21
      val _columnIndexOfIsVisitor: Int = 22
      val _columnIndexOfFrstCash: Int = 23
      val _columnIndexOfWebsite: Int = 24
      val _columnIndexOfPicAdrs: Int = 25
      while (_stmt.step()) {
        // c_id is read as text here so it compares with the string keys; a stored integer 42 reads
        // back as "42" and matches the key "42".
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // Only keys the caller asked for are filled; a row with a NULL c_id was already skipped
          // above.
          if (_map.containsKey(_tmpKey)) {
            val _item_1: Customer
            // Customer is built with its no-arg constructor and filled through setters, unlike
            // Card and Category, which take positional constructor arguments.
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
            if (_stmt.isNull(_columnIndexOfAccountnumber)) {
              _tmpAccountnumber = null
            } else {
              _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountnumber)
            }
            _item_1.accountnumber = _tmpAccountnumber
            val _tmpEconomicnumbers: String?
            if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
              _tmpEconomicnumbers = null
            } else {
              _tmpEconomicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
            }
            _item_1.economicnumbers = _tmpEconomicnumbers
            val _tmpRegistrationnumber: String?
            if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
              _tmpRegistrationnumber = null
            } else {
              _tmpRegistrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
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
            // isBuyer, isSeller and isVisitor are nullable integers mapped to buyer, seller and
            // visitor, so a stored NULL stays null rather than becoming 0.
            val _tmpBuyer: Int?
            if (_stmt.isNull(_columnIndexOfIsBuyer)) {
              _tmpBuyer = null
            } else {
              _tmpBuyer = _stmt.getLong(_columnIndexOfIsBuyer).toInt()
            }
            _item_1.buyer = _tmpBuyer
            val _tmpSeller: Int?
            if (_stmt.isNull(_columnIndexOfIsSeller)) {
              _tmpSeller = null
            } else {
              _tmpSeller = _stmt.getLong(_columnIndexOfIsSeller).toInt()
            }
            _item_1.seller = _tmpSeller
            val _tmpVisitor: Int?
            if (_stmt.isNull(_columnIndexOfIsVisitor)) {
              _tmpVisitor = null
            } else {
              _tmpVisitor = _stmt.getLong(_columnIndexOfIsVisitor).toInt()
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
            if (_stmt.isNull(_columnIndexOfPicAdrs)) {
              _tmpPicAdrs = null
            } else {
              _tmpPicAdrs = _stmt.getText(_columnIndexOfPicAdrs)
            }
            _item_1.picAdrs = _tmpPicAdrs
            // Overwrites the null placeholder; a second row with the same c_id would replace the
            // first.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null in _map with the Card whose id matches the key; ids with no card row stay
   * null, and that null is what a loan or installment then receives as its card.
   */
  private fun fetchCards(_connection: SQLiteConnection, _map: LongSparseArray<Card?>) {
    if (_map.isEmpty()) {
      return
    }
    // Split as in fetchPloanInstallments; false means each chunk's results are copied back into
    // _map.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        _tmpMap -> fetchCards(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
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
      // The key column is id, read as Long and checked with containsKey, so only requested ids are
      // stored.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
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
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Card
          val _tmpId: Long
          // Non-null columns (id, name, card_number, cvv2, haveDasteChk, bankName, cardOrder) are
          // read without a NULL check; the nullable ones go through isNull first.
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
          // Positional constructor: the 12 arguments must stay in Card's parameter order.
          _item_1 = Card(_tmpId,_tmpName,_tmpCardNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same fill for categories keyed by category_id; ids with no row stay null.
   */
  private fun fetchCategories(_connection: SQLiteConnection, _map: LongSparseArray<Category?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        _tmpMap -> fetchCategories(_connection, _tmpMap)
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
      // Without a category_id column the placeholders stay null and the finally block closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfForCosts: Int = 2
      val _columnIndexOfForIncom: Int = 3
      val _columnIndexOfFatherCatId: Int = 4
      val _columnIndexOfIconName: Int = 5
      val _columnIndexOfIconColor: Int = 6
      val _columnIndexOfCatOrder: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Category
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpForCosts: Int
          _tmpForCosts = _stmt.getLong(_columnIndexOfForCosts).toInt()
          val _tmpForIncom: Int
          _tmpForIncom = _stmt.getLong(_columnIndexOfForIncom).toInt()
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
            // category_icon_color is nullable and kept as null rather than 0 when unset.
            _tmpIconColor = _stmt.getLong(_columnIndexOfIconColor).toInt()
          }
          val _tmpCatOrder: Int
          _tmpCatOrder = _stmt.getLong(_columnIndexOfCatOrder).toInt()
          // Positional constructor: the 8 arguments follow Category's parameter order, which
          // matches the SELECT list.
          _item_1 = Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncom,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports an empty list, so these mappings declare no type converters; every column is bound and
   * read directly as an integer or as text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
