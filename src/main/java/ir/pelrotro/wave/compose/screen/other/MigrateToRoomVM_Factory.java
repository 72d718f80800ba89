/*
 * Builds MigrateToRoomVM instances for Dagger. create wraps a NoteRepository provider. Each get
 * call pulls a repository from that provider and passes it to newInstance, which calls the view
 * model constructor.
 */
package ir.pelrotro.wave.compose.screen.other;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

public final class MigrateToRoomVM_Factory implements Factory<MigrateToRoomVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private MigrateToRoomVM_Factory(Provider<NoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MigrateToRoomVM get() {
    // The provider is asked again on every call, so each get returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static MigrateToRoomVM_Factory create(Provider<NoteRepository> repositoryProvider) {
    return new MigrateToRoomVM_Factory(repositoryProvider);
  }

  public static MigrateToRoomVM newInstance(NoteRepository repository) {
    return new MigrateToRoomVM(repository);
  }
}
