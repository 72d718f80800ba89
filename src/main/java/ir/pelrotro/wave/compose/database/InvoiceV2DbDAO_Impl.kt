/*
 * Implements the invoice DAO on Room's connection API: every method borrows a connection through
 * performSuspending, performBlocking or createFlow, prepares SQL, binds arguments by 1-based
 * position and maps each row into model objects by hand. Three adapters built in init hold the
 * INSERT and UPDATE statements for invoices and invoice items. Reads that return invoices with a
 * customer, visitor, receives, items or product take two passes over one statement: the first
 * gathers foreign keys into LongSparseArray maps, private helpers fill those maps with IN queries,
 * and after reset() the second pass builds the results from them. The delete methods stamp
 * deleted_at instead of removing rows.
 */
package ir.pelrotro.wave.compose.database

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
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.InvoiceV2WithRowsAndReceives
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.common.Customer

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The class holds only the database and the three adapters set in init, and it caches no query
 * results between calls, so every read goes back to SQLite. The two booleans passed to
 * performSuspending and performBlocking are read-only first, then in-transaction. Writes pass
 * (false, true), which puts them on the writer connection inside a transaction. Plain reads pass
 * (true, false), and reads that load relations mostly pass (true, true), so their several queries
 * share one snapshot.
 */
@Suppress("UNCHECKED_CAST", "ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:annotation", "ktlint:standard:trailing-comma-on-call-site", "ktlint:standard:trailing-comma-on-declaration-site")
class InvoiceV2DbDAO_Impl(
  __db: RoomDatabase,
) : InvoiceV2DbDAO {
  /**
   * Source of every connection. Each public method hands it to performSuspending, performBlocking
   * or createFlow, and those pick a reader or writer connection from its pool according to the
   * read-only flag.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insertInvoice. Its OR IGNORE makes SQLite skip a row that breaks a constraint,
   * such as an id that is already stored, without raising, so a repeated insert leaves the stored
   * invoice as it was.
   */
  private val __insertAdapterOfInvoiceV2: EntityInsertAdapter<InvoiceV2>

  /**
   * Shared by insertOrUpdateItem and insertItems. Its OR ABORT turns a constraint failure, such as
   * an id already present in invoice_items, into an exception thrown from the insert call.
   */
  private val __insertAdapterOfInvoiceItem: EntityInsertAdapter<InvoiceItem>

  /**
   * Used only by updateInvoice. It rewrites every column of the invoices row whose id equals the
   * entity's id and changes nothing when no such row exists.
   */
  private val __updateAdapterOfInvoiceV2: EntityDeleteOrUpdateAdapter<InvoiceV2>
  /**
   * The adapters are built once per DAO instance and reused on every call. In each bind the
   * parameter positions must follow the column list of its createQuery string exactly, because
   * SQLite links parameters to columns by position only; adding a column means editing both the
   * SQL text and the bind method together.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfInvoiceV2 = object : EntityInsertAdapter<InvoiceV2>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an invoice passed with id 0 is stored under an
      // id chosen by SQLite. An invoice passed with id 42 keeps 42, and if 42 is already taken the
      // row is skipped by OR IGNORE instead of replacing the stored one.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `invoices` (`id`,`is_draft`,`financial_year_id`,`invoice_type`,`person_id`,`category_id`,`code`,`description`,`total_price`,`discount`,`discount_unit_total`,`transport`,`tax`,`total_count`,`payable`,`payable_remaining`,`record_at`,`voucher_id`,`created_at`,`updated_at`,`deleted_at`,`person_name`,`visitor_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the 23 parameters in column order. Each nullable field chooses between bindNull and
      // a typed bind; Int fields such as isDraft and invoiceType are widened with toLong because
      // SQLite integers are bound as Long.
      protected override fun bind(statement: SQLiteStatement, entity: InvoiceV2) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.isDraft.toLong())
        // financial_year_id is optional; a null field binds NULL rather than 0, so reads give back
        // null for it.
        val _tmpFinancialYearId = entity.financialYearId
        if (_tmpFinancialYearId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpFinancialYearId)
        }
        statement.bindLong(4, entity.invoiceType.toLong())
        statement.bindLong(5, entity.personId)
        statement.bindLong(6, entity.categoryId)
        // code is bound as text, while largestInvoiceV2NumberPlus1 reads it back through CAST to
        // INTEGER to find the highest number.
        statement.bindText(7, entity.code)
        val _tmpDescription = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDescription)
        }
        // Amounts and counts are bound as text. The SQL in updateAllCalculate adds and subtracts
        // these columns directly, and SQLite converts numeric-looking text such as '1500' into a
        // number when it does arithmetic, so the values written here are expected to be plain
        // numbers in text form.
        statement.bindText(9, entity.totalPrice)
        statement.bindText(10, entity.discount)
        statement.bindText(11, entity.discountUnitTotal)
        statement.bindText(12, entity.transport)
        statement.bindText(13, entity.tax)
        statement.bindText(14, entity.totalCount)
        statement.bindText(15, entity.payable)
        statement.bindText(16, entity.payableRemaining)
        // record_at, voucher_id, deleted_at, person_name and visitor_id are optional. A NULL
        // deleted_at keeps the invoice visible to every read that filters on deleted_at IS NULL.
        val _tmpRecordAt = entity.recordAt
        if (_tmpRecordAt == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpRecordAt)
        }
        val _tmpVoucherId = entity.voucherId
        if (_tmpVoucherId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpVoucherId)
        }
        // createdAt and updatedAt are non-null on the invoice and always bound as text;
        // updateAllCalculate and updateInvoiceRemaining later overwrite updated_at without going
        // through this adapter.
        statement.bindText(19, entity.createdAt)
        statement.bindText(20, entity.updatedAt)
        val _tmpDeletedAt = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpDeletedAt)
        }
        val _tmpPersonName = entity.personName
        if (_tmpPersonName == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpPersonName)
        }
        val _tmpVisitorId = entity.visitorId
        if (_tmpVisitorId == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpVisitorId)
        }
      }
    }
    this.__insertAdapterOfInvoiceItem = object : EntityInsertAdapter<InvoiceItem>() {
      // Same nullif(?, 0) rule as for invoices: an item with id 0 gets an id from SQLite. OR ABORT
      // undoes only the failing statement and the exception reaches the caller through the
      // adapter.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `invoice_items` (`id`,`ie_id`,`invoice_id`,`product_id`,`product_name`,`price`,`price_sum`,`coefficient`,`count`,`discount`,`discount_sum`,`description`,`unit_id`,`unit_name`,`sub_unit_id`,`sub_unit_name`,`stock_apply`,`is_trash`,`tax`,`tax_percent`,`created_at`,`updated_at`,`deleted_at`,`sort`,`weight`,`unit_price_w_discount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 26 parameters in column order. coefficient, taxPercent and weight go through
      // bindDouble as REAL values, sort is an Int? widened to Long, and the other nullable fields
      // bind NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: InvoiceItem) {
        statement.bindLong(1, entity.id)
        val _tmpIeId = entity.ieId
        if (_tmpIeId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpIeId)
        }
        // invoice_id is required; it links the item to invoices.id, the key that the relation
        // helpers, updateAllCalculate and deleteItemsByInvoiceId all match on.
        statement.bindLong(3, entity.invoiceId)
        val _tmpProductId = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpProductId)
        }
        statement.bindText(5, entity.productName)
        statement.bindText(6, entity.price)
        statement.bindText(7, entity.priceSum)
        // coefficient is the multiplier that updateAllCalculateItems applies to the net unit price
        // when it recomputes price_sum, which is why it is stored as a REAL rather than as text.
        statement.bindDouble(8, entity.coefficient)
        statement.bindText(9, entity.count)
        statement.bindText(10, entity.discount)
        statement.bindText(11, entity.discountSum)
        val _tmpDescription = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDescription)
        }
        val _tmpUnitId = entity.unitId
        if (_tmpUnitId == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpUnitId)
        }
        statement.bindText(14, entity.unitName)
        val _tmpSubUnitId = entity.subUnitId
        if (_tmpSubUnitId == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpSubUnitId)
        }
        val _tmpSubUnitName = entity.subUnitName
        if (_tmpSubUnitName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSubUnitName)
        }
        // stockApply and isTrash are stored as integers; an is_trash of 1 makes
        // updateAllCalculateItems store a negative price_sum for the row.
        statement.bindLong(17, entity.stockApply.toLong())
        statement.bindLong(18, entity.isTrash.toLong())
        val _tmpTax = entity.tax
        if (_tmpTax == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTax)
        }
        val _tmpTaxPercent = entity.taxPercent
        if (_tmpTaxPercent == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpTaxPercent)
        }
        val _tmpCreatedAt = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCreatedAt)
        }
        val _tmpUpdatedAt = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpUpdatedAt)
        }
        val _tmpDeletedAt = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(23)
        } else {
          // A NULL deleted_at makes the item count toward totals in updateAllCalculate and appear
          // in getInvoiceRowsWithPrd.
          statement.bindText(23, _tmpDeletedAt)
        }
        // sort may be null; both reads that order items by sort put such items before the numbered
        // ones, since SQLite treats NULL as smaller than any value.
        val _tmpSort = entity.sort
        if (_tmpSort == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpSort.toLong())
        }
        val _tmpWeight = entity.weight
        if (_tmpWeight == null) {
          statement.bindNull(25)
        } else {
          statement.bindDouble(25, _tmpWeight)
        }
        // unit_price_w_discount is non-null and bound last, at position 26, matching the final
        // column of the INSERT list.
        statement.bindText(26, entity.unitPriceWDiscount)
      }
    }
    this.__updateAdapterOfInvoiceV2 = object : EntityDeleteOrUpdateAdapter<InvoiceV2>() {
      // The id appears both in SET and in WHERE. OR ABORT makes a constraint failure throw instead
      // of replacing or skipping the row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `invoices` SET `id` = ?,`is_draft` = ?,`financial_year_id` = ?,`invoice_type` = ?,`person_id` = ?,`category_id` = ?,`code` = ?,`description` = ?,`total_price` = ?,`discount` = ?,`discount_unit_total` = ?,`transport` = ?,`tax` = ?,`total_count` = ?,`payable` = ?,`payable_remaining` = ?,`record_at` = ?,`voucher_id` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`person_name` = ?,`visitor_id` = ? WHERE `id` = ?"

      // Positions 1 to 23 repeat the insert adapter's binding exactly; only position 24, the WHERE
      // key, is extra.
      protected override fun bind(statement: SQLiteStatement, entity: InvoiceV2) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.isDraft.toLong())
        val _tmpFinancialYearId = entity.financialYearId
        if (_tmpFinancialYearId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpFinancialYearId)
        }
        statement.bindLong(4, entity.invoiceType.toLong())
        statement.bindLong(5, entity.personId)
        statement.bindLong(6, entity.categoryId)
        statement.bindText(7, entity.code)
        val _tmpDescription = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDescription)
        }
        statement.bindText(9, entity.totalPrice)
        statement.bindText(10, entity.discount)
        statement.bindText(11, entity.discountUnitTotal)
        statement.bindText(12, entity.transport)
        statement.bindText(13, entity.tax)
        statement.bindText(14, entity.totalCount)
        statement.bindText(15, entity.payable)
        statement.bindText(16, entity.payableRemaining)
        val _tmpRecordAt = entity.recordAt
        if (_tmpRecordAt == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpRecordAt)
        }
        val _tmpVoucherId = entity.voucherId
        if (_tmpVoucherId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpVoucherId)
        }
        // created_at is rewritten with the entity's value as well, so the entity passed to
        // updateInvoice has to carry the original creation time or it will be replaced.
        statement.bindText(19, entity.createdAt)
        statement.bindText(20, entity.updatedAt)
        val _tmpDeletedAt = entity.deletedAt
        if (_tmpDeletedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpDeletedAt)
        }
        val _tmpPersonName = entity.personName
        if (_tmpPersonName == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpPersonName)
        }
        val _tmpVisitorId = entity.visitorId
        if (_tmpVisitorId == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpVisitorId)
        }
        // Position 24 selects the row to update. Because position 1 binds the same id, SET `id` =
        // ? writes the key back unchanged, so updateInvoice never moves an invoice to another id.
        statement.bindLong(24, entity.id)
      }
    }
  }

  /**
   * Runs on the writer connection inside a transaction and returns the id that insertAndReturnId
   * reports for the new row. For an invoice passed with id 0 this is the id SQLite assigned, the
   * value that belongs in each of its items' invoiceId.
   */
  public override suspend fun insertInvoice(invoice: InvoiceV2): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInvoiceV2.insertAndReturnId(_connection, invoice)
  }

  /**
   * As the DAO's REPLACE: a stored row with the item's id is deleted first, then the item is inserted
   * (the shared adapter alone aborts on the duplicate id when an edited invoice is saved).
   */
  public override suspend fun insertOrUpdateItem(item: InvoiceItem): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM invoice_items WHERE id = ?").use { it.bindLong(1, item.id); it.step() }
    // Both statements run in one transaction, so if this insert throws, the DELETE above is rolled
    // back and the stored item survives. An item with id 0 matches nothing in the DELETE, since
    // nullif keeps the adapters from storing id 0, and is inserted under a new id.
    __insertAdapterOfInvoiceItem.insert(_connection, item)
  }

  /**
   * Inserts each item of the list through the same adapter inside one transaction. A duplicate id
   * raises at OR ABORT, and because the exception leaves the transaction, items inserted earlier
   * from the same list are rolled back too; an empty list writes nothing.
   */
  public override suspend fun insertItems(items: List<InvoiceItem>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInvoiceItem.insert(_connection, items)
  }

  /**
   * handle returns the count of changed rows, which is dropped here, so an invoice whose id is not
   * stored produces neither an error nor a change.
   */
  public override suspend fun updateInvoice(invoice: InvoiceV2): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInvoiceV2.handle(_connection, invoice)
  }

  /**
   * Single lookup by key on a read-only connection with no transaction. deleted_at is not checked,
   * so a soft-deleted invoice is still returned; callers that must hide such invoices check
   * deletedAt themselves.
   */
  public override suspend fun getInvoiceById(id: Long): InvoiceV2? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM invoices WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // Column positions are looked up by name once, before stepping; getColumnIndexOrThrow fails
      // at once if the invoices table lacks any of these columns rather than reading a wrong one.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "is_draft")
      val _columnIndexOfFinancialYearId: Int = getColumnIndexOrThrow(_stmt, "financial_year_id")
      val _columnIndexOfInvoiceType: Int = getColumnIndexOrThrow(_stmt, "invoice_type")
      val _columnIndexOfPersonId: Int = getColumnIndexOrThrow(_stmt, "person_id")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfTotalPrice: Int = getColumnIndexOrThrow(_stmt, "total_price")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountUnitTotal: Int = getColumnIndexOrThrow(_stmt, "discount_unit_total")
      val _columnIndexOfTransport: Int = getColumnIndexOrThrow(_stmt, "transport")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
      val _columnIndexOfPayable: Int = getColumnIndexOrThrow(_stmt, "payable")
      val _columnIndexOfPayableRemaining: Int = getColumnIndexOrThrow(_stmt, "payable_remaining")
      val _columnIndexOfRecordAt: Int = getColumnIndexOrThrow(_stmt, "record_at")
      val _columnIndexOfVoucherId: Int = getColumnIndexOrThrow(_stmt, "voucher_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfPersonName: Int = getColumnIndexOrThrow(_stmt, "person_name")
      val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitor_id")
      val _result: InvoiceV2?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIsDraft: Int
        _tmpIsDraft = _stmt.getLong(_columnIndexOfIsDraft).toInt()
        val _tmpFinancialYearId: Long?
        if (_stmt.isNull(_columnIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null
        } else {
          _tmpFinancialYearId = _stmt.getLong(_columnIndexOfFinancialYearId)
        }
        val _tmpInvoiceType: Int
        _tmpInvoiceType = _stmt.getLong(_columnIndexOfInvoiceType).toInt()
        val _tmpPersonId: Long
        _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpCode: String
        _tmpCode = _stmt.getText(_columnIndexOfCode)
        // Only fields the model declares nullable get an isNull check before reading; columns such
        // as code or total_price are read straight into non-null values.
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpTotalPrice: String
        _tmpTotalPrice = _stmt.getText(_columnIndexOfTotalPrice)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountUnitTotal: String
        _tmpDiscountUnitTotal = _stmt.getText(_columnIndexOfDiscountUnitTotal)
        val _tmpTransport: String
        _tmpTransport = _stmt.getText(_columnIndexOfTransport)
        val _tmpTax: String
        _tmpTax = _stmt.getText(_columnIndexOfTax)
        val _tmpTotalCount: String
        _tmpTotalCount = _stmt.getText(_columnIndexOfTotalCount)
        val _tmpPayable: String
        _tmpPayable = _stmt.getText(_columnIndexOfPayable)
        val _tmpPayableRemaining: String
        _tmpPayableRemaining = _stmt.getText(_columnIndexOfPayableRemaining)
        val _tmpRecordAt: String?
        if (_stmt.isNull(_columnIndexOfRecordAt)) {
          _tmpRecordAt = null
        } else {
          _tmpRecordAt = _stmt.getText(_columnIndexOfRecordAt)
        }
        val _tmpVoucherId: Long?
        if (_stmt.isNull(_columnIndexOfVoucherId)) {
          _tmpVoucherId = null
        } else {
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpPersonName: String?
        if (_stmt.isNull(_columnIndexOfPersonName)) {
          _tmpPersonName = null
        } else {
          _tmpPersonName = _stmt.getText(_columnIndexOfPersonName)
        }
        val _tmpVisitorId: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpVisitorId = null
        } else {
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
        }
        _result =
          InvoiceV2(
            id = _tmpId,
            isDraft = _tmpIsDraft,
            financialYearId = _tmpFinancialYearId,
            invoiceType = _tmpInvoiceType,
            personId = _tmpPersonId,
            categoryId = _tmpCategoryId,
            code = _tmpCode,
            description = _tmpDescription,
            totalPrice = _tmpTotalPrice,
            discount = _tmpDiscount,
            discountUnitTotal = _tmpDiscountUnitTotal,
            transport = _tmpTransport,
            tax = _tmpTax,
            totalCount = _tmpTotalCount,
            payable = _tmpPayable,
            payableRemaining = _tmpPayableRemaining,
            recordAt = _tmpRecordAt,
            voucherId = _tmpVoucherId,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            personName = _tmpPersonName,
            visitorId = _tmpVisitorId,
          )
      } else {
        // An id with no row gives null rather than throwing.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns the invoice with its customer, visitor, receives and items. Although the id matches at
   * most one row, the method follows the two-pass shape: gather keys from the rows, fill each
   * relation with a separate query on the same connection, rewind, then build the result.
   */
  public override suspend fun getInvoiceWithPersonById(id: Long): InvoiceWithPerson? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM invoices WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "is_draft")
      val _columnIndexOfFinancialYearId: Int = getColumnIndexOrThrow(_stmt, "financial_year_id")
      val _columnIndexOfInvoiceType: Int = getColumnIndexOrThrow(_stmt, "invoice_type")
      val _columnIndexOfPersonId: Int = getColumnIndexOrThrow(_stmt, "person_id")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfTotalPrice: Int = getColumnIndexOrThrow(_stmt, "total_price")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountUnitTotal: Int = getColumnIndexOrThrow(_stmt, "discount_unit_total")
      val _columnIndexOfTransport: Int = getColumnIndexOrThrow(_stmt, "transport")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
      val _columnIndexOfPayable: Int = getColumnIndexOrThrow(_stmt, "payable")
      val _columnIndexOfPayableRemaining: Int = getColumnIndexOrThrow(_stmt, "payable_remaining")
      val _columnIndexOfRecordAt: Int = getColumnIndexOrThrow(_stmt, "record_at")
      val _columnIndexOfVoucherId: Int = getColumnIndexOrThrow(_stmt, "voucher_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfPersonName: Int = getColumnIndexOrThrow(_stmt, "person_name")
      val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitor_id")
      // Keys are person_id for the customer map, visitor_id for the visitor map and the invoice id
      // for both list maps. Values stay null or empty until the fetch helpers fill them.
      val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      val _collectionVisitor: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      val _collectionRevices: LongSparseArray<MutableList<Receive>?> = LongSparseArray<MutableList<Receive>?>()
      val _collectionInvoiceItems: LongSparseArray<MutableList<InvoiceItem>?> = LongSparseArray<MutableList<InvoiceItem>?>()
      // First pass: only keys are read here and no objects are built.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
        // A null placeholder marks the key as wanted; put on an existing key only overwrites the
        // placeholder, so a repeated person id is requested once.
        _collectionCustomer.put(_tmpKey, null)
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        // A NULL visitor_id adds no key, so no visitor lookup is made for that invoice.
        if (_tmpKey_1 != null) {
          _collectionVisitor.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        val _item: MutableList<Receive>? = _collectionRevices.get(_tmpKey_2)
        // An empty list is created once per invoice id, so an invoice with no receives still maps
        // to an empty list rather than a missing entry; the checkNotNull in the second pass relies
        // on this.
        if (_item == null) {
          _collectionRevices.put(_tmpKey_2, ArrayList())
        }
        val _item_1: MutableList<InvoiceItem>? = _collectionInvoiceItems.get(_stmt.getLong(_columnIndexOfId))
        if (_item_1 == null) {
          _collectionInvoiceItems.put(_stmt.getLong(_columnIndexOfId), ArrayList())
        }
      }
      // reset() rewinds the statement to before its first row while keeping the bound id, so the
      // next step() runs the same query again from the start.
      _stmt.reset()
      // The customer helper serves both maps because customers and visitors both come from
      // tb_customer keyed by c_id. Each helper fills only its own map in place, so the order of
      // these four calls does not change the result.
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionCustomer)
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionVisitor)
      __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection, _collectionRevices)
      __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection, _collectionInvoiceItems)
      // Second pass: only the first row becomes the result. With no row the method returns null;
      // the helpers have then received empty maps and returned without querying.
      val _result: InvoiceWithPerson?
      if (_stmt.step()) {
        val _tmpInvoice: InvoiceV2
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIsDraft: Int
        _tmpIsDraft = _stmt.getLong(_columnIndexOfIsDraft).toInt()
        val _tmpFinancialYearId: Long?
        if (_stmt.isNull(_columnIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null
        } else {
          _tmpFinancialYearId = _stmt.getLong(_columnIndexOfFinancialYearId)
        }
        val _tmpInvoiceType: Int
        _tmpInvoiceType = _stmt.getLong(_columnIndexOfInvoiceType).toInt()
        val _tmpPersonId: Long
        _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpCode: String
        _tmpCode = _stmt.getText(_columnIndexOfCode)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpTotalPrice: String
        _tmpTotalPrice = _stmt.getText(_columnIndexOfTotalPrice)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountUnitTotal: String
        _tmpDiscountUnitTotal = _stmt.getText(_columnIndexOfDiscountUnitTotal)
        val _tmpTransport: String
        _tmpTransport = _stmt.getText(_columnIndexOfTransport)
        val _tmpTax: String
        _tmpTax = _stmt.getText(_columnIndexOfTax)
        val _tmpTotalCount: String
        _tmpTotalCount = _stmt.getText(_columnIndexOfTotalCount)
        val _tmpPayable: String
        _tmpPayable = _stmt.getText(_columnIndexOfPayable)
        val _tmpPayableRemaining: String
        _tmpPayableRemaining = _stmt.getText(_columnIndexOfPayableRemaining)
        val _tmpRecordAt: String?
        if (_stmt.isNull(_columnIndexOfRecordAt)) {
          _tmpRecordAt = null
        } else {
          _tmpRecordAt = _stmt.getText(_columnIndexOfRecordAt)
        }
        val _tmpVoucherId: Long?
        if (_stmt.isNull(_columnIndexOfVoucherId)) {
          _tmpVoucherId = null
        } else {
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpPersonName: String?
        if (_stmt.isNull(_columnIndexOfPersonName)) {
          _tmpPersonName = null
        } else {
          _tmpPersonName = _stmt.getText(_columnIndexOfPersonName)
        }
        val _tmpVisitorId: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpVisitorId = null
        } else {
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
        }
        _tmpInvoice =
          InvoiceV2(
            id = _tmpId,
            isDraft = _tmpIsDraft,
            financialYearId = _tmpFinancialYearId,
            invoiceType = _tmpInvoiceType,
            personId = _tmpPersonId,
            categoryId = _tmpCategoryId,
            code = _tmpCode,
            description = _tmpDescription,
            totalPrice = _tmpTotalPrice,
            discount = _tmpDiscount,
            discountUnitTotal = _tmpDiscountUnitTotal,
            transport = _tmpTransport,
            tax = _tmpTax,
            totalCount = _tmpTotalCount,
            payable = _tmpPayable,
            payableRemaining = _tmpPayableRemaining,
            recordAt = _tmpRecordAt,
            voucherId = _tmpVoucherId,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            personName = _tmpPersonName,
            visitorId = _tmpVisitorId,
          )
        val _tmpCustomer: Customer?
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
        // The map entry is still null when tb_customer has no row with this c_id, so customer can
        // be null even though person_id is not.
        _tmpCustomer = _collectionCustomer.get(_tmpKey)
        val _tmpVisitor: Customer?
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        // visitor is null both when visitor_id is NULL and when no customer row matches it.
        _tmpVisitor = if (_tmpKey_1 != null) _collectionVisitor.get(_tmpKey_1) else null
        val _tmpRevices: MutableList<Receive>
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        // Cannot fail here: the first pass put a list for every invoice id, and the helper only
        // appends to lists that exist.
        _tmpRevices =
          checkNotNull(_collectionRevices.get(_tmpKey_2))
        val _tmpInvoiceItems: MutableList<InvoiceItem>
        _tmpInvoiceItems =
          checkNotNull(_collectionInvoiceItems.get(_stmt.getLong(_columnIndexOfId)))
        // The person and visitor maps were filled by separate queries, so one tb_customer row that
        // is both customer and visitor arrives as two distinct Customer objects.
        _result =
          InvoiceWithPerson(
            invoice = _tmpInvoice,
            customer = _tmpCustomer,
            visitor = _tmpVisitor,
            receives = _tmpRevices,
            items = _tmpInvoiceItems,
          )
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Blocks the calling thread. The (true, true) flags give a read-only transaction, so the item
   * query and the product lookup see the same data. Only items with deleted_at NULL are returned,
   * ordered by sort, and the Int invoiceId is widened to Long for binding.
   */
  public override fun getInvoiceRowsWithPrd(invoiceId: Int): List<InvoiceItemWithProduct> = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from invoice_items where deleted_at is null and invoice_id =? order by sort"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, invoiceId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIeId: Int = getColumnIndexOrThrow(_stmt, "ie_id")
      val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "product_name")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPriceSum: Int = getColumnIndexOrThrow(_stmt, "price_sum")
      val _columnIndexOfCoefficient: Int = getColumnIndexOrThrow(_stmt, "coefficient")
      val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountSum: Int = getColumnIndexOrThrow(_stmt, "discount_sum")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unit_id")
      val _columnIndexOfUnitName: Int = getColumnIndexOrThrow(_stmt, "unit_name")
      val _columnIndexOfSubUnitId: Int = getColumnIndexOrThrow(_stmt, "sub_unit_id")
      val _columnIndexOfSubUnitName: Int = getColumnIndexOrThrow(_stmt, "sub_unit_name")
      val _columnIndexOfStockApply: Int = getColumnIndexOrThrow(_stmt, "stock_apply")
      val _columnIndexOfIsTrash: Int = getColumnIndexOrThrow(_stmt, "is_trash")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTaxPercent: Int = getColumnIndexOrThrow(_stmt, "tax_percent")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
      val _columnIndexOfUnitPriceWDiscount: Int = getColumnIndexOrThrow(_stmt, "unit_price_w_discount")
      // Product keys come from product_id, one entry per distinct product however many items share
      // it.
      val _collectionProduct: LongSparseArray<Product?> = LongSparseArray<Product?>()
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfProductId)
        }
        // Items with no product_id add no key and later get a null product.
        if (_tmpKey != null) {
          _collectionProduct.put(_tmpKey, null)
        }
      }
      // Rewinds to run the same query for the second pass; the bound invoiceId stays in place.
      _stmt.reset()
      // Fills each placeholder with the Product whose id matches; ids with no tb_product row stay
      // null.
      __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _collectionProduct)
      val _result: MutableList<InvoiceItemWithProduct> = ArrayList<InvoiceItemWithProduct>()
      // Second pass builds one InvoiceItemWithProduct per row, carrying every item column plus the
      // resolved product, in the sort order of the query.
      while (_stmt.step()) {
        val _item: InvoiceItemWithProduct
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIeId: Long?
        if (_stmt.isNull(_columnIndexOfIeId)) {
          _tmpIeId = null
        } else {
          _tmpIeId = _stmt.getLong(_columnIndexOfIeId)
        }
        val _tmpInvoiceId: Long
        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
        val _tmpProductId: Long?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
        }
        val _tmpProductName: String
        _tmpProductName = _stmt.getText(_columnIndexOfProductName)
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpPriceSum: String
        _tmpPriceSum = _stmt.getText(_columnIndexOfPriceSum)
        val _tmpCoefficient: Double
        _tmpCoefficient = _stmt.getDouble(_columnIndexOfCoefficient)
        val _tmpCount: String
        _tmpCount = _stmt.getText(_columnIndexOfCount)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountSum: String
        _tmpDiscountSum = _stmt.getText(_columnIndexOfDiscountSum)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpUnitId: Long?
        if (_stmt.isNull(_columnIndexOfUnitId)) {
          _tmpUnitId = null
        } else {
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
        }
        val _tmpUnitName: String
        _tmpUnitName = _stmt.getText(_columnIndexOfUnitName)
        val _tmpSubUnitId: Long?
        if (_stmt.isNull(_columnIndexOfSubUnitId)) {
          _tmpSubUnitId = null
        } else {
          _tmpSubUnitId = _stmt.getLong(_columnIndexOfSubUnitId)
        }
        val _tmpSubUnitName: String?
        if (_stmt.isNull(_columnIndexOfSubUnitName)) {
          _tmpSubUnitName = null
        } else {
          _tmpSubUnitName = _stmt.getText(_columnIndexOfSubUnitName)
        }
        val _tmpStockApply: Int
        _tmpStockApply = _stmt.getLong(_columnIndexOfStockApply).toInt()
        val _tmpIsTrash: Int
        _tmpIsTrash = _stmt.getLong(_columnIndexOfIsTrash).toInt()
        val _tmpTax: String?
        if (_stmt.isNull(_columnIndexOfTax)) {
          _tmpTax = null
        } else {
          _tmpTax = _stmt.getText(_columnIndexOfTax)
        }
        val _tmpTaxPercent: Double?
        if (_stmt.isNull(_columnIndexOfTaxPercent)) {
          _tmpTaxPercent = null
        } else {
          _tmpTaxPercent = _stmt.getDouble(_columnIndexOfTaxPercent)
        }
        val _tmpCreatedAt: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        }
        val _tmpUpdatedAt: String?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        }
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpSort: Int?
        if (_stmt.isNull(_columnIndexOfSort)) {
          _tmpSort = null
        } else {
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
        }
        val _tmpWeight: Double?
        if (_stmt.isNull(_columnIndexOfWeight)) {
          _tmpWeight = null
        } else {
          _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
        }
        val _tmpUnitPriceWDiscount: String
        _tmpUnitPriceWDiscount = _stmt.getText(_columnIndexOfUnitPriceWDiscount)
        val _tmpProduct: Product?
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfProductId)
        }
        // Resolved from the filled map, so two items with the same product_id receive the same
        // Product object.
        _tmpProduct = if (_tmpKey_1 != null) _collectionProduct.get(_tmpKey_1) else null
        _item =
          InvoiceItemWithProduct(
            id = _tmpId,
            ieId = _tmpIeId,
            invoiceId = _tmpInvoiceId,
            productId = _tmpProductId,
            productName = _tmpProductName,
            price = _tmpPrice,
            priceSum = _tmpPriceSum,
            coefficient = _tmpCoefficient,
            count = _tmpCount,
            discount = _tmpDiscount,
            discountSum = _tmpDiscountSum,
            description = _tmpDescription,
            unitId = _tmpUnitId,
            unitName = _tmpUnitName,
            subUnitId = _tmpSubUnitId,
            subUnitName = _tmpSubUnitName,
            stockApply = _tmpStockApply,
            isTrash = _tmpIsTrash,
            tax = _tmpTax,
            taxPercent = _tmpTaxPercent,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            sort = _tmpSort,
            weight = _tmpWeight,
            unitPriceWDiscount = _tmpUnitPriceWDiscount,
            product = _tmpProduct,
          )
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Single pass with no relations. Soft-deleted items are included, since deleted_at is not
   * checked. Rows are ordered by sort, then id, and SQLite sorts NULL before any value in
   * ascending order, so items without a sort come first; items with equal sort follow insertion
   * id.
   */
  public override suspend fun getItemsByInvoiceId(invoiceId: Long): List<InvoiceItem> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM invoice_items WHERE invoice_id = ? ORDER BY sort ASC, id ASC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, invoiceId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIeId: Int = getColumnIndexOrThrow(_stmt, "ie_id")
      val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "product_name")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPriceSum: Int = getColumnIndexOrThrow(_stmt, "price_sum")
      val _columnIndexOfCoefficient: Int = getColumnIndexOrThrow(_stmt, "coefficient")
      val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountSum: Int = getColumnIndexOrThrow(_stmt, "discount_sum")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unit_id")
      val _columnIndexOfUnitName: Int = getColumnIndexOrThrow(_stmt, "unit_name")
      val _columnIndexOfSubUnitId: Int = getColumnIndexOrThrow(_stmt, "sub_unit_id")
      val _columnIndexOfSubUnitName: Int = getColumnIndexOrThrow(_stmt, "sub_unit_name")
      val _columnIndexOfStockApply: Int = getColumnIndexOrThrow(_stmt, "stock_apply")
      val _columnIndexOfIsTrash: Int = getColumnIndexOrThrow(_stmt, "is_trash")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTaxPercent: Int = getColumnIndexOrThrow(_stmt, "tax_percent")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
      val _columnIndexOfUnitPriceWDiscount: Int = getColumnIndexOrThrow(_stmt, "unit_price_w_discount")
      val _result: MutableList<InvoiceItem> = ArrayList<InvoiceItem>()
      while (_stmt.step()) {
        val _item: InvoiceItem
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIeId: Long?
        if (_stmt.isNull(_columnIndexOfIeId)) {
          _tmpIeId = null
        } else {
          _tmpIeId = _stmt.getLong(_columnIndexOfIeId)
        }
        val _tmpInvoiceId: Long
        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
        val _tmpProductId: Long?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
        }
        val _tmpProductName: String
        _tmpProductName = _stmt.getText(_columnIndexOfProductName)
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpPriceSum: String
        _tmpPriceSum = _stmt.getText(_columnIndexOfPriceSum)
        val _tmpCoefficient: Double
        _tmpCoefficient = _stmt.getDouble(_columnIndexOfCoefficient)
        val _tmpCount: String
        _tmpCount = _stmt.getText(_columnIndexOfCount)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountSum: String
        _tmpDiscountSum = _stmt.getText(_columnIndexOfDiscountSum)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpUnitId: Long?
        if (_stmt.isNull(_columnIndexOfUnitId)) {
          _tmpUnitId = null
        } else {
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
        }
        val _tmpUnitName: String
        _tmpUnitName = _stmt.getText(_columnIndexOfUnitName)
        val _tmpSubUnitId: Long?
        if (_stmt.isNull(_columnIndexOfSubUnitId)) {
          _tmpSubUnitId = null
        } else {
          _tmpSubUnitId = _stmt.getLong(_columnIndexOfSubUnitId)
        }
        val _tmpSubUnitName: String?
        if (_stmt.isNull(_columnIndexOfSubUnitName)) {
          _tmpSubUnitName = null
        } else {
          _tmpSubUnitName = _stmt.getText(_columnIndexOfSubUnitName)
        }
        val _tmpStockApply: Int
        _tmpStockApply = _stmt.getLong(_columnIndexOfStockApply).toInt()
        val _tmpIsTrash: Int
        _tmpIsTrash = _stmt.getLong(_columnIndexOfIsTrash).toInt()
        val _tmpTax: String?
        if (_stmt.isNull(_columnIndexOfTax)) {
          _tmpTax = null
        } else {
          _tmpTax = _stmt.getText(_columnIndexOfTax)
        }
        val _tmpTaxPercent: Double?
        if (_stmt.isNull(_columnIndexOfTaxPercent)) {
          _tmpTaxPercent = null
        } else {
          _tmpTaxPercent = _stmt.getDouble(_columnIndexOfTaxPercent)
        }
        val _tmpCreatedAt: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        }
        val _tmpUpdatedAt: String?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        }
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpSort: Int?
        if (_stmt.isNull(_columnIndexOfSort)) {
          _tmpSort = null
        } else {
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
        }
        val _tmpWeight: Double?
        if (_stmt.isNull(_columnIndexOfWeight)) {
          _tmpWeight = null
        } else {
          _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
        }
        val _tmpUnitPriceWDiscount: String
        _tmpUnitPriceWDiscount = _stmt.getText(_columnIndexOfUnitPriceWDiscount)
        _item =
          InvoiceItem(
            id = _tmpId,
            ieId = _tmpIeId,
            invoiceId = _tmpInvoiceId,
            productId = _tmpProductId,
            productName = _tmpProductName,
            price = _tmpPrice,
            priceSum = _tmpPriceSum,
            coefficient = _tmpCoefficient,
            count = _tmpCount,
            discount = _tmpDiscount,
            discountSum = _tmpDiscountSum,
            description = _tmpDescription,
            unitId = _tmpUnitId,
            unitName = _tmpUnitName,
            subUnitId = _tmpSubUnitId,
            subUnitName = _tmpSubUnitName,
            stockApply = _tmpStockApply,
            isTrash = _tmpIsTrash,
            tax = _tmpTax,
            taxPercent = _tmpTaxPercent,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            sort = _tmpSort,
            weight = _tmpWeight,
            unitPriceWDiscount = _tmpUnitPriceWDiscount,
          )
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Looks up a live invoice by code and type and returns it with customer, visitor, items and
   * receives inside a read-only transaction, so all five queries share one snapshot. If several
   * live invoices share the code and type, relations are fetched for all of them but only the
   * first row is returned, in whatever order SQLite produces.
   */
  public override fun getInvoiceByNumber(code: Long, invoiceType: Int): InvoiceV2WithRowsAndReceives? = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from invoices where deleted_at is null AND code =? AND invoice_type=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, code)
      _argIndex = 2
      // Every Int argument is widened to Long before binding, since SQLite integer parameters are
      // 64-bit.
      _stmt.bindLong(_argIndex, invoiceType.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "is_draft")
      val _columnIndexOfFinancialYearId: Int = getColumnIndexOrThrow(_stmt, "financial_year_id")
      val _columnIndexOfInvoiceType: Int = getColumnIndexOrThrow(_stmt, "invoice_type")
      val _columnIndexOfPersonId: Int = getColumnIndexOrThrow(_stmt, "person_id")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfTotalPrice: Int = getColumnIndexOrThrow(_stmt, "total_price")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountUnitTotal: Int = getColumnIndexOrThrow(_stmt, "discount_unit_total")
      val _columnIndexOfTransport: Int = getColumnIndexOrThrow(_stmt, "transport")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
      val _columnIndexOfPayable: Int = getColumnIndexOrThrow(_stmt, "payable")
      val _columnIndexOfPayableRemaining: Int = getColumnIndexOrThrow(_stmt, "payable_remaining")
      val _columnIndexOfRecordAt: Int = getColumnIndexOrThrow(_stmt, "record_at")
      val _columnIndexOfVoucherId: Int = getColumnIndexOrThrow(_stmt, "voucher_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfPersonName: Int = getColumnIndexOrThrow(_stmt, "person_name")
      val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitor_id")
      val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      val _collectionVisitor: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      // Item and receive lists are both keyed by invoice id; each gets an empty list per invoice
      // so the second pass can rely on an entry existing.
      val _collectionInvoiceItems: LongSparseArray<MutableList<InvoiceItem>?> = LongSparseArray<MutableList<InvoiceItem>?>()
      val _collectionRevices: LongSparseArray<MutableList<Receive>?> = LongSparseArray<MutableList<Receive>?>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
        _collectionCustomer.put(_tmpKey, null)
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        if (_tmpKey_1 != null) {
          _collectionVisitor.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        val _item: MutableList<InvoiceItem>? = _collectionInvoiceItems.get(_tmpKey_2)
        if (_item == null) {
          _collectionInvoiceItems.put(_tmpKey_2, ArrayList())
        }
        val _item_1: MutableList<Receive>? = _collectionRevices.get(_stmt.getLong(_columnIndexOfId))
        if (_item_1 == null) {
          _collectionRevices.put(_stmt.getLong(_columnIndexOfId), ArrayList())
        }
      }
      // Rewinds the statement, keeping both bound values, for the building pass.
      _stmt.reset()
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionCustomer)
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionVisitor)
      // The items helper applies no deleted_at filter, so rows includes soft-deleted items, unlike
      // the list from getInvoiceRowsWithPrd.
      __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection, _collectionInvoiceItems)
      __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection, _collectionRevices)
      // A code and type with no live match, including one whose only invoice is soft-deleted,
      // yields null.
      val _result: InvoiceV2WithRowsAndReceives?
      if (_stmt.step()) {
        val _tmpInvoice: InvoiceV2
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIsDraft: Int
        _tmpIsDraft = _stmt.getLong(_columnIndexOfIsDraft).toInt()
        val _tmpFinancialYearId: Long?
        if (_stmt.isNull(_columnIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null
        } else {
          _tmpFinancialYearId = _stmt.getLong(_columnIndexOfFinancialYearId)
        }
        val _tmpInvoiceType: Int
        _tmpInvoiceType = _stmt.getLong(_columnIndexOfInvoiceType).toInt()
        val _tmpPersonId: Long
        _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpCode: String
        _tmpCode = _stmt.getText(_columnIndexOfCode)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpTotalPrice: String
        _tmpTotalPrice = _stmt.getText(_columnIndexOfTotalPrice)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountUnitTotal: String
        _tmpDiscountUnitTotal = _stmt.getText(_columnIndexOfDiscountUnitTotal)
        val _tmpTransport: String
        _tmpTransport = _stmt.getText(_columnIndexOfTransport)
        val _tmpTax: String
        _tmpTax = _stmt.getText(_columnIndexOfTax)
        val _tmpTotalCount: String
        _tmpTotalCount = _stmt.getText(_columnIndexOfTotalCount)
        val _tmpPayable: String
        _tmpPayable = _stmt.getText(_columnIndexOfPayable)
        val _tmpPayableRemaining: String
        _tmpPayableRemaining = _stmt.getText(_columnIndexOfPayableRemaining)
        val _tmpRecordAt: String?
        if (_stmt.isNull(_columnIndexOfRecordAt)) {
          _tmpRecordAt = null
        } else {
          _tmpRecordAt = _stmt.getText(_columnIndexOfRecordAt)
        }
        val _tmpVoucherId: Long?
        if (_stmt.isNull(_columnIndexOfVoucherId)) {
          _tmpVoucherId = null
        } else {
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpPersonName: String?
        if (_stmt.isNull(_columnIndexOfPersonName)) {
          _tmpPersonName = null
        } else {
          _tmpPersonName = _stmt.getText(_columnIndexOfPersonName)
        }
        val _tmpVisitorId: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpVisitorId = null
        } else {
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
        }
        _tmpInvoice =
          InvoiceV2(
            id = _tmpId,
            isDraft = _tmpIsDraft,
            financialYearId = _tmpFinancialYearId,
            invoiceType = _tmpInvoiceType,
            personId = _tmpPersonId,
            categoryId = _tmpCategoryId,
            code = _tmpCode,
            description = _tmpDescription,
            totalPrice = _tmpTotalPrice,
            discount = _tmpDiscount,
            discountUnitTotal = _tmpDiscountUnitTotal,
            transport = _tmpTransport,
            tax = _tmpTax,
            totalCount = _tmpTotalCount,
            payable = _tmpPayable,
            payableRemaining = _tmpPayableRemaining,
            recordAt = _tmpRecordAt,
            voucherId = _tmpVoucherId,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            personName = _tmpPersonName,
            visitorId = _tmpVisitorId,
          )
        // Customer and visitor are resolved from their maps exactly as in
        // getInvoiceWithPersonById, so either may be null when tb_customer has no matching row.
        val _tmpCustomer: Customer?
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
        _tmpCustomer = _collectionCustomer.get(_tmpKey)
        val _tmpVisitor: Customer?
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        // A NULL visitor_id skips the map and gives a null visitor directly.
        _tmpVisitor = if (_tmpKey_1 != null) _collectionVisitor.get(_tmpKey_1) else null
        val _tmpInvoiceItems: MutableList<InvoiceItem>
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        _tmpInvoiceItems =
          checkNotNull(_collectionInvoiceItems.get(_tmpKey_2))
        val _tmpRevices: MutableList<Receive>
        _tmpRevices =
          checkNotNull(_collectionRevices.get(_stmt.getLong(_columnIndexOfId)))
        // rows takes the item list and receives the receive list; both are non-null and empty when
        // the invoice has none.
        _result =
          InvoiceV2WithRowsAndReceives(
            invoice = _tmpInvoice,
            customer = _tmpCustomer,
            visitor = _tmpVisitor,
            rows = _tmpInvoiceItems,
            receives = _tmpRevices,
          )
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Computes the next invoice number for a type from live invoices. CAST makes the max numeric:
   * codes '7', '12' and '9' give 12, so the result is '13', whereas a text max would pick '9'.
   * With no live invoice of that type max is NULL, ifnull turns it into 0 and the result is '1'. A
   * code that is not a number casts to 0 and does not raise the max.
   */
  public override fun largestInvoiceV2NumberPlus1(invoiceType: Int): String = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT ifnull(max(CAST ( code AS INTEGER)),0)+1 as maxID FROM invoices WHERE invoice_type=? and deleted_at is null"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, invoiceType.toLong())
      val _result: String
      if (_stmt.step()) {
        val _tmp: String
        // The integer sum is read with getText, which gives its decimal text form, such as '13'.
        _tmp = _stmt.getText(0)
        _result = _tmp
      } else {
        // An aggregate query without GROUP BY always yields one row, so this query does not reach
        // this branch.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
      }
      _result
    }
  }

  /**
   * Counts live invoices on a reader without a transaction; count(id) skips rows whose id is NULL.
   */
  public override fun countAllInvoice(): Long = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT count(id)  as cnt FROM  invoices where deleted_at is null"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Long
      if (_stmt.step()) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        // count without GROUP BY returns one row holding 0 when nothing matches, so the result
        // comes from the row in practice.
        _result = 0L
      }
      _result
    }
  }

  /**
   * Returns every live invoice of one person, each with customer, visitor, item rows and receives,
   * all read in one read-only transaction. The customer map holds a single key here, since every
   * row shares person_id; an unknown person gives an empty list.
   */
  public override fun getInvoiceByPersonId(personID: Long): List<InvoiceV2WithRowsAndReceives> = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "Select * from invoices  WHERE deleted_at is null AND person_id=? "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, personID)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "is_draft")
      val _columnIndexOfFinancialYearId: Int = getColumnIndexOrThrow(_stmt, "financial_year_id")
      val _columnIndexOfInvoiceType: Int = getColumnIndexOrThrow(_stmt, "invoice_type")
      val _columnIndexOfPersonId: Int = getColumnIndexOrThrow(_stmt, "person_id")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfTotalPrice: Int = getColumnIndexOrThrow(_stmt, "total_price")
      val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
      val _columnIndexOfDiscountUnitTotal: Int = getColumnIndexOrThrow(_stmt, "discount_unit_total")
      val _columnIndexOfTransport: Int = getColumnIndexOrThrow(_stmt, "transport")
      val _columnIndexOfTax: Int = getColumnIndexOrThrow(_stmt, "tax")
      val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
      val _columnIndexOfPayable: Int = getColumnIndexOrThrow(_stmt, "payable")
      val _columnIndexOfPayableRemaining: Int = getColumnIndexOrThrow(_stmt, "payable_remaining")
      val _columnIndexOfRecordAt: Int = getColumnIndexOrThrow(_stmt, "record_at")
      val _columnIndexOfVoucherId: Int = getColumnIndexOrThrow(_stmt, "voucher_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfPersonName: Int = getColumnIndexOrThrow(_stmt, "person_name")
      val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitor_id")
      val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      val _collectionVisitor: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
      val _collectionInvoiceRows: LongSparseArray<MutableList<InvoiceItem>?> = LongSparseArray<MutableList<InvoiceItem>?>()
      val _collectionRevices: LongSparseArray<MutableList<Receive>?> = LongSparseArray<MutableList<Receive>?>()
      // The first pass collects keys from all rows, so the helpers run once for the whole list
      // rather than once per invoice: N invoices cost four extra queries instead of 4N, each split
      // further only past 999 keys.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
        _collectionCustomer.put(_tmpKey, null)
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        if (_tmpKey_1 != null) {
          _collectionVisitor.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        val _item: MutableList<InvoiceItem>? = _collectionInvoiceRows.get(_tmpKey_2)
        if (_item == null) {
          _collectionInvoiceRows.put(_tmpKey_2, ArrayList())
        }
        val _item_1: MutableList<Receive>? = _collectionRevices.get(_stmt.getLong(_columnIndexOfId))
        if (_item_1 == null) {
          _collectionRevices.put(_stmt.getLong(_columnIndexOfId), ArrayList())
        }
      }
      // Rewind before building; the bound personID is kept.
      _stmt.reset()
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionCustomer)
      __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionVisitor)
      __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection, _collectionInvoiceRows)
      __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection, _collectionRevices)
      val _result: MutableList<InvoiceV2WithRowsAndReceives> = ArrayList<InvoiceV2WithRowsAndReceives>()
      // Second pass emits one entry per row, in the order SQLite returns them, since the query has
      // no ORDER BY.
      while (_stmt.step()) {
        val _item_2: InvoiceV2WithRowsAndReceives
        val _tmpInvoices: InvoiceV2
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIsDraft: Int
        _tmpIsDraft = _stmt.getLong(_columnIndexOfIsDraft).toInt()
        val _tmpFinancialYearId: Long?
        if (_stmt.isNull(_columnIndexOfFinancialYearId)) {
          _tmpFinancialYearId = null
        } else {
          _tmpFinancialYearId = _stmt.getLong(_columnIndexOfFinancialYearId)
        }
        val _tmpInvoiceType: Int
        _tmpInvoiceType = _stmt.getLong(_columnIndexOfInvoiceType).toInt()
        val _tmpPersonId: Long
        _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpCode: String
        _tmpCode = _stmt.getText(_columnIndexOfCode)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpTotalPrice: String
        _tmpTotalPrice = _stmt.getText(_columnIndexOfTotalPrice)
        val _tmpDiscount: String
        _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
        val _tmpDiscountUnitTotal: String
        _tmpDiscountUnitTotal = _stmt.getText(_columnIndexOfDiscountUnitTotal)
        val _tmpTransport: String
        _tmpTransport = _stmt.getText(_columnIndexOfTransport)
        val _tmpTax: String
        _tmpTax = _stmt.getText(_columnIndexOfTax)
        val _tmpTotalCount: String
        _tmpTotalCount = _stmt.getText(_columnIndexOfTotalCount)
        val _tmpPayable: String
        _tmpPayable = _stmt.getText(_columnIndexOfPayable)
        val _tmpPayableRemaining: String
        _tmpPayableRemaining = _stmt.getText(_columnIndexOfPayableRemaining)
        val _tmpRecordAt: String?
        if (_stmt.isNull(_columnIndexOfRecordAt)) {
          _tmpRecordAt = null
        } else {
          _tmpRecordAt = _stmt.getText(_columnIndexOfRecordAt)
        }
        val _tmpVoucherId: Long?
        if (_stmt.isNull(_columnIndexOfVoucherId)) {
          _tmpVoucherId = null
        } else {
          _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: String
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        val _tmpDeletedAt: String?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
        }
        val _tmpPersonName: String?
        if (_stmt.isNull(_columnIndexOfPersonName)) {
          _tmpPersonName = null
        } else {
          _tmpPersonName = _stmt.getText(_columnIndexOfPersonName)
        }
        val _tmpVisitorId: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpVisitorId = null
        } else {
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
        }
        _tmpInvoices =
          InvoiceV2(
            id = _tmpId,
            isDraft = _tmpIsDraft,
            financialYearId = _tmpFinancialYearId,
            invoiceType = _tmpInvoiceType,
            personId = _tmpPersonId,
            categoryId = _tmpCategoryId,
            code = _tmpCode,
            description = _tmpDescription,
            totalPrice = _tmpTotalPrice,
            discount = _tmpDiscount,
            discountUnitTotal = _tmpDiscountUnitTotal,
            transport = _tmpTransport,
            tax = _tmpTax,
            totalCount = _tmpTotalCount,
            payable = _tmpPayable,
            payableRemaining = _tmpPayableRemaining,
            recordAt = _tmpRecordAt,
            voucherId = _tmpVoucherId,
            createdAt = _tmpCreatedAt,
            updatedAt = _tmpUpdatedAt,
            deletedAt = _tmpDeletedAt,
            personName = _tmpPersonName,
            visitorId = _tmpVisitorId,
          )
        val _tmpCustomer: Customer?
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfPersonId)
        // Every entry receives the same Customer object from the map, because all rows carry the
        // same person_id.
        _tmpCustomer = _collectionCustomer.get(_tmpKey_3)
        val _tmpVisitor: Customer?
        val _tmpKey_4: Long?
        if (_stmt.isNull(_columnIndexOfVisitorId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getLong(_columnIndexOfVisitorId)
        }
        _tmpVisitor = if (_tmpKey_4 != null) _collectionVisitor.get(_tmpKey_4) else null
        val _tmpInvoiceRows: MutableList<InvoiceItem>
        val _tmpKey_5: Long
        _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
        // Cannot fail: each invoice id received an empty list in the first pass, which the helper
        // only appends to.
        _tmpInvoiceRows =
          checkNotNull(_collectionInvoiceRows.get(_tmpKey_5))
        val _tmpRevices: MutableList<Receive>
        _tmpRevices =
          checkNotNull(_collectionRevices.get(_stmt.getLong(_columnIndexOfId)))
        _item_2 =
          InvoiceV2WithRowsAndReceives(
            invoice = _tmpInvoices,
            customer = _tmpCustomer,
            visitor = _tmpVisitor,
            rows = _tmpInvoiceRows,
            receives = _tmpRevices,
          )
        _result.add(_item_2)
      }
      _result
    }
  }

  /**
   * Soft-deletes every item of an invoice by writing dateTime into deleted_at. The WHERE clause
   * does not look at deleted_at, so items removed earlier get their timestamp overwritten with
   * this one. The text is stored exactly as passed.
   */
  public override suspend fun deleteItemsByInvoiceId(invoiceId: Long, dateTime: String): Unit = performSuspending(__db, false, true) { _connection
    ->
    val _sql: String = "UPDATE invoice_items SET deleted_at = ? WHERE invoice_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, dateTime)
      _argIndex = 2
      _stmt.bindLong(_argIndex, invoiceId)
      // step() runs the UPDATE; the changed-row count is not read, so an unknown invoice id is
      // silently a no-op.
      _stmt.step()
    }
  }

  /**
   * Soft-deletes one item. Reads that filter on deleted_at IS NULL stop returning it, while
   * getItemsByInvoiceId and the item relation helper still include it.
   */
  public override suspend fun deleteItemsById(id: Long, dateTime: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoice_items SET deleted_at = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, dateTime)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Marks only the invoices row; its items and receives keep their state, so
   * deleteItemsByInvoiceId is a separate step for the items.
   */
  public override suspend fun deleteInvoiceById(id: Long, dateTime: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoices SET deleted_at = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, dateTime)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Soft-deletes the items of every invoice owned by a person. The subquery does not filter on
   * deleted_at, so it reaches the same invoices whether deleteInvoiceByPersonID runs before or
   * after it. A null id binds NULL, and person_id = NULL is never true in SQL, so nothing changes.
   */
  public override suspend fun deleteInvoiceRowsByPersonID(id: Long?, dateTime: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoice_items SET deleted_at = ? WHERE invoice_id IN (SELECT id FROM invoices WHERE person_id=?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, dateTime)
      _argIndex = 2
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, id)
      }
      _stmt.step()
    }
  }

  /**
   * Soft-deletes all invoices of a person; as above, a null id matches no row. Their items are
   * handled separately by deleteInvoiceRowsByPersonID.
   */
  public override suspend fun deleteInvoiceByPersonID(id: Long?, dateTime: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoices SET deleted_at = ? WHERE person_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, dateTime)
      _argIndex = 2
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, id)
      }
      _stmt.step()
    }
  }

  /**
   * Stores the given payable_remaining as is, with no recomputation and no deleted_at check,
   * together with the given updated_at; a later updateAllCalculate replaces it with its own
   * formula based on items and receives.
   */
  public override suspend fun updateInvoiceRemaining(
    id: Long,
    payableRemaining: String,
    datetime: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "update invoices set payable_remaining = ?,updated_at=?  WHERE id=? "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, payableRemaining)
      _argIndex = 2
      _stmt.bindText(_argIndex, datetime)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Recomputes totals for every live invoice from its live items and its receives in one
   * statement. Example: two live items with price_sum 100 and 50, tax 10, transport 5, discount 20
   * and receives of 60 give total_price 150, payable 150 + 10 + 5 - 20 = 145 and payable_remaining
   * 145 - 60 = 85. IFNULL makes an invoice with no live items total 0. Receives are summed by
   * rcv_invoice_id only, with no deleted check on them.
   */
  public override suspend fun updateAllCalculate(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoices SET total_price = (SELECT IFNULL(SUM(price_sum), 0) FROM invoice_items WHERE deleted_at is null AND invoice_id = invoices.id), discount_unit_total = (SELECT IFNULL(SUM(discount_sum), 0) FROM invoice_items WHERE deleted_at is null AND invoice_id = invoices.id), total_count = (SELECT IFNULL(SUM(count), 0) FROM invoice_items WHERE deleted_at is null AND invoice_id = invoices.id), payable = ((SELECT IFNULL(SUM(price_sum), 0) FROM invoice_items WHERE deleted_at is null AND invoice_id = invoices.id) + tax + transport - discount), payable_remaining = (((SELECT IFNULL(SUM(price_sum), 0) FROM invoice_items WHERE deleted_at is null AND invoice_id = invoices.id) + tax + transport - discount) - (SELECT IFNULL(SUM(rcv_price), 0) FROM tb_revice WHERE rcv_invoice_id = invoices.id)), updated_at = datetime('now','localtime') WHERE deleted_at is null"
    // SQLite evaluates every SET expression against the row's values from before the update, which
    // is why payable and payable_remaining repeat the item-sum subquery instead of reading the new
    // total_price. One step() runs the whole update, and updated_at uses the device's local time.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Recomputes price_sum of every live item as sign × |price − discount| × coefficient. Example:
   * price 1000, discount 200, coefficient 3 gives 2400, or −2400 when is_trash is 1; price 100
   * with discount 150 gives 50 × coefficient, since ABS drops the sign. The CASE keeps the sign
   * positive when price equals discount, so such a row stores 0. The count column is not part of
   * the formula.
   */
  public override suspend fun updateAllCalculateItems(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoice_items SET price_sum = ((CASE WHEN is_trash = 1 AND ABS(price - discount) > 0 THEN -1 ELSE 1 END) * ABS(price - discount) * coefficient ), updated_at = datetime('now','localtime') WHERE deleted_at is null"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Moves item rows from one product id to another, soft-deleted rows included, and returns how
   * many rows changed: with three items on product 5, newID 9 and oldID 5 return 3, and an oldID
   * with no items returns 0.
   */
  public override suspend fun updateRowProductIdByProductId(
    newID: Long,
    oldID: Long,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE invoice_items SET product_id =? where product_id =?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newID)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldID)
      _stmt.step()
      // getTotalChangedRows reads SQLite's count of rows changed by the most recent statement on
      // this connection, so it has to run right after step() and before any other write on the
      // connection.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Observes invoices chosen by a caller-built query, rerun by createFlow whenever tb_customer,
   * tb_revice, invoice_items or invoices changes. Row mapping and relation loading follow
   * getInvoiceByPersonId, including one empty item list and one empty receive list per invoice id.
   */
  public override fun getInvoice(query: SimpleSQLiteQuery): Flow<List<InvoiceWithPerson>> {
    // copyFrom takes the SQL and arguments out of the SimpleSQLiteQuery once, when getInvoice is
    // called, and the RoomRawQuery applies those same arguments to each new statement, so every
    // rerun of the Flow repeats the identical query.
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("tb_customer", "tb_revice", "invoice_items", "invoices")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 instead of throwing, since a caller's query may select fewer
        // columns; the second pass substitutes defaults for missing ones.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfIsDraft: Int = getColumnIndex(_stmt, "is_draft")
        val _columnIndexOfFinancialYearId: Int = getColumnIndex(_stmt, "financial_year_id")
        val _columnIndexOfInvoiceType: Int = getColumnIndex(_stmt, "invoice_type")
        val _columnIndexOfPersonId: Int = getColumnIndex(_stmt, "person_id")
        val _columnIndexOfCategoryId: Int = getColumnIndex(_stmt, "category_id")
        val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfTotalPrice: Int = getColumnIndex(_stmt, "total_price")
        val _columnIndexOfDiscount: Int = getColumnIndex(_stmt, "discount")
        val _columnIndexOfDiscountUnitTotal: Int = getColumnIndex(_stmt, "discount_unit_total")
        val _columnIndexOfTransport: Int = getColumnIndex(_stmt, "transport")
        val _columnIndexOfTax: Int = getColumnIndex(_stmt, "tax")
        val _columnIndexOfTotalCount: Int = getColumnIndex(_stmt, "total_count")
        val _columnIndexOfPayable: Int = getColumnIndex(_stmt, "payable")
        val _columnIndexOfPayableRemaining: Int = getColumnIndex(_stmt, "payable_remaining")
        val _columnIndexOfRecordAt: Int = getColumnIndex(_stmt, "record_at")
        val _columnIndexOfVoucherId: Int = getColumnIndex(_stmt, "voucher_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndex(_stmt, "deleted_at")
        val _columnIndexOfPersonName: Int = getColumnIndex(_stmt, "person_name")
        val _columnIndexOfVisitorId: Int = getColumnIndex(_stmt, "visitor_id")
        val _collectionCustomer: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
        val _collectionVisitor: LongSparseArray<Customer?> = LongSparseArray<Customer?>()
        val _collectionRevices: LongSparseArray<MutableList<Receive>?> = LongSparseArray<MutableList<Receive>?>()
        val _collectionInvoiceItems: LongSparseArray<MutableList<InvoiceItem>?> = LongSparseArray<MutableList<InvoiceItem>?>()
        // First pass collects person, visitor and invoice keys from every row the caller's query
        // returns, before any object is built.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfPersonId)
          _collectionCustomer.put(_tmpKey, null)
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfVisitorId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfVisitorId)
          }
          if (_tmpKey_1 != null) {
            _collectionVisitor.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          val _item: MutableList<Receive>? = _collectionRevices.get(_tmpKey_2)
          if (_item == null) {
            _collectionRevices.put(_tmpKey_2, ArrayList())
          }
          val _item_1: MutableList<InvoiceItem>? = _collectionInvoiceItems.get(_stmt.getLong(_columnIndexOfId))
          if (_item_1 == null) {
            _collectionInvoiceItems.put(_stmt.getLong(_columnIndexOfId), ArrayList())
          }
        }
        // reset() keeps the arguments applied by the binding function, so the second pass steps
        // through the same rows.
        _stmt.reset()
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionCustomer)
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _collectionVisitor)
        __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection, _collectionRevices)
        // Four lookups for the whole list regardless of its length, each split into chunks only
        // past 999 keys.
        __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection, _collectionInvoiceItems)
        val _result: MutableList<InvoiceWithPerson> = ArrayList<InvoiceWithPerson>()
        // One InvoiceWithPerson per row, in the order of the caller's query.
        while (_stmt.step()) {
          val _item_2: InvoiceWithPerson
          val _tmpInvoice: InvoiceV2
          val _tmpId: Long
          // For a missing column, numeric fields become 0, nullable fields null, and non-null text
          // fields such as code raise an error, so a caller's SELECT has to include every non-null
          // text column of invoices.
          if (_columnIndexOfId == -1) {
            _tmpId = 0L
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpIsDraft: Int
          if (_columnIndexOfIsDraft == -1) {
            _tmpIsDraft = 0
          } else {
            _tmpIsDraft = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          }
          val _tmpFinancialYearId: Long?
          if (_columnIndexOfFinancialYearId == -1) {
            _tmpFinancialYearId = null
          } else {
            if (_stmt.isNull(_columnIndexOfFinancialYearId)) {
              _tmpFinancialYearId = null
            } else {
              _tmpFinancialYearId = _stmt.getLong(_columnIndexOfFinancialYearId)
            }
          }
          val _tmpInvoiceType: Int
          if (_columnIndexOfInvoiceType == -1) {
            _tmpInvoiceType = 0
          } else {
            _tmpInvoiceType = _stmt.getLong(_columnIndexOfInvoiceType).toInt()
          }
          val _tmpPersonId: Long
          if (_columnIndexOfPersonId == -1) {
            _tmpPersonId = 0L
          } else {
            _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
          }
          val _tmpCategoryId: Long
          if (_columnIndexOfCategoryId == -1) {
            _tmpCategoryId = 0L
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
          }
          val _tmpCode: String
          if (_columnIndexOfCode == -1) {
            error("Missing value for a NON-NULL column 'code', found NULL value instead.")
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpDescription: String?
          if (_columnIndexOfDescription == -1) {
            _tmpDescription = null
          } else {
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
          }
          val _tmpTotalPrice: String
          if (_columnIndexOfTotalPrice == -1) {
            error("Missing value for a NON-NULL column 'total_price', found NULL value instead.")
          } else {
            _tmpTotalPrice = _stmt.getText(_columnIndexOfTotalPrice)
          }
          val _tmpDiscount: String
          if (_columnIndexOfDiscount == -1) {
            error("Missing value for a NON-NULL column 'discount', found NULL value instead.")
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
          }
          val _tmpDiscountUnitTotal: String
          if (_columnIndexOfDiscountUnitTotal == -1) {
            error("Missing value for a NON-NULL column 'discount_unit_total', found NULL value instead.")
          } else {
            _tmpDiscountUnitTotal = _stmt.getText(_columnIndexOfDiscountUnitTotal)
          }
          val _tmpTransport: String
          if (_columnIndexOfTransport == -1) {
            error("Missing value for a NON-NULL column 'transport', found NULL value instead.")
          } else {
            _tmpTransport = _stmt.getText(_columnIndexOfTransport)
          }
          val _tmpTax: String
          if (_columnIndexOfTax == -1) {
            error("Missing value for a NON-NULL column 'tax', found NULL value instead.")
          } else {
            _tmpTax = _stmt.getText(_columnIndexOfTax)
          }
          val _tmpTotalCount: String
          if (_columnIndexOfTotalCount == -1) {
            error("Missing value for a NON-NULL column 'total_count', found NULL value instead.")
          } else {
            _tmpTotalCount = _stmt.getText(_columnIndexOfTotalCount)
          }
          val _tmpPayable: String
          if (_columnIndexOfPayable == -1) {
            error("Missing value for a NON-NULL column 'payable', found NULL value instead.")
          } else {
            _tmpPayable = _stmt.getText(_columnIndexOfPayable)
          }
          val _tmpPayableRemaining: String
          if (_columnIndexOfPayableRemaining == -1) {
            error("Missing value for a NON-NULL column 'payable_remaining', found NULL value instead.")
          } else {
            _tmpPayableRemaining = _stmt.getText(_columnIndexOfPayableRemaining)
          }
          val _tmpRecordAt: String?
          if (_columnIndexOfRecordAt == -1) {
            _tmpRecordAt = null
          } else {
            if (_stmt.isNull(_columnIndexOfRecordAt)) {
              _tmpRecordAt = null
            } else {
              _tmpRecordAt = _stmt.getText(_columnIndexOfRecordAt)
            }
          }
          val _tmpVoucherId: Long?
          if (_columnIndexOfVoucherId == -1) {
            _tmpVoucherId = null
          } else {
            if (_stmt.isNull(_columnIndexOfVoucherId)) {
              _tmpVoucherId = null
            } else {
              _tmpVoucherId = _stmt.getLong(_columnIndexOfVoucherId)
            }
          }
          val _tmpCreatedAt: String
          if (_columnIndexOfCreatedAt == -1) {
            error("Missing value for a NON-NULL column 'created_at', found NULL value instead.")
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpUpdatedAt: String
          if (_columnIndexOfUpdatedAt == -1) {
            error("Missing value for a NON-NULL column 'updated_at', found NULL value instead.")
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmpDeletedAt: String?
          if (_columnIndexOfDeletedAt == -1) {
            _tmpDeletedAt = null
          } else {
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
            }
          }
          val _tmpPersonName: String?
          if (_columnIndexOfPersonName == -1) {
            _tmpPersonName = null
          } else {
            if (_stmt.isNull(_columnIndexOfPersonName)) {
              _tmpPersonName = null
            } else {
              _tmpPersonName = _stmt.getText(_columnIndexOfPersonName)
            }
          }
          val _tmpVisitorId: Long?
          if (_columnIndexOfVisitorId == -1) {
            _tmpVisitorId = null
          } else {
            if (_stmt.isNull(_columnIndexOfVisitorId)) {
              _tmpVisitorId = null
            } else {
              _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
            }
          }
          _tmpInvoice =
            InvoiceV2(
              id = _tmpId,
              isDraft = _tmpIsDraft,
              financialYearId = _tmpFinancialYearId,
              invoiceType = _tmpInvoiceType,
              personId = _tmpPersonId,
              categoryId = _tmpCategoryId,
              code = _tmpCode,
              description = _tmpDescription,
              totalPrice = _tmpTotalPrice,
              discount = _tmpDiscount,
              discountUnitTotal = _tmpDiscountUnitTotal,
              transport = _tmpTransport,
              tax = _tmpTax,
              totalCount = _tmpTotalCount,
              payable = _tmpPayable,
              payableRemaining = _tmpPayableRemaining,
              recordAt = _tmpRecordAt,
              voucherId = _tmpVoucherId,
              createdAt = _tmpCreatedAt,
              updatedAt = _tmpUpdatedAt,
              deletedAt = _tmpDeletedAt,
              personName = _tmpPersonName,
              visitorId = _tmpVisitorId,
            )
          val _tmpCustomer: Customer?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfPersonId)
          _tmpCustomer = _collectionCustomer.get(_tmpKey_3)
          val _tmpVisitor: Customer?
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfVisitorId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfVisitorId)
          }
          _tmpVisitor = if (_tmpKey_4 != null) _collectionVisitor.get(_tmpKey_4) else null
          val _tmpRevices: MutableList<Receive>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
          // Cannot fail: in the first pass every row's id received a list.
          _tmpRevices =
            checkNotNull(_collectionRevices.get(_tmpKey_5))
          val _tmpInvoiceItems: MutableList<InvoiceItem>
          _tmpInvoiceItems =
            checkNotNull(_collectionInvoiceItems.get(_stmt.getLong(_columnIndexOfId)))
          _item_2 =
            InvoiceWithPerson(
              invoice = _tmpInvoice,
              customer = _tmpCustomer,
              visitor = _tmpVisitor,
              receives = _tmpRevices,
              items = _tmpInvoiceItems,
            )
          _result.add(_item_2)
        }
        _result
      }
    }
  }

  /**
   * Returns a map from the title column to the sum column, rerun when invoices, invoice_items or
   * tb_revice change; both columns must be present under those names. When two rows share a title
   * the first one wins: rows ('sale', 10) then ('sale', 20) give {sale=10.0}. A NULL sum throws,
   * so the caller's SQL has to turn empty aggregates into numbers, for example with IFNULL.
   */
  public override fun sumInvoice(query: SimpleSQLiteQuery): Flow<Map<String, Double>> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoices", "invoice_items", "tb_revice")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSum: Int = getColumnIndexOrThrow(_stmt, "sum")
        // mutableMapOf keeps insertion order, so the map iterates in the order titles first appear
        // in the rows.
        val _result: MutableMap<String, Double> = mutableMapOf<String, Double>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfTitle)
          val _value: Double
          if (_stmt.isNull(_columnIndexOfSum)) {
            error("The column(s) of the map value object of type 'Double' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            _value = _stmt.getDouble(_columnIndexOfSum)
          }
          // A later row with an already seen title is dropped rather than added to the earlier
          // sum.
          if (!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        _result
      }
    }
  }

  /**
   * Rerun on changes to tb_revice only. Takes the first column of the first row as a Double; no
   * row and a NULL value both give null, so a SUM over no rows comes out as null rather than 0.
   */
  public override fun sumReceive(query: SimpleSQLiteQuery): Flow<Double?> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("tb_revice")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Same single-value read as sumReceive but done once, on the calling thread, and as text: a
   * numeric result comes back in its decimal text form, and no row or NULL gives null.
   */
  public override fun sumReciveNoFlow(query: SimpleSQLiteQuery): String? {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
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
      }
    }
  }

  /**
   * Maps caller-selected rows to InvoiceProfit; only changes to invoices rerun it. Absent columns
   * default to 0 for the ids, number and both profits, while a missing f_date or c_name raises an
   * error. Profits are read with getLong, so a REAL value is truncated toward zero, for example
   * 12.7 becomes 12.
   */
  public override fun findA3(query: SimpleSQLiteQuery): Flow<List<InvoiceProfit>> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoices")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfFId: Int = getColumnIndex(_stmt, "f_id")
        val _columnIndexOfFNum: Int = getColumnIndex(_stmt, "f_num")
        val _columnIndexOfFDate: Int = getColumnIndex(_stmt, "f_date")
        val _columnIndexOfFProfit: Int = getColumnIndex(_stmt, "f_profit")
        val _columnIndexOfFProfitWithDiscount: Int = getColumnIndex(_stmt, "f_profit_with_discount")
        val _columnIndexOfCId: Int = getColumnIndex(_stmt, "c_id")
        val _columnIndexOfCName: Int = getColumnIndex(_stmt, "c_name")
        val _result: MutableList<InvoiceProfit> = mutableListOf<InvoiceProfit>()
        while (_stmt.step()) {
          val _item: InvoiceProfit
          val _tmpFId: Int
          if (_columnIndexOfFId == -1) {
            _tmpFId = 0
          } else {
            // f_id, f_num and c_id are read as Long and narrowed to Int with toInt.
            _tmpFId = _stmt.getLong(_columnIndexOfFId).toInt()
          }
          val _tmpFNum: Int
          if (_columnIndexOfFNum == -1) {
            _tmpFNum = 0
          } else {
            _tmpFNum = _stmt.getLong(_columnIndexOfFNum).toInt()
          }
          val _tmpFDate: String
          if (_columnIndexOfFDate == -1) {
            error("Missing value for a NON-NULL column 'f_date', found NULL value instead.")
          } else {
            _tmpFDate = _stmt.getText(_columnIndexOfFDate)
          }
          val _tmpFProfit: Long
          if (_columnIndexOfFProfit == -1) {
            _tmpFProfit = 0L
          } else {
            _tmpFProfit = _stmt.getLong(_columnIndexOfFProfit)
          }
          val _tmpFProfitWithDiscount: Long
          if (_columnIndexOfFProfitWithDiscount == -1) {
            _tmpFProfitWithDiscount = 0L
          } else {
            _tmpFProfitWithDiscount = _stmt.getLong(_columnIndexOfFProfitWithDiscount)
          }
          val _tmpCId: Int
          if (_columnIndexOfCId == -1) {
            _tmpCId = 0
          } else {
            _tmpCId = _stmt.getLong(_columnIndexOfCId).toInt()
          }
          val _tmpCName: String
          if (_columnIndexOfCName == -1) {
            error("Missing value for a NON-NULL column 'c_name', found NULL value instead.")
          } else {
            _tmpCName = _stmt.getText(_columnIndexOfCName)
          }
          _item =
            InvoiceProfit(
              fID = _tmpFId,
              fNum = _tmpFNum,
              fDate = _tmpFDate,
              fProfit = _tmpFProfit,
              fProfitWithDiscount = _tmpFProfitWithDiscount,
              fCustomerID = _tmpCId,
              fCustomerName = _tmpCName,
            )
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Maps caller-selected rows to ReportCustomerInvoiceReceives; only changes to invoices rerun it.
   * Every column is optional: an absent or NULL value becomes null, except price, which becomes 0
   * when absent.
   */
  public override fun findAllCustomerFactorsWithReceive(query: SimpleSQLiteQuery): Flow<List<ReportCustomerInvoiceReceives>> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoices")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfCId: Int = getColumnIndex(_stmt, "c_id")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfMdate: Int = getColumnIndex(_stmt, "mdate")
        val _columnIndexOfDesc: Int = getColumnIndex(_stmt, "desc")
        val _columnIndexOfFactorNumber: Int = getColumnIndex(_stmt, "factor_number")
        val _columnIndexOfRowType: Int = getColumnIndex(_stmt, "rowType")
        val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
        val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "price")
        val _columnIndexOfUnitPrice: Int = getColumnIndex(_stmt, "unitPrice")
        val _columnIndexOfDtlTitle: Int = getColumnIndex(_stmt, "dtlTitle")
        val _columnIndexOfIsDtlFactor: Int = getColumnIndex(_stmt, "isDtlFactor")
        val _result: MutableList<ReportCustomerInvoiceReceives> = mutableListOf<ReportCustomerInvoiceReceives>()
        while (_stmt.step()) {
          val _item: ReportCustomerInvoiceReceives
          val _tmpId: Int?
          if (_columnIndexOfId == -1) {
            _tmpId = null
          } else {
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            }
          }
          val _tmpCId: Int?
          if (_columnIndexOfCId == -1) {
            _tmpCId = null
          } else {
            if (_stmt.isNull(_columnIndexOfCId)) {
              _tmpCId = null
            } else {
              _tmpCId = _stmt.getLong(_columnIndexOfCId).toInt()
            }
          }
          val _tmpType: Int?
          if (_columnIndexOfType == -1) {
            _tmpType = null
          } else {
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            }
          }
          val _tmpMdate: String?
          if (_columnIndexOfMdate == -1) {
            _tmpMdate = null
          } else {
            if (_stmt.isNull(_columnIndexOfMdate)) {
              _tmpMdate = null
            } else {
              _tmpMdate = _stmt.getText(_columnIndexOfMdate)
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
          val _tmpFactorNumber: String?
          if (_columnIndexOfFactorNumber == -1) {
            _tmpFactorNumber = null
          } else {
            if (_stmt.isNull(_columnIndexOfFactorNumber)) {
              _tmpFactorNumber = null
            } else {
              _tmpFactorNumber = _stmt.getText(_columnIndexOfFactorNumber)
            }
          }
          val _tmpRowType: String?
          if (_columnIndexOfRowType == -1) {
            _tmpRowType = null
          } else {
            if (_stmt.isNull(_columnIndexOfRowType)) {
              _tmpRowType = null
            } else {
              _tmpRowType = _stmt.getText(_columnIndexOfRowType)
            }
          }
          val _tmpStatus: Int?
          if (_columnIndexOfStatus == -1) {
            _tmpStatus = null
          } else {
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            }
          }
          // price has no isNull check, so a NULL price reads as 0 through getLong.
          val _tmpPrice: Long
          if (_columnIndexOfPrice == -1) {
            _tmpPrice = 0L
          } else {
            _tmpPrice = _stmt.getLong(_columnIndexOfPrice)
          }
          val _tmpUnitPrice: Long?
          if (_columnIndexOfUnitPrice == -1) {
            _tmpUnitPrice = null
          } else {
            if (_stmt.isNull(_columnIndexOfUnitPrice)) {
              _tmpUnitPrice = null
            } else {
              _tmpUnitPrice = _stmt.getLong(_columnIndexOfUnitPrice)
            }
          }
          val _tmpDtlTitle: String?
          if (_columnIndexOfDtlTitle == -1) {
            _tmpDtlTitle = null
          } else {
            if (_stmt.isNull(_columnIndexOfDtlTitle)) {
              _tmpDtlTitle = null
            } else {
              _tmpDtlTitle = _stmt.getText(_columnIndexOfDtlTitle)
            }
          }
          val _tmpIsDtlFactor: Boolean?
          if (_columnIndexOfIsDtlFactor == -1) {
            _tmpIsDtlFactor = null
          } else {
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfIsDtlFactor)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfIsDtlFactor).toInt()
            }
            // Any non-zero integer counts as true: 1 or 2 give true, 0 gives false, and NULL stays
            // null.
            _tmpIsDtlFactor = _tmp?.let { it != 0 }
          }
          _item =
            ReportCustomerInvoiceReceives(
              id = _tmpId,
              c_id = _tmpCId,
              type = _tmpType,
              mdate = _tmpMdate,
              desc = _tmpDesc,
              factor_number = _tmpFactorNumber,
              rowType = _tmpRowType,
              status = _tmpStatus,
              price = _tmpPrice,
              unitPrice = _tmpUnitPrice,
              dtlTitle = _tmpDtlTitle,
              isDtlFactor = _tmpIsDtlFactor,
            )
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Reads one integer from the first column, rerun when invoice_items changes; no row gives 0, and
   * a NULL result also reads as 0 through getLong.
   */
  public override fun sumBedehakr(query: SimpleSQLiteQuery): Flow<Long> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoice_items")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      }
    }
  }

  /**
   * Expects exactly one row carrying transport, tax and dscnt as text; an empty result or an
   * absent column raises an error inside the Flow, which reaches its collector. Only changes to
   * invoices rerun it.
   */
  public override fun sumInvoiceCosts(query: SimpleSQLiteQuery): Flow<InvoiceCosts> {
    val _rawQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoices")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfTransport: Int = getColumnIndex(_stmt, "transport")
        val _columnIndexOfTax: Int = getColumnIndex(_stmt, "tax")
        val _columnIndexOfDscnt: Int = getColumnIndex(_stmt, "dscnt")
        val _result: InvoiceCosts
        if (_stmt.step()) {
          val _tmpTransport: String
          if (_columnIndexOfTransport == -1) {
            error("Missing value for a NON-NULL column 'transport', found NULL value instead.")
          } else {
            _tmpTransport = _stmt.getText(_columnIndexOfTransport)
          }
          val _tmpTax: String
          if (_columnIndexOfTax == -1) {
            error("Missing value for a NON-NULL column 'tax', found NULL value instead.")
          } else {
            _tmpTax = _stmt.getText(_columnIndexOfTax)
          }
          val _tmpDscnt: String
          if (_columnIndexOfDscnt == -1) {
            error("Missing value for a NON-NULL column 'dscnt', found NULL value instead.")
          } else {
            _tmpDscnt = _stmt.getText(_columnIndexOfDscnt)
          }
          _result =
            InvoiceCosts(
              transport = _tmpTransport,
              tax = _tmpTax,
              dscnt = _tmpDscnt,
            )
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.business.InvoiceCosts>.")
        }
        _result
      }
    }
  }

  /**
   * Same single-integer read as sumBedehakr, rerun on changes to invoices; an empty result gives
   * 0.
   */
  public override fun countInvoice(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<Long> {
    val _rawQuery: RoomRawQuery = copyFrom(simpleSQLiteQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return createFlow(__db, false, arrayOf("invoices")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      }
    }
  }

  /**
   * Fills a map of c_id to Customer in place. Keys arrive with null values; each key with a
   * tb_customer row gets its Customer, and keys without one stay null. Both the person map and the
   * visitor map of every relation read go through here.
   */
  private fun __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection: SQLiteConnection, _map: LongSparseArray<Customer?>) {
    // No keys means no query; this is the path taken when the outer query returned no rows.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters per statement, so maps over 999 keys are split
    // into chunks of at most 999 and each chunk comes back through this same function; the false
    // flag marks single-object values rather than lists.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list gets one ? per key: three keys build IN (?,?,?).
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the keys in ascending order; key i binds to parameter i + 1, because SQLite
    // parameters start at 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The statement is prepared outside use, so this finally is the one place it is closed,
    // including on the early return below.
    try {
      // _stmt's indices don't correspond to the relationship entity's columns so we use _itemKeyIndex to make sure we are using
      // the correct ones.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "c_id")
      // The SELECT names c_id explicitly, so this lookup finds it; on -1 every map value would
      // stay null.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions follow the SELECT column order above, so reordering that list requires
      // renumbering these. c_id sits at 0, the same column as _itemKeyIndex.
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
      // Each returned row becomes a new Customer whose fields are copied one by one from these
      // fixed positions.
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // Skips rows for keys not in this map; with the IN list built from the map's own keys,
          // every returned row passes.
          if (_map.containsKey(_tmpKey)) {
            val _item_1: Customer
            val _tmpCId: Long?
            if (_stmt.isNull(_columnIndexOfCId)) {
              _tmpCId = null
            } else {
              _tmpCId = _stmt.getLong(_columnIndexOfCId)
            }
            val _tmpSubscriptCode: String?
            if (_stmt.isNull(_columnIndexOfSubscriptCode)) {
              _tmpSubscriptCode = null
            } else {
              _tmpSubscriptCode = _stmt.getText(_columnIndexOfSubscriptCode)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpFather: String?
            if (_stmt.isNull(_columnIndexOfFather)) {
              _tmpFather = null
            } else {
              _tmpFather = _stmt.getText(_columnIndexOfFather)
            }
            val _tmpMeliCode: String?
            if (_stmt.isNull(_columnIndexOfMeliCode)) {
              _tmpMeliCode = null
            } else {
              _tmpMeliCode = _stmt.getText(_columnIndexOfMeliCode)
            }
            val _tmpAdrs1: String?
            if (_stmt.isNull(_columnIndexOfAdrs1)) {
              _tmpAdrs1 = null
            } else {
              _tmpAdrs1 = _stmt.getText(_columnIndexOfAdrs1)
            }
            val _tmpAdrs2: String?
            if (_stmt.isNull(_columnIndexOfAdrs2)) {
              _tmpAdrs2 = null
            } else {
              _tmpAdrs2 = _stmt.getText(_columnIndexOfAdrs2)
            }
            val _tmpTel1: String?
            if (_stmt.isNull(_columnIndexOfTel1)) {
              _tmpTel1 = null
            } else {
              _tmpTel1 = _stmt.getText(_columnIndexOfTel1)
            }
            val _tmpTel2: String?
            if (_stmt.isNull(_columnIndexOfTel2)) {
              _tmpTel2 = null
            } else {
              _tmpTel2 = _stmt.getText(_columnIndexOfTel2)
            }
            val _tmpFax: String?
            if (_stmt.isNull(_columnIndexOfFax)) {
              _tmpFax = null
            } else {
              _tmpFax = _stmt.getText(_columnIndexOfFax)
            }
            val _tmpMail: String?
            if (_stmt.isNull(_columnIndexOfMail)) {
              _tmpMail = null
            } else {
              _tmpMail = _stmt.getText(_columnIndexOfMail)
            }
            val _tmpBirthDate: String?
            if (_stmt.isNull(_columnIndexOfBirthDate)) {
              _tmpBirthDate = null
            } else {
              _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
            }
            val _tmpAccountnumber: String?
            if (_stmt.isNull(_columnIndexOfAccountnumber)) {
              _tmpAccountnumber = null
            } else {
              _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountnumber)
            }
            val _tmpEconomicnumbers: String?
            if (_stmt.isNull(_columnIndexOfEconomicnumbers)) {
              _tmpEconomicnumbers = null
            } else {
              _tmpEconomicnumbers = _stmt.getText(_columnIndexOfEconomicnumbers)
            }
            val _tmpRegistrationnumber: String?
            if (_stmt.isNull(_columnIndexOfRegistrationnumber)) {
              _tmpRegistrationnumber = null
            } else {
              _tmpRegistrationnumber = _stmt.getText(_columnIndexOfRegistrationnumber)
            }
            val _tmpShowName: String?
            if (_stmt.isNull(_columnIndexOfShowName)) {
              _tmpShowName = null
            } else {
              _tmpShowName = _stmt.getText(_columnIndexOfShowName)
            }
            val _tmpJobTitle: String?
            if (_stmt.isNull(_columnIndexOfJobTitle)) {
              _tmpJobTitle = null
            } else {
              _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
            }
            val _tmpShopName: String?
            if (_stmt.isNull(_columnIndexOfShopName)) {
              _tmpShopName = null
            } else {
              _tmpShopName = _stmt.getText(_columnIndexOfShopName)
            }
            val _tmpLoc1: String?
            if (_stmt.isNull(_columnIndexOfLoc1)) {
              _tmpLoc1 = null
            } else {
              _tmpLoc1 = _stmt.getText(_columnIndexOfLoc1)
            }
            val _tmpLoc2: String?
            if (_stmt.isNull(_columnIndexOfLoc2)) {
              _tmpLoc2 = null
            } else {
              _tmpLoc2 = _stmt.getText(_columnIndexOfLoc2)
            }
            // buyer, seller and visitor flags are nullable Ints; NULL stays null rather than
            // becoming 0.
            val _tmpBuyer: Int?
            if (_stmt.isNull(_columnIndexOfBuyer)) {
              _tmpBuyer = null
            } else {
              _tmpBuyer = _stmt.getLong(_columnIndexOfBuyer).toInt()
            }
            val _tmpSeller: Int?
            if (_stmt.isNull(_columnIndexOfSeller)) {
              _tmpSeller = null
            } else {
              _tmpSeller = _stmt.getLong(_columnIndexOfSeller).toInt()
            }
            val _tmpVisitor: Int?
            if (_stmt.isNull(_columnIndexOfVisitor)) {
              _tmpVisitor = null
            } else {
              _tmpVisitor = _stmt.getLong(_columnIndexOfVisitor).toInt()
            }
            val _tmpFrst_cash: String?
            if (_stmt.isNull(_columnIndexOfFrstCash)) {
              _tmpFrst_cash = null
            } else {
              _tmpFrst_cash = _stmt.getText(_columnIndexOfFrstCash)
            }
            val _tmpWebsite: String?
            if (_stmt.isNull(_columnIndexOfWebsite)) {
              _tmpWebsite = null
            } else {
              _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
            }
            val _tmpPicAdrs: String?
            if (_stmt.isNull(_columnIndexOfPicAdrs)) {
              _tmpPicAdrs = null
            } else {
              _tmpPicAdrs = _stmt.getText(_columnIndexOfPicAdrs)
            }
            // Built with defaults, then filled through its properties.
            _item_1 = Customer()
            _item_1.id = _tmpCId
            _item_1.subscriptCode = _tmpSubscriptCode
            _item_1.name = _tmpName
            _item_1.father = _tmpFather
            _item_1.meliCode = _tmpMeliCode
            _item_1.adrs1 = _tmpAdrs1
            _item_1.adrs2 = _tmpAdrs2
            _item_1.tel1 = _tmpTel1
            _item_1.tel2 = _tmpTel2
            _item_1.fax = _tmpFax
            _item_1.mail = _tmpMail
            _item_1.birthDate = _tmpBirthDate
            _item_1.accountnumber = _tmpAccountnumber
            _item_1.economicnumbers = _tmpEconomicnumbers
            _item_1.registrationnumber = _tmpRegistrationnumber
            _item_1.showName = _tmpShowName
            _item_1.jobTitle = _tmpJobTitle
            _item_1.shopName = _tmpShopName
            _item_1.loc1 = _tmpLoc1
            _item_1.loc2 = _tmpLoc2
            _item_1.buyer = _tmpBuyer
            _item_1.seller = _tmpSeller
            _item_1.visitor = _tmpVisitor
            _item_1.frst_cash = _tmpFrst_cash
            _item_1.website = _tmpWebsite
            _item_1.picAdrs = _tmpPicAdrs
            // Replaces the null placeholder; if tb_customer held two rows with the same c_id, the
            // later one would win.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills, in place, the receive list of each invoice id key by appending every tb_revice row
   * whose rcv_invoice_id matches. No deleted or status filter is applied, so every receive row of
   * the invoice is included.
   */
  private fun __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Receive>?>) {
    if (_map.isEmpty()) {
      return
    }
    // Same chunking as for customers; true marks map values that are lists, which receive rows
    // from every chunk.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `rcv_id`,`rcv_type`,`rcv_invoice_id`,`rcv_status`,`rcv_is_recive`,`rcv_check_number`,`rcv_added_date`,`rcv_added_time`,`rcv_rec_check_date`,`rcv_rec_check_time`,`rcv_desc`,`rcv_price`,`rcv_card_id`,`rcv_cat_id`,`rcv_customer_id` FROM `tb_revice` WHERE `rcv_invoice_id` IN (")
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
      // _stmt's indices don't correspond to the relationship entity's columns so we use _itemKeyIndex to make sure we are
      // using the correct ones.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "rcv_invoice_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfRcvId: Int = 0
      val _columnIndexOfRcvType: Int = 1
      val _columnIndexOfRcvInvoiceId: Int = 2
      val _columnIndexOfRcvStatus: Int = 3
      val _columnIndexOfRcvIsRecive: Int = 4
      val _columnIndexOfRcvCheckNumber: Int = 5
      val _columnIndexOfRcvAddedDate: Int = 6
      val _columnIndexOfRcvAddedTime: Int = 7
      val _columnIndexOfRcvRecCheckDate: Int = 8
      val _columnIndexOfRcvRecCheckTime: Int = 9
      val _columnIndexOfRcvDesc: Int = 10
      val _columnIndexOfRcvPrice: Int = 11
      val _columnIndexOfRcvCardId: Int = 12
      val _columnIndexOfRcvCatId: Int = 13
      val _columnIndexOfRcvCustomerId: Int = 14
      // No ORDER BY, so receives appear in each list in the order SQLite returns them.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A list exists for every requested key because callers put an empty list first; a row for
        // a key the map lacks is skipped.
        val _tmpRelation: MutableList<Receive>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Receive
          val _tmpRcv_id: Int?
          if (_stmt.isNull(_columnIndexOfRcvId)) {
            _tmpRcv_id = null
          } else {
            _tmpRcv_id = _stmt.getLong(_columnIndexOfRcvId).toInt()
          }
          val _tmpRcv_type: Int
          // Required receive fields are read directly; only rcv_id, rcv_desc and rcv_customer_id
          // are nullable in the model.
          _tmpRcv_type = _stmt.getLong(_columnIndexOfRcvType).toInt()
          val _tmpRcv_invoice_id: Int
          _tmpRcv_invoice_id = _stmt.getLong(_columnIndexOfRcvInvoiceId).toInt()
          val _tmpRcv_status: Int
          _tmpRcv_status = _stmt.getLong(_columnIndexOfRcvStatus).toInt()
          val _tmpRcv_is_recive: Int
          _tmpRcv_is_recive = _stmt.getLong(_columnIndexOfRcvIsRecive).toInt()
          val _tmpRcv_check_number: String
          _tmpRcv_check_number = _stmt.getText(_columnIndexOfRcvCheckNumber)
          val _tmpRcv_added_date: String
          _tmpRcv_added_date = _stmt.getText(_columnIndexOfRcvAddedDate)
          val _tmpRcv_added_time: String
          _tmpRcv_added_time = _stmt.getText(_columnIndexOfRcvAddedTime)
          val _tmpRcv_rec_check_date: String
          _tmpRcv_rec_check_date = _stmt.getText(_columnIndexOfRcvRecCheckDate)
          val _tmpRcv_rec_check_time: String
          _tmpRcv_rec_check_time = _stmt.getText(_columnIndexOfRcvRecCheckTime)
          val _tmpRcv_desc: String?
          if (_stmt.isNull(_columnIndexOfRcvDesc)) {
            _tmpRcv_desc = null
          } else {
            _tmpRcv_desc = _stmt.getText(_columnIndexOfRcvDesc)
          }
          val _tmpRcv_price: String
          _tmpRcv_price = _stmt.getText(_columnIndexOfRcvPrice)
          val _tmpRcv_card_id: Int
          _tmpRcv_card_id = _stmt.getLong(_columnIndexOfRcvCardId).toInt()
          val _tmpRcv_cat_id: Int
          _tmpRcv_cat_id = _stmt.getLong(_columnIndexOfRcvCatId).toInt()
          val _tmpRcv_customer_id: String?
          if (_stmt.isNull(_columnIndexOfRcvCustomerId)) {
            _tmpRcv_customer_id = null
          } else {
            _tmpRcv_customer_id = _stmt.getText(_columnIndexOfRcvCustomerId)
          }
          _item_1 =
            Receive(
              id = _tmpRcv_id,
              recType = _tmpRcv_type,
              invoiceId = _tmpRcv_invoice_id,
              status = _tmpRcv_status,
              isRecive = _tmpRcv_is_recive,
              checkNumber = _tmpRcv_check_number,
              addedDate = _tmpRcv_added_date,
              addedTime = _tmpRcv_added_time,
              recCheckDate = _tmpRcv_rec_check_date,
              recCheckTime = _tmpRcv_rec_check_time,
              desc = _tmpRcv_desc,
              price = _tmpRcv_price,
              cardId = _tmpRcv_card_id,
              catId = _tmpRcv_cat_id,
              customerId = _tmpRcv_customer_id,
            )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every invoice_items row of each requested invoice id to its list, with neither a
   * deleted_at filter nor ORDER BY, so soft-deleted items are included and the list is not sorted
   * by sort, unlike getItemsByInvoiceId.
   */
  private fun __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<InvoiceItem>?>) {
    if (_map.isEmpty()) {
      return
    }
    // Chunking as for receives, with true because each value is a list of items.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipinvoiceItemsAsirPelrotroWaveComposeModelBusinessInvoiceItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`ie_id`,`invoice_id`,`product_id`,`product_name`,`price`,`price_sum`,`coefficient`,`count`,`discount`,`discount_sum`,`description`,`unit_id`,`unit_name`,`sub_unit_id`,`sub_unit_name`,`stock_apply`,`is_trash`,`tax`,`tax_percent`,`created_at`,`updated_at`,`deleted_at`,`sort`,`weight`,`unit_price_w_discount` FROM `invoice_items` WHERE `invoice_id` IN (")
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
      // _stmt's indices don't correspond to the relationship entity's columns so we use _itemKeyIndex to make sure we are
      // using the correct ones.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "invoice_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfIeId: Int = 1
      val _columnIndexOfInvoiceId: Int = 2
      val _columnIndexOfProductId: Int = 3
      val _columnIndexOfProductName: Int = 4
      val _columnIndexOfPrice: Int = 5
      val _columnIndexOfPriceSum: Int = 6
      val _columnIndexOfCoefficient: Int = 7
      val _columnIndexOfCount: Int = 8
      val _columnIndexOfDiscount: Int = 9
      val _columnIndexOfDiscountSum: Int = 10
      val _columnIndexOfDescription: Int = 11
      val _columnIndexOfUnitId: Int = 12
      val _columnIndexOfUnitName: Int = 13
      val _columnIndexOfSubUnitId: Int = 14
      val _columnIndexOfSubUnitName: Int = 15
      val _columnIndexOfStockApply: Int = 16
      val _columnIndexOfIsTrash: Int = 17
      val _columnIndexOfTax: Int = 18
      val _columnIndexOfTaxPercent: Int = 19
      val _columnIndexOfCreatedAt: Int = 20
      val _columnIndexOfUpdatedAt: Int = 21
      val _columnIndexOfDeletedAt: Int = 22
      val _columnIndexOfSort: Int = 23
      val _columnIndexOfWeight: Int = 24
      val _columnIndexOfUnitPriceWDiscount: Int = 25
      while (_stmt.step()) {
        val _tmpKey: Long
        // invoice_id is read from its looked-up index, position 2 in this SELECT, the same column
        // as _columnIndexOfInvoiceId.
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<InvoiceItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: InvoiceItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIeId: Long?
          if (_stmt.isNull(_columnIndexOfIeId)) {
            _tmpIeId = null
          } else {
            _tmpIeId = _stmt.getLong(_columnIndexOfIeId)
          }
          val _tmpInvoiceId: Long
          _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
          val _tmpProductId: Long?
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null
          } else {
            _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          }
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpPrice: String
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          val _tmpPriceSum: String
          _tmpPriceSum = _stmt.getText(_columnIndexOfPriceSum)
          val _tmpCoefficient: Double
          _tmpCoefficient = _stmt.getDouble(_columnIndexOfCoefficient)
          val _tmpCount: String
          _tmpCount = _stmt.getText(_columnIndexOfCount)
          val _tmpDiscount: String
          _tmpDiscount = _stmt.getText(_columnIndexOfDiscount)
          val _tmpDiscountSum: String
          _tmpDiscountSum = _stmt.getText(_columnIndexOfDiscountSum)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpUnitId: Long?
          if (_stmt.isNull(_columnIndexOfUnitId)) {
            _tmpUnitId = null
          } else {
            _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
          }
          val _tmpUnitName: String
          _tmpUnitName = _stmt.getText(_columnIndexOfUnitName)
          val _tmpSubUnitId: Long?
          if (_stmt.isNull(_columnIndexOfSubUnitId)) {
            _tmpSubUnitId = null
          } else {
            _tmpSubUnitId = _stmt.getLong(_columnIndexOfSubUnitId)
          }
          val _tmpSubUnitName: String?
          if (_stmt.isNull(_columnIndexOfSubUnitName)) {
            _tmpSubUnitName = null
          } else {
            _tmpSubUnitName = _stmt.getText(_columnIndexOfSubUnitName)
          }
          val _tmpStockApply: Int
          _tmpStockApply = _stmt.getLong(_columnIndexOfStockApply).toInt()
          val _tmpIsTrash: Int
          _tmpIsTrash = _stmt.getLong(_columnIndexOfIsTrash).toInt()
          val _tmpTax: String?
          if (_stmt.isNull(_columnIndexOfTax)) {
            _tmpTax = null
          } else {
            _tmpTax = _stmt.getText(_columnIndexOfTax)
          }
          val _tmpTaxPercent: Double?
          if (_stmt.isNull(_columnIndexOfTaxPercent)) {
            _tmpTaxPercent = null
          } else {
            _tmpTaxPercent = _stmt.getDouble(_columnIndexOfTaxPercent)
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmpDeletedAt: String?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt)
          }
          val _tmpSort: Int?
          if (_stmt.isNull(_columnIndexOfSort)) {
            _tmpSort = null
          } else {
            _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(_columnIndexOfWeight)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
          }
          val _tmpUnitPriceWDiscount: String
          _tmpUnitPriceWDiscount = _stmt.getText(_columnIndexOfUnitPriceWDiscount)
          _item_1 =
            InvoiceItem(
              id = _tmpId,
              ieId = _tmpIeId,
              invoiceId = _tmpInvoiceId,
              productId = _tmpProductId,
              productName = _tmpProductName,
              price = _tmpPrice,
              priceSum = _tmpPriceSum,
              coefficient = _tmpCoefficient,
              count = _tmpCount,
              discount = _tmpDiscount,
              discountSum = _tmpDiscountSum,
              description = _tmpDescription,
              unitId = _tmpUnitId,
              unitName = _tmpUnitName,
              subUnitId = _tmpSubUnitId,
              subUnitName = _tmpSubUnitName,
              stockApply = _tmpStockApply,
              isTrash = _tmpIsTrash,
              tax = _tmpTax,
              taxPercent = _tmpTaxPercent,
              createdAt = _tmpCreatedAt,
              updatedAt = _tmpUpdatedAt,
              deletedAt = _tmpDeletedAt,
              sort = _tmpSort,
              weight = _tmpWeight,
              unitPriceWDiscount = _tmpUnitPriceWDiscount,
            )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each product id key with the tb_product row of that id and leaves keys without a row
   * null; only getInvoiceRowsWithPrd calls it.
   */
  private fun __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection: SQLiteConnection, _map: LongSparseArray<Product?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects the thirteen Product columns; column vahed fills the field unit and img_adrs fills
    // imgAddress when the object is built below.
    _stringBuilder.append("SELECT `id`,`name`,`img_adrs`,`desc`,`vahed`,`pcat_id`,`frst_Inventory`,`barcode`,`LessInventory`,`shortcode`,`secondaryUnit`,`secUnitEquivalentOrgUnit`,`p_type` FROM `tb_product` WHERE `id` IN (")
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
      // _stmt's indices don't correspond to the relationship entity's columns so we use _itemKeyIndex to make sure we are using the
      // correct ones.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfImgAdrs: Int = 2
      val _columnIndexOfDesc: Int = 3
      val _columnIndexOfVahed: Int = 4
      val _columnIndexOfPcatId: Int = 5
      val _columnIndexOfFrstInventory: Int = 6
      val _columnIndexOfBarcode: Int = 7
      val _columnIndexOfLessInventory: Int = 8
      val _columnIndexOfShortcode: Int = 9
      val _columnIndexOfSecondaryUnit: Int = 10
      val _columnIndexOfSecUnitEquivalent: Int = 11
      val _columnIndexOfPType: Int = 12
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only keys present in the map are stored, and put replaces the null placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Product
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfImgAdrs)) {
            _tmpImgAdrs = null
          } else {
            _tmpImgAdrs = _stmt.getText(_columnIndexOfImgAdrs)
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpVahed: String
          _tmpVahed = _stmt.getText(_columnIndexOfVahed)
          val _tmpPcat_id: Long
          _tmpPcat_id = _stmt.getLong(_columnIndexOfPcatId)
          val _tmpFrst_Inventory: Long
          _tmpFrst_Inventory = _stmt.getLong(_columnIndexOfFrstInventory)
          val _tmpBarcode: String?
          if (_stmt.isNull(_columnIndexOfBarcode)) {
            _tmpBarcode = null
          } else {
            _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
          }
          val _tmpLessInventory: Long
          _tmpLessInventory = _stmt.getLong(_columnIndexOfLessInventory)
          val _tmpShortcode: String?
          if (_stmt.isNull(_columnIndexOfShortcode)) {
            _tmpShortcode = null
          } else {
            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
          }
          val _tmpSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfSecondaryUnit)) {
            _tmpSecondaryUnit = null
          } else {
            _tmpSecondaryUnit = _stmt.getText(_columnIndexOfSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalent)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalent)
          }
          val _tmpPType: Int
          // p_type is required and narrowed from Long to Int.
          _tmpPType = _stmt.getLong(_columnIndexOfPType).toInt()
          _item_1 =
            Product(
              id = _tmpId,
              name = _tmpName,
              imgAddress = _tmpImgAdrs,
              desc = _tmpDesc,
              unit = _tmpVahed,
              pcat_id = _tmpPcat_id,
              frst_Inventory = _tmpFrst_Inventory,
              barcode = _tmpBarcode,
              lessInventory = _tmpLessInventory,
              shortcode = _tmpShortcode,
              secondaryUnit = _tmpSecondaryUnit,
              secUnitEquivalentOrgUnit = _tmpSecUnitEquivalentOrgUnit,
              p_type = _tmpPType,
            )
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no type converters, which fits the code above: every column maps directly to Long,
     * Int, Double, String or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
