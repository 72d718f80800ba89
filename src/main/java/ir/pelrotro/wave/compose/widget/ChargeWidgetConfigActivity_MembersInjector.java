package ir.pelrotro.wave.compose.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChargeWidgetConfigActivity_MembersInjector implements MembersInjector<ChargeWidgetConfigActivity> {
  // This holds a provider rather than an instance, so each injectMembers call asks it for the
  // repository again.
  private final Provider<CardRepository> cardRepositoryProvider;

  private ChargeWidgetConfigActivity_MembersInjector(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public void injectMembers(ChargeWidgetConfigActivity instance) {
    injectCardRepository(instance, cardRepositoryProvider.get());
  }

  public static MembersInjector<ChargeWidgetConfigActivity> create(Provider<CardRepository> cardRepositoryProvider) {
    return new ChargeWidgetConfigActivity_MembersInjector(cardRepositoryProvider);
  }

  public static void injectCardRepository(ChargeWidgetConfigActivity instance, CardRepository cardRepository) {
    // The field is assigned directly, so cardRepository must not be private and stays unset until
    // injection runs.
    instance.cardRepository = cardRepository;
  }
}
