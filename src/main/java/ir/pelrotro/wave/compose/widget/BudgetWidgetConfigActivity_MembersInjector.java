package ir.pelrotro.wave.compose.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BudgetWidgetConfigActivity_MembersInjector implements MembersInjector<BudgetWidgetConfigActivity> {
  // This holds a provider rather than an instance, so each injectMembers call asks it for the
  // repository again.
  private final Provider<BudgetRepository> budgetRepositoryProvider;

  private BudgetWidgetConfigActivity_MembersInjector(Provider<BudgetRepository> budgetRepositoryProvider) {
    this.budgetRepositoryProvider = budgetRepositoryProvider;
  }

  @Override
  public void injectMembers(BudgetWidgetConfigActivity instance) {
    injectBudgetRepository(instance, budgetRepositoryProvider.get());
  }

  public static MembersInjector<BudgetWidgetConfigActivity> create(Provider<BudgetRepository> budgetRepositoryProvider) {
    return new BudgetWidgetConfigActivity_MembersInjector(budgetRepositoryProvider);
  }

  public static void injectBudgetRepository(BudgetWidgetConfigActivity instance, BudgetRepository budgetRepository) {
    // The field is assigned directly, so budgetRepository must not be private and stays unset
    // until injection runs.
    instance.budgetRepository = budgetRepository;
  }
}
