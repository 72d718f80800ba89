/*
 * Builds EditInstallmentPageVM objects for Dagger from four repository providers: loan, card, cat
 * and bank SMS. create stores the providers in the private constructor. Each get() pulls one value
 * from every provider and passes them to newInstance, which calls the view model's constructor.
 * The argument order must stay the same in all four places, because newInstance passes its
 * arguments by position.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditInstallmentPageVM_Factory implements Factory<EditInstallmentPageVM> {
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private EditInstallmentPageVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public EditInstallmentPageVM get() {
    // Providers are asked again on every call, so each call returns a new view model; the
    // repositories in it are new or shared depending on the providers' scope.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static EditInstallmentPageVM_Factory create(
      Provider<LoanRepository> repositoryProvider, Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new EditInstallmentPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  // Lets callers that already hold the repositories build the view model without providers; no
  // customer repository is taken here, unlike the add-loan factory.
  public static EditInstallmentPageVM newInstance(LoanRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new EditInstallmentPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
