package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the PersonalTransactionDbDAO of the app database through AppModule.providePersonalTransactionDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvidePersonalTransactionDaoFactory implements Factory<PersonalTransactionDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvidePersonalTransactionDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalTransactionDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own between
    // calls.
    return providePersonalTransactionDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvidePersonalTransactionDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvidePersonalTransactionDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand.
   */
  public static PersonalTransactionDbDAO providePersonalTransactionDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersonalTransactionDao(db));
  }
}
