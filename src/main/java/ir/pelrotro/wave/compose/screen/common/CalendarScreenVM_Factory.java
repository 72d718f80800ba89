/*
 * Creates CalendarScreenVM for Dagger purely through its constructor, which takes four
 * repositories for transactions, notes, customers and invoices. The providers are stored by create
 * or by the constructor. Every get call asks each provider in turn and builds a new view model
 * from the results. newInstance is the plain constructor call, used when the values are already at
 * hand.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

import javax.inject.Provider;

public final class CalendarScreenVM_Factory implements Factory<CalendarScreenVM> {
  private final Provider<AnyTransactionRepository> transactionRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no repository is obtained until get runs.
   */
  public CalendarScreenVM_Factory(Provider<AnyTransactionRepository> transactionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public CalendarScreenVM get() {
    // Providers are called in constructor-parameter order, transactions first and invoices last.
    // Whether each one returns a shared or a new repository depends on its own binding.
    return newInstance(transactionRepositoryProvider.get(), noteRepositoryProvider.get(), customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static CalendarScreenVM_Factory create(
      Provider<AnyTransactionRepository> transactionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new CalendarScreenVM_Factory(transactionRepositoryProvider, noteRepositoryProvider, customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Skips the providers and builds the view model from the repositories passed in. The argument
   * order follows the CalendarScreenVM constructor.
   */
  public static CalendarScreenVM newInstance(AnyTransactionRepository transactionRepository,
      NoteRepository noteRepository, CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new CalendarScreenVM(transactionRepository, noteRepository, customerRepository, invoiceRepository);
  }
}
