/*
 * Defines the Room database. The listed entity classes become its tables, version 50 is checked
 * against the stored schema when the database opens, and five auto-migrations cover 42 through 47.
 * Room generates a subclass that implements every abstract accessor. Callers build this class
 * through Room and reach each table only through its DAO, and each DAO works on the connection of
 * the database instance it came from.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.TypeConverters

import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.util.converter.DateConverter
import ir.pelrotro.wave.compose.util.converter.EventTypeConverter

/**
 * Raising version needs a matching migration for every step: 42 to 47 are automatic, so 41 to 42,
 * 47 to 48 and 48 to 50 must be supplied to the builder, or the upgrade fails.
 */
@Database(
    entities = [
        BankSms::class,
        BankSmsNumber::class,
        PersonalTransaction::class,
        Budget::class, Category::class,
        Card::class,
        Loan::class, Installment::class,
        Note::class, Tag::class, RelationNoteTag::class,
        Invoice::class, InvoiceRow::class,
        InvoiceV2::class, InvoiceItem::class,
        Receive::class,
        Product::class, ProductCat::class, ProductPrice::class, ProductUnit::class,
        InOutProduct::class,
        Customer::class,
        PersonalLoan::class, PersonalInstallment::class
    ],
    version = 50,
    autoMigrations = [
        AutoMigration(from = 42, to = 43),
        AutoMigration(from = 43, to = 44),
        AutoMigration(from = 44, to = 45),
        AutoMigration(from = 45, to = 46),
        AutoMigration(from = 46, to = 47)
    ]
)
/**
 * These converters apply to every entity and DAO in this database, so removing one makes Room
 * reject any field whose type only that converter can store. The superclass is written fully
 * qualified because this class reuses the simple name RoomDatabase.
 */
@TypeConverters(DateConverter::class, EventTypeConverter::class)
abstract class RoomDatabase : androidx.room.RoomDatabase() {
    /**
     * Each accessor must return a DAO whose queries name only tables of the listed entities,
     * because Room checks query table names against this schema at compile time.
     */
    abstract fun cardDao(): CardDbDAO
    abstract fun anyTransactionDao(): AnyTransactionDbDAO
    abstract fun personalTransactionDao(): PersonalTransactionDbDAO

    abstract fun eventDao(): EventDbDAO
    abstract fun catDao(): CategoryDAO
    abstract fun budgetDao(): BudgetDbDAO

    abstract fun bankSmsDbDAO(): BankSmsDbDAO
    abstract fun inoutDbDAO(): InoutDbDAO
    abstract fun noteDao(): NoteDbDAO

    abstract fun extraDbDAO(): ExtraDbDAO
    abstract fun loanDao(): LoanDbDAO
    abstract fun personalLoanDao(): PersonalLoanDbDAO

    abstract fun invoiceDbDAO(): InvoiceDbDAO

    abstract fun invoiceV2DbDAO(): InvoiceV2DbDAO
    /**
     * Returns the DAO for account_receive, whose observed Flow queries re-emit when Receive rows
     * change through any DAO of this same database instance.
     */
    abstract fun reciveDbDAO(): ReceiveDbDAO
    abstract fun customerDao(): CustomerDbDAO
    abstract fun productDBDAO(): ProductDbDAO
    abstract fun productUnitDAO(): ProductUnitDAO
    abstract fun otherReportDAO(): OtherReportDAO
}
