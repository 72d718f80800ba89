package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.EventDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the EventDbDAO of the app database through AppModule.provideEventsDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideEventsDaoFactory implements Factory<EventDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideEventsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideEventsDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideEventsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideEventsDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static EventDbDAO provideEventsDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventsDao(db));
  }
}
