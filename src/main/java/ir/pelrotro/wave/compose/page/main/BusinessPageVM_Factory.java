/*
 * Builds BusinessPageVM objects for Dagger from two repository providers. The constructor only
 * stores the providers; each get() resolves both and hands the results to newInstance, which calls
 * the view model constructor. create() wraps providers supplied by the caller, and newInstance
 * lets code that already holds both repositories skip the providers.
 */
package ir.pelrotro.wave.compose.page.main;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

import javax.inject.Provider;

public final class BusinessPageVM_Factory implements Factory<BusinessPageVM> {
  /**
   * The provider is kept rather than its value, so every get() resolves it again; whether that
   * yields a shared repository depends on how its binding is scoped.
   */
  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public BusinessPageVM_Factory(Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public BusinessPageVM get() {
    // Receive comes before invoice to match the BusinessPageVM constructor's parameter order.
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
