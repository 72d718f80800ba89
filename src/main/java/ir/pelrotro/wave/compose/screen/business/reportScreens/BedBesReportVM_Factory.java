/*
 * Builds BedBesReportVM objects for Dagger. Each get() call asks the stored providers for a
 * CustomerRepository and a CardRepository and passes them through newInstance to the view model
 * constructor, in that order.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class BedBesReportVM_Factory implements Factory<BedBesReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public BedBesReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public BedBesReportVM get() {
    // Both providers are called on every get(), so whether repositories are shared across view
    // models depends on how those providers are scoped, not on this factory.
    return newInstance(customerRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static BedBesReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new BedBesReportVM_Factory(customerRepositoryProvider, cardRepositoryProvider);
  }

  public static BedBesReportVM newInstance(CustomerRepository customerRepository,
      CardRepository cardRepository) {
    return new BedBesReportVM(customerRepository, cardRepository);
  }
}
