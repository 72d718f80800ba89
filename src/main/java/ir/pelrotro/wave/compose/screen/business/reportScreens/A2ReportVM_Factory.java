/*
 * Builds A2ReportVM instances for Dagger from four repository providers. create stores the
 * providers. Each get call then takes one repository from each provider and passes all four to
 * newInstance, which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

public final class A2ReportVM_Factory implements Factory<A2ReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * The constructor is private, so callers must go through create. The fields are final, so one
   * factory keeps the same four providers for its whole life.
   */
  private A2ReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public A2ReportVM get() {
    // Providers are read in the constructor's parameter order: customer, inout, card, then
    // product. If the A2ReportVM constructor changes, this call and newInstance must change
    // together.
    return newInstance(customerRepositoryProvider.get(), inoutRepositoryProvider.get(), cardRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static A2ReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new A2ReportVM_Factory(customerRepositoryProvider, inoutRepositoryProvider, cardRepositoryProvider, productRepositoryProvider);
  }

  /**
   * The method is static, so code that already holds the four repositories can build the view
   * model directly without going through any provider.
   */
  public static A2ReportVM newInstance(CustomerRepository customerRepository,
      InoutRepository inoutRepository, CardRepository cardRepository,
      ProductRepository productRepository) {
    return new A2ReportVM(customerRepository, inoutRepository, cardRepository, productRepository);
  }
}
