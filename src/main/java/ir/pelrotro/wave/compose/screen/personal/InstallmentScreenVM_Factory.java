/*
 * Builds InstallmentScreenVM objects for Dagger from a single LoanRepository provider. Every get
 * call fetches a repository, passes it through newInstance to the constructor and returns a new
 * view model. create wraps a provider in a new factory, and newInstance can be called directly
 * with a repository.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

import javax.inject.Provider;

public final class InstallmentScreenVM_Factory implements Factory<InstallmentScreenVM> {
  private final Provider<LoanRepository> repositoryProvider;

  public InstallmentScreenVM_Factory(Provider<LoanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InstallmentScreenVM get() {
    return newInstance(repositoryProvider.get());
  }

  public static InstallmentScreenVM_Factory create(Provider<LoanRepository> repositoryProvider) {
    return new InstallmentScreenVM_Factory(repositoryProvider);
  }

  public static InstallmentScreenVM newInstance(LoanRepository repository) {
    return new InstallmentScreenVM(repository);
  }
}
