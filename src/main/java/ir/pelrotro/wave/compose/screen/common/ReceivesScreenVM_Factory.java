/*
 * Creates ReceivesScreenVM from the Android Application plus four repositories, CatRepository,
 * CardRepository, CustomerRepository and ReceiveRepository, all passed through its constructor.
 * The five providers are stored by create or by the constructor. Every get call reads each
 * provider once and builds a new view model, and nothing is cached in this factory. newInstance is
 * the same constructor call for callers that already hold the values.
 */
package ir.pelrotro.wave.compose.screen.common;

import android.app.Application;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

import javax.inject.Provider;

public final class ReceivesScreenVM_Factory implements Factory<ReceivesScreenVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  /**
   * Only stores the providers, so neither the Application nor any repository is requested until
   * get runs.
   */
  public ReceivesScreenVM_Factory(Provider<Application> applicationProvider,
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
    // Five provider calls happen on each get, in the order of the constructor's parameters,
    // starting with the application. Whether a repository is shared or new depends on its own
    // binding.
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
   * Builds the view model from values already obtained, without calling any provider. The argument
   * order must follow the ReceivesScreenVM constructor.
   */
  public static ReceivesScreenVM newInstance(Application application, CatRepository catRepository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      ReceiveRepository receiveRepository) {
    return new ReceivesScreenVM(application, catRepository, cardRepository, customerRepository, receiveRepository);
  }
}
