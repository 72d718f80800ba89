/*
 * Builds AddBudgetPageVM instances for Dagger from three repository providers. create stores the
 * providers. Each get call pulls a BudgetRepository, a CardRepository and a CatRepository from
 * them and hands all three to newInstance, which calls the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

public final class AddBudgetPageVM_Factory implements Factory<AddBudgetPageVM> {
  private final Provider<BudgetRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private AddBudgetPageVM_Factory(Provider<BudgetRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public AddBudgetPageVM get() {
    // Arguments must follow the constructor's order: the budget repository first, then the card
    // repository, then CatRepository. Each call builds a new view model.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static AddBudgetPageVM_Factory create(Provider<BudgetRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new AddBudgetPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three repositories build the view model without going
   * through providers.
   */
  public static AddBudgetPageVM newInstance(BudgetRepository repository,
      CardRepository cardRepository, CatRepository catRepository) {
    return new AddBudgetPageVM(repository, cardRepository, catRepository);
  }
}
