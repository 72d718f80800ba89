/*
 * Builds AddPLoanPageVM instances for Dagger from four providers, for the loan, card, customer and
 * CatRepository repositories. create stores the providers, and each get asks every one of them for
 * a repository and passes the four to newInstance. newInstance then calls the view model's
 * constructor, so every get returns a new view model. newInstance also works on its own when the
 * repositories already exist.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

public final class AddPLoanPageVM_Factory implements Factory<AddPLoanPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  /**
   * Private, so instances come only from create; storing the providers does not resolve any
   * repository yet.
   */
  private AddPLoanPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public AddPLoanPageVM get() {
    // The argument order must match the AddPLoanPageVM constructor: loan, card, customer, then
    // CatRepository.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static AddPLoanPageVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new AddPLoanPageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider);
  }

  /**
   * Constructs the view model directly from repositories already in hand, without any provider
   * lookup.
   */
  public static AddPLoanPageVM newInstance(PersonalLoanRepository repository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      CatRepository catRepository) {
    return new AddPLoanPageVM(repository, cardRepository, customerRepository, catRepository);
  }
}
