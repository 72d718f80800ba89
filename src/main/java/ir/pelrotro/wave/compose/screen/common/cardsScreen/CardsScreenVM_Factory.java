/*
 * Builds CardsScreenVM instances for dependency injection from two providers, one for a card
 * repository and one for a transaction repository. create() stores the providers, get() asks each
 * for a value, and newInstance() passes both to the constructor in that order.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CardsScreenVM_Factory implements Factory<CardsScreenVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<AnyTransactionRepository> anyTransactionRepositoryProvider;

  private CardsScreenVM_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.anyTransactionRepositoryProvider = anyTransactionRepositoryProvider;
  }

  @Override
  public CardsScreenVM get() {
    // The card repository is requested before the transaction repository, and every call returns a
    // new view model.
    return newInstance(cardRepositoryProvider.get(), anyTransactionRepositoryProvider.get());
  }

  public static CardsScreenVM_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnyTransactionRepository> anyTransactionRepositoryProvider) {
    return new CardsScreenVM_Factory(cardRepositoryProvider, anyTransactionRepositoryProvider);
  }

  // Lets callers build the view model from repositories they already hold, without going through
  // the providers.
  public static CardsScreenVM newInstance(CardRepository cardRepository,
      AnyTransactionRepository anyTransactionRepository) {
    return new CardsScreenVM(cardRepository, anyTransactionRepository);
  }
}
