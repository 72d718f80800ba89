/*
 * Builds PInstallmentsPageVM for Dagger from a single PersonalLoanRepository provider. create
 * wraps the provider, get resolves it, and newInstance calls the constructor.
 */
package ir.pelrotro.wave.compose.page.personalLoan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;

import javax.inject.Provider;

public final class PInstallmentsPageVM_Factory implements Factory<PInstallmentsPageVM> {
  private final Provider<PersonalLoanRepository> repositoryProvider;

  public PInstallmentsPageVM_Factory(Provider<PersonalLoanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PInstallmentsPageVM get() {
    // Resolves the provider anew on each call, so every call yields a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static PInstallmentsPageVM_Factory create(
      Provider<PersonalLoanRepository> repositoryProvider) {
    // Allocates a new factory each time; nothing is cached.
    return new PInstallmentsPageVM_Factory(repositoryProvider);
  }

  public static PInstallmentsPageVM newInstance(PersonalLoanRepository repository) {
    return new PInstallmentsPageVM(repository);
  }
}
