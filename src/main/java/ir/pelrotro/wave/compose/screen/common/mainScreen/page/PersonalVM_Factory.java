/*
 * Builds PersonalVM instances for injection: create() captures providers for the card, transaction
 * and budget repositories, and each get() takes one value from each provider and hands them to
 * newInstance, which calls the constructor directly.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;

public final class PersonalVM_Factory implements Factory<PersonalVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<AnyTransactionRepository> anyTransactionRepositoryProvider;

  private final Provider<BudgetRepository> budgetRepositoryProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory.
   */
  private PersonalVM_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.anyTransactionRepositoryProvider = anyTransactionRepositoryProvider;
    this.budgetRepositoryProvider = budgetRepositoryProvider;
  }

  @Override
  public PersonalVM get() {
    // All three providers are asked again on each call, in constructor order card, transaction,
    // budget, so repeated get() calls return separate view models.
    return newInstance(cardRepositoryProvider.get(), anyTransactionRepositoryProvider.get(), budgetRepositoryProvider.get());
  }

  public static PersonalVM_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    return new PersonalVM_Factory(cardRepositoryProvider, anyTransactionRepositoryProvider, budgetRepositoryProvider);
  }

  /**
   * Bypasses the providers, so code that already holds the repositories can build a PersonalVM
   * without a factory.
   */
  public static PersonalVM newInstance(CardRepository cardRepository,
      AnyTransactionRepository anyTransactionRepository, BudgetRepository budgetRepository) {
    return new PersonalVM(cardRepository, anyTransactionRepository, budgetRepository);
  }
}
