/*
 * Creates ProductUnitVM instances for Dagger. Each get reads the single product-unit repository
 * provider and passes the result through newInstance to the constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

import javax.inject.Provider;

public final class ProductUnitVM_Factory implements Factory<ProductUnitVM> {
  /**
   * Read on every get call, so whether the repository is reused follows the provider's scope.
   */
  private final Provider<ProductUnitRepository> productUnitRepositoryProvider;

  public ProductUnitVM_Factory(Provider<ProductUnitRepository> productUnitRepositoryProvider) {
    this.productUnitRepositoryProvider = productUnitRepositoryProvider;
  }

  @Override
  public ProductUnitVM get() {
    // Each call returns a new view model.
    return newInstance(productUnitRepositoryProvider.get());
  }

  public static ProductUnitVM_Factory create(
      Provider<ProductUnitRepository> productUnitRepositoryProvider) {
    return new ProductUnitVM_Factory(productUnitRepositoryProvider);
  }

  /**
   * Used when a repository is already in hand and no provider lookup is needed.
   */
  public static ProductUnitVM newInstance(ProductUnitRepository productUnitRepository) {
    return new ProductUnitVM(productUnitRepository);
  }
}
