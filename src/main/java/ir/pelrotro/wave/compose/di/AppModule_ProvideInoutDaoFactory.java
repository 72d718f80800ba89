package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the InoutDbDAO of the app database through AppModule.provideInoutDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideInoutDaoFactory implements Factory<InoutDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideInoutDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InoutDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideInoutDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideInoutDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideInoutDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static InoutDbDAO provideInoutDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInoutDao(db));
  }
}
