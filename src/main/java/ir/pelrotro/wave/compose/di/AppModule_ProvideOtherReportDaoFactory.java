package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.OtherReportDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the OtherReportDAO of the app database through AppModule.provideOtherReportDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideOtherReportDaoFactory implements Factory<OtherReportDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideOtherReportDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OtherReportDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideOtherReportDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideOtherReportDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideOtherReportDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand.
   */
  public static OtherReportDAO provideOtherReportDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOtherReportDao(db));
  }
}
