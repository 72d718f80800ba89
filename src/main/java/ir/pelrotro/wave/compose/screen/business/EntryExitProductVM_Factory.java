/*
 * Builds EntryExitProductVM for Dagger from one InoutRepository provider. create() only stores the
 * provider. get() resolves it each time and passes the repository to newInstance(), the direct
 * constructor call.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;

import javax.inject.Provider;

public final class EntryExitProductVM_Factory implements Factory<EntryExitProductVM> {
  private final Provider<InoutRepository> inoutRepositoryProvider;

  public EntryExitProductVM_Factory(Provider<InoutRepository> inoutRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
  }

  @Override
  public EntryExitProductVM get() {
    // Every call constructs a separate view model. Whether the repository is shared depends on its
    // provider's scoping.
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
