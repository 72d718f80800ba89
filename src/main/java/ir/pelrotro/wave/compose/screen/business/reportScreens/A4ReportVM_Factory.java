/*
 * Builds A4ReportVM instances for Dagger. create keeps a customer repository provider and an
 * invoice repository provider, and get resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class A4ReportVM_Factory implements Factory<A4ReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private A4ReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public A4ReportVM get() {
    // Every get call builds a new A4ReportVM, but its repositories are whatever the providers
    // return, and those may be the same objects from one call to the next.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static A4ReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new A4ReportVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Can be called without a factory instance when both repositories are already at hand.
   */
  public static A4ReportVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new A4ReportVM(customerRepository, invoiceRepository);
  }
}
