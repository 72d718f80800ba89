/*
 * Produces InvoiceProfitVM objects for Dagger. On every get() call it takes an InvoiceRepository
 * and a CustomerRepository from its providers and passes them to the constructor through
 * newInstance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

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
    // The invoice repository comes first here, following the constructor's parameters, whereas
    // PeriodProfitVM and SearchInvoiceVM take the customer repository first.
    return newInstance(invoiceRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  /**
   * Stores the two providers only, and nothing is fetched from them until get().
   */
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
