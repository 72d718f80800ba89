/*
 * Makes PeriodProfitVM objects for Dagger. get() pulls a CustomerRepository and an
 * InvoiceRepository from the stored providers on each call and passes them, in that order, through
 * newInstance to the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class PeriodProfitVM_Factory implements Factory<PeriodProfitVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public PeriodProfitVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public PeriodProfitVM get() {
    // A fresh provider lookup happens per call, so two view models get the same repository only if
    // the providers are scoped that way.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  /**
   * Keeps the providers without invoking them, which defers creating any repository until get().
   */
  public static PeriodProfitVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new PeriodProfitVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider);
  }

  public static PeriodProfitVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new PeriodProfitVM(customerRepository, invoiceRepository);
  }
}
