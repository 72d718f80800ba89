package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.ProductUnitDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the ProductUnitDAO of the app database through AppModule.provideProductUnitDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideProductUnitDaoFactory implements Factory<ProductUnitDAO> {
  /**
   * The database comes from a provider and is read again on every get(), not held by this factory.
   */
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideProductUnitDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductUnitDAO get() {
    // Each call asks the provider for the database and the module for a DAO; keeping one instance
    // is the component's job, as the class comment says.
    return provideProductUnitDao(dbProvider.get());
  }

  /**
   * The constructor is private, so the component can build this factory only through create().
   */
  public static AppModule_ProvideProductUnitDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideProductUnitDaoFactory(dbProvider);
  }

  public static ProductUnitDAO provideProductUnitDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductUnitDao(db));
  }
}
