/*
 * Builds BankSmsScreenVM for Dagger in two steps: newInstance runs the constructor with four
 * repositories, then get() sets the Parser into the parser field through
 * BankSmsScreenVM_MembersInjector. The parser is therefore not yet injected while the constructor
 * runs. create only stores the five providers and calls none of them.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.regex.Parser;

public final class BankSmsScreenVM_Factory implements Factory<BankSmsScreenVM> {
  private final Provider<BankSmsRepository> repositoryProvider;

  private final Provider<BankNumberRepository> bankRepositoryProvider;

  private final Provider<InitRepository> initRepositoryProvider;

  /**
   * Has the same type as repositoryProvider, so the compiler cannot tell the two apart; swapping
   * them in get() or in the constructor call would still compile, and their order must be kept by
   * hand.
   */
  private final Provider<BankSmsRepository> smsRepositoryProvider;

  private final Provider<Parser> parserProvider;

  private BankSmsScreenVM_Factory(Provider<BankSmsRepository> repositoryProvider,
      Provider<BankNumberRepository> bankRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider, Provider<Parser> parserProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bankRepositoryProvider = bankRepositoryProvider;
    this.initRepositoryProvider = initRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Each call makes a new instance and asks every provider again, parserProvider included, before
   * returning it.
   */
  @Override
  public BankSmsScreenVM get() {
    BankSmsScreenVM instance = newInstance(repositoryProvider.get(), bankRepositoryProvider.get(), initRepositoryProvider.get(), smsRepositoryProvider.get());
    BankSmsScreenVM_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }

  public static BankSmsScreenVM_Factory create(Provider<BankSmsRepository> repositoryProvider,
      Provider<BankNumberRepository> bankRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider, Provider<Parser> parserProvider) {
    return new BankSmsScreenVM_Factory(repositoryProvider, bankRepositoryProvider, initRepositoryProvider, smsRepositoryProvider, parserProvider);
  }

  /**
   * Builds the object without its Parser; a caller using this directly must call
   * BankSmsScreenVM_MembersInjector.injectParser afterward.
   */
  public static BankSmsScreenVM newInstance(BankSmsRepository repository,
      BankNumberRepository bankRepository, InitRepository initRepository,
      BankSmsRepository smsRepository) {
    return new BankSmsScreenVM(repository, bankRepository, initRepository, smsRepository);
  }
}
