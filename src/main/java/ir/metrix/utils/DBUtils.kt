/*
 * Reads values from a local SQLite key-value database through SQLiteOpenHelper. Text values come
 * from the store table and long values from the long_store table, each looked up by key. Every
 * public getter goes through getValueFromDb, which checks that the table exists, queries one row
 * and picks getString or getLong by table name. Any failure there becomes null, so the caller
 * returns its default. Only the store table is created here, so long_store reads stay null unless
 * that table already exists in the file.
 */
package ir.metrix.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import ir.metrix.internal.log.Mlog
import java.io.File

internal class DBUtils(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private const val DATABASE_NAME = "ir.metrix.sdk"
        private const val DATABASE_VERSION = 2
        private const val STORE_TABLE_NAME = "store"
        private const val LONG_STORE_TABLE_NAME = "long_store"
        private const val KEY_FIELD = "key"
        private const val VALUE_FIELD = "value"
        private const val CREATE_STORE_TABLE =
            "CREATE TABLE IF NOT EXISTS $STORE_TABLE_NAME ( key TEXT PRIMARY KEY NOT NULL, value TEXT);"
    }

    /**
     * Path of the database file itself; delete removes it from disk when a query hits an
     * SQLiteException.
     */
    private val file: File = context.applicationContext.getDatabasePath(DATABASE_NAME)

    fun getStringValue(key: String, defaultValue: String?): String? {
        return try {
            getValue(key) ?: defaultValue
        } catch (e: RuntimeException) {
            defaultValue
        }
    }

    private fun delete() {
        try {
            file.delete()
        } catch (securityException: SecurityException) {
            Mlog.error("Utils", "Database delete failed")
        }
    }

    fun getIntValue(key: String, defaultValue: Int): Int {
        return try {
            // The stored long is narrowed with toInt, so values past the Int range wrap:
            // 4294967297 becomes 1.
            getLongValue(key)?.toInt() ?: defaultValue
        } catch (e: RuntimeException) {
            defaultValue
        }
    }

    /**
     * Synchronized on this helper, like the other read methods, so reads run one at a time.
     */
    @Synchronized
    private fun getLongValue(key: String): Long? {
        return getValueFromTable(LONG_STORE_TABLE_NAME, key) as Long?
    }

    @Synchronized
    private fun getValue(key: String): String? {
        return getValueFromTable(STORE_TABLE_NAME, key) as String?
    }

    @Synchronized
    private fun getValueFromTable(table: String, key: String): Any? {
        return getValueFromDb(table, key)
    }

    @Synchronized
    private fun getValueFromDb(table: String, key: String): Any? {
        var cursor: Cursor? = null
        var result: Any? = null
        try {
            readableDatabase.run {
                // A missing table, such as long_store in a fresh file, skips the query and leaves
                // result null.
                if (tableExist(this, table)) {
                    try {
                        cursor = query(
                            table,
                            arrayOf(KEY_FIELD, VALUE_FIELD),
                            "$KEY_FIELD = ?",
                            arrayOf(key),
                            null, null, null, null
                        )
                        cursor!!.run {
                            if (this.moveToFirst()) {
                                result =
                                    if (table == STORE_TABLE_NAME) {
                                        this.getString(1)
                                    } else {
                                        this.getLong(1)
                                    }
                            }
                        }
                    } catch (e: Exception) {
                        Mlog.error("Utils", "getValue from $table failed")
                        // A corrupted database file is removed so it can be recreated
                        if (e is SQLiteException) {
                            delete()
                        }
                    } finally {
                        cursor?.run {
                            if (!this.isClosed) {
                                this.close()
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure leaves the value read so far (or null)
        }
        return result
    }

    private fun resetDatabase(db: SQLiteDatabase) {
        // Only the store table is dropped and recreated, so its saved strings are lost while
        // long_store is left as it is.
        db.execSQL("DROP TABLE IF EXISTS $STORE_TABLE_NAME")
        onCreate(db)
    }

    private fun tableExist(db: SQLiteDatabase, tableName: String): Boolean {
        // sqlite_master lists the schema objects of the database, so any matching row means the
        // table is present.
        val query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"
        val cursor: Cursor? = db.rawQuery(query, arrayOf(tableName))
        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.close()
                return true
            }
            cursor.close()
        }
        return false
    }

    // Override functions
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_STORE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An oldVersion above newVersion is logged as invalid and resets the store table; a target
        // of 1 or less changes nothing; any other upgrade, such as 1 to 2, also resets it.
        if (oldVersion > newVersion) {
            Mlog.error("Utils", "Database onUpgrade called with invalid oldVersion and newVersion")
            resetDatabase(db)
        } else if (newVersion <= 1) {
            // nothing to migrate
        } else {
            resetDatabase(db)
        }
    }
}
