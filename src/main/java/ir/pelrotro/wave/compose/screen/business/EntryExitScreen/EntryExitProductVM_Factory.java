/*
 * Supplies EntryExitProductVM objects to Dagger. create() keeps a provider of InoutRepository.
 * Each get() resolves it and passes the repository through newInstance to the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;

public final class EntryExitProductVM_Factory implements Factory<EntryExitProductVM> {
  private final Provider<InoutRepository> inoutRepositoryProvider;

  private EntryExitProductVM_Factory(Provider<InoutRepository> inoutRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
  }

  @Override
  public EntryExitProductVM get() {
    // Each call constructs a new view model. The repository instance is reused only if its
    // provider is scoped.
    return newInstance(inoutRepositoryProvider.get());
  }

  public static EntryExitProductVM_Factory create(
      Provider<InoutRepository> inoutRepositoryProvider) {
    return new EntryExitProductVM_Factory(inoutRepositoryProvider);
  }

  public static EntryExitProductVM newInstance(InoutRepository inoutRepository) {
    return new EntryExitProductVM(inoutRepository);
  }
}
