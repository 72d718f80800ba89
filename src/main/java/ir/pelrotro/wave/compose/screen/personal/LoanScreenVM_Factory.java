/*
 * Builds LoanScreenVM objects for Dagger from three providers, one per constructor argument: a
 * LoanRepository, a CustomerRepository and a CardRepository. Each get call asks all three for a
 * value and passes them to the static newInstance, which calls the constructor, so every call
 * returns a new view model. create builds a factory from the providers, and newInstance serves
 * callers that already hold the repositories.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

import javax.inject.Provider;

public final class LoanScreenVM_Factory implements Factory<LoanScreenVM> {
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public LoanScreenVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public LoanScreenVM get() {
    // Values are taken in the constructor's order: loan, then customer, then card. The three types
    // differ, so swapping the order fails to compile instead of passing a repository into the
    // wrong parameter.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static LoanScreenVM_Factory create(Provider<LoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new LoanScreenVM_Factory(repositoryProvider, customerRepositoryProvider, cardRepositoryProvider);
  }

  public static LoanScreenVM newInstance(LoanRepository repository,
      CustomerRepository customerRepository, CardRepository cardRepository) {
    return new LoanScreenVM(repository, customerRepository, cardRepository);
  }
}
