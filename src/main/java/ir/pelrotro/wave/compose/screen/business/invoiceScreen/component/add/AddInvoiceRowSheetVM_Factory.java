/*
 * Builds AddInvoiceRowSheetVM instances for Dagger from two repository providers. create()
 * captures the providers once, and each get() resolves a ProductUnitRepository and a
 * ProductRepository and hands them to newInstance(). newInstance() calls the view model
 * constructor directly, so it can also be used when both repositories are already at hand.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

public final class AddInvoiceRowSheetVM_Factory implements Factory<AddInvoiceRowSheetVM> {
  private final Provider<ProductUnitRepository> productUnitRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private AddInvoiceRowSheetVM_Factory(
      Provider<ProductUnitRepository> productUnitRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.productUnitRepositoryProvider = productUnitRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public AddInvoiceRowSheetVM get() {
    // Both providers are queried on every call, and a new view model is built each time. The
    // argument order must match the constructor, which takes the unit repository first.
    return newInstance(productUnitRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static AddInvoiceRowSheetVM_Factory create(
      Provider<ProductUnitRepository> productUnitRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new AddInvoiceRowSheetVM_Factory(productUnitRepositoryProvider, productRepositoryProvider);
  }

  public static AddInvoiceRowSheetVM newInstance(ProductUnitRepository productUnitRepository,
      ProductRepository productRepository) {
    return new AddInvoiceRowSheetVM(productUnitRepository, productRepository);
  }
}
