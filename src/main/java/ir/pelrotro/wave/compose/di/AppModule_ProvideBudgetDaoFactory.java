package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.BudgetDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the BudgetDbDAO of the app database through AppModule.provideBudgetDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideBudgetDaoFactory implements Factory<BudgetDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideBudgetDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BudgetDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideBudgetDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideBudgetDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideBudgetDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static BudgetDbDAO provideBudgetDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBudgetDao(db));
  }
}
