/*
 * Builds DevQueryViewModel objects from two providers, one for a RoomDatabase and one for a
 * DebugDataSeeder. The static create method holds both providers, and get resolves them and hands
 * them to newInstance, so each call returns a fresh view model.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.RoomDatabase;

public final class DevQueryViewModel_Factory implements Factory<DevQueryViewModel> {
  private final Provider<RoomDatabase> dbProvider;

  private final Provider<DebugDataSeeder> debugDataSeederProvider;

  private DevQueryViewModel_Factory(Provider<RoomDatabase> dbProvider,
      Provider<DebugDataSeeder> debugDataSeederProvider) {
    this.dbProvider = dbProvider;
    this.debugDataSeederProvider = debugDataSeederProvider;
  }

  @Override
  public DevQueryViewModel get() {
    // The database is resolved before the seeder, matching the constructor's argument order. Both
    // providers are asked again on every call.
    return newInstance(dbProvider.get(), debugDataSeederProvider.get());
  }

  public static DevQueryViewModel_Factory create(Provider<RoomDatabase> dbProvider,
      Provider<DebugDataSeeder> debugDataSeederProvider) {
    return new DevQueryViewModel_Factory(dbProvider, debugDataSeederProvider);
  }

  public static DevQueryViewModel newInstance(RoomDatabase db, DebugDataSeeder debugDataSeeder) {
    return new DevQueryViewModel(db, debugDataSeeder);
  }
}
