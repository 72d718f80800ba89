/*
 * Builds AddCardPageVM from a single CardRepository provider. get() asks the provider for a
 * repository on every call and passes it to newInstance, which callers holding a repository can
 * also use directly. create() just wraps the provider.
 */
package ir.pelrotro.wave.compose.page.card;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

import javax.inject.Provider;

public final class AddCardPageVM_Factory implements Factory<AddCardPageVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public AddCardPageVM_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public AddCardPageVM get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static AddCardPageVM_Factory create(Provider<CardRepository> cardRepositoryProvider) {
    return new AddCardPageVM_Factory(cardRepositoryProvider);
  }

  public static AddCardPageVM newInstance(CardRepository cardRepository) {
    return new AddCardPageVM(cardRepository);
  }
}
