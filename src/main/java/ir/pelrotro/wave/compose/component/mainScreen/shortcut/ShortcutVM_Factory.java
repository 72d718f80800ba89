/*
 * Builds ShortcutVM from a CustomerRepository and a BankSmsRepository. create() stores the two
 * providers, get() reads both, and newInstance passes them to the constructor.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

public final class ShortcutVM_Factory implements Factory<ShortcutVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<BankSmsRepository> smsRepositoryProvider;

  public ShortcutVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  @Override
  public ShortcutVM get() {
    // The providers are read in constructor-argument order, customer first and then SMS. Each call
    // yields a new ShortcutVM; whether the repositories are shared between calls depends on the
    // providers' own scoping.
    return newInstance(customerRepositoryProvider.get(), smsRepositoryProvider.get());
  }

  public static ShortcutVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider) {
    return new ShortcutVM_Factory(customerRepositoryProvider, smsRepositoryProvider);
  }

  public static ShortcutVM newInstance(CustomerRepository customerRepository,
      BankSmsRepository smsRepository) {
    return new ShortcutVM(customerRepository, smsRepository);
  }
}
