/*
 * Builds PersonalLoanScreenVM objects for Dagger from a PersonalLoanRepository provider and a
 * CustomerRepository provider. Each get call asks both for a value and passes them to the static
 * newInstance, which calls the constructor, so a new view model is returned every time. create
 * wraps the two providers in a new factory.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

import javax.inject.Provider;

public final class PersonalLoanScreenVM_Factory implements Factory<PersonalLoanScreenVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PersonalLoanScreenVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public PersonalLoanScreenVM get() {
    // The loan repository is fetched before the customer repository, matching newInstance's
    // parameter order. Their types differ, so a swap fails to compile.
    return newInstance(repositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static PersonalLoanScreenVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new PersonalLoanScreenVM_Factory(repositoryProvider, customerRepositoryProvider);
  }

  public static PersonalLoanScreenVM newInstance(PersonalLoanRepository repository,
      CustomerRepository customerRepository) {
    return new PersonalLoanScreenVM(repository, customerRepository);
  }
}
