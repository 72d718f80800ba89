package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.ReceiveDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the ReceiveDbDAO of the app database through AppModule.provideReceiveDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideReceiveDaoFactory implements Factory<ReceiveDbDAO> {
  /**
   * The database comes from a provider and is read again on every get(), not held by this factory.
   */
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideReceiveDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ReceiveDbDAO get() {
    // Each call asks the provider for the database and the module for a DAO; keeping one instance
    // is the component's job.
    return provideReceiveDao(dbProvider.get());
  }

  /**
   * The constructor is private, so create() is the only way to build this factory.
   */
  public static AppModule_ProvideReceiveDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideReceiveDaoFactory(dbProvider);
  }

  public static ReceiveDbDAO provideReceiveDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReceiveDao(db));
  }
}
