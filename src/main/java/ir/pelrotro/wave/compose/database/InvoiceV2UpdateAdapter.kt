/*
 * Writes every column of an InvoiceV2 back over the invoices row that has the same id. Parameters
 * 1 to 23 are the SET values, in the same order as the insert adapter, and parameter 24 is the
 * WHERE key. Both the first and the last parameter come from entity.id. With UPDATE OR REPLACE, a
 * uniqueness clash with another row deletes that other row instead of failing the update.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ir.pelrotro.wave.compose.model.business.InvoiceV2

public class InvoiceV2UpdateAdapter : EntityDeleteOrUpdateAdapter<InvoiceV2>() {
  /**
   * Because id is both set and matched from one value, the update never changes the key. For
   * example, id 7 gives SET id = 7 ... WHERE id = 7. An id that matches no row leaves the table
   * unchanged.
   */
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `invoices` SET `id` = ?,`is_draft` = ?,`financial_year_id` = ?,`invoice_type` = ?,`person_id` = ?,`category_id` = ?,`code` = ?,`description` = ?,`total_price` = ?,`discount` = ?,`discount_unit_total` = ?,`transport` = ?,`tax` = ?,`total_count` = ?,`payable` = ?,`payable_remaining` = ?,`record_at` = ?,`voucher_id` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`person_name` = ?,`visitor_id` = ? WHERE `id` = ?"

  /**
   * Positions 1 to 23 mirror InvoiceV2InsertAdapter.bind exactly; a column added there must also
   * be added here, ahead of the WHERE parameter.
   */
  protected override fun bind(statement: SQLiteStatement, entity: InvoiceV2) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.isDraft.toLong())
    val _tmpFinancialYearId: Long? = entity.financialYearId
    if (_tmpFinancialYearId == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpFinancialYearId)
    }
    statement.bindLong(4, entity.invoiceType.toLong())
    statement.bindLong(5, entity.personId)
    statement.bindLong(6, entity.categoryId)
    statement.bindText(7, entity.code)
    val _tmpDescription: String? = entity.description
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
    val _tmpRecordAt: String? = entity.recordAt
    if (_tmpRecordAt == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpRecordAt)
    }
    val _tmpVoucherId: Long? = entity.voucherId
    if (_tmpVoucherId == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmpVoucherId)
    }
    statement.bindText(19, entity.createdAt)
    statement.bindText(20, entity.updatedAt)
    val _tmpDeletedAt: String? = entity.deletedAt
    if (_tmpDeletedAt == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpDeletedAt)
    }
    val _tmpPersonName: String? = entity.personName
    if (_tmpPersonName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPersonName)
    }
    val _tmpVisitorId: Long? = entity.visitorId
    if (_tmpVisitorId == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, _tmpVisitorId)
    }
    // This binds the WHERE id. An unbound SQLite parameter is NULL, and id = NULL matches no row,
    // so without this line the update would change nothing.
    statement.bindLong(24, entity.id)
  }
}
