/*
 * Builds AddNewProductVM instances for Dagger from a ProductRepository provider and a
 * ProductUnitRepository provider. create() stores the providers, and get() resolves both and
 * passes them to newInstance(). newInstance() invokes the constructor, so callers that already
 * hold the repositories can skip the providers.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

public final class AddNewProductVM_Factory implements Factory<AddNewProductVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ProductUnitRepository> productUnitRepositoryProvider;

  private AddNewProductVM_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductUnitRepository> productUnitRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.productUnitRepositoryProvider = productUnitRepositoryProvider;
  }

  @Override
  public AddNewProductVM get() {
    // Each call produces a fresh view model. The product repository goes first here, the reverse
    // of the invoice row sheet factory, to match this constructor.
    return newInstance(productRepositoryProvider.get(), productUnitRepositoryProvider.get());
  }

  public static AddNewProductVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductUnitRepository> productUnitRepositoryProvider) {
    return new AddNewProductVM_Factory(productRepositoryProvider, productUnitRepositoryProvider);
  }

  public static AddNewProductVM newInstance(ProductRepository productRepository,
      ProductUnitRepository productUnitRepository) {
    return new AddNewProductVM(productRepository, productUnitRepository);
  }
}
