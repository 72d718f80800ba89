/*
 * Sets the Parser field on a BankSmsScreenVM that has already been built. injectMembers takes the
 * parser from the stored provider, and BankSmsScreenVM_Factory.get calls the static injectParser
 * directly.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.MembersInjector;

import ir.pelrotro.wave.regex.Parser;

import javax.inject.Provider;

public final class BankSmsScreenVM_MembersInjector implements MembersInjector<BankSmsScreenVM> {
  private final Provider<Parser> parserProvider;

  public BankSmsScreenVM_MembersInjector(Provider<Parser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<BankSmsScreenVM> create(Provider<Parser> parserProvider) {
    return new BankSmsScreenVM_MembersInjector(parserProvider);
  }

  @Override
  public void injectMembers(BankSmsScreenVM instance) {
    injectParser(instance, parserProvider.get());
  }

  /**
   * Writes the field directly, so parser must stay visible to code in this package.
   */
  public static void injectParser(BankSmsScreenVM instance, Parser parser) {
    instance.parser = parser;
  }
}
