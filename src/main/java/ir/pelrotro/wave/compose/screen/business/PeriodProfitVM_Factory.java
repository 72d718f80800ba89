/*
 * Builds PeriodProfitVM instances for Dagger. On each get, the customer and invoice repository
 * providers are read and their results go through newInstance to the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

import javax.inject.Provider;

public final class PeriodProfitVM_Factory implements Factory<PeriodProfitVM> {
  /**
   * Queried on every get call, so the lifetime of the repository it returns is set by that
   * provider's scope.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public PeriodProfitVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public PeriodProfitVM get() {
    // Left-to-right evaluation fetches the customer repository before the invoice repository. Each
    // call constructs a new view model.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static PeriodProfitVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new PeriodProfitVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories the caller already holds. The argument order
   * follows the PeriodProfitVM constructor.
   */
  public static PeriodProfitVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new PeriodProfitVM(customerRepository, invoiceRepository);
  }
}
