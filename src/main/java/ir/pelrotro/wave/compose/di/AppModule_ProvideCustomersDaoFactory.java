package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.CustomerDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the CustomerDbDAO of the app database through AppModule.provideCustomersDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideCustomersDaoFactory implements Factory<CustomerDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideCustomersDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomerDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideCustomersDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideCustomersDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCustomersDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static CustomerDbDAO provideCustomersDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomersDao(db));
  }
}
