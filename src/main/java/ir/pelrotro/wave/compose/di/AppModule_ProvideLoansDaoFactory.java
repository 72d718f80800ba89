package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.LoanDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the LoanDbDAO of the app database through AppModule.provideLoansDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideLoansDaoFactory implements Factory<LoanDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideLoansDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LoanDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideLoansDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideLoansDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideLoansDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static LoanDbDAO provideLoansDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoansDao(db));
  }
}
