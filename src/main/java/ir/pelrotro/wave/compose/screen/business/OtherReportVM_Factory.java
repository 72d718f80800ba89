/*
 * Creates OtherReportVM instances for Dagger. Each get call reads the in/out and other-report
 * repository providers and hands their results to newInstance, which calls the view model
 * constructor in that argument order.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository;

import javax.inject.Provider;

public final class OtherReportVM_Factory implements Factory<OtherReportVM> {
  /**
   * This provider is read anew on every get call, so whether the same repository is reused depends
   * on how it is scoped.
   */
  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<OtherReportRepository> otherReportRepositoryProvider;

  public OtherReportVM_Factory(Provider<InoutRepository> inoutRepositoryProvider,
      Provider<OtherReportRepository> otherReportRepositoryProvider) {
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.otherReportRepositoryProvider = otherReportRepositoryProvider;
  }

  @Override
  public OtherReportVM get() {
    // The in/out repository is fetched first because arguments are evaluated left to right. Each
    // call returns a separate view model.
    return newInstance(inoutRepositoryProvider.get(), otherReportRepositoryProvider.get());
  }

  public static OtherReportVM_Factory create(
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<OtherReportRepository> otherReportRepositoryProvider) {
    return new OtherReportVM_Factory(inoutRepositoryProvider, otherReportRepositoryProvider);
  }

  /**
   * This path skips the providers for callers that already hold both repositories. The argument
   * order must match the OtherReportVM constructor.
   */
  public static OtherReportVM newInstance(InoutRepository inoutRepository,
      OtherReportRepository otherReportRepository) {
    return new OtherReportVM(inoutRepository, otherReportRepository);
  }
}
