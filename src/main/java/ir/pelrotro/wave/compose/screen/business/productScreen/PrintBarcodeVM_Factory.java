/*
 * Creates PrintBarcodeVM for Dagger from a single ProductRepository provider. create() stores the
 * provider, and get() resolves it and passes it to newInstance(), which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

public final class PrintBarcodeVM_Factory implements Factory<PrintBarcodeVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private PrintBarcodeVM_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public PrintBarcodeVM get() {
    // The provider is queried on every call, so each get() produces a separate view model.
    return newInstance(productRepositoryProvider.get());
  }

  public static PrintBarcodeVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new PrintBarcodeVM_Factory(productRepositoryProvider);
  }

  public static PrintBarcodeVM newInstance(ProductRepository productRepository) {
    return new PrintBarcodeVM(productRepository);
  }
}
