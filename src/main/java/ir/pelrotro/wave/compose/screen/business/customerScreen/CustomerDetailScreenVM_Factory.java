/*
 * Builds CustomerDetailScreenVM instances from seven dependencies: CustomerRepository,
 * InvoiceRepository, LoanRepository, NoteRepository, PersonalLoanRepository, ReceiveRepository and
 * the Application. create stores one provider per dependency, and get draws a value from each and
 * forwards them to newInstance, which calls the constructor. create, the private constructor, get
 * and newInstance all use the same parameter sequence, ending with the Application.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class CustomerDetailScreenVM_Factory implements Factory<CustomerDetailScreenVM> {
  /**
   * Each provider field stands for one constructor parameter. Each is final and set once in the
   * constructor, so a factory always builds from the same providers.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<PersonalLoanRepository> personalLoanRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Private, so create is the only entry point; it takes the providers in the same order this
   * constructor assigns them.
   */
  private CustomerDetailScreenVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.personalLoanRepositoryProvider = personalLoanRepositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomerDetailScreenVM get() {
    // Calls all seven providers, left to right, before constructing; if any provider throws, no
    // view model is built. Each call yields a new CustomerDetailScreenVM, while whether the
    // repositories are shared depends on each provider's binding.
    return newInstance(customerRepositoryProvider.get(), invoiceRepositoryProvider.get(), loanRepositoryProvider.get(), noteRepositoryProvider.get(), personalLoanRepositoryProvider.get(), receiveRepositoryProvider.get(), applicationProvider.get());
  }

  public static CustomerDetailScreenVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new CustomerDetailScreenVM_Factory(customerRepositoryProvider, invoiceRepositoryProvider, loanRepositoryProvider, noteRepositoryProvider, personalLoanRepositoryProvider, receiveRepositoryProvider, applicationProvider);
  }

  /**
   * Static, so callers that already hold the seven dependencies can build the view model without a
   * factory or providers.
   */
  public static CustomerDetailScreenVM newInstance(CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository, LoanRepository loanRepository,
      NoteRepository noteRepository, PersonalLoanRepository personalLoanRepository,
      ReceiveRepository receiveRepository, Application application) {
    return new CustomerDetailScreenVM(customerRepository, invoiceRepository, loanRepository, noteRepository, personalLoanRepository, receiveRepository, application);
  }
}
