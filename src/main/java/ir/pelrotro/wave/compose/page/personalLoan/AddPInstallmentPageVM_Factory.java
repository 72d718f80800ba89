/*
 * Builds AddPInstallmentPageVM instances for Dagger from four repository providers:
 * PersonalLoanRepository, CardRepository, CatRepository and BankSmsRepository. The container
 * either calls create to wrap its providers and later calls get, or hands ready repositories to
 * newInstance. Both paths end in the same four-argument constructor call, so the two paths cannot
 * build the view model differently.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

import javax.inject.Provider;

public final class AddPInstallmentPageVM_Factory implements Factory<AddPInstallmentPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public AddPInstallmentPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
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
    // Each call resolves all four providers again, left to right as Java evaluates arguments, and
    // builds a new view model. Whether two view models share a repository depends only on how that
    // provider is scoped.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddPInstallmentPageVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    // Returns a new factory on every call; no instance is cached here, unlike the key-string
    // factories.
    return new AddPInstallmentPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static AddPInstallmentPageVM newInstance(PersonalLoanRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    // Passes the repositories through in constructor order, with no null check at this point.
    return new AddPInstallmentPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
