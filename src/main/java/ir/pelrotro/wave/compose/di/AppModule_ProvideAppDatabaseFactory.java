package ir.pelrotro.wave.compose.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Builds the Room database through AppModule.provideAppDatabase from the application context. The
 * binding is a singleton, so the component opens the database once.
 */
public final class AppModule_ProvideAppDatabaseFactory implements Factory<RoomDatabase> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDatabase get() {
    // The context is fetched on every call, and this factory keeps no database of its own.
    return provideAppDatabase(contextProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(contextProvider);
  }

  /**
   * A null database from the module is reported here, at the binding, rather than at first use.
   */
  public static RoomDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDatabase(context));
  }
}
