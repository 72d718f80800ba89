/*
 * Builds DebugDataSeeder objects from a RoomDatabase provider. Each get call reads the provider
 * once and passes the database to newInstance, so every call yields a new seeder.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.RoomDatabase;

public final class DebugDataSeeder_Factory implements Factory<DebugDataSeeder> {
  private final Provider<RoomDatabase> dbProvider;

  private DebugDataSeeder_Factory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DebugDataSeeder get() {
    return newInstance(dbProvider.get());
  }

  public static DebugDataSeeder_Factory create(Provider<RoomDatabase> dbProvider) {
    return new DebugDataSeeder_Factory(dbProvider);
  }

  /**
   * Callers holding an already resolved database can use this path to get a seeder directly,
   * without any provider.
   */
  public static DebugDataSeeder newInstance(RoomDatabase db) {
    return new DebugDataSeeder(db);
  }
}
