/*
 * Creates CardsScreenVM from a single CardRepository. get asks the stored provider for the
 * repository and passes it to newInstance, giving a new view model on every call.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

import javax.inject.Provider;

public final class CardsScreenVM_Factory implements Factory<CardsScreenVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  /**
   * Keeps the provider without calling it, so no repository is obtained until get runs.
   */
  public CardsScreenVM_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public CardsScreenVM get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static CardsScreenVM_Factory create(Provider<CardRepository> cardRepositoryProvider) {
    return new CardsScreenVM_Factory(cardRepositoryProvider);
  }

  public static CardsScreenVM newInstance(CardRepository cardRepository) {
    return new CardsScreenVM(cardRepository);
  }
}
