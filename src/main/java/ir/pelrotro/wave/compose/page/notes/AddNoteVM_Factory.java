/*
 * Builds AddNoteVM objects for Dagger from a note repository provider and a customer repository
 * provider. get() resolves both providers on every call and forwards them to newInstance, which
 * invokes the constructor. create() builds a factory around providers supplied by the caller.
 */
package ir.pelrotro.wave.compose.page.notes;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

import javax.inject.Provider;

public final class AddNoteVM_Factory implements Factory<AddNoteVM> {
  private final Provider<NoteRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AddNoteVM_Factory(Provider<NoteRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AddNoteVM get() {
    // The note repository goes first, matching the AddNoteVM constructor's order. The two
    // parameters have different types, so a swap would fail to compile rather than mix them up.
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
