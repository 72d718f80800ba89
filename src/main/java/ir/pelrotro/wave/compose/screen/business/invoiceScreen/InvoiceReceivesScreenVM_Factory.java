/*
 * Builds InvoiceReceivesScreenVM instances for Dagger from a receive repository provider and a
 * customer repository provider. create wraps both providers. get reads each provider once per call
 * and forwards the values to newInstance, so each call yields a fresh view model.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceReceivesScreenVM_Factory implements Factory<InvoiceReceivesScreenVM> {
  // Unlike the other two view model factories here, no Application provider is held.
  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private InvoiceReceivesScreenVM_Factory(
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.receiveRepositoryProvider = receiveRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public InvoiceReceivesScreenVM get() {
    // Receive repository first, then customer, matching the constructor's parameter order.
    return newInstance(receiveRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static InvoiceReceivesScreenVM_Factory create(
      Provider<ReceiveRepository> receiveRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new InvoiceReceivesScreenVM_Factory(receiveRepositoryProvider, customerRepositoryProvider);
  }

  // Constructs the view model directly from instances, without providers.
  public static InvoiceReceivesScreenVM newInstance(ReceiveRepository receiveRepository,
      CustomerRepository customerRepository) {
    return new InvoiceReceivesScreenVM(receiveRepository, customerRepository);
  }
}
