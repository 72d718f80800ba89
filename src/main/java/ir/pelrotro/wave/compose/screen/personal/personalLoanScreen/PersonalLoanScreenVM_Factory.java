/*
 * Builds PersonalLoanScreenVM instances for Dagger from a loan-repository provider and a
 * customer-repository provider. create stores both providers, and each get asks each of them for a
 * repository and passes the pair to newInstance, which returns a new view model. newInstance can
 * also be called directly with both repositories.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

public final class PersonalLoanScreenVM_Factory implements Factory<PersonalLoanScreenVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers are kept unresolved until get.
   */
  private PersonalLoanScreenVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public PersonalLoanScreenVM get() {
    // Loan repository first, then customer repository, matching the PersonalLoanScreenVM
    // constructor; swapping them would not compile, because the types differ.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static PersonalLoanScreenVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new PersonalLoanScreenVM_Factory(repositoryProvider, customerRepositoryProvider);
  }

  /**
   * Constructs the view model directly from existing repositories, with no provider lookup.
   */
  public static PersonalLoanScreenVM newInstance(PersonalLoanRepository repository,
      CustomerRepository customerRepository) {
    return new PersonalLoanScreenVM(repository, customerRepository);
  }
}
