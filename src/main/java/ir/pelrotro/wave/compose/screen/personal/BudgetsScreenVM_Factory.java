/*
 * Builds BudgetsScreenVM objects for Dagger from a single BudgetRepository provider. Each get call
 * asks the provider for a repository and passes it through newInstance to the constructor, so
 * every call yields a new view model. create wraps a provider in a new factory.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;

import javax.inject.Provider;

public final class BudgetsScreenVM_Factory implements Factory<BudgetsScreenVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  public BudgetsScreenVM_Factory(Provider<BudgetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BudgetsScreenVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static BudgetsScreenVM_Factory create(Provider<BudgetRepository> repositoryProvider) {
    return new BudgetsScreenVM_Factory(repositoryProvider);
  }

  public static BudgetsScreenVM newInstance(BudgetRepository repository) {
    return new BudgetsScreenVM(repository);
  }
}
