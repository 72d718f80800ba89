/*
 * Builds A3ReportVM instances for Dagger. create keeps an invoice repository provider and a
 * customer repository provider, and get resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class A3ReportVM_Factory implements Factory<A3ReportVM> {
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private A3ReportVM_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public A3ReportVM get() {
    // Here the argument order is invoice first, then customer, which is the reverse of
    // A4ReportVM_Factory. The two types differ, so swapping them would fail to compile instead of
    // silently mixing them up.
    return newInstance(invoiceRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static A3ReportVM_Factory create(
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new A3ReportVM_Factory(invoiceRepositoryProvider, customerRepositoryProvider);
  }

  public static A3ReportVM newInstance(InvoiceRepository invoiceRepository,
      CustomerRepository customerRepository) {
    return new A3ReportVM(invoiceRepository, customerRepository);
  }
}
