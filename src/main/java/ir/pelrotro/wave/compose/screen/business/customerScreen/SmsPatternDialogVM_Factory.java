/*
 * Builds SmsPatternDialogVM instances from five dependencies: CustomerRepository, UserRepository,
 * InvoiceRepository, SmsPanelRepository and InitRepository, drawn from two repository packages.
 * create stores a provider for each, and get asks every provider for a value and forwards them to
 * newInstance, which calls the constructor. Unlike the other view model factories in this package,
 * it takes no Application.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.repository.SmsPanelRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

public final class SmsPatternDialogVM_Factory implements Factory<SmsPatternDialogVM> {
  /**
   * Fields hold providers rather than repositories, so values are fetched only when get runs, not
   * when the factory is created.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<SmsPanelRepository> smsPanelRepositoryProvider;

  private final Provider<InitRepository> initRepositoryProvider;

  /**
   * Private; create passes the five providers through in the same order.
   */
  private SmsPatternDialogVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<SmsPanelRepository> smsPanelRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.smsPanelRepositoryProvider = smsPanelRepositoryProvider;
    this.initRepositoryProvider = initRepositoryProvider;
  }

  @Override
  public SmsPatternDialogVM get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. An
    // exception from any of them stops construction and propagates to the caller.
    return newInstance(customerRepositoryProvider.get(), userRepositoryProvider.get(), invoiceRepositoryProvider.get(), smsPanelRepositoryProvider.get(), initRepositoryProvider.get());
  }

  public static SmsPatternDialogVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<SmsPanelRepository> smsPanelRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    return new SmsPatternDialogVM_Factory(customerRepositoryProvider, userRepositoryProvider, invoiceRepositoryProvider, smsPanelRepositoryProvider, initRepositoryProvider);
  }

  /**
   * Static shortcut that constructs the view model directly from dependencies the caller already
   * holds.
   */
  public static SmsPatternDialogVM newInstance(CustomerRepository customerRepository,
      UserRepository userRepository, InvoiceRepository invoiceRepository,
      SmsPanelRepository smsPanelRepository, InitRepository initRepository) {
    return new SmsPatternDialogVM(customerRepository, userRepository, invoiceRepository, smsPanelRepository, initRepository);
  }
}
