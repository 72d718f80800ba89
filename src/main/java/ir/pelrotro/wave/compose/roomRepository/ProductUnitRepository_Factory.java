/*
 * Supplies ProductUnitRepository objects to Dagger. get() takes a DAO from the stored provider and
 * passes it to the constructor via newInstance, building a new repository each time.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.ProductUnitDAO;

public final class ProductUnitRepository_Factory implements Factory<ProductUnitRepository> {
  private final Provider<ProductUnitDAO> productUnitDAOProvider;

  private ProductUnitRepository_Factory(Provider<ProductUnitDAO> productUnitDAOProvider) {
    this.productUnitDAOProvider = productUnitDAOProvider;
  }

  @Override
  public ProductUnitRepository get() {
    // The DAO provider is consulted on every call. Whether the same DAO is reused depends on that
    // provider's scoping.
    return newInstance(productUnitDAOProvider.get());
  }

  public static ProductUnitRepository_Factory create(
      Provider<ProductUnitDAO> productUnitDAOProvider) {
    return new ProductUnitRepository_Factory(productUnitDAOProvider);
  }

  public static ProductUnitRepository newInstance(ProductUnitDAO productUnitDAO) {
    return new ProductUnitRepository(productUnitDAO);
  }
}
