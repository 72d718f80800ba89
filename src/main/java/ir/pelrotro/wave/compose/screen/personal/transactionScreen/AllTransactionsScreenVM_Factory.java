/*
 * Builds AllTransactionsScreenVM objects from three providers: CatRepository, card and
 * any-transaction repositories. create stores them once. Each get call then reads all three in
 * that order and forwards the results to newInstance. Unlike the add-screen factories, it takes no
 * personal transaction or SMS repository.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

public final class AllTransactionsScreenVM_Factory implements Factory<AllTransactionsScreenVM> {
  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<AnyTransactionRepository> anyTransactionRepositoryProvider;

  private AllTransactionsScreenVM_Factory(Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.anyTransactionRepositoryProvider = anyTransactionRepositoryProvider;
  }

  @Override
  public AllTransactionsScreenVM get() {
    // The three providers are read on every call, with nothing cached, so each get builds a new
    // view model.
    return newInstance(catRepositoryProvider.get(), cardRepositoryProvider.get(), anyTransactionRepositoryProvider.get());
  }

  public static AllTransactionsScreenVM_Factory create(
      Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    // Stores the providers without calling them, so no repository is touched until get runs.
    return new AllTransactionsScreenVM_Factory(catRepositoryProvider, cardRepositoryProvider, anyTransactionRepositoryProvider);
  }

  public static AllTransactionsScreenVM newInstance(CatRepository catRepository,
      CardRepository cardRepository, AnyTransactionRepository anyTransactionRepository) {
    // Direct path for callers holding the three repositories. Its parameter order, CatRepository
    // then card then any-transaction, must match the constructor.
    return new AllTransactionsScreenVM(catRepository, cardRepository, anyTransactionRepository);
  }
}
