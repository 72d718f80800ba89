/*
 * Builds NotePageVM objects for Dagger from the same two repository kinds that AddNoteVM uses,
 * note and customer. Each get() resolves both providers and passes the results to newInstance,
 * which calls the NotePageVM constructor. create() wraps providers supplied by the caller.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

import javax.inject.Provider;

public final class NotePageVM_Factory implements Factory<NotePageVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public NotePageVM_Factory(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public NotePageVM get() {
    // Both providers are resolved per call, so each NotePageVM receives whatever its providers
    // return at that moment.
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
