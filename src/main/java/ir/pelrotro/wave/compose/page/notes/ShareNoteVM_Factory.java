/*
 * Builds ShareNoteVM objects for Dagger from one note repository provider. get() resolves that
 * provider and passes the repository to newInstance, which calls the constructor, and create()
 * wraps a given provider in a new factory.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

import javax.inject.Provider;

public final class ShareNoteVM_Factory implements Factory<ShareNoteVM> {
  private final Provider<NoteRepository> repositoryProvider;

  public ShareNoteVM_Factory(Provider<NoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareNoteVM get() {
    // The provider is resolved on every call, and a new ShareNoteVM is returned each time.
    return newInstance(repositoryProvider.get());
  }

  public static ShareNoteVM_Factory create(Provider<NoteRepository> repositoryProvider) {
    return new ShareNoteVM_Factory(repositoryProvider);
  }

  public static ShareNoteVM newInstance(NoteRepository repository) {
    return new ShareNoteVM(repository);
  }
}
