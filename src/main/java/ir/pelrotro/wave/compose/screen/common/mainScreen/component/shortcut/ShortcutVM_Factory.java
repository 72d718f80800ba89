/*
 * Builds ShortcutVM objects from a customer repository provider and a bank SMS repository
 * provider. create stores the providers, and each get call resolves both and constructs a new
 * ShortcutVM.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class ShortcutVM_Factory implements Factory<ShortcutVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<BankSmsRepository> smsRepositoryProvider;

  private ShortcutVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  @Override
  public ShortcutVM get() {
    // Both providers are read on every call, in constructor order: customer repository first, then
    // the SMS repository.
    return newInstance(customerRepositoryProvider.get(), smsRepositoryProvider.get());
  }

  public static ShortcutVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BankSmsRepository> smsRepositoryProvider) {
    return new ShortcutVM_Factory(customerRepositoryProvider, smsRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model without any providers.
   */
  public static ShortcutVM newInstance(CustomerRepository customerRepository,
      BankSmsRepository smsRepository) {
    return new ShortcutVM(customerRepository, smsRepository);
  }
}
