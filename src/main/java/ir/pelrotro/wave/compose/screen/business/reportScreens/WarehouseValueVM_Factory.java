/*
 * Builds WarehouseValueVM objects from a single ProductRepository. create wraps the repository
 * provider, and each get call reads that provider once before passing the result to newInstance,
 * which calls the constructor. newInstance can be called directly when a repository is already at
 * hand.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WarehouseValueVM_Factory implements Factory<WarehouseValueVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private WarehouseValueVM_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public WarehouseValueVM get() {
    // Reading the provider on each call means each get returns a fresh view model. The repository
    // may still be shared, depending on how its provider is scoped.
    return newInstance(productRepositoryProvider.get());
  }

  public static WarehouseValueVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new WarehouseValueVM_Factory(productRepositoryProvider);
  }

  public static WarehouseValueVM newInstance(ProductRepository productRepository) {
    return new WarehouseValueVM(productRepository);
  }
}
