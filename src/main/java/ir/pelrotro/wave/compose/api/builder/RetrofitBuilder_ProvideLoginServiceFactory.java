/*
 * Supplies UserService through a method named provideLoginService. It asks the stored Retrofit
 * provider for an instance on every get() and hands that instance to RetrofitBuilder.INSTANCE.
 */
package ir.pelrotro.wave.compose.api.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.api.service.UserService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilder_ProvideLoginServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitBuilder_ProvideLoginServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideLoginService(retrofitProvider.get());
  }

  public static RetrofitBuilder_ProvideLoginServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitBuilder_ProvideLoginServiceFactory(retrofitProvider);
  }

  public static UserService provideLoginService(Retrofit retrofit) {
    // Throws NullPointerException when RetrofitBuilder returns null, so a null UserService never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(RetrofitBuilder.INSTANCE.provideLoginService(retrofit));
  }
}
