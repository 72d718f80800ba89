/*
 * Builds Parser instances for the dependency graph from three providers: a card repository, a bank
 * SMS repository and a Context. create stores the providers without resolving them. Each get call
 * then asks every provider for a value and passes the results to newInstance, which calls the
 * Parser constructor.
 */
package ir.pelrotro.wave.regex;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;

public final class Parser_Factory implements Factory<Parser> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private Parser_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider, Provider<Context> contextProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Parser get() {
    // Providers are resolved on every call, in constructor argument order: card repository, bank
    // SMS repository, then context.
    return newInstance(cardRepositoryProvider.get(), bankSmsRepositoryProvider.get(), contextProvider.get());
  }

  public static Parser_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider, Provider<Context> contextProvider) {
    return new Parser_Factory(cardRepositoryProvider, bankSmsRepositoryProvider, contextProvider);
  }

  /**
   * Lets a caller build a Parser from already resolved values without going through providers.
   */
  public static Parser newInstance(CardRepository cardRepository, BankSmsRepository bankSmsRepository,
      Context context) {
    return new Parser(cardRepository, bankSmsRepository, context);
  }
}
