/*
 * Builds EditInstallmentPageVM from four repository providers: LoanRepository, CardRepository,
 * CatRepository and BankSmsRepository. get() asks each provider for a value and hands the four to
 * newInstance, which calls the constructor with them in that order. create() bundles providers
 * into a factory, and newInstance serves callers that already hold the repositories.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

import javax.inject.Provider;

public final class EditInstallmentPageVM_Factory implements Factory<EditInstallmentPageVM> {
  /**
   * Provider for the LoanRepository, which goes first in the constructor call.
   */
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  /**
   * Provider for the BankSmsRepository, the last constructor argument.
   */
  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public EditInstallmentPageVM_Factory(Provider<LoanRepository> repositoryProvider,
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
    // Every get() queries all four providers again and yields a new view model per call.
    // Repositories are shared between view models only if the providers are scoped to do so.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static EditInstallmentPageVM_Factory create(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new EditInstallmentPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static EditInstallmentPageVM newInstance(LoanRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new EditInstallmentPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
