/*
 * Supplies BankNumberService to the injection graph. get() pulls a Retrofit from the injected
 * provider and passes it to the static provideBankNumberService, which delegates to
 * RetrofitBuilder.INSTANCE and rejects a null result.
 */
package ir.pelrotro.wave.compose.api.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.api.service.BankNumberService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilder_ProvideBankNumberServiceFactory implements Factory<BankNumberService> {
  /**
   * Read on every get() call; this factory caches no service instance of its own.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitBuilder_ProvideBankNumberServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BankNumberService get() {
    return provideBankNumberService(retrofitProvider.get());
  }

  public static RetrofitBuilder_ProvideBankNumberServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitBuilder_ProvideBankNumberServiceFactory(retrofitProvider);
  }

  public static BankNumberService provideBankNumberService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitBuilder.INSTANCE.provideBankNumberService(retrofit));
  }
}
