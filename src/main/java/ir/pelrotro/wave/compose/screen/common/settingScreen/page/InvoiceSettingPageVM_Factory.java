/*
 * Builds InvoiceSettingPageVM objects from a CardRepository provider. create stores the provider,
 * and each get call resolves a repository and passes it to newInstance, so every call returns a
 * new view model.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

public final class InvoiceSettingPageVM_Factory implements Factory<InvoiceSettingPageVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private InvoiceSettingPageVM_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public InvoiceSettingPageVM get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static InvoiceSettingPageVM_Factory create(
      Provider<CardRepository> cardRepositoryProvider) {
    return new InvoiceSettingPageVM_Factory(cardRepositoryProvider);
  }

  /**
   * Skips the provider entirely and lets a caller that already holds a repository build the view
   * model directly.
   */
  public static InvoiceSettingPageVM newInstance(CardRepository cardRepository) {
    return new InvoiceSettingPageVM(cardRepository);
  }
}
