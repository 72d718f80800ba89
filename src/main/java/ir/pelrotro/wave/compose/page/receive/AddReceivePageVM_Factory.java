/*
 * Builds AddReceivePageVM objects for Dagger from five repository providers: receive, card,
 * customer, cat and bank SMS. The factory keeps the providers. Each get() call asks every provider
 * for a value and hands the results to newInstance, which calls the view model constructor with
 * them in that fixed order. create is the static entry that wraps a set of providers in a new
 * factory. newInstance skips providers altogether, for callers that already hold the repositories.
 */
package ir.pelrotro.wave.compose.page.receive;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

import javax.inject.Provider;

public final class AddReceivePageVM_Factory implements Factory<AddReceivePageVM> {
  /**
   * The fields are set once in the constructor and never changed, so one factory feeds from the
   * same providers for its whole life.
   */
  private final Provider<ReceiveRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public AddReceivePageVM_Factory(Provider<ReceiveRepository> repositoryProvider,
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
  public AddReceivePageVM get() {
    // Providers are read again at every call, so whether two view models share a repository
    // depends on each provider's scope, not on this factory.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddReceivePageVM_Factory create(
      Provider<ReceiveRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AddReceivePageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static AddReceivePageVM newInstance(ReceiveRepository repository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      CatRepository catRepository, BankSmsRepository bankSmsRepository) {
    return new AddReceivePageVM(repository, cardRepository, customerRepository, catRepository, bankSmsRepository);
  }
}
