/*
 * Builds AddCardPageVM instances for dependency injection. create() wraps a CardRepository
 * provider, and each get() takes a repository from it and hands it to newInstance(), which calls
 * the view model's constructor.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddCardPageVM_Factory implements Factory<AddCardPageVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private AddCardPageVM_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public AddCardPageVM get() {
    // Each call builds a new view model, and the repository is requested at that moment rather
    // than when the factory was created.
    return newInstance(cardRepositoryProvider.get());
  }

  public static AddCardPageVM_Factory create(Provider<CardRepository> cardRepositoryProvider) {
    return new AddCardPageVM_Factory(cardRepositoryProvider);
  }

  public static AddCardPageVM newInstance(CardRepository cardRepository) {
    return new AddCardPageVM(cardRepository);
  }
}
