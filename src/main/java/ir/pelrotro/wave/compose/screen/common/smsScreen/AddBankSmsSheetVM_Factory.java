/*
 * Builds AddBankSmsSheetVM instances for Dagger from eight repository providers. create stores the
 * providers; each get() call takes one value from every provider, in constructor order, and passes
 * them to newInstance, which calls the constructor directly. newInstance can also be called on its
 * own with ready objects, skipping the providers.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class AddBankSmsSheetVM_Factory implements Factory<AddBankSmsSheetVM> {
  /**
   * Supplies the first constructor argument; the other provider fields follow the constructor
   * parameters in the same order.
   */
  private final Provider<BankSmsRepository> repositoryProvider;

  private final Provider<PersonalLoanRepository> personalLoanRepositoryProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Private, so instances come only through create; a null provider is stored as is and fails with
   * a NullPointerException only on the first get().
   */
  private AddBankSmsSheetVM_Factory(Provider<BankSmsRepository> repositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider, Provider<CatRepository> catRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.personalLoanRepositoryProvider = personalLoanRepositoryProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  /**
   * Builds a new AddBankSmsSheetVM on every call and caches nothing, so whether repositories are
   * shared depends on how each provider is bound; the eight get() calls run left to right.
   */
  @Override
  public AddBankSmsSheetVM get() {
    return newInstance(repositoryProvider.get(), personalLoanRepositoryProvider.get(), loanRepositoryProvider.get(), receiveRepositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), customerRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so no repository is created until get().
   */
  public static AddBankSmsSheetVM_Factory create(Provider<BankSmsRepository> repositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider, Provider<CatRepository> catRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new AddBankSmsSheetVM_Factory(repositoryProvider, personalLoanRepositoryProvider, loanRepositoryProvider, receiveRepositoryProvider, cardRepositoryProvider, catRepositoryProvider, customerRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * All eight parameter types differ, so passing arguments in the wrong order fails to compile
   * instead of mixing up repositories.
   */
  public static AddBankSmsSheetVM newInstance(BankSmsRepository repository,
      PersonalLoanRepository personalLoanRepository, LoanRepository loanRepository,
      ReceiveRepository receiveRepository, CardRepository cardRepository,
      CatRepository catRepository, CustomerRepository customerRepository,
      InvoiceRepository invoiceRepository) {
    return new AddBankSmsSheetVM(repository, personalLoanRepository, loanRepository, receiveRepository, cardRepository, catRepository, customerRepository, invoiceRepository);
  }
}
