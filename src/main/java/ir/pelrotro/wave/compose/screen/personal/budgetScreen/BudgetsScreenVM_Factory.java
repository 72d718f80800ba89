/*
 * Builds BudgetsScreenVM instances for Dagger. create wraps a BudgetRepository provider. Each get
 * call pulls a repository from that provider and passes it to newInstance, which runs the view
 * model constructor.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;

public final class BudgetsScreenVM_Factory implements Factory<BudgetsScreenVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  private BudgetsScreenVM_Factory(Provider<BudgetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BudgetsScreenVM get() {
    // The repository is requested on every call, and a new view model is returned each time.
    return newInstance(repositoryProvider.get());
  }

  public static BudgetsScreenVM_Factory create(Provider<BudgetRepository> repositoryProvider) {
    return new BudgetsScreenVM_Factory(repositoryProvider);
  }

  public static BudgetsScreenVM newInstance(BudgetRepository repository) {
    return new BudgetsScreenVM(repository);
  }
}
