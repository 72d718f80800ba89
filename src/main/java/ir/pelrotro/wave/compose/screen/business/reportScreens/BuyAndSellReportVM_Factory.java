/*
 * Creates BuyAndSellReportVM objects for Dagger from four repository providers: customer, inout,
 * card and product. get() asks each provider once per call and hands the four results to
 * newInstance, which calls the view model constructor with them in that same order.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

public final class BuyAndSellReportVM_Factory implements Factory<BuyAndSellReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public BuyAndSellReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public BuyAndSellReportVM get() {
    // The argument order must match the constructor's parameter order. The four types all differ,
    // so a swapped pair fails to compile instead of silently passing the wrong repository.
    return newInstance(customerRepositoryProvider.get(), inoutRepositoryProvider.get(), cardRepositoryProvider.get(), productRepositoryProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so no repository is obtained until get()
   * runs.
   */
  public static BuyAndSellReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new BuyAndSellReportVM_Factory(customerRepositoryProvider, inoutRepositoryProvider, cardRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Builds the view model directly when the repositories are already at hand, bypassing the
   * providers.
   */
  public static BuyAndSellReportVM newInstance(CustomerRepository customerRepository,
      InoutRepository inoutRepository, CardRepository cardRepository,
      ProductRepository productRepository) {
    return new BuyAndSellReportVM(customerRepository, inoutRepository, cardRepository, productRepository);
  }
}
