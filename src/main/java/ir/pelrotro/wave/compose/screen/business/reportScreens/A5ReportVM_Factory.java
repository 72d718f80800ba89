/*
 * Builds A5ReportVM instances for Dagger. create keeps a customer repository provider and a card
 * repository provider, and each get call takes one repository from each and passes both to
 * newInstance, which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class A5ReportVM_Factory implements Factory<A5ReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private A5ReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public A5ReportVM get() {
    // The order is customer, then card, to match the A5ReportVM constructor. The providers are
    // asked again on every call, not cached here.
    return newInstance(customerRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static A5ReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new A5ReportVM_Factory(customerRepositoryProvider, cardRepositoryProvider);
  }

  public static A5ReportVM newInstance(CustomerRepository customerRepository,
      CardRepository cardRepository) {
    return new A5ReportVM(customerRepository, cardRepository);
  }
}
