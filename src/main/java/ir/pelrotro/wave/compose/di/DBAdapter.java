package ir.pelrotro.wave.compose.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database migrations as the Room module and the splash screen call them. They are those of
 * the older layer's {@link ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter}, which this
 * class hands every call to.
 */
public final class DBAdapter {
    /**
     * The class holds only static forwarding methods, so it is never instantiated.
     */
    private DBAdapter() {
    }

    /**
     * This first step takes only the raw SQLiteDatabase and the old version, unlike the later
     * steps, which also get the SupportSQLiteDatabase.
     */
    public static void migrateTo41(SQLiteDatabase db, int oldVersion) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrateTo41(db, oldVersion);
    }

    public static void migrate41_42(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate41_42(db, sdb);
    }

    public static void migrate42_43(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate42_43(db, sdb);
    }

    public static void migrate44_45(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate44_45(db, sdb);
    }

    public static void migrate45_46(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate45_46(db, sdb);
    }

    public static void migrate46_47(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate46_47(db, sdb);
    }

    public static void migrate47_48(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate47_48(db, sdb);
    }

    /**
     * Two steps here end at version 50, from 48 and from 49. Callers must pick the one that
     * matches the starting version, since each runs only its own changes.
     */
    public static void migrate48_50(SupportSQLiteDatabase sdb, Context context) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate48_50(sdb, context);
    }

    public static void migrate49_50(SupportSQLiteDatabase sdb, Context context) {
        ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter.migrate49_50(sdb, context);
    }
}
