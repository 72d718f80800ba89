/*
 * Hilt module, installed in the singleton component, that builds one Room database and hands out
 * its DAOs and an SMS Parser. provideAppDatabase opens the database file named DATABASE_NAME with
 * schema migrations that delegate to DBAdapter, and Room runs them when it opens a file at an
 * older version. Every DAO provider takes that single RoomDatabase as input and returns one DAO
 * from it. Each is scoped as a singleton, so all consumers share the same DAO objects.
 * provideParser wires the card and bank SMS repositories together with the application context.
 */
package ir.pelrotro.wave.compose.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO
import ir.pelrotro.wave.compose.database.BankSmsDbDAO
import ir.pelrotro.wave.compose.database.BudgetDbDAO
import ir.pelrotro.wave.compose.database.CardDbDAO
import ir.pelrotro.wave.compose.database.CategoryDAO
import ir.pelrotro.wave.compose.database.CustomerDbDAO
import ir.pelrotro.wave.compose.database.EventDbDAO
import ir.pelrotro.wave.compose.database.ExtraDbDAO
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO
import ir.pelrotro.wave.compose.database.LoanDbDAO
import ir.pelrotro.wave.compose.database.NoteDbDAO
import ir.pelrotro.wave.compose.database.OtherReportDAO
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.database.ProductUnitDAO
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser

import javax.inject.Singleton

/**
 * Application-level Dagger module for managing singleton instances that are shared
 * throughout the entire, long-lived applications. These components are tied to the
 * lifecycle of the [android.app.Application] and are useful for providing global
 * dependencies such as database instances, API clients, and other shared resources.
 */
@InstallIn(SingletonComponent::class)
@Module
object AppModule {

	/**
	 * Each Migration field wraps one DBAdapter step between the two versions it declares, passing
	 * null as the first argument and the open SupportSQLiteDatabase as the second.
	 */
	val MIGRATION_41_42: Migration = object : Migration(41, 42) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate41_42(null, db)
		}
	}
	val MIGRATION_42_43: Migration = object : Migration(42, 43) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate42_43(null, db)
		}
	}
	val MIGRATION_44_45: Migration = object : Migration(44, 45) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate44_45(null, db)
		}
	}
	val MIGRATION_45_46: Migration = object : Migration(45, 46) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate45_46(null, db)
		}
	}
	val MIGRATION_46_47: Migration = object : Migration(46, 47) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate46_47(null, db)
		}
	}
	val MIGRATION_47_48: Migration = object : Migration(47, 48) {
		override fun migrate(db: SupportSQLiteDatabase) {
			DBAdapter.migrate47_48(null, db)
		}
	}

	/**
	 * Every DAO provider follows one pattern: Hilt supplies the singleton database from
	 * provideAppDatabase and the method returns that database's DAO accessor, so no DAO is created
	 * before the database has been built.
	 */
	@Provides
	@Singleton
	fun provideNotesDao(db: RoomDatabase): NoteDbDAO {
		return db.noteDao()
	}

	@Provides
	@Singleton
	fun provideCustomersDao(db: RoomDatabase): CustomerDbDAO {
		return db.customerDao()
	}

	@Provides
	@Singleton
	fun provideOtherReportDao(db: RoomDatabase): OtherReportDAO {
		return db.otherReportDAO()
	}

	@Provides
	@Singleton
	fun provideEventsDao(db: RoomDatabase): EventDbDAO {
		return db.eventDao()
	}

	@Provides
	@Singleton
	fun provideLoansDao(db: RoomDatabase): LoanDbDAO {
		return db.loanDao()
	}

	@Provides
	@Singleton
	fun providePersonalLoansDao(db: RoomDatabase): PersonalLoanDbDAO {
		return db.personalLoanDao()
	}

	@Provides
	@Singleton
	fun provideCardsDao(db: RoomDatabase): CardDbDAO {
		return db.cardDao()
	}


	@Provides
	@Singleton
	fun provideCatsDao(db: RoomDatabase): CategoryDAO {
		return db.catDao()
	}

	@Provides
	@Singleton
	fun provideBudgetDao(db: RoomDatabase): BudgetDbDAO {
		return db.budgetDao()
	}

	@Provides
	@Singleton
	fun provideAnyTransactionDao(db: RoomDatabase): AnyTransactionDbDAO {
		return db.anyTransactionDao()
	}

	@Provides
	@Singleton
	fun providePersonalTransactionDao(db: RoomDatabase): PersonalTransactionDbDAO {
		return db.personalTransactionDao()
	}

	@Provides
	@Singleton
	fun provideBankSmsDao(db: RoomDatabase): BankSmsDbDAO {
		return db.bankSmsDbDAO()
	}

	@Provides
	@Singleton
	fun provideReceiveDao(db: RoomDatabase): ReceiveDbDAO {
		return db.reciveDbDAO()
	}

	@Provides
	@Singleton
	fun provideInvoiceDao(db: RoomDatabase): InvoiceDbDAO {
		return db.invoiceDbDAO()
	}

	@Provides
	@Singleton
	fun provideInvoiceV2Dao(db: RoomDatabase): InvoiceV2DbDAO {
		return db.invoiceV2DbDAO()
	}

	@Provides
	@Singleton
	fun provideExtraDao(db: RoomDatabase): ExtraDbDAO {
		return db.extraDbDAO()
	}

	@Provides
	@Singleton
	fun provideInoutDao(db: RoomDatabase): InoutDbDAO {
		return db.inoutDbDAO()
	}

	@Provides
	@Singleton
	fun provideProductDao(db: RoomDatabase): ProductDbDAO {
		return db.productDBDAO()
	}

	@Provides
	@Singleton
	fun provideProductUnitDao(db: RoomDatabase): ProductUnitDAO {
		return db.productUnitDAO()
	}

	/**
	 * Hilt resolves CardRepository and BankSmsRepository from their own bindings, and the Parser
	 * constructor receives them in the order cards, SMS, then context.
	 */
	@Provides
	@Singleton
	fun provideParser(
		@ApplicationContext context: Context,
		cardRepository: CardRepository,
		bankSmsRepository: BankSmsRepository
	): Parser {
		return Parser(cardRepository, bankSmsRepository, context)
	}


	@Provides
	@Singleton
	fun provideAppDatabase(@ApplicationContext context: Context): RoomDatabase {
		// allowMainThreadQueries stops Room from throwing when a DAO call runs on the main thread.
		// Room can only use the migrations registered on this builder; if an upgrade needs a step
		// that is not listed and no destructive fallback is set, opening the database throws.
		val db = Room
			.databaseBuilder(context, RoomDatabase::class.java, DATABASE_NAME)
			.allowMainThreadQueries()
			.addMigrations(MIGRATION_41_42)
			.addMigrations(MIGRATION_47_48)
			.addMigrations(object : Migration(48,50) {
				override fun migrate(db: SupportSQLiteDatabase) {
					DBAdapter.migrate48_50(db, context)
				}
			})
			.addMigrations(object : Migration(49,50) {
				override fun migrate(db: SupportSQLiteDatabase) {
					DBAdapter.migrate49_50(db, context)
				}
			})
			.build()

		return db
	}
}
