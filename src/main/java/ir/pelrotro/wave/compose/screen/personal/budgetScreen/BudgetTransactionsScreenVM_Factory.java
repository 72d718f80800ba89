/*
 * Builds BudgetTransactionsScreenVM instances for Dagger from a budget repository provider and a
 * transaction repository provider. create stores both providers. Each get call asks each provider
 * for a repository and passes the pair to newInstance, which calls the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;

public final class BudgetTransactionsScreenVM_Factory implements Factory<BudgetTransactionsScreenVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  private final Provider<AnyTransactionRepository> transactionRepositoryProvider;

  private BudgetTransactionsScreenVM_Factory(Provider<BudgetRepository> repositoryProvider,
      Provider<AnyTransactionRepository> transactionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public BudgetTransactionsScreenVM get() {
    // The budget repository goes first and the transaction repository second, matching
    // newInstance. Both providers are consulted anew on each call, so every get yields a fresh
    // view model.
    return newInstance(repositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static BudgetTransactionsScreenVM_Factory create(Provider<BudgetRepository> repositoryProvider,
      Provider<AnyTransactionRepository> transactionRepositoryProvider) {
    return new BudgetTransactionsScreenVM_Factory(repositoryProvider, transactionRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories the caller already has, bypassing the
   * providers.
   */
  public static BudgetTransactionsScreenVM newInstance(BudgetRepository repository,
      AnyTransactionRepository transactionRepository) {
    return new BudgetTransactionsScreenVM(repository, transactionRepository);
  }
}
