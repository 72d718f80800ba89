/*
 * Builds InvoiceProfitVM for Dagger from an invoice repository provider and a customer repository
 * provider. get() resolves both on each call and passes them to newInstance(), the direct
 * constructor call, while create() only stores the providers. The argument order of invoice, then
 * customer, must match the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

import javax.inject.Provider;

public final class InvoiceProfitVM_Factory implements Factory<InvoiceProfitVM> {
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public InvoiceProfitVM_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public InvoiceProfitVM get() {
    // The providers resolve in argument order on every call, so each get() yields a separate view
    // model.
    return newInstance(invoiceRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static InvoiceProfitVM_Factory create(
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new InvoiceProfitVM_Factory(invoiceRepositoryProvider, customerRepositoryProvider);
  }

  public static InvoiceProfitVM newInstance(InvoiceRepository invoiceRepository,
      CustomerRepository customerRepository) {
    return new InvoiceProfitVM(invoiceRepository, customerRepository);
  }
}
