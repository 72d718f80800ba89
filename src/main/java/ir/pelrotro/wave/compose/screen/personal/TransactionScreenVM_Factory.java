/*
 * Builds TransactionScreenVM instances for Dagger. It keeps one provider for each of the three
 * repositories, and on each get call it pulls a value from every provider and passes all three to
 * the view model constructor through newInstance. The providers are set once in the constructor
 * and never replaced.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

import javax.inject.Provider;

public final class TransactionScreenVM_Factory implements Factory<TransactionScreenVM> {
  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<AnyTransactionRepository> anyTransactionRepositoryProvider;

  public TransactionScreenVM_Factory(Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.anyTransactionRepositoryProvider = anyTransactionRepositoryProvider;
  }

  @Override
  public TransactionScreenVM get() {
    // Each call asks every provider again, so whether repositories are shared between view models
    // depends on how those providers are scoped, not on this factory.
    return newInstance(catRepositoryProvider.get(), cardRepositoryProvider.get(), anyTransactionRepositoryProvider.get());
  }

  public static TransactionScreenVM_Factory create(
      Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    return new TransactionScreenVM_Factory(catRepositoryProvider, cardRepositoryProvider, anyTransactionRepositoryProvider);
  }

  /**
   * Used when the caller already holds the repositories; it adds no checks, so null arguments
   * reach the constructor unchanged.
   */
  public static TransactionScreenVM newInstance(CatRepository catRepository,
      CardRepository cardRepository, AnyTransactionRepository anyTransactionRepository) {
    return new TransactionScreenVM(catRepository, cardRepository, anyTransactionRepository);
  }
}
