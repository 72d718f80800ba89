/*
 * Builds BankSmsScreenVM for Dagger in two steps: the two repositories go through the constructor,
 * then the Parser is written into a field by BankSmsScreenVM_MembersInjector. Each get call pulls
 * values from all three providers and returns a new view model. create only wires the providers,
 * and newInstance does only the constructor step.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.regex.Parser;

import javax.inject.Provider;

public final class BankSmsScreenVM_Factory implements Factory<BankSmsScreenVM> {
  private final Provider<BankSmsRepository> repositoryProvider;

  private final Provider<BankNumberRepository> bankRepositoryProvider;

  private final Provider<Parser> parserProvider;

  public BankSmsScreenVM_Factory(Provider<BankSmsRepository> repositoryProvider,
      Provider<BankNumberRepository> bankRepositoryProvider,
      Provider<Parser> parserProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bankRepositoryProvider = bankRepositoryProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public BankSmsScreenVM get() {
    // The constructor finishes before the parser is assigned on the next line, so code inside the
    // constructor cannot rely on that field.
    BankSmsScreenVM instance = newInstance(repositoryProvider.get(), bankRepositoryProvider.get());
    BankSmsScreenVM_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }

  public static BankSmsScreenVM_Factory create(
      Provider<BankSmsRepository> repositoryProvider,
      Provider<BankNumberRepository> bankRepositoryProvider,
      Provider<Parser> parserProvider) {
    return new BankSmsScreenVM_Factory(repositoryProvider, bankRepositoryProvider, parserProvider);
  }

  /**
   * Leaves the parser field unset, so a caller that uses this directly instead of get must inject
   * the parser itself.
   */
  public static BankSmsScreenVM newInstance(BankSmsRepository repository,
      BankNumberRepository bankRepository) {
    return new BankSmsScreenVM(repository, bankRepository);
  }
}
