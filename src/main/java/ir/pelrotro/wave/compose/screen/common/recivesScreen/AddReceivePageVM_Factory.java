/*
 * Builds AddReceivePageVM instances for Dagger from six repository providers. create stores the
 * providers in a new factory, and each get call asks every provider for its value and hands the
 * six results to newInstance, which runs the view model constructor. newInstance can also be
 * called directly with ready repositories, skipping the providers. The factory keeps no state
 * besides the final provider references.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class AddReceivePageVM_Factory implements Factory<AddReceivePageVM> {
  /**
   * Supplies the ReceiveRepository used as the first constructor argument; the other providers
   * follow in constructor order.
   */
  private final Provider<ReceiveRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Private, so instances come only from create; it only stores the providers and calls none of
   * them, so no repository is obtained until get runs.
   */
  private AddReceivePageVM_Factory(Provider<ReceiveRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public AddReceivePageVM get() {
    // Providers are read left to right on every call, and newInstance always uses new, so each get
    // returns a separate view model even when a provider hands back a shared repository. A
    // provider that throws stops the call, so no later provider runs and nothing is constructed.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static AddReceivePageVM_Factory create(
      Provider<ReceiveRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new AddReceivePageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Takes the repositories in the same order as the constructor, so a caller or test can build the
   * view model without any providers.
   */
  public static AddReceivePageVM newInstance(ReceiveRepository repository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      CatRepository catRepository, BankSmsRepository bankSmsRepository,
      InvoiceRepository invoiceRepository) {
    return new AddReceivePageVM(repository, cardRepository, customerRepository, catRepository, bankSmsRepository, invoiceRepository);
  }
}
