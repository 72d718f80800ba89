/*
 * Builds InstallmentScreenVM objects for Dagger from a single loan repository provider. create
 * makes the factory, and each get() takes a repository from the provider and hands it to
 * newInstance, which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InstallmentScreenVM_Factory implements Factory<InstallmentScreenVM> {
  private final Provider<LoanRepository> repositoryProvider;

  private InstallmentScreenVM_Factory(Provider<LoanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InstallmentScreenVM get() {
    // Calls the provider again each time, so every call builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static InstallmentScreenVM_Factory create(Provider<LoanRepository> repositoryProvider) {
    return new InstallmentScreenVM_Factory(repositoryProvider);
  }

  public static InstallmentScreenVM newInstance(LoanRepository repository) {
    return new InstallmentScreenVM(repository);
  }
}
