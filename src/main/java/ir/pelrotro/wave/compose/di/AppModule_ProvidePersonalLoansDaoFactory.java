package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the PersonalLoanDbDAO of the app database through AppModule.providePersonalLoansDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvidePersonalLoansDaoFactory implements Factory<PersonalLoanDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvidePersonalLoansDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalLoanDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return providePersonalLoansDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvidePersonalLoansDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvidePersonalLoansDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand.
   */
  public static PersonalLoanDbDAO providePersonalLoansDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersonalLoansDao(db));
  }
}
