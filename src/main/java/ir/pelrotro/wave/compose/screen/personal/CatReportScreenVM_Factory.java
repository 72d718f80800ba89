/*
 * Builds CatReportScreenVM objects for Dagger from three providers, one per constructor argument:
 * an AnyTransactionRepository, a CardRepository and a CatRepository. Each get call queries all
 * three and passes the results to the static newInstance, which calls the constructor, so each
 * call returns a new view model. create builds a factory from three providers, and newInstance
 * serves callers that already hold the repositories.
 */
package ir.pelrotro.wave.compose.screen.personal;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

import javax.inject.Provider;

public final class CatReportScreenVM_Factory implements Factory<CatReportScreenVM> {
  private final Provider<AnyTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  public CatReportScreenVM_Factory(Provider<AnyTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CatReportScreenVM get() {
    // The three values are fetched left to right and must line up with the parameter order of
    // newInstance. Because the three types differ, a mismatch fails to compile instead of passing
    // the wrong repository.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static CatReportScreenVM_Factory create(
      Provider<AnyTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new CatReportScreenVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider);
  }

  public static CatReportScreenVM newInstance(AnyTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository) {
    return new CatReportScreenVM(repository, cardRepository, catRepository);
  }
}
