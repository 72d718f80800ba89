/*
 * Builds AddTransCatScreenVM for Dagger from CatRepository and BudgetRepository providers. create
 * wraps the providers, get resolves them, and newInstance makes the constructor call that both
 * paths share.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

import javax.inject.Provider;

public final class AddTransCatScreenVM_Factory implements Factory<AddTransCatScreenVM> {
  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BudgetRepository> budgetRepositoryProvider;

  public AddTransCatScreenVM_Factory(Provider<CatRepository> catRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
    this.budgetRepositoryProvider = budgetRepositoryProvider;
  }

  @Override
  public AddTransCatScreenVM get() {
    // Both providers are resolved again on each call, cat first and budget second, so every call
    // returns a new view model. Repository sharing depends on provider scoping.
    return newInstance(catRepositoryProvider.get(), budgetRepositoryProvider.get());
  }

  public static AddTransCatScreenVM_Factory create(Provider<CatRepository> catRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    // Returns a new factory per call with no caching.
    return new AddTransCatScreenVM_Factory(catRepositoryProvider, budgetRepositoryProvider);
  }

  public static AddTransCatScreenVM newInstance(CatRepository catRepository,
      BudgetRepository budgetRepository) {
    // Forwards both repositories in constructor order without null checks.
    return new AddTransCatScreenVM(catRepository, budgetRepository);
  }
}
