/*
 * Builds PInstallmentsPageVM instances for Dagger from a single PersonalLoanRepository provider.
 * create stores the provider, and each get fetches one repository and passes it through
 * newInstance, which returns a new view model. newInstance can also be called directly with a
 * repository.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

public final class PInstallmentsPageVM_Factory implements Factory<PInstallmentsPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  private PInstallmentsPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PInstallmentsPageVM get() {
    // The provider is only queried here, so the repository is not resolved until a view model is
    // actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static PInstallmentsPageVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider) {
    return new PInstallmentsPageVM_Factory(repositoryProvider);
  }

  public static PInstallmentsPageVM newInstance(PersonalLoanRepository repository) {
    return new PInstallmentsPageVM(repository);
  }
}
