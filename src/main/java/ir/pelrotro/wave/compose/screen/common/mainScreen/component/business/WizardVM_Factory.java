/*
 * Builds WizardVM objects from three repository providers held by the factory. The providers are
 * stored by create and asked for values only when get runs. Each get call returns a new WizardVM
 * built from those values.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

public final class WizardVM_Factory implements Factory<WizardVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Private, so instances come only from create; storing the providers resolves nothing yet.
   */
  private WizardVM_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public WizardVM get() {
    // The product, customer and invoice repositories are fetched in constructor order on every
    // call, so each view model receives whatever instances the providers return at that moment.
    return newInstance(productRepositoryProvider.get(), customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static WizardVM_Factory create(Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new WizardVM_Factory(productRepositoryProvider, customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three repositories; get funnels
   * through it as well.
   */
  public static WizardVM newInstance(ProductRepository productRepository,
      CustomerRepository customerRepository, InvoiceRepository invoiceRepository) {
    return new WizardVM(productRepository, customerRepository, invoiceRepository);
  }
}
