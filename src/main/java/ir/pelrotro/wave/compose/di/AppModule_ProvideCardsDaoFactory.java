package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.CardDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the CardDbDAO of the app database through AppModule.provideCardsDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideCardsDaoFactory implements Factory<CardDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideCardsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CardDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideCardsDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideCardsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCardsDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static CardDbDAO provideCardsDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCardsDao(db));
  }
}
