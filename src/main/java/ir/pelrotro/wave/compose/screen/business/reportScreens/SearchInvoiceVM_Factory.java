/*
 * Yields SearchInvoiceVM objects for Dagger. Each get() call obtains a CustomerRepository and an
 * InvoiceRepository from the stored providers and passes them, customer first, to the constructor
 * through newInstance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class SearchInvoiceVM_Factory implements Factory<SearchInvoiceVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public SearchInvoiceVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public SearchInvoiceVM get() {
    // Providers are consulted anew on every call, so whether repositories are reused across view
    // models rests on the providers' scoping.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static SearchInvoiceVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new SearchInvoiceVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Calls the constructor directly with repositories the caller already holds, skipping the
   * providers entirely.
   */
  public static SearchInvoiceVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new SearchInvoiceVM(customerRepository, invoiceRepository);
  }
}
