/*
 * Maps an InvoiceItem onto one parameterised insert into invoice_items, which Room's insert
 * machinery prepares and then binds once for each entity. createQuery supplies the SQL with 26
 * placeholders, and bind fills them by position in that same column order, so the column list and
 * the bind indices must always change together. A row that collides with an existing key replaces
 * that row instead of failing.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ir.pelrotro.wave.compose.model.business.InvoiceItem

public class InvoiceItemInsertAdapter : EntityInsertAdapter<InvoiceItem>() {
  /**
   * The first placeholder is wrapped in nullif(?, 0), so an id of 0 reaches the table as NULL
   * while any other id is written as given. INSERT OR REPLACE deletes a conflicting row before
   * writing the new one.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `invoice_items` (`id`,`ie_id`,`invoice_id`,`product_id`,`product_name`,`price`,`price_sum`,`coefficient`,`count`,`discount`,`discount_sum`,`description`,`unit_id`,`unit_name`,`sub_unit_id`,`sub_unit_name`,`stock_apply`,`is_trash`,`tax`,`tax_percent`,`created_at`,`updated_at`,`deleted_at`,`sort`,`weight`,`unit_price_w_discount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Values are bound by 1-based index, matching the column list in createQuery. Each nullable
   * property is checked first, because bindLong, bindText and bindDouble take non-null values, and
   * an absent value gets bindNull at the same index instead.
   */
  protected override fun bind(statement: SQLiteStatement, entity: InvoiceItem) {
    // For example, id 0 becomes NULL through nullif, while id 42 inserts row 42 or overwrites it.
    statement.bindLong(1, entity.id)
    val _tmpIeId: Long? = entity.ieId
    if (_tmpIeId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpIeId)
    }
    statement.bindLong(3, entity.invoiceId)
    val _tmpProductId: Long? = entity.productId
    if (_tmpProductId == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpProductId)
    }
    statement.bindText(5, entity.productName)
    // Price, sums, count and discount are strings on the entity, so they are bound as text and not
    // as numbers.
    statement.bindText(6, entity.price)
    statement.bindText(7, entity.priceSum)
    statement.bindDouble(8, entity.coefficient)
    statement.bindText(9, entity.count)
    statement.bindText(10, entity.discount)
    statement.bindText(11, entity.discountSum)
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpDescription)
    }
    val _tmpUnitId: Long? = entity.unitId
    if (_tmpUnitId == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpUnitId)
    }
    statement.bindText(14, entity.unitName)
    val _tmpSubUnitId: Long? = entity.subUnitId
    if (_tmpSubUnitId == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpSubUnitId)
    }
    val _tmpSubUnitName: String? = entity.subUnitName
    if (_tmpSubUnitName == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpSubUnitName)
    }
    // Both flags are widened to Long, because integer parameters bind only through bindLong.
    statement.bindLong(17, entity.stockApply.toLong())
    statement.bindLong(18, entity.isTrash.toLong())
    val _tmpTax: String? = entity.tax
    if (_tmpTax == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpTax)
    }
    val _tmpTaxPercent: Double? = entity.taxPercent
    if (_tmpTaxPercent == null) {
      statement.bindNull(20)
    } else {
      statement.bindDouble(20, _tmpTaxPercent)
    }
    val _tmpCreatedAt: String? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpCreatedAt)
    }
    val _tmpUpdatedAt: String? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpUpdatedAt)
    }
    val _tmpDeletedAt: String? = entity.deletedAt
    if (_tmpDeletedAt == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpDeletedAt)
    }
    // sort is an Int? and is widened to Long only when present.
    val _tmpSort: Int? = entity.sort
    if (_tmpSort == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmpSort.toLong())
    }
    val _tmpWeight: Double? = entity.weight
    if (_tmpWeight == null) {
      statement.bindNull(25)
    } else {
      statement.bindDouble(25, _tmpWeight)
    }
    // This is the 26th and last placeholder; adding a column means adding a placeholder and a bind
    // at the next index.
    statement.bindText(26, entity.unitPriceWDiscount)
  }
}
