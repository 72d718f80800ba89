package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.BankSmsDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the BankSmsDbDAO of the app database through AppModule.provideBankSmsDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideBankSmsDaoFactory implements Factory<BankSmsDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideBankSmsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BankSmsDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideBankSmsDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideBankSmsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideBankSmsDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static BankSmsDbDAO provideBankSmsDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBankSmsDao(db));
  }
}
