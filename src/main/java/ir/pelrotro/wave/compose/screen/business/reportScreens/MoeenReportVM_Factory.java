/*
 * Constructs MoeenReportVM objects for Dagger. Each get() call fetches a CustomerRepository and a
 * CardRepository from the held providers and forwards them through newInstance to the constructor,
 * customer first.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

public final class MoeenReportVM_Factory implements Factory<MoeenReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public MoeenReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public MoeenReportVM get() {
    // Both providers are queried on every get(), so repository sharing between view models comes
    // from the providers' scoping, not from this factory.
    return newInstance(customerRepositoryProvider.get(), cardRepositoryProvider.get());
  }

  public static MoeenReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new MoeenReportVM_Factory(customerRepositoryProvider, cardRepositoryProvider);
  }

  public static MoeenReportVM newInstance(CustomerRepository customerRepository,
      CardRepository cardRepository) {
    return new MoeenReportVM(customerRepository, cardRepository);
  }
}
