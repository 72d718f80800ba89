/*
 * Creates EditEntryExitProductVM objects for Dagger. create() stores a provider of
 * InoutRepository. Each get() resolves that provider and passes the repository through newInstance
 * to the view model's constructor.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;

public final class EditEntryExitProductVM_Factory implements Factory<EditEntryExitProductVM> {
  private final Provider<InoutRepository> inoutRepositoryProvider;

  private EditEntryExitProductVM_Factory(Provider<InoutRepository> inoutRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
  }

  @Override
  public EditEntryExitProductVM get() {
    // Builds a new view model per call. Keeping one across configuration changes is left to
    // whatever stores the returned instance.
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
