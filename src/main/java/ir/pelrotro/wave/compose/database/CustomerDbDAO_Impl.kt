/*
 * Implements CustomerDbDAO on top of a Room database. For writes it turns Customer objects into
 * SQL parameter bindings, and for reads it turns result rows back into Customer,
 * CustomeCodeStatus, BedBesReport and CustomerDetailInvoice objects. The constructor builds three
 * statement adapters once, and the suspend insert, delete and update methods each hand one
 * Customer to one of them inside a write transaction. Read methods take one of two paths. Flow
 * methods pass a block to createFlow, which reruns the query whenever tb_customer is reported
 * changed. Blocking methods run their block once through performBlocking. Fixed SELECT * queries
 * find columns with getColumnIndexOrThrow, while caller-supplied SimpleSQLiteQuery objects are
 * mapped leniently, and each read block prepares its own statement and closes it in a finally
 * clause.
 */
package ir.pelrotro.wave.compose.database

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
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.common.Customer

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Needs a RoomDatabase, and every query and write in the class goes through that one instance.
 * Apart from the three adapters built in init, the object keeps no state between calls, so each
 * call depends only on its arguments and on what the database holds.
 */
class CustomerDbDAO_Impl(
  __db: RoomDatabase,
) : CustomerDbDAO {
  /**
   * Source of every connection used below: performSuspending, performBlocking and createFlow all
   * receive this database and hand a connection to the block, which prepares its statement on it.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE text and the 26-parameter binding for Customer. It is built once
   * in init and reused by insertCustomer on every call.
   */
  private val __insertAdapterOfCustomer: EntityInsertAdapter<Customer>

  /**
   * Binds only the c_id of a Customer, so deleteCustomer removes a row by key no matter what the
   * other properties hold.
   */
  private val __deleteAdapterOfCustomer: EntityDeleteOrUpdateAdapter<Customer>

  /**
   * Binds all 26 columns plus the key again for the WHERE clause; used by updateCustomer.
   */
  private val __updateAdapterOfCustomer: EntityDeleteOrUpdateAdapter<Customer>
  /**
   * Assigns the database and all three adapters before any method can run. Each adapter is an
   * anonymous object: createQuery gives the SQL and bind fills its placeholders from one Customer.
   * The column list in each SQL string and the positions used in its bind must therefore stay in
   * step.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCustomer = object : EntityInsertAdapter<Customer>() {
      // OR REPLACE makes SQLite delete any existing row that conflicts on a key or unique column
      // and then insert this one, so inserting a Customer whose id is already stored overwrites
      // the whole row rather than failing. nullif(?, 0) turns a bound id of 0 into NULL, so an id
      // of 0 and a null id are stored the same way, while an id of 42 is written as 42.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_customer` (`c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and follow the column list: 1 is c_id, 2 is
      // subscriptCode, and so on up to 26 for picAdrs. Adding, removing or moving a column means
      // changing the SQL text and these positions together, or values land in the wrong columns. A
      // null property is bound as SQL NULL, never as an empty string or 0.
      protected override fun bind(statement: SQLiteStatement, entity: Customer) {
        // Goes into nullif at position 1: a null id and an id of 0 both reach the table as NULL,
        // and any other value is written as given.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpSubscriptCode: String? = entity.subscriptCode
        if (_tmpSubscriptCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSubscriptCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpFather: String? = entity.father
        if (_tmpFather == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFather)
        }
        val _tmpMeliCode: String? = entity.meliCode
        if (_tmpMeliCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMeliCode)
        }
        val _tmpAdrs1: String? = entity.adrs1
        if (_tmpAdrs1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAdrs1)
        }
        val _tmpAdrs2: String? = entity.adrs2
        if (_tmpAdrs2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAdrs2)
        }
        val _tmpTel1: String? = entity.tel1
        if (_tmpTel1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTel1)
        }
        val _tmpTel2: String? = entity.tel2
        if (_tmpTel2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTel2)
        }
        val _tmpFax: String? = entity.fax
        if (_tmpFax == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFax)
        }
        val _tmpMail: String? = entity.mail
        if (_tmpMail == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMail)
        }
        val _tmpBirthDate: String? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBirthDate)
        }
        val _tmpAccountnumber: String? = entity.accountnumber
        if (_tmpAccountnumber == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAccountnumber)
        }
        val _tmpEconomicnumbers: String? = entity.economicnumbers
        if (_tmpEconomicnumbers == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEconomicnumbers)
        }
        val _tmpRegistrationnumber: String? = entity.registrationnumber
        if (_tmpRegistrationnumber == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpRegistrationnumber)
        }
        val _tmpShowName: String? = entity.showName
        if (_tmpShowName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpShowName)
        }
        val _tmpJobTitle: String? = entity.jobTitle
        if (_tmpJobTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpJobTitle)
        }
        val _tmpShopName: String? = entity.shopName
        if (_tmpShopName == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpShopName)
        }
        val _tmpLoc1: String? = entity.loc1
        if (_tmpLoc1 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpLoc1)
        }
        val _tmpLoc2: String? = entity.loc2
        if (_tmpLoc2 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpLoc2)
        }
        // The three Int flags are widened to Long because the statement binds integers as 64-bit
        // values. A null flag stays NULL rather than becoming 0, so a comparison such as isBuyer=0
        // is not true for that row.
        val _tmpBuyer: Int? = entity.buyer
        if (_tmpBuyer == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpBuyer.toLong())
        }
        val _tmpSeller: Int? = entity.seller
        if (_tmpSeller == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpSeller.toLong())
        }
        val _tmpVisitor: Int? = entity.visitor
        if (_tmpVisitor == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpVisitor.toLong())
        }
        // Bound as text like the other string columns; nothing here checks what the text contains.
        val _tmpFrst_cash: String? = entity.frst_cash
        if (_tmpFrst_cash == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpFrst_cash)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpWebsite)
        }
        // Last insert parameter; position 26 must line up with the 26th question mark in the
        // VALUES list.
        val _tmpPicAdrs: String? = entity.picAdrs
        if (_tmpPicAdrs == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpPicAdrs)
        }
      }
    }
    // Only the key is read from the Customer, so two Customer objects with the same id delete the
    // same row even if every other property differs.
    this.__deleteAdapterOfCustomer = object : EntityDeleteOrUpdateAdapter<Customer>() {
      // When the bound id is NULL, the comparison c_id = NULL is never true in SQL, so a Customer
      // without an id deletes nothing and raises no error.
      protected override fun createQuery(): String =
          "DELETE FROM `tb_customer` WHERE `c_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Customer) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    // Writes every column of the row matched by the Customer's id. Because the row is found by
    // that same id, this adapter cannot move a row to a different key.
    this.__updateAdapterOfCustomer = object : EntityDeleteOrUpdateAdapter<Customer>() {
      // Has 27 placeholders: 26 for the SET list, in the same order as the insert's column list,
      // and one for the WHERE key. OR ABORT means a constraint violation, such as a NOT NULL or
      // unique clash, cancels this statement and leaves the row as it was. The failure surfaces as
      // an exception from updateCustomer.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `tb_customer` SET `c_id` = ?,`subscriptCode` = ?,`name` = ?,`father` = ?,`meliCode` = ?,`adrs1` = ?,`adrs2` = ?,`tel1` = ?,`tel2` = ?,`fax` = ?,`mail` = ?,`birthDate` = ?,`accountnumber` = ?,`economicnumbers` = ?,`registrationnumber` = ?,`showName` = ?,`jobTitle` = ?,`shopName` = ?,`loc1` = ?,`loc2` = ?,`isBuyer` = ?,`isSeller` = ?,`isVisitor` = ?,`frst_cash` = ?,`website` = ?,`picAdrs` = ? WHERE `c_id` = ?"

      // Positions 1 to 26 repeat the insert binding; position 27 binds the key for the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: Customer) {
        // Unlike the insert, position 1 is not wrapped in nullif here, so an id of 0 is written as
        // 0 in the SET list and the WHERE clause looks for c_id 0.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpSubscriptCode: String? = entity.subscriptCode
        if (_tmpSubscriptCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSubscriptCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpFather: String? = entity.father
        if (_tmpFather == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFather)
        }
        val _tmpMeliCode: String? = entity.meliCode
        if (_tmpMeliCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMeliCode)
        }
        val _tmpAdrs1: String? = entity.adrs1
        if (_tmpAdrs1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAdrs1)
        }
        val _tmpAdrs2: String? = entity.adrs2
        if (_tmpAdrs2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAdrs2)
        }
        val _tmpTel1: String? = entity.tel1
        if (_tmpTel1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpTel1)
        }
        val _tmpTel2: String? = entity.tel2
        if (_tmpTel2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTel2)
        }
        val _tmpFax: String? = entity.fax
        if (_tmpFax == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFax)
        }
        val _tmpMail: String? = entity.mail
        if (_tmpMail == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMail)
        }
        val _tmpBirthDate: String? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBirthDate)
        }
        val _tmpAccountnumber: String? = entity.accountnumber
        if (_tmpAccountnumber == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAccountnumber)
        }
        val _tmpEconomicnumbers: String? = entity.economicnumbers
        if (_tmpEconomicnumbers == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEconomicnumbers)
        }
        val _tmpRegistrationnumber: String? = entity.registrationnumber
        if (_tmpRegistrationnumber == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpRegistrationnumber)
        }
        val _tmpShowName: String? = entity.showName
        if (_tmpShowName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpShowName)
        }
        val _tmpJobTitle: String? = entity.jobTitle
        if (_tmpJobTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpJobTitle)
        }
        val _tmpShopName: String? = entity.shopName
        if (_tmpShopName == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpShopName)
        }
        val _tmpLoc1: String? = entity.loc1
        if (_tmpLoc1 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpLoc1)
        }
        val _tmpLoc2: String? = entity.loc2
        if (_tmpLoc2 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpLoc2)
        }
        val _tmpBuyer: Int? = entity.buyer
        if (_tmpBuyer == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpBuyer.toLong())
        }
        val _tmpSeller: Int? = entity.seller
        if (_tmpSeller == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpSeller.toLong())
        }
        val _tmpVisitor: Int? = entity.visitor
        if (_tmpVisitor == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpVisitor.toLong())
        }
        val _tmpFrst_cash: String? = entity.frst_cash
        if (_tmpFrst_cash == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpFrst_cash)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpWebsite)
        }
        val _tmpPicAdrs: String? = entity.picAdrs
        if (_tmpPicAdrs == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpPicAdrs)
        }
        // Reads the id a second time for the WHERE placeholder. Both reads come from the same
        // entity, so c_id is set to the value it already has. For id 42 the statement becomes SET
        // c_id = 42, ... WHERE c_id = 42, and a null id binds NULL here and matches no row.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmpId_1)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction (the false and true arguments) and suspends
   * instead of blocking. Returns the row id SQLite reports for the inserted row; when OR REPLACE
   * removed an older row with the same key, this is the id of the new row.
   */
  public override suspend fun insertCustomer(customer: Customer): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCustomer.insertAndReturnId(_connection, customer)
  }

  /**
   * Writable and transactional like the insert. The count of deleted rows that handle produces is
   * dropped, so the return value cannot tell a caller whether the row existed.
   */
  public override suspend fun deleteCustomer(customer: Customer): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfCustomer.handle(_connection, customer)
  }

  /**
   * Same transaction setup as the insert. A Customer whose id matches no row leaves the table
   * unchanged and returns normally, since the affected-row count is discarded.
   */
  public override suspend fun updateCustomer(customer: Customer): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCustomer.handle(_connection, customer)
  }

  /**
   * Returns a cold Flow: nothing runs until it is collected. Then the whole table is read and
   * emitted, and read again each time a change to tb_customer is reported. Each emission is a new
   * list of new Customer objects.
   */
  public override fun getCustomers(): Flow<List<Customer>> {
    // SELECT * without ORDER BY leaves row order to SQLite, so the list order is not promised to
    // stay the same between emissions.
    val _sql: String = "SELECT * from tb_customer"
    // The false argument keeps the block outside a transaction. The table array names the only
    // table whose changes rerun the query: writes from insertCustomer, updateCustomer,
    // deleteCustomer and other writes to tb_customer through this database trigger a new emission.
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before any row is read. If a name
        // is absent from the result, the lookup throws and the Flow fails, so a schema change to
        // tb_customer must keep these names in step. The names are the table's own, which is why
        // isBuyer feeds the buyer property.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "c_id")
        val _columnIndexOfSubscriptCode: Int = getColumnIndexOrThrow(_stmt, "subscriptCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMeliCode: Int = getColumnIndexOrThrow(_stmt, "meliCode")
        val _columnIndexOfAdrs1: Int = getColumnIndexOrThrow(_stmt, "adrs1")
        val _columnIndexOfAdrs2: Int = getColumnIndexOrThrow(_stmt, "adrs2")
        val _columnIndexOfTel1: Int = getColumnIndexOrThrow(_stmt, "tel1")
        val _columnIndexOfTel2: Int = getColumnIndexOrThrow(_stmt, "tel2")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfEconomicnumbers: Int = getColumnIndexOrThrow(_stmt, "economicnumbers")
        val _columnIndexOfRegistrationnumber: Int = getColumnIndexOrThrow(_stmt,
            "registrationnumber")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
        val _columnIndexOfShopName: Int = getColumnIndexOrThrow(_stmt, "shopName")
        val _columnIndexOfLoc1: Int = getColumnIndexOrThrow(_stmt, "loc1")
        val _columnIndexOfLoc2: Int = getColumnIndexOrThrow(_stmt, "loc2")
        val _columnIndexOfBuyer: Int = getColumnIndexOrThrow(_stmt, "isBuyer")
        val _columnIndexOfSeller: Int = getColumnIndexOrThrow(_stmt, "isSeller")
        val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "isVisitor")
        val _columnIndexOfFrstCash: Int = getColumnIndexOrThrow(_stmt, "frst_cash")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfPicAdrs: Int = getColumnIndexOrThrow(_stmt, "picAdrs")
        // Started empty on each run; an empty table yields an empty list, not null.
        val _result: MutableList<Customer> = mutableListOf()
        // step moves to the next row and returns false once rows run out, which ends the loop.
        while (_stmt.step()) {
          val _item: Customer
          // Built with the no-argument constructor and then filled property by property, so
          // Customer has to keep a constructor with no parameters and settable properties.
          _item = Customer()
          // The NULL test comes first because SQLite reads a NULL as 0 through getLong, which
          // would turn an absent id into 0 instead of null. The same guard is applied to every
          // column below.
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _item.subscriptCode = null
          } else {
            _item.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null
          } else {
            _item.name = _stmt.getText(_columnIndexOfName)
          }
          if (_stmt.isNull(_columnIndexOfFather)) {
            _item.father = null
          } else {
            _item.father = _stmt.getText(_columnIndexOfFather)
          }
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _item.meliCode = null
          } else {
            _item.meliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _item.adrs1 = null
          } else {
            _item.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _item.adrs2 = null
          } else {
            _item.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _item.tel1 = null
          } else {
            _item.tel1 = _stmt.getText(_columnIndexOfTel1)
          }
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _item.tel2 = null
          } else {
            _item.tel2 = _stmt.getText(_columnIndexOfTel2)
          }
          if (_stmt.isNull(_columnIndexOfFax)) {
            _item.fax = null
          } else {
            _item.fax = _stmt.getText(_columnIndexOfFax)
          }
          if (_stmt.isNull(_columnIndexOfMail)) {
            _item.mail = null
          } else {
            _item.mail = _stmt.getText(_columnIndexOfMail)
          }
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _item.birthDate = null
          } else {
            _item.birthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _item.accountnumber = null
          } else {
            _item.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
            _item.economicnumbers = null
          } else {
            _item.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
          }
          if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
            _item.registrationnumber = null
          } else {
            _item.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
          }
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _item.showName = null
          } else {
            _item.showName = _stmt.getText(_columnIndexOfShowName)
          }
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _item.jobTitle = null
          } else {
            _item.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _item.shopName = null
          } else {
            _item.shopName = _stmt.getText(_columnIndexOfShopName)
          }
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _item.loc1 = null
          } else {
            _item.loc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _item.loc2 = null
          } else {
            _item.loc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _item.buyer = null
          } else {
            // Stored as a 64-bit integer but kept as Int. toInt keeps only the low 32 bits, so a
            // stored 1 stays 1, while a value outside Int range such as 4294967297 would come back
            // as 1.
            _item.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _item.seller = null
          } else {
            _item.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _item.visitor = null
          } else {
            _item.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _item.frst_cash = null
          } else {
            _item.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _item.website = null
          } else {
            _item.website = _stmt.getText(_columnIndexOfWebsite)
          }
          if (_stmt.isNull(_columnIndexOfPicAdrs)) {
            _item.picAdrs = null
          } else {
            _item.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
          }
          _result.add(_item)
        }
        // The list is the block's result, which createFlow emits to the collector.
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a lookup or a read throws,
        // so a failed run does not leave a statement open on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction. performBlocking blocks the calling thread until the query
   * finishes. Only the first matching row is mapped. No match throws.
   */
  public override fun getCustomerById(id: Long): Customer {
    // The id is passed as a bound parameter instead of being pasted into the text, so the SQL
    // string is the same on every call.
    val _sql: String = "SELECT * from tb_customer where c_id =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // bindLong indexes start at 1, and the single placeholder in the WHERE clause takes the
        // id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "c_id")
        val _columnIndexOfSubscriptCode: Int = getColumnIndexOrThrow(_stmt, "subscriptCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMeliCode: Int = getColumnIndexOrThrow(_stmt, "meliCode")
        val _columnIndexOfAdrs1: Int = getColumnIndexOrThrow(_stmt, "adrs1")
        val _columnIndexOfAdrs2: Int = getColumnIndexOrThrow(_stmt, "adrs2")
        val _columnIndexOfTel1: Int = getColumnIndexOrThrow(_stmt, "tel1")
        val _columnIndexOfTel2: Int = getColumnIndexOrThrow(_stmt, "tel2")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfEconomicnumbers: Int = getColumnIndexOrThrow(_stmt, "economicnumbers")
        val _columnIndexOfRegistrationnumber: Int = getColumnIndexOrThrow(_stmt,
            "registrationnumber")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
        val _columnIndexOfShopName: Int = getColumnIndexOrThrow(_stmt, "shopName")
        val _columnIndexOfLoc1: Int = getColumnIndexOrThrow(_stmt, "loc1")
        val _columnIndexOfLoc2: Int = getColumnIndexOrThrow(_stmt, "loc2")
        val _columnIndexOfBuyer: Int = getColumnIndexOrThrow(_stmt, "isBuyer")
        val _columnIndexOfSeller: Int = getColumnIndexOrThrow(_stmt, "isSeller")
        val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "isVisitor")
        val _columnIndexOfFrstCash: Int = getColumnIndexOrThrow(_stmt, "frst_cash")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfPicAdrs: Int = getColumnIndexOrThrow(_stmt, "picAdrs")
        val _result: Customer
        if (_stmt.step()) {
          _result = Customer()
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null
          } else {
            _result.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _result.subscriptCode = null
          } else {
            _result.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null
          } else {
            _result.name = _stmt.getText(_columnIndexOfName)
          }
          if (_stmt.isNull(_columnIndexOfFather)) {
            _result.father = null
          } else {
            _result.father = _stmt.getText(_columnIndexOfFather)
          }
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _result.meliCode = null
          } else {
            _result.meliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _result.adrs1 = null
          } else {
            _result.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _result.adrs2 = null
          } else {
            _result.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _result.tel1 = null
          } else {
            _result.tel1 = _stmt.getText(_columnIndexOfTel1)
          }
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _result.tel2 = null
          } else {
            _result.tel2 = _stmt.getText(_columnIndexOfTel2)
          }
          if (_stmt.isNull(_columnIndexOfFax)) {
            _result.fax = null
          } else {
            _result.fax = _stmt.getText(_columnIndexOfFax)
          }
          if (_stmt.isNull(_columnIndexOfMail)) {
            _result.mail = null
          } else {
            _result.mail = _stmt.getText(_columnIndexOfMail)
          }
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _result.birthDate = null
          } else {
            _result.birthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _result.accountnumber = null
          } else {
            _result.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
            _result.economicnumbers = null
          } else {
            _result.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
          }
          if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
            _result.registrationnumber = null
          } else {
            _result.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
          }
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _result.showName = null
          } else {
            _result.showName = _stmt.getText(_columnIndexOfShowName)
          }
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _result.jobTitle = null
          } else {
            _result.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _result.shopName = null
          } else {
            _result.shopName = _stmt.getText(_columnIndexOfShopName)
          }
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _result.loc1 = null
          } else {
            _result.loc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _result.loc2 = null
          } else {
            _result.loc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _result.buyer = null
          } else {
            _result.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _result.seller = null
          } else {
            _result.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _result.visitor = null
          } else {
            _result.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _result.frst_cash = null
          } else {
            _result.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _result.website = null
          } else {
            _result.website = _stmt.getText(_columnIndexOfWebsite)
          }
          if (_stmt.isNull(_columnIndexOfPicAdrs)) {
            _result.picAdrs = null
          } else {
            _result.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
          }
        } else {
          // error throws IllegalStateException with this message. getCustomerByIdNullable runs the
          // same query and returns null in this case instead.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.common.Customer>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL, binding and mapping as getCustomerById, also run once on the calling thread on a
   * read-only connection. The only difference is the empty case: when several rows match, the
   * first one is mapped here too.
   */
  public override fun getCustomerByIdNullable(id: Long): Customer? {
    val _sql: String = "SELECT * from tb_customer where c_id =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as a 64-bit integer, so any stored integer key can be matched.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "c_id")
        val _columnIndexOfSubscriptCode: Int = getColumnIndexOrThrow(_stmt, "subscriptCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMeliCode: Int = getColumnIndexOrThrow(_stmt, "meliCode")
        val _columnIndexOfAdrs1: Int = getColumnIndexOrThrow(_stmt, "adrs1")
        val _columnIndexOfAdrs2: Int = getColumnIndexOrThrow(_stmt, "adrs2")
        val _columnIndexOfTel1: Int = getColumnIndexOrThrow(_stmt, "tel1")
        val _columnIndexOfTel2: Int = getColumnIndexOrThrow(_stmt, "tel2")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfEconomicnumbers: Int = getColumnIndexOrThrow(_stmt, "economicnumbers")
        val _columnIndexOfRegistrationnumber: Int = getColumnIndexOrThrow(_stmt,
            "registrationnumber")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
        val _columnIndexOfShopName: Int = getColumnIndexOrThrow(_stmt, "shopName")
        val _columnIndexOfLoc1: Int = getColumnIndexOrThrow(_stmt, "loc1")
        val _columnIndexOfLoc2: Int = getColumnIndexOrThrow(_stmt, "loc2")
        val _columnIndexOfBuyer: Int = getColumnIndexOrThrow(_stmt, "isBuyer")
        val _columnIndexOfSeller: Int = getColumnIndexOrThrow(_stmt, "isSeller")
        val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "isVisitor")
        val _columnIndexOfFrstCash: Int = getColumnIndexOrThrow(_stmt, "frst_cash")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfPicAdrs: Int = getColumnIndexOrThrow(_stmt, "picAdrs")
        val _result: Customer?
        if (_stmt.step()) {
          _result = Customer()
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.id = null
          } else {
            _result.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _result.subscriptCode = null
          } else {
            _result.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null
          } else {
            _result.name = _stmt.getText(_columnIndexOfName)
          }
          if (_stmt.isNull(_columnIndexOfFather)) {
            _result.father = null
          } else {
            _result.father = _stmt.getText(_columnIndexOfFather)
          }
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _result.meliCode = null
          } else {
            _result.meliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _result.adrs1 = null
          } else {
            _result.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _result.adrs2 = null
          } else {
            _result.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _result.tel1 = null
          } else {
            _result.tel1 = _stmt.getText(_columnIndexOfTel1)
          }
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _result.tel2 = null
          } else {
            _result.tel2 = _stmt.getText(_columnIndexOfTel2)
          }
          if (_stmt.isNull(_columnIndexOfFax)) {
            _result.fax = null
          } else {
            _result.fax = _stmt.getText(_columnIndexOfFax)
          }
          if (_stmt.isNull(_columnIndexOfMail)) {
            _result.mail = null
          } else {
            _result.mail = _stmt.getText(_columnIndexOfMail)
          }
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _result.birthDate = null
          } else {
            _result.birthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _result.accountnumber = null
          } else {
            _result.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
            _result.economicnumbers = null
          } else {
            _result.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
          }
          if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
            _result.registrationnumber = null
          } else {
            _result.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
          }
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _result.showName = null
          } else {
            _result.showName = _stmt.getText(_columnIndexOfShowName)
          }
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _result.jobTitle = null
          } else {
            _result.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _result.shopName = null
          } else {
            _result.shopName = _stmt.getText(_columnIndexOfShopName)
          }
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _result.loc1 = null
          } else {
            _result.loc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _result.loc2 = null
          } else {
            _result.loc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _result.buyer = null
          } else {
            _result.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _result.seller = null
          } else {
            _result.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _result.visitor = null
          } else {
            _result.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _result.frst_cash = null
          } else {
            _result.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _result.website = null
          } else {
            _result.website = _stmt.getText(_columnIndexOfWebsite)
          }
          if (_stmt.isNull(_columnIndexOfPicAdrs)) {
            _result.picAdrs = null
          } else {
            _result.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
          }
        } else {
          // No row matched, for example id -1 against a table with only positive keys, so null is
          // returned rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL text depends on how many ids are passed, so it is assembled here, once per call,
   * before the Flow is built. Every rerun of the Flow reuses that text and reads the same list
   * again for its bindings.
   */
  public override fun getListCustomersByListID(id: List<Long>): Flow<List<Customer>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from tb_customer where c_id IN (")
    val _inputSize: Int = id.size
    // appendPlaceholders writes one question mark per id, separated by commas. For three ids the
    // text becomes SELECT * from tb_customer where c_id IN (?,?,?). An empty list gives IN (),
    // which SQLite accepts and which matches no rows, so the Flow then emits empty lists.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order at indexes 1 to n; the count matches the placeholders because
        // both come from the size of the same list. The list is read again on every rerun, so its
        // size has to stay what it was when this call built the SQL.
        for (_item: Long in id) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "c_id")
        val _columnIndexOfSubscriptCode: Int = getColumnIndexOrThrow(_stmt, "subscriptCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMeliCode: Int = getColumnIndexOrThrow(_stmt, "meliCode")
        val _columnIndexOfAdrs1: Int = getColumnIndexOrThrow(_stmt, "adrs1")
        val _columnIndexOfAdrs2: Int = getColumnIndexOrThrow(_stmt, "adrs2")
        val _columnIndexOfTel1: Int = getColumnIndexOrThrow(_stmt, "tel1")
        val _columnIndexOfTel2: Int = getColumnIndexOrThrow(_stmt, "tel2")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfEconomicnumbers: Int = getColumnIndexOrThrow(_stmt, "economicnumbers")
        val _columnIndexOfRegistrationnumber: Int = getColumnIndexOrThrow(_stmt,
            "registrationnumber")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
        val _columnIndexOfShopName: Int = getColumnIndexOrThrow(_stmt, "shopName")
        val _columnIndexOfLoc1: Int = getColumnIndexOrThrow(_stmt, "loc1")
        val _columnIndexOfLoc2: Int = getColumnIndexOrThrow(_stmt, "loc2")
        val _columnIndexOfBuyer: Int = getColumnIndexOrThrow(_stmt, "isBuyer")
        val _columnIndexOfSeller: Int = getColumnIndexOrThrow(_stmt, "isSeller")
        val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "isVisitor")
        val _columnIndexOfFrstCash: Int = getColumnIndexOrThrow(_stmt, "frst_cash")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfPicAdrs: Int = getColumnIndexOrThrow(_stmt, "picAdrs")
        val _result: MutableList<Customer> = mutableListOf()
        // IN matches each row at most once, so repeating an id in the list does not repeat the
        // Customer. With no ORDER BY, rows do not follow the order of the ids passed in, and ids
        // with no row are simply absent.
        while (_stmt.step()) {
          val _item_1: Customer
          _item_1 = Customer()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item_1.id = null
          } else {
            _item_1.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _item_1.subscriptCode = null
          } else {
            _item_1.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.name = null
          } else {
            _item_1.name = _stmt.getText(_columnIndexOfName)
          }
          if (_stmt.isNull(_columnIndexOfFather)) {
            _item_1.father = null
          } else {
            _item_1.father = _stmt.getText(_columnIndexOfFather)
          }
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _item_1.meliCode = null
          } else {
            _item_1.meliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _item_1.adrs1 = null
          } else {
            _item_1.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _item_1.adrs2 = null
          } else {
            _item_1.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _item_1.tel1 = null
          } else {
            _item_1.tel1 = _stmt.getText(_columnIndexOfTel1)
          }
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _item_1.tel2 = null
          } else {
            _item_1.tel2 = _stmt.getText(_columnIndexOfTel2)
          }
          if (_stmt.isNull(_columnIndexOfFax)) {
            _item_1.fax = null
          } else {
            _item_1.fax = _stmt.getText(_columnIndexOfFax)
          }
          if (_stmt.isNull(_columnIndexOfMail)) {
            _item_1.mail = null
          } else {
            _item_1.mail = _stmt.getText(_columnIndexOfMail)
          }
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _item_1.birthDate = null
          } else {
            _item_1.birthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _item_1.accountnumber = null
          } else {
            _item_1.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
            _item_1.economicnumbers = null
          } else {
            _item_1.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
          }
          if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
            _item_1.registrationnumber = null
          } else {
            _item_1.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
          }
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _item_1.showName = null
          } else {
            _item_1.showName = _stmt.getText(_columnIndexOfShowName)
          }
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _item_1.jobTitle = null
          } else {
            _item_1.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _item_1.shopName = null
          } else {
            _item_1.shopName = _stmt.getText(_columnIndexOfShopName)
          }
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _item_1.loc1 = null
          } else {
            _item_1.loc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _item_1.loc2 = null
          } else {
            _item_1.loc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _item_1.buyer = null
          } else {
            _item_1.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _item_1.seller = null
          } else {
            _item_1.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _item_1.visitor = null
          } else {
            _item_1.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _item_1.frst_cash = null
          } else {
            _item_1.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _item_1.website = null
          } else {
            _item_1.website = _stmt.getText(_columnIndexOfWebsite)
          }
          if (_stmt.isNull(_columnIndexOfPicAdrs)) {
            _item_1.picAdrs = null
          } else {
            _item_1.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
          }
          _result.add(_item_1)
        }
        // Emitted on each run; ids with no row leave no gap or null entry in the list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a one-element list holding the numeric range of subscriptCode values and the code of the
   * row with the largest c_id. It is recomputed whenever tb_customer changes.
   */
  public override fun fetchCustomerLastStatus(): Flow<List<CustomeCodeStatus>> {
    // CAST(subscriptCode AS INTEGER) makes MAX and MIN compare numbers rather than text: codes 7,
    // 12 and 3 give max 12 and min 3, where a text comparison would rank 7 above 12. SQLite casts
    // text with a leading non-digit, such as A12, to 0, and MAX and MIN skip NULL codes. The
    // subquery takes the code of the row with the highest c_id, which is not always the last row
    // written when ids are given explicitly.
    val _sql: String =
        "select Max(CAST(subscriptCode AS INTEGER)) as max_code,Min(CAST(subscriptCode AS INTEGER)) as min_code,(select CAST(subscriptCode AS INTEGER) as last_code from tb_customer ORDER BY c_id DESC LIMIT 1) as last_code from tb_customer"
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CustomeCodeStatus> = mutableListOf()
        // An aggregate without GROUP BY yields exactly one row, so the loop runs once. On an empty
        // table that row holds NULL in all three columns, and the item gets three nulls.
        while (_stmt.step()) {
          val _item: CustomeCodeStatus
          // Columns are read by position rather than by name, following the SELECT list: 0 is
          // max_code, 1 is min_code and 2 is last_code. Reordering the SELECT therefore means
          // reordering these reads.
          val _tmpMaxCode: String?
          if (_stmt.isNull(0)) {
            _tmpMaxCode = null
          } else {
            // The cast result is an integer, and getText returns its decimal text, so a max of 12
            // arrives as the string 12.
            _tmpMaxCode = _stmt.getText(0)
          }
          val _tmpMinCode: String?
          if (_stmt.isNull(1)) {
            _tmpMinCode = null
          } else {
            _tmpMinCode = _stmt.getText(1)
          }
          val _tmpLastCode: String?
          if (_stmt.isNull(2)) {
            _tmpLastCode = null
          } else {
            _tmpLastCode = _stmt.getText(2)
          }
          // Positional constructor arguments in the order max, min, then last.
          _item = CustomeCodeStatus(_tmpMaxCode,_tmpMinCode,_tmpLastCode)
          _result.add(_item)
        }
        // Holds the single aggregate row, so the emitted list has one element rather than being
        // empty.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows whose isVisitor equals 1 are emitted; rows holding 0, NULL or any other value are
   * left out. The mapping is the same column-by-column copy that getCustomers uses.
   */
  public override fun getAllVisitor(): Flow<List<Customer>> {
    val _sql: String = "SELECT * FROM tb_customer WHERE isVisitor=1"
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The fixed SELECT * allows the throwing lookup: a missing name here means tb_customer no
        // longer has that column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "c_id")
        val _columnIndexOfSubscriptCode: Int = getColumnIndexOrThrow(_stmt, "subscriptCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFather: Int = getColumnIndexOrThrow(_stmt, "father")
        val _columnIndexOfMeliCode: Int = getColumnIndexOrThrow(_stmt, "meliCode")
        val _columnIndexOfAdrs1: Int = getColumnIndexOrThrow(_stmt, "adrs1")
        val _columnIndexOfAdrs2: Int = getColumnIndexOrThrow(_stmt, "adrs2")
        val _columnIndexOfTel1: Int = getColumnIndexOrThrow(_stmt, "tel1")
        val _columnIndexOfTel2: Int = getColumnIndexOrThrow(_stmt, "tel2")
        val _columnIndexOfFax: Int = getColumnIndexOrThrow(_stmt, "fax")
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfAccountnumber: Int = getColumnIndexOrThrow(_stmt, "accountnumber")
        val _columnIndexOfEconomicnumbers: Int = getColumnIndexOrThrow(_stmt, "economicnumbers")
        val _columnIndexOfRegistrationnumber: Int = getColumnIndexOrThrow(_stmt,
            "registrationnumber")
        val _columnIndexOfShowName: Int = getColumnIndexOrThrow(_stmt, "showName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
        val _columnIndexOfShopName: Int = getColumnIndexOrThrow(_stmt, "shopName")
        val _columnIndexOfLoc1: Int = getColumnIndexOrThrow(_stmt, "loc1")
        val _columnIndexOfLoc2: Int = getColumnIndexOrThrow(_stmt, "loc2")
        val _columnIndexOfBuyer: Int = getColumnIndexOrThrow(_stmt, "isBuyer")
        val _columnIndexOfSeller: Int = getColumnIndexOrThrow(_stmt, "isSeller")
        val _columnIndexOfVisitor: Int = getColumnIndexOrThrow(_stmt, "isVisitor")
        val _columnIndexOfFrstCash: Int = getColumnIndexOrThrow(_stmt, "frst_cash")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfPicAdrs: Int = getColumnIndexOrThrow(_stmt, "picAdrs")
        val _result: MutableList<Customer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Customer
          _item = Customer()
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.id = null
          } else {
            _item.id = _stmt.getLong(_columnIndexOfId)
          }
          if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
            _item.subscriptCode = null
          } else {
            _item.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null
          } else {
            _item.name = _stmt.getText(_columnIndexOfName)
          }
          if (_stmt.isNull(_columnIndexOfFather)) {
            _item.father = null
          } else {
            _item.father = _stmt.getText(_columnIndexOfFather)
          }
          if (_stmt.isNull(_columnIndexOfMeliCode)) {
            _item.meliCode = null
          } else {
            _item.meliCode = _stmt.getText(_columnIndexOfMeliCode)
          }
          if (_stmt.isNull(_columnIndexOfAdrs1)) {
            _item.adrs1 = null
          } else {
            _item.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
          }
          if (_stmt.isNull(_columnIndexOfAdrs2)) {
            _item.adrs2 = null
          } else {
            _item.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
          }
          if (_stmt.isNull(_columnIndexOfTel1)) {
            _item.tel1 = null
          } else {
            _item.tel1 = _stmt.getText(_columnIndexOfTel1)
          }
          if (_stmt.isNull(_columnIndexOfTel2)) {
            _item.tel2 = null
          } else {
            _item.tel2 = _stmt.getText(_columnIndexOfTel2)
          }
          if (_stmt.isNull(_columnIndexOfFax)) {
            _item.fax = null
          } else {
            _item.fax = _stmt.getText(_columnIndexOfFax)
          }
          if (_stmt.isNull(_columnIndexOfMail)) {
            _item.mail = null
          } else {
            _item.mail = _stmt.getText(_columnIndexOfMail)
          }
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _item.birthDate = null
          } else {
            _item.birthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          if (_stmt.isNull(_columnIndexOfAccountnumber)) {
            _item.accountnumber = null
          } else {
            _item.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
          }
          if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
            _item.economicnumbers = null
          } else {
            _item.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
          }
          if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
            _item.registrationnumber = null
          } else {
            _item.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
          }
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _item.showName = null
          } else {
            _item.showName = _stmt.getText(_columnIndexOfShowName)
          }
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _item.jobTitle = null
          } else {
            _item.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
          }
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _item.shopName = null
          } else {
            _item.shopName = _stmt.getText(_columnIndexOfShopName)
          }
          if (_stmt.isNull(_columnIndexOfLoc1)) {
            _item.loc1 = null
          } else {
            _item.loc1 = _stmt.getText(_columnIndexOfLoc1)
          }
          if (_stmt.isNull(_columnIndexOfLoc2)) {
            _item.loc2 = null
          } else {
            _item.loc2 = _stmt.getText(_columnIndexOfLoc2)
          }
          if (_stmt.isNull(_columnIndexOfBuyer)) {
            _item.buyer = null
          } else {
            _item.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSeller)) {
            _item.seller = null
          } else {
            _item.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
          }
          if (_stmt.isNull(_columnIndexOfVisitor)) {
            _item.visitor = null
          } else {
            _item.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
          }
          if (_stmt.isNull(_columnIndexOfFrstCash)) {
            _item.frst_cash = null
          } else {
            _item.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
          }
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _item.website = null
          } else {
            _item.website = _stmt.getText(_columnIndexOfWebsite)
          }
          if (_stmt.isNull(_columnIndexOfPicAdrs)) {
            _item.picAdrs = null
          } else {
            _item.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
          }
          // Each matching row becomes one entry; with no visitors the Flow emits an empty list.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Computes one invoice's total in SQL and returns it at once on the calling thread, on a
   * read-only connection outside a transaction. It reads the invoices and invoice_items tables and
   * does not touch tb_customer.
   */
  public override fun findInvoiceV2Price(id: Int): Double {
    // For invoice f, sums coefficient times unit_price_w_discount over its items whose deleted_at
    // is NULL and rounds the sum to 2 places, treating a missing sum as 0. It then subtracts
    // discount and adds transport and tax, each counted as 0 when NULL. Example: items 2 × 10.5
    // and 1 × 4 sum to 25.00, and with discount 5, transport NULL and tax 2 the result is 25 − 5 +
    // 0 + 2 = 22.0.
    val _sql: String =
        "select ifnull((select ROUND(SUM(a.coefficient * unit_price_w_discount), 2)  from invoice_items a where deleted_at is null AND  f.id=a.invoice_id),0)-ifnull(discount,0)+ifnull(transport,0)+ifnull(tax,0) remain from invoices f where f.id=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding; every Int value fits.
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Double
        // The result column is aliased remain but is read by position 0, the only column selected.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          // Reached when no invoice has this id, so a missing invoice and an invoice totalling
          // zero both return 0.0.
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows of tb_customer whose c_id is not NULL, once, on the calling thread from a
   * read-only connection.
   */
  public override fun countCustomers(): Long {
    val _sql: String = "SELECT  Count(c_id)   FROM tb_customer"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // COUNT produces one row even for an empty table, where its value is 0, so step succeeds
        // and getLong reads the count.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          // Only reached if the statement yields no row; the result is then 0, as for an empty
          // table.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs SQL supplied by the caller and maps each row to a Customer through
   * __entityStatementConverter, which fills only the columns the caller selected. The Flow reruns
   * the same SQL with the same arguments after each reported change to tb_customer.
   */
  public override fun getCustomers(query: SimpleSQLiteQuery): Flow<List<Customer>> {
    // The SimpleSQLiteQuery is turned into a RoomRawQuery. Its sql text is prepared below, and its
    // binding function applies the caller's arguments to each new statement.
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    // The watched table list is fixed to tb_customer whatever the caller's SQL reads, so changes
    // to any other table used in the query do not rerun it.
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound on every run because each run prepares a new statement that starts
        // with no bindings.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Customer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Customer
          // Column positions are resolved inside the converter for each row, so columns left out
          // of the caller's SELECT are skipped instead of throwing.
          _item = __entityStatementConverter(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same body as getCustomers(query): which rows come back is decided entirely by the caller's
   * SQL, and the Flow likewise reruns only on changes to tb_customer.
   */
  public override fun fetchCustomerBirth(query: SimpleSQLiteQuery): Flow<List<Customer>> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Customer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Customer
          _item = __entityStatementConverter(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Identical to getCustomers(query) and fetchCustomerBirth; choosing among them changes neither
   * the SQL run nor the mapping.
   */
  public override fun getCustomersByQueryFlow(query: SimpleSQLiteQuery): Flow<List<Customer>> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Customer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Customer
          _item = __entityStatementConverter(_stmt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of the raw Customer query. It runs once on the calling thread, on a read-only
   * connection outside a transaction, and returns the list directly, so it blocks until every row
   * is mapped and does not see later changes.
   */
  public override fun getCustomersByQuery(query: SimpleSQLiteQuery): List<Customer> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Customer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Customer
          _item = __entityStatementConverter(_stmt)
          _result.add(_item)
        }
        // Returned to performBlocking, which hands it back to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the rows of a caller-supplied query into BedBesReport values using the snake_case column
   * names below. The Flow reruns only after reported changes to tb_customer, even when the
   * caller's SQL reads other tables.
   */
  public override fun getA5ReportFlow(query: SimpleSQLiteQuery): Flow<List<BedBesReport>> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_customer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for a name not in the result instead of throwing, so the
        // caller's SELECT decides which fields are filled. Names must match the aliases exactly,
        // for example show_name rather than showName.
        val __columnIndex_showName: Int = getColumnIndex(_stmt, "show_name")
        val __columnIndex_customerId: Int = getColumnIndex(_stmt, "customer_id")
        val __columnIndex_customerName: Int = getColumnIndex(_stmt, "customer_name")
        val __columnIndex_shopName: Int = getColumnIndex(_stmt, "shop_name")
        val __columnIndex_adrs1: Int = getColumnIndex(_stmt, "adrs_1")
        val __columnIndex_tel1: Int = getColumnIndex(_stmt, "tel_1")
        val __columnIndex_tel2: Int = getColumnIndex(_stmt, "tel_2")
        val __columnIndex_sumAll: Int = getColumnIndex(_stmt, "sum_all")
        val __columnIndex_recAmount: Int = getColumnIndex(_stmt, "rec_amount")
        val __columnIndex_payAmount: Int = getColumnIndex(_stmt, "pay_amount")
        val __columnIndex_remainBuyFactor: Int = getColumnIndex(_stmt, "remain_buy_factor")
        val __columnIndex_remainSellFactor: Int = getColumnIndex(_stmt, "remain_sell_factor")
        val __columnIndex_firstCash: Int = getColumnIndex(_stmt, "first_cash")
        val _result: MutableList<BedBesReport> = mutableListOf()
        while (_stmt.step()) {
          val _item: BedBesReport
          // Two cases give null: the column is absent (index -1), or it is present with a NULL
          // value. Every optional field below follows this pattern.
          val _tmpShowName: String?
          if (__columnIndex_showName == -1) {
            _tmpShowName = null
          } else {
            if (_stmt.isNull(__columnIndex_showName)) {
              _tmpShowName = null
            } else {
              _tmpShowName = _stmt.getText(__columnIndex_showName)
            }
          }
          val _tmpCustomerId: String?
          if (__columnIndex_customerId == -1) {
            _tmpCustomerId = null
          } else {
            if (_stmt.isNull(__columnIndex_customerId)) {
              _tmpCustomerId = null
            } else {
              _tmpCustomerId = _stmt.getText(__columnIndex_customerId)
            }
          }
          val _tmpCustomerName: String?
          if (__columnIndex_customerName == -1) {
            _tmpCustomerName = null
          } else {
            if (_stmt.isNull(__columnIndex_customerName)) {
              _tmpCustomerName = null
            } else {
              _tmpCustomerName = _stmt.getText(__columnIndex_customerName)
            }
          }
          val _tmpShopName: String?
          if (__columnIndex_shopName == -1) {
            _tmpShopName = null
          } else {
            if (_stmt.isNull(__columnIndex_shopName)) {
              _tmpShopName = null
            } else {
              _tmpShopName = _stmt.getText(__columnIndex_shopName)
            }
          }
          val _tmpAdrs1: String?
          if (__columnIndex_adrs1 == -1) {
            _tmpAdrs1 = null
          } else {
            if (_stmt.isNull(__columnIndex_adrs1)) {
              _tmpAdrs1 = null
            } else {
              _tmpAdrs1 = _stmt.getText(__columnIndex_adrs1)
            }
          }
          val _tmpTel1: String?
          if (__columnIndex_tel1 == -1) {
            _tmpTel1 = null
          } else {
            if (_stmt.isNull(__columnIndex_tel1)) {
              _tmpTel1 = null
            } else {
              _tmpTel1 = _stmt.getText(__columnIndex_tel1)
            }
          }
          val _tmpTel2: String?
          if (__columnIndex_tel2 == -1) {
            _tmpTel2 = null
          } else {
            if (_stmt.isNull(__columnIndex_tel2)) {
              _tmpTel2 = null
            } else {
              _tmpTel2 = _stmt.getText(__columnIndex_tel2)
            }
          }
          // sum_all is the one field BedBesReport takes as non-null. If the column is absent,
          // error throws IllegalStateException on the first row. If the query returns no rows, the
          // absent column goes unnoticed and an empty list is emitted.
          val _tmpSumAll: String
          if (__columnIndex_sumAll == -1) {
            error("Missing value for a NON-NULL column 'sum_all', found NULL value instead.")
          } else {
            // Read without a NULL test, unlike the other fields, so a present but NULL sum_all
            // goes to getText as it is.
            _tmpSumAll = _stmt.getText(__columnIndex_sumAll)
          }
          val _tmpRecAmount: String?
          if (__columnIndex_recAmount == -1) {
            _tmpRecAmount = null
          } else {
            if (_stmt.isNull(__columnIndex_recAmount)) {
              _tmpRecAmount = null
            } else {
              _tmpRecAmount = _stmt.getText(__columnIndex_recAmount)
            }
          }
          val _tmpPayAmount: String?
          if (__columnIndex_payAmount == -1) {
            _tmpPayAmount = null
          } else {
            if (_stmt.isNull(__columnIndex_payAmount)) {
              _tmpPayAmount = null
            } else {
              _tmpPayAmount = _stmt.getText(__columnIndex_payAmount)
            }
          }
          val _tmpRemainBuyFactor: String?
          if (__columnIndex_remainBuyFactor == -1) {
            _tmpRemainBuyFactor = null
          } else {
            if (_stmt.isNull(__columnIndex_remainBuyFactor)) {
              _tmpRemainBuyFactor = null
            } else {
              _tmpRemainBuyFactor = _stmt.getText(__columnIndex_remainBuyFactor)
            }
          }
          val _tmpRemainSellFactor: String?
          if (__columnIndex_remainSellFactor == -1) {
            _tmpRemainSellFactor = null
          } else {
            if (_stmt.isNull(__columnIndex_remainSellFactor)) {
              _tmpRemainSellFactor = null
            } else {
              _tmpRemainSellFactor = _stmt.getText(__columnIndex_remainSellFactor)
            }
          }
          val _tmpFirstCash: String?
          if (__columnIndex_firstCash == -1) {
            _tmpFirstCash = null
          } else {
            if (_stmt.isNull(__columnIndex_firstCash)) {
              _tmpFirstCash = null
            } else {
              _tmpFirstCash = _stmt.getText(__columnIndex_firstCash)
            }
          }
          // Arguments are positional and follow the constructor's parameter order: show_name,
          // customer_id, customer_name, shop_name, adrs_1, tel_1, tel_2, sum_all, rec_amount,
          // pay_amount, remain_buy_factor, remain_sell_factor, first_cash.
          _item =
              BedBesReport(_tmpShowName,_tmpCustomerId,_tmpCustomerName,_tmpShopName,_tmpAdrs1,_tmpTel1,_tmpTel2,_tmpSumAll,_tmpRecAmount,_tmpPayAmount,_tmpRemainBuyFactor,_tmpRemainSellFactor,_tmpFirstCash)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking form of getA5ReportFlow with identical column lookup and mapping. It runs once on the
   * calling thread, read-only and outside a transaction, and returns the finished list.
   */
  public override fun getA5Report(query: SimpleSQLiteQuery): List<BedBesReport> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        // Same lookups as the Flow version: absent columns give -1 and leave their fields null.
        val __columnIndex_showName: Int = getColumnIndex(_stmt, "show_name")
        val __columnIndex_customerId: Int = getColumnIndex(_stmt, "customer_id")
        val __columnIndex_customerName: Int = getColumnIndex(_stmt, "customer_name")
        val __columnIndex_shopName: Int = getColumnIndex(_stmt, "shop_name")
        val __columnIndex_adrs1: Int = getColumnIndex(_stmt, "adrs_1")
        val __columnIndex_tel1: Int = getColumnIndex(_stmt, "tel_1")
        val __columnIndex_tel2: Int = getColumnIndex(_stmt, "tel_2")
        val __columnIndex_sumAll: Int = getColumnIndex(_stmt, "sum_all")
        val __columnIndex_recAmount: Int = getColumnIndex(_stmt, "rec_amount")
        val __columnIndex_payAmount: Int = getColumnIndex(_stmt, "pay_amount")
        val __columnIndex_remainBuyFactor: Int = getColumnIndex(_stmt, "remain_buy_factor")
        val __columnIndex_remainSellFactor: Int = getColumnIndex(_stmt, "remain_sell_factor")
        val __columnIndex_firstCash: Int = getColumnIndex(_stmt, "first_cash")
        val _result: MutableList<BedBesReport> = mutableListOf()
        while (_stmt.step()) {
          val _item: BedBesReport
          val _tmpShowName: String?
          if (__columnIndex_showName == -1) {
            _tmpShowName = null
          } else {
            if (_stmt.isNull(__columnIndex_showName)) {
              _tmpShowName = null
            } else {
              _tmpShowName = _stmt.getText(__columnIndex_showName)
            }
          }
          val _tmpCustomerId: String?
          if (__columnIndex_customerId == -1) {
            _tmpCustomerId = null
          } else {
            if (_stmt.isNull(__columnIndex_customerId)) {
              _tmpCustomerId = null
            } else {
              _tmpCustomerId = _stmt.getText(__columnIndex_customerId)
            }
          }
          val _tmpCustomerName: String?
          if (__columnIndex_customerName == -1) {
            _tmpCustomerName = null
          } else {
            if (_stmt.isNull(__columnIndex_customerName)) {
              _tmpCustomerName = null
            } else {
              _tmpCustomerName = _stmt.getText(__columnIndex_customerName)
            }
          }
          val _tmpShopName: String?
          if (__columnIndex_shopName == -1) {
            _tmpShopName = null
          } else {
            if (_stmt.isNull(__columnIndex_shopName)) {
              _tmpShopName = null
            } else {
              _tmpShopName = _stmt.getText(__columnIndex_shopName)
            }
          }
          val _tmpAdrs1: String?
          if (__columnIndex_adrs1 == -1) {
            _tmpAdrs1 = null
          } else {
            if (_stmt.isNull(__columnIndex_adrs1)) {
              _tmpAdrs1 = null
            } else {
              _tmpAdrs1 = _stmt.getText(__columnIndex_adrs1)
            }
          }
          val _tmpTel1: String?
          if (__columnIndex_tel1 == -1) {
            _tmpTel1 = null
          } else {
            if (_stmt.isNull(__columnIndex_tel1)) {
              _tmpTel1 = null
            } else {
              _tmpTel1 = _stmt.getText(__columnIndex_tel1)
            }
          }
          val _tmpTel2: String?
          if (__columnIndex_tel2 == -1) {
            _tmpTel2 = null
          } else {
            if (_stmt.isNull(__columnIndex_tel2)) {
              _tmpTel2 = null
            } else {
              _tmpTel2 = _stmt.getText(__columnIndex_tel2)
            }
          }
          val _tmpSumAll: String
          // As in the Flow version, only an absent sum_all column stops the mapping. The error is
          // thrown inside performBlocking and reaches the caller after the finally clause has
          // closed the statement.
          if (__columnIndex_sumAll == -1) {
            error("Missing value for a NON-NULL column 'sum_all', found NULL value instead.")
          } else {
            _tmpSumAll = _stmt.getText(__columnIndex_sumAll)
          }
          val _tmpRecAmount: String?
          if (__columnIndex_recAmount == -1) {
            _tmpRecAmount = null
          } else {
            if (_stmt.isNull(__columnIndex_recAmount)) {
              _tmpRecAmount = null
            } else {
              _tmpRecAmount = _stmt.getText(__columnIndex_recAmount)
            }
          }
          val _tmpPayAmount: String?
          if (__columnIndex_payAmount == -1) {
            _tmpPayAmount = null
          } else {
            if (_stmt.isNull(__columnIndex_payAmount)) {
              _tmpPayAmount = null
            } else {
              _tmpPayAmount = _stmt.getText(__columnIndex_payAmount)
            }
          }
          val _tmpRemainBuyFactor: String?
          if (__columnIndex_remainBuyFactor == -1) {
            _tmpRemainBuyFactor = null
          } else {
            if (_stmt.isNull(__columnIndex_remainBuyFactor)) {
              _tmpRemainBuyFactor = null
            } else {
              _tmpRemainBuyFactor = _stmt.getText(__columnIndex_remainBuyFactor)
            }
          }
          val _tmpRemainSellFactor: String?
          if (__columnIndex_remainSellFactor == -1) {
            _tmpRemainSellFactor = null
          } else {
            if (_stmt.isNull(__columnIndex_remainSellFactor)) {
              _tmpRemainSellFactor = null
            } else {
              _tmpRemainSellFactor = _stmt.getText(__columnIndex_remainSellFactor)
            }
          }
          val _tmpFirstCash: String?
          if (__columnIndex_firstCash == -1) {
            _tmpFirstCash = null
          } else {
            if (_stmt.isNull(__columnIndex_firstCash)) {
              _tmpFirstCash = null
            } else {
              _tmpFirstCash = _stmt.getText(__columnIndex_firstCash)
            }
          }
          _item =
              BedBesReport(_tmpShowName,_tmpCustomerId,_tmpCustomerName,_tmpShopName,_tmpAdrs1,_tmpTel1,_tmpTel2,_tmpSumAll,_tmpRecAmount,_tmpPayAmount,_tmpRemainBuyFactor,_tmpRemainSellFactor,_tmpFirstCash)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps a caller-supplied query into CustomerDetailInvoice objects, once, on the calling thread
   * from a read-only connection. Unlike BedBesReport, every field here is optional: an absent
   * column leaves its property at whatever the no-argument constructor set.
   */
  public override fun findAddDetailCustomerInvoice(query: SimpleSQLiteQuery):
      List<CustomerDetailInvoice> {
    val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        // Column names differ from property names: date feeds createDate, is_returned feeds
        // rturned and c_id feeds customerId, so the caller's aliases must use the names on the
        // right-hand side of these lookups.
        val __columnIndex_createDate: Int = getColumnIndex(_stmt, "date")
        val __columnIndex_rturned: Int = getColumnIndex(_stmt, "is_returned")
        val __columnIndex_id: Int = getColumnIndex(_stmt, "id")
        val __columnIndex_type: Int = getColumnIndex(_stmt, "type")
        val __columnIndex_price: Int = getColumnIndex(_stmt, "price")
        val __columnIndex_unitPrice: Int = getColumnIndex(_stmt, "unit_price")
        val __columnIndex_status: Int = getColumnIndex(_stmt, "status")
        val __columnIndex_rowType: Int = getColumnIndex(_stmt, "row_type")
        val __columnIndex_desc: Int = getColumnIndex(_stmt, "desc")
        val __columnIndex_rowDesc: Int = getColumnIndex(_stmt, "rowDesc")
        val __columnIndex_factorNumber: Int = getColumnIndex(_stmt, "factor_number")
        val __columnIndex_customerId: Int = getColumnIndex(_stmt, "c_id")
        val _result: MutableList<CustomerDetailInvoice> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomerDetailInvoice
          // Created before any column is read. A column absent from the result is skipped
          // entirely, so its property keeps the constructor value instead of being set to null.
          _item = CustomerDetailInvoice()
          // A present column holding NULL does set the property to null, unlike an absent one.
          if (__columnIndex_createDate != -1) {
            if (_stmt.isNull(__columnIndex_createDate)) {
              _item.createDate = null
            } else {
              _item.createDate = _stmt.getText(__columnIndex_createDate)
            }
          }
          if (__columnIndex_rturned != -1) {
            if (_stmt.isNull(__columnIndex_rturned)) {
              _item.rturned = null
            } else {
              // is_returned is read as an integer and narrowed to Int; SQLite converts a text
              // value in that column to a number rather than rejecting it.
              _item.rturned = _stmt.getLong(__columnIndex_rturned).toInt()
            }
          }
          if (__columnIndex_id != -1) {
            if (_stmt.isNull(__columnIndex_id)) {
              _item.id = null
            } else {
              // The id is narrowed from Long to Int, keeping only the low 32 bits, so ids above
              // 2147483647 would not come back unchanged.
              _item.id = _stmt.getLong(__columnIndex_id).toInt()
            }
          }
          if (__columnIndex_type != -1) {
            if (_stmt.isNull(__columnIndex_type)) {
              _item.type = null
            } else {
              _item.type = _stmt.getLong(__columnIndex_type).toInt()
            }
          }
          if (__columnIndex_price != -1) {
            if (_stmt.isNull(__columnIndex_price)) {
              _item.price = null
            } else {
              // price and unit_price are read as text; a numeric value comes back in its text
              // form, such as 12.5 for a REAL 12.5.
              _item.price = _stmt.getText(__columnIndex_price)
            }
          }
          if (__columnIndex_unitPrice != -1) {
            if (_stmt.isNull(__columnIndex_unitPrice)) {
              _item.unitPrice = null
            } else {
              _item.unitPrice = _stmt.getText(__columnIndex_unitPrice)
            }
          }
          if (__columnIndex_status != -1) {
            if (_stmt.isNull(__columnIndex_status)) {
              _item.status = null
            } else {
              _item.status = _stmt.getLong(__columnIndex_status).toInt()
            }
          }
          if (__columnIndex_rowType != -1) {
            if (_stmt.isNull(__columnIndex_rowType)) {
              _item.rowType = null
            } else {
              _item.rowType = _stmt.getText(__columnIndex_rowType)
            }
          }
          if (__columnIndex_desc != -1) {
            if (_stmt.isNull(__columnIndex_desc)) {
              _item.desc = null
            } else {
              _item.desc = _stmt.getText(__columnIndex_desc)
            }
          }
          if (__columnIndex_rowDesc != -1) {
            if (_stmt.isNull(__columnIndex_rowDesc)) {
              _item.rowDesc = null
            } else {
              _item.rowDesc = _stmt.getText(__columnIndex_rowDesc)
            }
          }
          if (__columnIndex_factorNumber != -1) {
            if (_stmt.isNull(__columnIndex_factorNumber)) {
              _item.factorNumber = null
            } else {
              _item.factorNumber = _stmt.getText(__columnIndex_factorNumber)
            }
          }
          if (__columnIndex_customerId != -1) {
            if (_stmt.isNull(__columnIndex_customerId)) {
              _item.customerId = null
            } else {
              // c_id is read as text, so an integer key of 42 arrives as the string 42.
              _item.customerId = _stmt.getText(__columnIndex_customerId)
            }
          }
          _result.add(_item)
        }
        // Returned to performBlocking, which passes it back to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of any statement to a Customer without failing on absent columns. It
   * looks up all 26 names every time it is called, and the raw-query methods call it once per row.
   */
  private fun __entityStatementConverter(_stmt: SQLiteStatement): Customer {
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "c_id")
    val _columnIndexOfSubscriptCode: Int = getColumnIndex(_stmt, "subscriptCode")
    val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
    val _columnIndexOfFather: Int = getColumnIndex(_stmt, "father")
    val _columnIndexOfMeliCode: Int = getColumnIndex(_stmt, "meliCode")
    val _columnIndexOfAdrs1: Int = getColumnIndex(_stmt, "adrs1")
    val _columnIndexOfAdrs2: Int = getColumnIndex(_stmt, "adrs2")
    val _columnIndexOfTel1: Int = getColumnIndex(_stmt, "tel1")
    val _columnIndexOfTel2: Int = getColumnIndex(_stmt, "tel2")
    val _columnIndexOfFax: Int = getColumnIndex(_stmt, "fax")
    val _columnIndexOfMail: Int = getColumnIndex(_stmt, "mail")
    val _columnIndexOfBirthDate: Int = getColumnIndex(_stmt, "birthDate")
    val _columnIndexOfAccountnumber: Int = getColumnIndex(_stmt, "accountnumber")
    val _columnIndexOfEconomicnumbers: Int = getColumnIndex(_stmt, "economicnumbers")
    val _columnIndexOfRegistrationnumber: Int = getColumnIndex(_stmt, "registrationnumber")
    val _columnIndexOfShowName: Int = getColumnIndex(_stmt, "showName")
    val _columnIndexOfJobTitle: Int = getColumnIndex(_stmt, "jobTitle")
    val _columnIndexOfShopName: Int = getColumnIndex(_stmt, "shopName")
    val _columnIndexOfLoc1: Int = getColumnIndex(_stmt, "loc1")
    val _columnIndexOfLoc2: Int = getColumnIndex(_stmt, "loc2")
    val _columnIndexOfBuyer: Int = getColumnIndex(_stmt, "isBuyer")
    val _columnIndexOfSeller: Int = getColumnIndex(_stmt, "isSeller")
    val _columnIndexOfVisitor: Int = getColumnIndex(_stmt, "isVisitor")
    val _columnIndexOfFrstCash: Int = getColumnIndex(_stmt, "frst_cash")
    val _columnIndexOfWebsite: Int = getColumnIndex(_stmt, "website")
    val _columnIndexOfPicAdrs: Int = getColumnIndex(_stmt, "picAdrs")
    val _item: Customer
    _item = Customer()
    // An absent c_id leaves id at the constructor's value, and only a present NULL sets it to
    // null. Every column below uses the same two-level test.
    if (_columnIndexOfId != -1) {
      if (_stmt.isNull(_columnIndexOfId)) {
        _item.id = null
      } else {
        _item.id = _stmt.getLong(_columnIndexOfId)
      }
    }
    if (_columnIndexOfSubscriptCode != -1) {
      if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
        _item.subscriptCode = null
      } else {
        _item.subscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
      }
    }
    if (_columnIndexOfName != -1) {
      if (_stmt.isNull(_columnIndexOfName)) {
        _item.name = null
      } else {
        _item.name = _stmt.getText(_columnIndexOfName)
      }
    }
    if (_columnIndexOfFather != -1) {
      if (_stmt.isNull(_columnIndexOfFather)) {
        _item.father = null
      } else {
        _item.father = _stmt.getText(_columnIndexOfFather)
      }
    }
    if (_columnIndexOfMeliCode != -1) {
      if (_stmt.isNull(_columnIndexOfMeliCode)) {
        _item.meliCode = null
      } else {
        _item.meliCode = _stmt.getText(_columnIndexOfMeliCode)
      }
    }
    if (_columnIndexOfAdrs1 != -1) {
      if (_stmt.isNull(_columnIndexOfAdrs1)) {
        _item.adrs1 = null
      } else {
        _item.adrs1 = _stmt.getText(_columnIndexOfAdrs1)
      }
    }
    if (_columnIndexOfAdrs2 != -1) {
      if (_stmt.isNull(_columnIndexOfAdrs2)) {
        _item.adrs2 = null
      } else {
        _item.adrs2 = _stmt.getText(_columnIndexOfAdrs2)
      }
    }
    if (_columnIndexOfTel1 != -1) {
      if (_stmt.isNull(_columnIndexOfTel1)) {
        _item.tel1 = null
      } else {
        _item.tel1 = _stmt.getText(_columnIndexOfTel1)
      }
    }
    if (_columnIndexOfTel2 != -1) {
      if (_stmt.isNull(_columnIndexOfTel2)) {
        _item.tel2 = null
      } else {
        _item.tel2 = _stmt.getText(_columnIndexOfTel2)
      }
    }
    if (_columnIndexOfFax != -1) {
      if (_stmt.isNull(_columnIndexOfFax)) {
        _item.fax = null
      } else {
        _item.fax = _stmt.getText(_columnIndexOfFax)
      }
    }
    if (_columnIndexOfMail != -1) {
      if (_stmt.isNull(_columnIndexOfMail)) {
        _item.mail = null
      } else {
        _item.mail = _stmt.getText(_columnIndexOfMail)
      }
    }
    if (_columnIndexOfBirthDate != -1) {
      if (_stmt.isNull(_columnIndexOfBirthDate)) {
        _item.birthDate = null
      } else {
        _item.birthDate = _stmt.getText(_columnIndexOfBirthDate)
      }
    }
    if (_columnIndexOfAccountnumber != -1) {
      if (_stmt.isNull(_columnIndexOfAccountnumber)) {
        _item.accountnumber = null
      } else {
        _item.accountnumber = _stmt.getText(_columnIndexOfAccountnumber)
      }
    }
    if (_columnIndexOfEconomicnumbers != -1) {
      if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
        _item.economicnumbers = null
      } else {
        _item.economicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
      }
    }
    if (_columnIndexOfRegistrationnumber != -1) {
      if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
        _item.registrationnumber = null
      } else {
        _item.registrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
      }
    }
    if (_columnIndexOfShowName != -1) {
      if (_stmt.isNull(_columnIndexOfShowName)) {
        _item.showName = null
      } else {
        _item.showName = _stmt.getText(_columnIndexOfShowName)
      }
    }
    if (_columnIndexOfJobTitle != -1) {
      if (_stmt.isNull(_columnIndexOfJobTitle)) {
        _item.jobTitle = null
      } else {
        _item.jobTitle = _stmt.getText(_columnIndexOfJobTitle)
      }
    }
    if (_columnIndexOfShopName != -1) {
      if (_stmt.isNull(_columnIndexOfShopName)) {
        _item.shopName = null
      } else {
        _item.shopName = _stmt.getText(_columnIndexOfShopName)
      }
    }
    if (_columnIndexOfLoc1 != -1) {
      if (_stmt.isNull(_columnIndexOfLoc1)) {
        _item.loc1 = null
      } else {
        _item.loc1 = _stmt.getText(_columnIndexOfLoc1)
      }
    }
    if (_columnIndexOfLoc2 != -1) {
      if (_stmt.isNull(_columnIndexOfLoc2)) {
        _item.loc2 = null
      } else {
        _item.loc2 = _stmt.getText(_columnIndexOfLoc2)
      }
    }
    // The three flags are narrowed from Long to Int, as in the fixed queries, so only the low 32
    // bits are kept.
    if (_columnIndexOfBuyer != -1) {
      if (_stmt.isNull(_columnIndexOfBuyer)) {
        _item.buyer = null
      } else {
        _item.buyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
      }
    }
    if (_columnIndexOfSeller != -1) {
      if (_stmt.isNull(_columnIndexOfSeller)) {
        _item.seller = null
      } else {
        _item.seller = _stmt.getLong(_columnIndexOfSeller).toInt()
      }
    }
    if (_columnIndexOfVisitor != -1) {
      if (_stmt.isNull(_columnIndexOfVisitor)) {
        _item.visitor = null
      } else {
        _item.visitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
      }
    }
    if (_columnIndexOfFrstCash != -1) {
      if (_stmt.isNull(_columnIndexOfFrstCash)) {
        _item.frst_cash = null
      } else {
        _item.frst_cash = _stmt.getText(_columnIndexOfFrstCash)
      }
    }
    if (_columnIndexOfWebsite != -1) {
      if (_stmt.isNull(_columnIndexOfWebsite)) {
        _item.website = null
      } else {
        _item.website = _stmt.getText(_columnIndexOfWebsite)
      }
    }
    if (_columnIndexOfPicAdrs != -1) {
      if (_stmt.isNull(_columnIndexOfPicAdrs)) {
        _item.picAdrs = null
      } else {
        _item.picAdrs = _stmt.getText(_columnIndexOfPicAdrs)
      }
    }
    // Returned with only the selected columns filled; the object itself does not show which
    // properties came from the row and which are constructor values.
    return _item
  }

  /**
   * Exposes the list of type converter classes this DAO needs from the database.
   */
  public companion object {
    /**
     * Empty because every Customer property is bound and read directly as text or as an integer,
     * so no converter has to be registered for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
