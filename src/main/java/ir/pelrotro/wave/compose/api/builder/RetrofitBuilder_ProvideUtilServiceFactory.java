/*
 * Supplies UtilService from a Retrofit instance. The injected provider is read on each get(), and
 * a caller that already holds a Retrofit can call the static provideUtilService directly.
 */
package ir.pelrotro.wave.compose.api.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.api.service.UtilService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilder_ProvideUtilServiceFactory implements Factory<UtilService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitBuilder_ProvideUtilServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UtilService get() {
    return provideUtilService(retrofitProvider.get());
  }

  public static RetrofitBuilder_ProvideUtilServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitBuilder_ProvideUtilServiceFactory(retrofitProvider);
  }

  public static UtilService provideUtilService(Retrofit retrofit) {
    // A null from RetrofitBuilder.INSTANCE becomes a NullPointerException here instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(RetrofitBuilder.INSTANCE.provideUtilService(retrofit));
  }
}
