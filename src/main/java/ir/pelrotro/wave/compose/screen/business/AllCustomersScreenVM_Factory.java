/*
 * Creates AllCustomersScreenVM for Dagger from a CustomerRepository provider and an Android
 * Application provider. Each get() pulls one value from each provider and passes the repository
 * first and the Application second to newInstance, which runs the view model constructor. create
 * wraps the providers in a new factory, and newInstance builds the view model directly when both
 * values are already at hand.
 */
package ir.pelrotro.wave.compose.screen.business;

import android.app.Application;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

public final class AllCustomersScreenVM_Factory implements Factory<AllCustomersScreenVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public AllCustomersScreenVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AllCustomersScreenVM get() {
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
