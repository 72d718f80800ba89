/*
 * Sets BankSmsScreenVM's parser field after the object already exists. injectMembers takes a fresh
 * value from the provider on each call, while the static injectParser lets callers such as
 * BankSmsScreenVM_Factory assign a Parser they already hold.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ir.pelrotro.wave.regex.Parser;

public final class BankSmsScreenVM_MembersInjector implements MembersInjector<BankSmsScreenVM> {
  private final Provider<Parser> parserProvider;

  private BankSmsScreenVM_MembersInjector(Provider<Parser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(BankSmsScreenVM instance) {
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<BankSmsScreenVM> create(Provider<Parser> parserProvider) {
    return new BankSmsScreenVM_MembersInjector(parserProvider);
  }

  public static void injectParser(BankSmsScreenVM instance, Parser parser) {
    instance.parser = parser;
  }
}
