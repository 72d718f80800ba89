/*
 * Builds BusinessPageVM instances for injection: create() captures one provider per repository,
 * and each get() draws a value from both providers and passes them to newInstance, which calls the
 * constructor directly.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class BusinessPageVM_Factory implements Factory<BusinessPageVM> {
  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private BusinessPageVM_Factory(Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public BusinessPageVM get() {
    // The providers are asked again on every call, receive repository first and invoice repository
    // second, so each get() yields a separate view model holding whatever the providers return at
    // that moment.
    return newInstance(receiveRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static BusinessPageVM_Factory create(
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new BusinessPageVM_Factory(receiveRepositoryProvider, invoiceRepositoryProvider);
  }

  public static BusinessPageVM newInstance(ReceiveRepository receiveRepository,
      InvoiceRepository invoiceRepository) {
    return new BusinessPageVM(receiveRepository, invoiceRepository);
  }
}
