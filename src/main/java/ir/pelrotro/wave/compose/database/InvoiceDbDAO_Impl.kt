/*
 * Implements the empty InvoiceDbDAO by only storing the database it is given; it runs no queries
 * and needs no type converters.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.RoomDatabase

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class InvoiceDbDAO_Impl(
  __db: RoomDatabase
) : InvoiceDbDAO {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
