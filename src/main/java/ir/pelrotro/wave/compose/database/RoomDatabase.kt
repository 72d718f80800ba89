package ir.pelrotro.wave.compose.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.TypeConverters

import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.model.business.Receive

/**
 * Raising version needs a matching migration for every step: only 42 to 43 is automatic, so 43 to
 * 44 and 44 to 45 must be supplied to the builder, or the upgrade fails.
 */
@Database(
    entities = [
        BankSms::class,
        TankTransaction::class,
        TankReceive::class,
        AnyTransaction::class,
        PersonalTransaction::class,
        Event::class,
        Budget::class, Category::class,
        Card::class,
        Loan::class,
        Note::class,
        Invoice::class,
        Receive::class,
        Product::class,
        Customer::class,
        ProductUnit::class,
        PersonalLoan::class,
        InvoiceRow::class,
        Transaction::class,
        Extra::class,
        Entry::class,
        PurchaseV2::class, RowV2::class, FactorProvider::class

    ],
    version = 45,
    autoMigrations = [
        AutoMigration(from = 42, to = 43)
    ]
)
/**
 * Every entity field typed for these converters relies on them to be stored; removing one breaks
 * the generated code for that field.
 */
@TypeConverters(CurrencyConverter::class,RowTypeConverter::class)
abstract class RoomDatabase : androidx.room.RoomDatabase() {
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
     * The name is misspelled, but the generated implementation and every caller use it, so it must
     * be renamed everywhere at once.
     */
    abstract fun reciveDbDAO(): ReceiveDbDAO
    abstract fun customerDao(): CustomerDbDAO
    abstract fun productDBDAO(): ProductDbDAO
    abstract fun productUnitDAO(): ProductUnitDAO
    abstract fun otherReportDAO(): OtherReportDAO
}
