/*
 * Name and version of the Room database file, plus its backup filename.
 */
package ir.pelrotro.wave.compose.di

const val DATABASE_NAME = "tb_app"
const val DATABASE_VERSION = 50
const val DATABASE_MIGRATIN_BACKUP_NAME = "tb_app_pre_migration_backup.db"
