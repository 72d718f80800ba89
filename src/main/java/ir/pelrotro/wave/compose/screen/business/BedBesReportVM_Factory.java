/*
 * Builds BedBesReportVM for Dagger from a CustomerRepository provider and a CardRepository
 * provider. Both are stored at construction. Each get() reads both providers and passes the
 * customer repository first and the card repository second to newInstance, which calls the view
 * model constructor. create makes a factory from providers, and newInstance serves callers that
 * already hold both repositories.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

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
