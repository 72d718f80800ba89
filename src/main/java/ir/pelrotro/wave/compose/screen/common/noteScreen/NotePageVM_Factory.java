/*
 * Builds NotePageVM instances for injection: create() captures providers for the note and customer
 * repositories, and each get() draws both values and passes them to newInstance, which calls the
 * constructor directly.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

public final class NotePageVM_Factory implements Factory<NotePageVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private NotePageVM_Factory(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public NotePageVM get() {
    // Both providers are queried on every call, note repository before customer repository, so
    // each get() returns a separate view model.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static NotePageVM_Factory create(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new NotePageVM_Factory(repositoryProvider, customerRepositoryProvider);
  }

  public static NotePageVM newInstance(NoteRepository repository,
      CustomerRepository customerRepository) {
    return new NotePageVM(repository, customerRepository);
  }
}
