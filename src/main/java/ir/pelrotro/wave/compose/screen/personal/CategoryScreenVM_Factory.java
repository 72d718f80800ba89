/*
 * Builds CategoryScreenVM objects for Dagger by pairing the Android Application with a
 * CatRepository. Each get call asks both providers for a value, application first, and passes them
 * to the static newInstance. newInstance calls the constructor, so a new view model comes back
 * every time. create wraps the two providers in a new factory.
 */
package ir.pelrotro.wave.compose.screen.personal;

import android.app.Application;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CatRepository;

import javax.inject.Provider;

public final class CategoryScreenVM_Factory implements Factory<CategoryScreenVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  public CategoryScreenVM_Factory(Provider<Application> applicationProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CategoryScreenVM get() {
    return newInstance(applicationProvider.get(), catRepositoryProvider.get());
  }

  public static CategoryScreenVM_Factory create(Provider<Application> applicationProvider,
      Provider<CatRepository> catRepositoryProvider) {
    return new CategoryScreenVM_Factory(applicationProvider, catRepositoryProvider);
  }

  public static CategoryScreenVM newInstance(Application application,
      CatRepository catRepository) {
    return new CategoryScreenVM(application, catRepository);
  }
}
