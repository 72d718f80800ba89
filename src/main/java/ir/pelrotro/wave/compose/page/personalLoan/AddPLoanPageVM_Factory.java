/*
 * Builds AddPLoanPageVM instances for Dagger from providers of PersonalLoanRepository,
 * CardRepository, CustomerRepository and CatRepository. create wraps the container's providers in
 * a factory, get resolves them, and newInstance performs the actual constructor call. Code that
 * already holds the four repositories can call newInstance directly and skip the providers.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

import javax.inject.Provider;

public final class AddPLoanPageVM_Factory implements Factory<AddPLoanPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  public AddPLoanPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public AddPLoanPageVM get() {
    // Every call asks each provider again, in argument order, and returns a fresh view model.
    // Provider scoping alone decides whether repositories are shared.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), customerRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static AddPLoanPageVM_Factory create(Provider<PersonalLoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    // No caching: each call allocates a separate factory around the given providers.
    return new AddPLoanPageVM_Factory(repositoryProvider, cardRepositoryProvider, customerRepositoryProvider, catRepositoryProvider);
  }

  public static AddPLoanPageVM newInstance(PersonalLoanRepository repository,
      CardRepository cardRepository, CustomerRepository customerRepository,
      CatRepository catRepository) {
    // Arguments are forwarded positionally to the constructor without null checks.
    return new AddPLoanPageVM(repository, cardRepository, customerRepository, catRepository);
  }
}
