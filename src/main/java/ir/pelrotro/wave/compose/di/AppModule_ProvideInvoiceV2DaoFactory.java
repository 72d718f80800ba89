package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the InvoiceV2DbDAO of the app database through AppModule.provideInvoiceV2Dao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideInvoiceV2DaoFactory implements Factory<InvoiceV2DbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideInvoiceV2DaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InvoiceV2DbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideInvoiceV2Dao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideInvoiceV2DaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideInvoiceV2DaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand.
   */
  public static InvoiceV2DbDAO provideInvoiceV2Dao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInvoiceV2Dao(db));
  }
}
