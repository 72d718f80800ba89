/*
 * Builds AddCustomerVM instances. create wraps a CustomerRepository provider, and get takes a
 * repository from it and hands it to newInstance, which calls the constructor. Each get call
 * constructs a fresh view model.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class AddCustomerVM_Factory implements Factory<AddCustomerVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private AddCustomerVM_Factory(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AddCustomerVM get() {
    return newInstance(customerRepositoryProvider.get());
  }

  public static AddCustomerVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AddCustomerVM_Factory(customerRepositoryProvider);
  }

  public static AddCustomerVM newInstance(CustomerRepository customerRepository) {
    return new AddCustomerVM(customerRepository);
  }
}
