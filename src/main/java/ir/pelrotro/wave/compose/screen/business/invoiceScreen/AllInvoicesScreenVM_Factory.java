/*
 * Builds AllInvoicesScreenVM instances for Dagger from providers of the invoice, product and
 * customer repositories and the Application. The constructor is private, so create is the only way
 * to get the factory. get fetches one value from each provider and passes them to newInstance,
 * which runs the view model constructor. Nothing is cached, so every get call yields a new view
 * model.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllInvoicesScreenVM_Factory implements Factory<AllInvoicesScreenVM> {
  // Providers are read only in get, never in the constructor.
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private AllInvoicesScreenVM_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AllInvoicesScreenVM get() {
    // Order here is invoice, product, customer, application, matching newInstance; it differs from
    // the AddInvoiceVM factory, where the customer repository comes first.
    return newInstance(invoiceRepositoryProvider.get(), productRepositoryProvider.get(), customerRepositoryProvider.get(), applicationProvider.get());
  }

  public static AllInvoicesScreenVM_Factory create(
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new AllInvoicesScreenVM_Factory(invoiceRepositoryProvider, productRepositoryProvider, customerRepositoryProvider, applicationProvider);
  }

  // Direct construction path from ready instances, shared with get.
  public static AllInvoicesScreenVM newInstance(InvoiceRepository invoiceRepository,
      ProductRepository productRepository, CustomerRepository customerRepository,
      Application application) {
    return new AllInvoicesScreenVM(invoiceRepository, productRepository, customerRepository, application);
  }
}
