/*
 * Builds AddLoanPageVM from four repository providers: LoanRepository, CardRepository,
 * CustomerRepository and CatRepository. get() pulls a value from each provider and passes them
 * through newInstance to the constructor, which takes them in that exact order. create() wraps a
 * set of providers into a factory, and newInstance builds the view model when the repositories are
 * already at hand.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

import javax.inject.Provider;

public final class AddLoanPageVM_Factory implements Factory<AddLoanPageVM> {
  /**
   * Provider for the LoanRepository argument, which is passed first to the constructor.
   */
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  public AddLoanPageVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public AddLoanPageVM get() {
    // Each call asks all four providers again, so whether view models share repositories depends
    // on how those providers are scoped.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static AddLoanPageVM_Factory create(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new AddLoanPageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider);
  }

  public static AddLoanPageVM newInstance(LoanRepository repository, CardRepository cardRepository,
      CustomerRepository customerRepository, CatRepository catRepository) {
    return new AddLoanPageVM(repository, cardRepository, customerRepository, catRepository);
  }
}
