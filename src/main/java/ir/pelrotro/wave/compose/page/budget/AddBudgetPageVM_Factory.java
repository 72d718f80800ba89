/*
 * Builds AddBudgetPageVM instances for the dependency graph. get() pulls a value from each of the
 * three repository providers and passes them, in constructor order, to newInstance. create() wraps
 * a set of providers into a factory, while newInstance lets callers that already hold the
 * repositories build the view model directly.
 */
package ir.pelrotro.wave.compose.page.budget;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

import javax.inject.Provider;

public final class AddBudgetPageVM_Factory implements Factory<AddBudgetPageVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  public AddBudgetPageVM_Factory(Provider<BudgetRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  /**
   * Each call asks every provider again, so whether view models share repositories depends on how
   * those providers are scoped. The argument order must match the AddBudgetPageVM constructor.
   */
  @Override
  public AddBudgetPageVM get() {
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static AddBudgetPageVM_Factory create(Provider<BudgetRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new AddBudgetPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider);
  }

  public static AddBudgetPageVM newInstance(BudgetRepository repository,
      CardRepository cardRepository, CatRepository catRepository) {
    return new AddBudgetPageVM(repository, cardRepository, catRepository);
  }
}
