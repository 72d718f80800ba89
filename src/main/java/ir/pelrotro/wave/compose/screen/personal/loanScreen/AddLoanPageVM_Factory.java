/*
 * Builds AddLoanPageVM objects for Dagger. The factory keeps one provider for each of the five
 * repositories. On each get() it asks every provider for a value and passes the results to
 * newInstance, which calls the view model's constructor. The constructor is private, so a factory
 * can only be made through create. The argument order in create, the constructor, get and
 * newInstance must match AddLoanPageVM's constructor: loan, card, customer, cat, bank SMS.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddLoanPageVM_Factory implements Factory<AddLoanPageVM> {
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private AddLoanPageVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public AddLoanPageVM get() {
    // Each call asks all five providers again and builds a new view model. Whether repositories
    // are shared between view models depends on how those providers are scoped, not on this
    // factory.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddLoanPageVM_Factory create(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AddLoanPageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  // Static path that skips the providers, so code that already holds the repositories can build
  // the view model directly; get() also goes through here.
  public static AddLoanPageVM newInstance(LoanRepository repository, CardRepository cardRepository,
      CustomerRepository customerRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new AddLoanPageVM(repository, cardRepository, customerRepository, catRepository, bankSmsRepository);
  }
}
