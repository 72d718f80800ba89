package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.NoteDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

/**
 * Provides the NoteDbDAO of the app database through AppModule.provideNotesDao. The binding is a
 * singleton, so the component caches the value this factory returns.
 */
public final class AppModule_ProvideNotesDaoFactory implements Factory<NoteDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  private AppModule_ProvideNotesDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NoteDbDAO get() {
    // The database is fetched on every call, and this factory keeps no DAO of its own.
    return provideNotesDao(dbProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideNotesDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideNotesDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory when the database is at hand.
   */
  public static NoteDbDAO provideNotesDao(RoomDatabase db) {
    // A null DAO from the module is reported here, at the binding, rather than later at its use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotesDao(db));
  }
}
