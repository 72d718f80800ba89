/*
 * Builds AddPInstallmentPageVM instances for Dagger from four repository providers. create stores
 * the providers, and each get call asks every provider for one repository and passes the four to
 * newInstance, which calls the view model's constructor. The result is a new view model on every
 * get, while whether the repositories are shared depends on the providers. newInstance can also be
 * called directly when the repositories are already at hand.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

public final class AddPInstallmentPageVM_Factory implements Factory<AddPInstallmentPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers are stored but not queried, so no
   * repository is made before get runs.
   */
  private AddPInstallmentPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public AddPInstallmentPageVM get() {
    // The arguments must keep the order of the AddPInstallmentPageVM constructor parameters, since
    // newInstance passes them straight through.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddPInstallmentPageVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AddPInstallmentPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  /**
   * Does the construction without going through providers, for callers that already hold the four
   * repositories.
   */
  public static AddPInstallmentPageVM newInstance(PersonalLoanRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new AddPInstallmentPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
