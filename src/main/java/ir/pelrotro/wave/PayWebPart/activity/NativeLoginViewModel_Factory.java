/*
 * Dagger factory for NativeLoginViewModel: create wraps a UserRepository provider, and each get
 * asks that provider for a repository and passes it to newInstance, which calls the constructor.
 * Nothing is cached here, so every get returns a new view model, and the repository's provider
 * decides whether it is shared.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.repository.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NativeLoginViewModel_Factory implements Factory<NativeLoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private NativeLoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NativeLoginViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static NativeLoginViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NativeLoginViewModel_Factory(userRepositoryProvider);
  }

  public static NativeLoginViewModel newInstance(UserRepository userRepository) {
    return new NativeLoginViewModel(userRepository);
  }
}
