/*
 * Creates InvoiceSettingPageVM for Dagger from one CardRepository provider. get() fetches a
 * repository from that provider on each call and passes it to newInstance. create only wraps a
 * provider in a new factory, and newInstance builds the view model from a repository the caller
 * already has.
 */
package ir.pelrotro.wave.compose.page.setting;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

import javax.inject.Provider;

public final class InvoiceSettingPageVM_Factory implements Factory<InvoiceSettingPageVM> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public InvoiceSettingPageVM_Factory(Provider<CardRepository> cardRepositoryProvider) {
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

  public static InvoiceSettingPageVM newInstance(CardRepository cardRepository) {
    return new InvoiceSettingPageVM(cardRepository);
  }
}
