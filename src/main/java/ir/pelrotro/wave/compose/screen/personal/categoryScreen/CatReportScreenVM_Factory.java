/*
 * Builds CatReportScreenVM instances for Dagger from three repository providers: create stores
 * them, and get reads each provider once per call and passes the results to newInstance, which
 * invokes the constructor directly.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatReportScreenVM_Factory implements Factory<CatReportScreenVM> {
  private final Provider<AnyTransactionRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private CatReportScreenVM_Factory(Provider<AnyTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CatReportScreenVM get() {
    // The providers are asked again on every call, so calling get twice gives two view models;
    // whether they share the transaction, card and category repositories depends on how those
    // bindings are scoped.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static CatReportScreenVM_Factory create(
      Provider<AnyTransactionRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new CatReportScreenVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider);
  }

  // Static, so a caller that already holds the three repositories can build the view model without
  // wrapping them in providers first.
  public static CatReportScreenVM newInstance(AnyTransactionRepository repository,
      CardRepository cardRepository, CatRepository catRepository) {
    return new CatReportScreenVM(repository, cardRepository, catRepository);
  }
}
