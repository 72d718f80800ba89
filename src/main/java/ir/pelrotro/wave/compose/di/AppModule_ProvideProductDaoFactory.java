package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.ProductDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the ProductDbDAO of the app database through AppModule.provideProductDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideProductDaoFactory implements Factory<ProductDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideProductDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideProductDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideProductDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideProductDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static ProductDbDAO provideProductDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductDao(db));
  }
}
