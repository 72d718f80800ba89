/*
 * Builds CalendarScreenVM instances for Dagger. The four repository providers are stored when the
 * factory is created, and each get() call asks every provider for a value and hands the results to
 * newInstance, which calls the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

public final class CalendarScreenVM_Factory implements Factory<CalendarScreenVM> {
  /**
   * Providers are read only inside get(), so the repositories are resolved each time a view model
   * is built, not when the factory is made.
   */
  private final Provider<AnyTransactionRepository> transactionRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Private, so outside code builds factories through create(); the argument order must match the
   * four fields.
   */
  private CalendarScreenVM_Factory(Provider<AnyTransactionRepository> transactionRepositoryProvider,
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
    // Providers are queried in the order transaction, note, customer, invoice, which matches the
    // parameter order of CalendarScreenVM's constructor.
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
   * Lets callers that already hold repository instances build the view model directly, skipping
   * the providers.
   */
  public static CalendarScreenVM newInstance(AnyTransactionRepository transactionRepository,
      NoteRepository noteRepository, CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new CalendarScreenVM(transactionRepository, noteRepository, customerRepository, invoiceRepository);
  }
}
