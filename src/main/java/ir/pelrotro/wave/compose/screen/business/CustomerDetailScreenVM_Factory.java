/*
 * Builds CustomerDetailScreenVM instances for Dagger from six providers: five repositories
 * (customer, invoice, loan, note, personal loan) plus the Application. The constructor and the
 * static create() only store the providers, and nothing is resolved until get(). get() pulls one
 * value from each provider and passes them to newInstance(), the plain constructor call. Because
 * arguments are positional, the get() call and newInstance() must keep the same order as the
 * CustomerDetailScreenVM constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import android.app.Application;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

import javax.inject.Provider;

public final class CustomerDetailScreenVM_Factory implements Factory<CustomerDetailScreenVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<PersonalLoanRepository> personalLoanRepositoryProvider;

  /**
   * The Application is handed to the view model's parameter named context, so the view model
   * receives the application-wide context rather than an activity.
   */
  private final Provider<Application> applicationProvider;

  public CustomerDetailScreenVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.personalLoanRepositoryProvider = personalLoanRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomerDetailScreenVM get() {
    // Each get() resolves all six providers left to right in argument order. A provider that
    // throws stops construction before the view model exists.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get(), loanRepositoryProvider.get(), noteRepositoryProvider.get(), personalLoanRepositoryProvider.get(), applicationProvider.get());
  }

  public static CustomerDetailScreenVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new CustomerDetailScreenVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider, loanRepositoryProvider, noteRepositoryProvider, personalLoanRepositoryProvider, applicationProvider);
  }

  /**
   * Lets callers build the view model directly from ready-made dependencies, without going through
   * the providers.
   */
  public static CustomerDetailScreenVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository, LoanRepository loanRepository,
      NoteRepository noteRepository, PersonalLoanRepository personalLoanRepository,
      Application context) {
    return new CustomerDetailScreenVM(customerRepository, invoiceRepository, loanRepository, noteRepository, personalLoanRepository, context);
  }
}
