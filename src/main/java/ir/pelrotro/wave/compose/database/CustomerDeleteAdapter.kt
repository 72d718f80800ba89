/*
 * Deletes one customer row by binding the entity's id to the single key placeholder. A null id
 * binds NULL, and since `c_id = NULL` is never true in SQL, nothing is deleted.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import ir.pelrotro.wave.compose.model.common.Customer

class CustomerDeleteAdapter() : EntityDeleteOrUpdateAdapter<Customer>() {
  protected override fun createQuery(): String = "DELETE FROM `tb_customer` WHERE `c_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Customer) {
    val _tmpid: Long? = entity.id
    if (_tmpid == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpid)
    }
  }
}
