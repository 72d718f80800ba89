package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the AnyTransactionDbDAO of the app database through AppModule.provideAnyTransactionDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideAnyTransactionDaoFactory implements Factory<AnyTransactionDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideAnyTransactionDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnyTransactionDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideAnyTransactionDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideAnyTransactionDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideAnyTransactionDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static AnyTransactionDbDAO provideAnyTransactionDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnyTransactionDao(db));
  }
}
