/*
 * Builds AddNoteVM instances for injection: create() captures providers for the note and customer
 * repositories, and each get() draws both values and passes them to newInstance, which calls the
 * constructor directly.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

public final class AddNoteVM_Factory implements Factory<AddNoteVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private AddNoteVM_Factory(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AddNoteVM get() {
    // Both providers are queried on every call, note repository before customer repository, so
    // each get() returns a separate view model.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static AddNoteVM_Factory create(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AddNoteVM_Factory(repositoryProvider, customerRepositoryProvider);
  }

  public static AddNoteVM newInstance(NoteRepository repository,
      CustomerRepository customerRepository) {
    return new AddNoteVM(repository, customerRepository);
  }
}
