/*
 * Creates MoeenReportVM instances for Dagger. Each get call reads both stored providers and passes
 * the repositories they return through newInstance to the view model constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

public final class MoeenReportVM_Factory implements Factory<MoeenReportVM> {
  /**
   * This provider is queried on every get call, so whether the repository is shared or fresh
   * depends on that provider's own scoping.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public MoeenReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public MoeenReportVM get() {
    // Java evaluates arguments left to right, so the customer repository is fetched before the
    // card repository. Every call builds a new view model.
    return newInstance(customerRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static MoeenReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new MoeenReportVM_Factory(customerRepositoryProvider, cardRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model without going through
   * providers.
   */
  public static MoeenReportVM newInstance(CustomerRepository customerRepository,
      CardRepository cardRepository) {
    return new MoeenReportVM(customerRepository, cardRepository);
  }
}
