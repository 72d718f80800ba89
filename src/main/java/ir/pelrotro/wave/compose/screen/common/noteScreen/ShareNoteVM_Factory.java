/*
 * Builds ShareNoteVM instances for injection: create() captures a note repository provider, and
 * each get() draws one repository from it and passes it to newInstance, which calls the
 * constructor.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

public final class ShareNoteVM_Factory implements Factory<ShareNoteVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private ShareNoteVM_Factory(Provider<NoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareNoteVM get() {
    // The provider is asked on every call, so repeated get() calls return separate view models.
    return newInstance(repositoryProvider.get());
  }

  public static ShareNoteVM_Factory create(Provider<NoteRepository> repositoryProvider) {
    return new ShareNoteVM_Factory(repositoryProvider);
  }

  public static ShareNoteVM newInstance(NoteRepository repository) {
    return new ShareNoteVM(repository);
  }
}
