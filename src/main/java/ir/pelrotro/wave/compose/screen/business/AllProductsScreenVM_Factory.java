/*
 * Produces AllProductsScreenVM for Dagger from a ProductRepository provider. get() asks the
 * provider for a repository on each call and forwards it to newInstance. create wraps a provider
 * in a new factory, and newInstance builds the view model from a repository the caller supplies.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

import javax.inject.Provider;

public final class AllProductsScreenVM_Factory implements Factory<AllProductsScreenVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public AllProductsScreenVM_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public AllProductsScreenVM get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static AllProductsScreenVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new AllProductsScreenVM_Factory(productRepositoryProvider);
  }

  public static AllProductsScreenVM newInstance(ProductRepository productRepository) {
    return new AllProductsScreenVM(productRepository);
  }
}
