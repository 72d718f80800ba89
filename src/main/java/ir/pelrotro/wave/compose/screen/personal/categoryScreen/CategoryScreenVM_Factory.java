/*
 * Builds CategoryScreenVM for Dagger from an Application provider and a category repository
 * provider; get reads both and forwards them through newInstance to the constructor.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CatRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryScreenVM_Factory implements Factory<CategoryScreenVM> {
  // Supplies the Android Application object that the view model receives as its first constructor
  // argument.
  private final Provider<Application> applicationProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private CategoryScreenVM_Factory(Provider<Application> applicationProvider,
      Provider<CatRepository> catRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CategoryScreenVM get() {
    // The Application is pulled before the repository on each call, and neither value is cached
    // here, so each get builds a new view model.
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
