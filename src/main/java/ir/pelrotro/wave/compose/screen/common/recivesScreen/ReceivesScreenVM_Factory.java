/*
 * Builds ReceivesScreenVM instances for Dagger from an Application provider and four repository
 * providers. create wraps the providers in a new factory. Each get reads every provider in
 * constructor order and passes the values to newInstance, which calls the constructor. newInstance
 * also serves callers that already hold the dependencies.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

public final class ReceivesScreenVM_Factory implements Factory<ReceivesScreenVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  /**
   * Private, so only create makes factories; storing the providers here pulls no values yet.
   */
  private ReceivesScreenVM_Factory(Provider<Application> applicationProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
  }

  @Override
  public ReceivesScreenVM get() {
    // Providers are read left to right on every call, and newInstance always uses new, so each get
    // yields a separate view model even if the providers return shared objects. A provider that
    // throws stops the call before construction.
    return newInstance(applicationProvider.get(), catRepositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), receiveRepositoryProvider.get());
  }

  public static ReceivesScreenVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    return new ReceivesScreenVM_Factory(applicationProvider, catRepositoryProvider, cardRepositoryProvider, customerRepositoryProvider, receiveRepositoryProvider);
  }

  /**
   * Parameter order matches the constructor: the Application first, then CatRepository,
   * CardRepository, CustomerRepository and ReceiveRepository.
   */
  public static ReceivesScreenVM newInstance(Application application,
      CatRepository catRepository, CardRepository cardRepository,
      CustomerRepository customerRepository, ReceiveRepository receiveRepository) {
    return new ReceivesScreenVM(application, catRepository, cardRepository, customerRepository, receiveRepository);
  }
}
