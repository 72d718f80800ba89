/*
 * Builds ProductUnitsManagementVM objects from two repository providers, one for product units and
 * one for products. create stores both providers, and each get call resolves them and forwards the
 * two repositories to newInstance, so every call produces a fresh view model. Whether the
 * repositories are shared depends on how those providers are scoped.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

public final class ProductUnitsManagementVM_Factory implements Factory<ProductUnitsManagementVM> {
  private final Provider<ProductUnitRepository> unitRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private ProductUnitsManagementVM_Factory(
      Provider<ProductUnitRepository> unitRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductUnitsManagementVM get() {
    // The unit repository is resolved first and the product repository second, in the same order
    // as the constructor's parameters. Swapping them would not compile because the types differ.
    return newInstance(unitRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static ProductUnitsManagementVM_Factory create(
      Provider<ProductUnitRepository> unitRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new ProductUnitsManagementVM_Factory(unitRepositoryProvider, productRepositoryProvider);
  }

  /**
   * A direct construction path for callers that already hold both repositories; it bypasses the
   * providers entirely.
   */
  public static ProductUnitsManagementVM newInstance(ProductUnitRepository unitRepository,
      ProductRepository productRepository) {
    return new ProductUnitsManagementVM(unitRepository, productRepository);
  }
}
