/*
 * Builds BudgetScreenVM objects for Dagger. The factory keeps one provider per constructor
 * argument. Each get call asks both providers for a value and passes them to the static
 * newInstance, which runs the constructor. create wraps a pair of providers in a new factory, and
 * newInstance serves callers that already hold both repositories.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;

import javax.inject.Provider;

public final class BudgetScreenVM_Factory implements Factory<BudgetScreenVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  private final Provider<AnyTransactionRepository> transactionRepositoryProvider;

  public BudgetScreenVM_Factory(Provider<BudgetRepository> repositoryProvider,
      Provider<AnyTransactionRepository> transactionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public BudgetScreenVM get() {
    // Values are fetched in constructor order, budget repository first, and a new view model is
    // built on every call.
    return newInstance(repositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static BudgetScreenVM_Factory create(Provider<BudgetRepository> repositoryProvider,
      Provider<AnyTransactionRepository> transactionRepositoryProvider) {
    return new BudgetScreenVM_Factory(repositoryProvider, transactionRepositoryProvider);
  }

  public static BudgetScreenVM newInstance(BudgetRepository repository,
      AnyTransactionRepository transactionRepository) {
    return new BudgetScreenVM(repository, transactionRepository);
  }
}
