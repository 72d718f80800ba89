/*
 * Builds LoanScreenVM objects for Dagger from three providers. create stores them, and each get()
 * pulls one value from each provider and passes them to newInstance, which calls the constructor.
 * The order here is loan, customer, card, which differs from AddLoanPageVM_Factory, where card
 * comes before customer.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoanScreenVM_Factory implements Factory<LoanScreenVM> {
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private LoanScreenVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public LoanScreenVM get() {
    // Every call asks the providers again and returns a new view model. The arguments must follow
    // LoanScreenVM's constructor order, so swapping customer and card here would not compile.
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
