/*
 * Builds EditEntryExitProductVM for Dagger from a single InoutRepository provider. get() resolves
 * the provider on each call and hands the result to newInstance(), the direct constructor call,
 * while create() only wraps the provider.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;

import javax.inject.Provider;

public final class EditEntryExitProductVM_Factory implements Factory<EditEntryExitProductVM> {
  private final Provider<InoutRepository> inoutRepositoryProvider;

  public EditEntryExitProductVM_Factory(Provider<InoutRepository> inoutRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
  }

  @Override
  public EditEntryExitProductVM get() {
    // A new view model is built on every call. Only the repository's own scoping decides whether
    // it is shared.
    return newInstance(inoutRepositoryProvider.get());
  }

  public static EditEntryExitProductVM_Factory create(
      Provider<InoutRepository> inoutRepositoryProvider) {
    return new EditEntryExitProductVM_Factory(inoutRepositoryProvider);
  }

  public static EditEntryExitProductVM newInstance(InoutRepository inoutRepository) {
    return new EditEntryExitProductVM(inoutRepository);
  }
}
