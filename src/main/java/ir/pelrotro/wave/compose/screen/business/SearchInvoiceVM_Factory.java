/*
 * Builds SearchInvoiceVM instances for Dagger. On each get, the customer and invoice repository
 * providers are read and their values are passed through newInstance to the view model
 * constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

import javax.inject.Provider;

public final class SearchInvoiceVM_Factory implements Factory<SearchInvoiceVM> {
  /**
   * Queried every time get runs, so repository sharing depends on how this provider is scoped.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public SearchInvoiceVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public SearchInvoiceVM get() {
    // The customer repository is obtained before the invoice repository, because Java evaluates
    // arguments left to right. Each call yields a fresh view model.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static SearchInvoiceVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new SearchInvoiceVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Skips the providers for callers that already have both repositories. The arguments must follow
   * the SearchInvoiceVM constructor order.
   */
  public static SearchInvoiceVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new SearchInvoiceVM(customerRepository, invoiceRepository);
  }
}
