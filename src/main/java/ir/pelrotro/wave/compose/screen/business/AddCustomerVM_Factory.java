/*
 * Produces AddCustomerVM for Dagger from a CustomerRepository provider. Each get() takes a fresh
 * value from the provider and forwards it to newInstance, which calls the constructor. create
 * builds a factory around a provider, and newInstance suits callers that already hold a
 * repository.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

public final class AddCustomerVM_Factory implements Factory<AddCustomerVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AddCustomerVM_Factory(Provider<CustomerRepository> customerRepositoryProvider) {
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
