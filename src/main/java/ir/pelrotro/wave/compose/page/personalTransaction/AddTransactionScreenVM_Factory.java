/*
 * Builds AddTransactionScreenVM for Dagger from providers of PersonalTransactionRepository,
 * CardRepository, CatRepository and BankSmsRepository. The container calls create to wrap its
 * providers and then get, while newInstance serves callers that already hold the repositories.
 * Both routes finish in the same four-argument constructor call.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;

import javax.inject.Provider;

public final class AddTransactionScreenVM_Factory implements Factory<AddTransactionScreenVM> {
  private final Provider<PersonalTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public AddTransactionScreenVM_Factory(
      Provider<PersonalTransactionRepository> repositoryProvider,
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
    // Resolves all four providers again on each call, left to right, and returns a new view model.
    // Whether instances are shared across view models is decided by each provider's scope.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddTransactionScreenVM_Factory create(
      Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    // Each call builds a separate factory; nothing is cached.
    return new AddTransactionScreenVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static AddTransactionScreenVM newInstance(PersonalTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    // Passes the four repositories through positionally, with no null checks here.
    return new AddTransactionScreenVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
