/*
 * Creates WarehouseValueVM instances for Dagger. Each get reads the product repository provider
 * and hands the result to newInstance, which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

import javax.inject.Provider;

public final class WarehouseValueVM_Factory implements Factory<WarehouseValueVM> {
  /**
   * Queried on every get, so the repository's lifetime is decided by that provider.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  public WarehouseValueVM_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public WarehouseValueVM get() {
    // Every call produces a new view model.
    return newInstance(productRepositoryProvider.get());
  }

  public static WarehouseValueVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new WarehouseValueVM_Factory(productRepositoryProvider);
  }

  /**
   * Builds the view model from a product repository the caller already holds, without a provider.
   */
  public static WarehouseValueVM newInstance(ProductRepository productRepository) {
    return new WarehouseValueVM(productRepository);
  }
}
