package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the InvoiceDbDAO of the app database through AppModule.provideInvoiceDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideInvoiceDaoFactory implements Factory<InvoiceDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideInvoiceDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InvoiceDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideInvoiceDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideInvoiceDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideInvoiceDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static InvoiceDbDAO provideInvoiceDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInvoiceDao(db));
  }
}
