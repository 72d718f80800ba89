package ir.pelrotro.wave.compose.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
internal class RoomDatabase_AutoMigration_42_43_Impl : Migration(42, 43) {
  public override fun migrate(connection: SQLiteConnection) {
    // No schema changes are needed for this step.
  }
}
