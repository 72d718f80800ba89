package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.CategoryDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the CategoryDAO of the app database through AppModule.provideCatsDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideCatsDaoFactory implements Factory<CategoryDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideCatsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideCatsDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideCatsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCatsDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static CategoryDAO provideCatsDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCatsDao(db));
  }
}
