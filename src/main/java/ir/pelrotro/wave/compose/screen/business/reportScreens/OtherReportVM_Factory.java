/*
 * Builds OtherReportVM objects from an InoutRepository and an OtherReportRepository. create wraps
 * two providers in a new factory. Each get call pulls one repository from each provider and passes
 * them to newInstance, which calls the view model constructor. Callers that already hold both
 * repositories can call newInstance directly and skip the providers.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OtherReportVM_Factory implements Factory<OtherReportVM> {
  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<OtherReportRepository> otherReportRepositoryProvider;

  private OtherReportVM_Factory(Provider<InoutRepository> inoutRepositoryProvider,
      Provider<OtherReportRepository> otherReportRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.otherReportRepositoryProvider = otherReportRepositoryProvider;
  }

  @Override
  public OtherReportVM get() {
    // The providers are read on every call, so each get builds a new view model. Whether the
    // repositories are shared depends on how their providers are scoped.
    return newInstance(inoutRepositoryProvider.get(), otherReportRepositoryProvider.get());
  }

  public static OtherReportVM_Factory create(
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<OtherReportRepository> otherReportRepositoryProvider) {
    return new OtherReportVM_Factory(inoutRepositoryProvider, otherReportRepositoryProvider);
  }

  public static OtherReportVM newInstance(InoutRepository inoutRepository,
      OtherReportRepository otherReportRepository) {
    // Arguments go in the constructor's parameter order: the inout repository first, then the
    // other-report repository.
    return new OtherReportVM(inoutRepository, otherReportRepository);
  }
}
