/*
 * Builds TransferMoneyPageVM for Dagger from providers of PersonalTransactionRepository,
 * CardRepository, CatRepository and BankSmsRepository. create wraps the container's providers, get
 * resolves them, and newInstance performs the construction. Callers that already hold the
 * repositories can use newInstance and skip the providers entirely.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;

import javax.inject.Provider;

public final class TransferMoneyPageVM_Factory implements Factory<TransferMoneyPageVM> {
  private final Provider<PersonalTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public TransferMoneyPageVM_Factory(Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public TransferMoneyPageVM get() {
    // On each call, every provider is resolved again in argument order and a fresh view model is
    // returned. Repositories are shared only if their providers are scoped.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static TransferMoneyPageVM_Factory create(
      Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    // Allocates a new factory per call; there is no caching.
    return new TransferMoneyPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static TransferMoneyPageVM newInstance(PersonalTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    // Forwards the arguments in constructor order without null checks.
    return new TransferMoneyPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
