/*
 * Builds AddInvoiceVM instances for Dagger from five providers: customer, invoice, product and
 * receive repositories plus the Application. The constructor is private, so create is the only way
 * to get the factory. get pulls one value from each provider and hands them to newInstance, which
 * runs the view model constructor. Nothing is cached here, so every get call asks each provider
 * again and returns a new view model.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddInvoiceVM_Factory implements Factory<AddInvoiceVM> {
  // Providers are held unread and queried only inside get, so dependencies are resolved each time
  // a view model is requested rather than when the factory is built.
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private AddInvoiceVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddInvoiceVM get() {
    // Values are fetched left to right, customer repository first and application last, and must
    // line up with the parameter order of newInstance and of the AddInvoiceVM constructor.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get(), productRepositoryProvider.get(), receiveRepositoryProvider.get(), applicationProvider.get());
  }

  public static AddInvoiceVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new AddInvoiceVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider, productRepositoryProvider, receiveRepositoryProvider, applicationProvider);
  }

  // Builds the view model straight from ready instances, bypassing the providers; get routes
  // through it, so both paths reach the same constructor.
  public static AddInvoiceVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository, ProductRepository productRepository,
      ReceiveRepository receiveRepository, Application application) {
    return new AddInvoiceVM(customerRepository, invoiceRepository, productRepository, receiveRepository, application);
  }
}
