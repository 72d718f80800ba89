/*
 * Builds BuyAndSellReportVM instances for Dagger by holding one Provider per constructor
 * dependency and pulling a value from each whenever get() is called. The static create() only
 * wraps the three providers into a factory, and newInstance() is the plain constructor call, so
 * get() is newInstance() fed with the provider results. The argument order of customer, inout,
 * then card must match the BuyAndSellReportVM constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;

import javax.inject.Provider;

public final class BuyAndSellReportVM_Factory implements Factory<BuyAndSellReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public BuyAndSellReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public BuyAndSellReportVM get() {
    // Each call asks all three providers again, so whether repositories are shared or fresh
    // depends on how their providers are scoped, not on this factory.
    return newInstance(customerRepositoryProvider.get(), inoutRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static BuyAndSellReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new BuyAndSellReportVM_Factory(customerRepositoryProvider, inoutRepositoryProvider, cardRepositoryProvider);
  }

  public static BuyAndSellReportVM newInstance(CustomerRepository customerRepository,
      InoutRepository inoutRepository, CardRepository cardRepository) {
    return new BuyAndSellReportVM(customerRepository, inoutRepository, cardRepository);
  }
}
