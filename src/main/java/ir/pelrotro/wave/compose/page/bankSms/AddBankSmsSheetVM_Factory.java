/*
 * Builds AddBankSmsSheetVM from seven repositories. The constructor and create() store one
 * provider per repository. get() reads all seven providers and passes the results to newInstance,
 * which forwards them to the AddBankSmsSheetVM constructor in the same order.
 */
package ir.pelrotro.wave.compose.page.bankSms;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

import javax.inject.Provider;

public final class AddBankSmsSheetVM_Factory implements Factory<AddBankSmsSheetVM> {
  /**
   * Supplies the BankSmsRepository that newInstance receives as its first argument, named
   * repository.
   */
  private final Provider<BankSmsRepository> repositoryProvider;

  private final Provider<PersonalLoanRepository> personalLoanRepositoryProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * The parameter order here, in create() and in newInstance must stay aligned. All seven types
   * differ, so swapping two arguments fails to compile, but adding a repository means editing all
   * three lists.
   */
  public AddBankSmsSheetVM_Factory(Provider<BankSmsRepository> repositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.personalLoanRepositoryProvider = personalLoanRepositoryProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AddBankSmsSheetVM get() {
    // Every provider is called once per get(), in declaration order, so each call builds a fresh
    // AddBankSmsSheetVM. An exception from any provider stops construction before the constructor
    // runs.
    return newInstance(repositoryProvider.get(), personalLoanRepositoryProvider.get(), loanRepositoryProvider.get(), receiveRepositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static AddBankSmsSheetVM_Factory create(Provider<BankSmsRepository> repositoryProvider,
      Provider<PersonalLoanRepository> personalLoanRepositoryProvider,
      Provider<LoanRepository> loanRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    // create() is equivalent to the public constructor, so code wiring the graph can use either.
    return new AddBankSmsSheetVM_Factory(repositoryProvider, personalLoanRepositoryProvider, loanRepositoryProvider, receiveRepositoryProvider, cardRepositoryProvider, catRepositoryProvider, customerRepositoryProvider);
  }

  /**
   * Takes already-resolved repositories, so a caller holding instances can build the view model
   * without providers.
   */
  public static AddBankSmsSheetVM newInstance(BankSmsRepository repository,
      PersonalLoanRepository personalLoanRepository, LoanRepository loanRepository,
      ReceiveRepository receiveRepository, CardRepository cardRepository,
      CatRepository catRepository, CustomerRepository customerRepository) {
    return new AddBankSmsSheetVM(repository, personalLoanRepository, loanRepository, receiveRepository, cardRepository, catRepository, customerRepository);
  }
}
