/*
 * Builds SpendChequePageVM instances for Dagger from five repository providers. create stores them
 * in a new factory. Each get reads every provider in constructor order and forwards the values to
 * newInstance, which runs the constructor. newInstance also lets callers pass the repositories
 * directly, skipping the providers.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class SpendChequePageVM_Factory implements Factory<SpendChequePageVM> {
  /**
   * Supplies the ReceiveRepository for the first constructor argument; unlike the other fields,
   * its name does not mention the type.
   */
  private final Provider<ReceiveRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  /**
   * Private, so factories come only from create; no provider is queried until get runs.
   */
  private SpendChequePageVM_Factory(Provider<ReceiveRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public SpendChequePageVM get() {
    // Every call builds a new view model through new. Providers run left to right, and if one
    // throws, none after it runs and nothing is constructed.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static SpendChequePageVM_Factory create(Provider<ReceiveRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new SpendChequePageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider, invoiceRepositoryProvider);
  }

  /**
   * Same argument order as the constructor, for building the view model without providers.
   */
  public static SpendChequePageVM newInstance(ReceiveRepository repository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      CatRepository catRepository, InvoiceRepository invoiceRepository) {
    return new SpendChequePageVM(repository, cardRepository, customerRepository, catRepository, invoiceRepository);
  }
}
