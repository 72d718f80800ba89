/*
 * Builds InvoiceReportVM instances for Dagger. create keeps a customer repository provider and an
 * invoice repository provider, and get resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class InvoiceReportVM_Factory implements Factory<InvoiceReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private InvoiceReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public InvoiceReportVM get() {
    // Customer comes first, then invoice. Each call asks both providers again, so this factory
    // stores nothing from earlier calls.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static InvoiceReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new InvoiceReportVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * The method is static, so code that already holds both repositories can build the view model
   * without a factory instance.
   */
  public static InvoiceReportVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new InvoiceReportVM(customerRepository, invoiceRepository);
  }
}
