/*
 * Builds UpgradeScreenVM objects from an Android Context, a PurchaseRepository and an
 * InitRepository. create stores three providers in a new factory. Each get call reads all three
 * providers and passes the values to newInstance, which calls the view model constructor in the
 * same argument order. newInstance also serves callers that already hold the three dependencies.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.repository.PurchaseRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class UpgradeScreenVM_Factory implements Factory<UpgradeScreenVM> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<InitRepository> initRepositoryProvider;

  private UpgradeScreenVM_Factory(Provider<Context> contextProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.initRepositoryProvider = initRepositoryProvider;
  }

  @Override
  public UpgradeScreenVM get() {
    // The providers are read left to right on every call, so each get constructs a new view model.
    // Whether the Context and repositories are shared depends on their providers.
    return newInstance(contextProvider.get(), purchaseRepositoryProvider.get(), initRepositoryProvider.get());
  }

  public static UpgradeScreenVM_Factory create(Provider<Context> contextProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    return new UpgradeScreenVM_Factory(contextProvider, purchaseRepositoryProvider, initRepositoryProvider);
  }

  public static UpgradeScreenVM newInstance(Context context,
      PurchaseRepository purchaseRepository, InitRepository initRepository) {
    // The argument order must match the constructor: context first, then the purchase repository,
    // then the init repository.
    return new UpgradeScreenVM(context, purchaseRepository, initRepository);
  }
}
