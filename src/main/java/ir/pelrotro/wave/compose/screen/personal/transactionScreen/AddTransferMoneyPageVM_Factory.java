/*
 * Builds AddTransferMoneyPageVM objects from four repository providers: transaction, card,
 * CatRepository and bank SMS. create stores the providers once. Each get call then reads every
 * provider in constructor order and forwards the results to newInstance. The final fields hold
 * only providers, so the factory keeps no per-call state. Repeated get calls yield distinct view
 * models, whatever sharing the providers do.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;

public final class AddTransferMoneyPageVM_Factory implements Factory<AddTransferMoneyPageVM> {
  private final Provider<PersonalTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private AddTransferMoneyPageVM_Factory(
      Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public AddTransferMoneyPageVM get() {
    // Every call reads all four providers again, so any scoping of the repositories comes from the
    // providers and not from this factory.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AddTransferMoneyPageVM_Factory create(
      Provider<PersonalTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    // Only records the providers; none is called until get runs, so creating the factory has no
    // effect on the repositories.
    return new AddTransferMoneyPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static AddTransferMoneyPageVM newInstance(PersonalTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    // Lets callers pass ready-made repositories and skip the providers. get uses this same method,
    // so both paths stay in step with the constructor.
    return new AddTransferMoneyPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
