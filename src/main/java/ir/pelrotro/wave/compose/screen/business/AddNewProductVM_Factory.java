/*
 * Builds AddNewProductVM for Dagger from two providers, one for ProductRepository and one for
 * ProductUnitRepository. The constructor stores both. On every call, get() asks each provider for
 * a value and passes the product repository first and the unit repository second to newInstance,
 * which calls the view model constructor. create builds a factory from providers, and newInstance
 * lets callers that already have both repositories skip the providers.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

import javax.inject.Provider;

public final class AddNewProductVM_Factory implements Factory<AddNewProductVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ProductUnitRepository> productUnitRepositoryProvider;

  public AddNewProductVM_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductUnitRepository> productUnitRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.productUnitRepositoryProvider = productUnitRepositoryProvider;
  }

  @Override
  public AddNewProductVM get() {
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
