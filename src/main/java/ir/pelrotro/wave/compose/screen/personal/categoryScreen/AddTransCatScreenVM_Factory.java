/*
 * Builds AddTransCatScreenVM instances for Dagger: create stores the two repository providers, and
 * each get call pulls a value from both and passes them to newInstance, which calls the view model
 * constructor directly.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddTransCatScreenVM_Factory implements Factory<AddTransCatScreenVM> {
  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BudgetRepository> budgetRepositoryProvider;

  private AddTransCatScreenVM_Factory(Provider<CatRepository> catRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
    this.budgetRepositoryProvider = budgetRepositoryProvider;
  }

  @Override
  public AddTransCatScreenVM get() {
    // The providers are read on every call rather than once up front, so each get yields a new
    // view model, and whether the repositories are shared depends on how their own bindings are
    // scoped.
    return newInstance(catRepositoryProvider.get(), budgetRepositoryProvider.get());
  }

  public static AddTransCatScreenVM_Factory create(
      Provider<CatRepository> catRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    return new AddTransCatScreenVM_Factory(catRepositoryProvider, budgetRepositoryProvider);
  }

  public static AddTransCatScreenVM newInstance(CatRepository catRepository,
      BudgetRepository budgetRepository) {
    return new AddTransCatScreenVM(catRepository, budgetRepository);
  }
}
