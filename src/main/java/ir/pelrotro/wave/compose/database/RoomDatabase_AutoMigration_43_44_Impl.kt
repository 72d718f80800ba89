/*
 * Upgrades the schema from version 43 to 44 by adding one table, tb_budget; Room runs migrate once
 * during that upgrade.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * AutoMigration: 43 -> 44
 */
class RoomDatabase_AutoMigration_43_44_Impl : Migration(43, 44) {
    public override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves an existing tb_budget untouched; bdgt_mode has no default, so every
        // insert must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_budget` (`bdgt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdgt_cat_id` INTEGER NOT NULL DEFAULT 1, `bdgt_card_id` INTEGER NOT NULL DEFAULT -1, `bdgt_amount` TEXT NOT NULL DEFAULT '0', `bdgt_mode` INTEGER NOT NULL, `bdgt_desc` TEXT, `bdgt_from_date` TEXT, `bdgt_to_date` TEXT, `bdgt_is_archive` INTEGER NOT NULL DEFAULT 0, `bdgt_is_fav` INTEGER NOT NULL DEFAULT 0)")
    }
}
