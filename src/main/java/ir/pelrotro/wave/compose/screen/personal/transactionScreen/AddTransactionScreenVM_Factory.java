/*
 * Builds AddTransactionScreenVM objects for the Dagger graph. The graph calls create once with
 * four repository providers. Each later get call takes one value from every provider and passes
 * them to newInstance in constructor order. The providers sit in final fields, so the factory has
 * no mutable state of its own. Whether each view model gets a new or a shared repository depends
 * only on the providers passed in.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;

public final class AddTransactionScreenVM_Factory implements Factory<AddTransactionScreenVM> {
  private final Provider<PersonalTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private AddTransactionScreenVM_Factory(Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public AddTransactionScreenVM get() {
    // The providers are read on every call, in the order transaction, card, CatRepository, then
    // SMS repository, and nothing is cached. Two get calls therefore build two separate view
    // models.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  /**
   * Static entry point in place of the private constructor. It only stores the providers and calls
   * none of them, so building the factory never creates a repository.
   */
  public static AddTransactionScreenVM_Factory create(
      Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AddTransactionScreenVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  /**
   * Construction path for callers that already hold the repositories. get delegates here, so both
   * paths reach the same constructor.
   */
  public static AddTransactionScreenVM newInstance(PersonalTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new AddTransactionScreenVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
