/*
 * Builds PersonalVM objects for Dagger from three providers: card, any-transaction and budget
 * repositories. The constructor stores the providers, and get() resolves each of them in that
 * order and forwards the results to newInstance, which calls the PersonalVM constructor. create()
 * is the static entry for wiring in providers, and newInstance is the direct path when the three
 * repositories are already at hand.
 */
package ir.pelrotro.wave.compose.page.main;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;

import javax.inject.Provider;

public final class PersonalVM_Factory implements Factory<PersonalVM> {
  /**
   * Providers are held instead of resolved values, so each get() can resolve them afresh.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<AnyTransactionRepository> anyTransactionRepositoryProvider;

  private final Provider<BudgetRepository> budgetRepositoryProvider;

  public PersonalVM_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.anyTransactionRepositoryProvider = anyTransactionRepositoryProvider;
    this.budgetRepositoryProvider = budgetRepositoryProvider;
  }

  @Override
  public PersonalVM get() {
    // A new PersonalVM is built on every call, and the factory keeps no reference to it.
    return newInstance(cardRepositoryProvider.get(), anyTransactionRepositoryProvider.get(), budgetRepositoryProvider.get());
  }

  public static PersonalVM_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider,
      Provider<BudgetRepository> budgetRepositoryProvider) {
    return new PersonalVM_Factory(cardRepositoryProvider, anyTransactionRepositoryProvider, budgetRepositoryProvider);
  }

  public static PersonalVM newInstance(CardRepository cardRepository,
      AnyTransactionRepository anyTransactionRepository, BudgetRepository budgetRepository) {
    return new PersonalVM(cardRepository, anyTransactionRepository, budgetRepository);
  }
}
