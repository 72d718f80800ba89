/*
 * Builds AllCustomersScreenVM instances from a CustomerRepository and the Application. create
 * stores a provider for each, and get draws one value from both and passes them to newInstance,
 * repository first and application second. Each get call constructs a fresh view model.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class AllCustomersScreenVM_Factory implements Factory<AllCustomersScreenVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Private, so instances come only from create.
   */
  private AllCustomersScreenVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AllCustomersScreenVM get() {
    // Both providers are queried on every call, so whether the repository is shared between view
    // models depends on how its provider is bound.
    return newInstance(customerRepositoryProvider.get(), applicationProvider.get());
  }

  public static AllCustomersScreenVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new AllCustomersScreenVM_Factory(customerRepositoryProvider, applicationProvider);
  }

  public static AllCustomersScreenVM newInstance(CustomerRepository customerRepository,
      Application application) {
    return new AllCustomersScreenVM(customerRepository, application);
  }
}
