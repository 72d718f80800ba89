/*
 * Builds AllProductsScreenVM instances for Dagger, pairing a ProductRepository with an
 * InvoiceRepository. The factory holds the two providers given to create(). get() resolves them in
 * constructor order and routes through newInstance(), the one place that calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

public final class AllProductsScreenVM_Factory implements Factory<AllProductsScreenVM> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private AllProductsScreenVM_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public AllProductsScreenVM get() {
    // Each call constructs a new view model; the providers decide whether the repositories they
    // return are new or shared.
    return newInstance(productRepositoryProvider.get(), invoiceRepositoryProvider.get());
  }

  public static AllProductsScreenVM_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new AllProductsScreenVM_Factory(productRepositoryProvider, invoiceRepositoryProvider);
  }

  public static AllProductsScreenVM newInstance(ProductRepository productRepository,
      InvoiceRepository invoiceRepository) {
    return new AllProductsScreenVM(productRepository, invoiceRepository);
  }
}
