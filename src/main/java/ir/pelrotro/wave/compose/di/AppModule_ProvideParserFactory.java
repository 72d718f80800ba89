package ir.pelrotro.wave.compose.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.regex.Parser;

/**
 * Builds the bank SMS Parser through AppModule.provideParser from the application context and the
 * card and bank SMS repositories.
 */
public final class AppModule_ProvideParserFactory implements Factory<Parser> {
  private final Provider<Context> contextProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private AppModule_ProvideParserFactory(Provider<Context> contextProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public Parser get() {
    // All three dependencies are fetched on every call, in the order provideParser takes them:
    // context, card repository, bank SMS repository.
    return provideParser(contextProvider.get(), cardRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static AppModule_ProvideParserFactory create(Provider<Context> contextProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AppModule_ProvideParserFactory(contextProvider, cardRepositoryProvider, bankSmsRepositoryProvider);
  }

  /**
   * A null parser from the module is reported here, at the binding, rather than at first use;
   * callable directly when the three dependencies are at hand.
   */
  public static Parser provideParser(Context context, CardRepository cardRepository,
      BankSmsRepository bankSmsRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideParser(context, cardRepository, bankSmsRepository));
  }
}
