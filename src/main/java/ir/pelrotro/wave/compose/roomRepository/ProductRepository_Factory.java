/*
 * Creates ProductRepository objects for Dagger from five providers: a Context plus four DAOs for
 * products, inout records, invoices and invoices V2. create() stores the providers. get() asks
 * each one for a value and passes the results in a fixed order to newInstance, which calls the
 * constructor. The factory holds no repository, so a new one appears on each get() unless outer
 * scoping intervenes.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO;
import ir.pelrotro.wave.compose.database.ProductDbDAO;

public final class ProductRepository_Factory implements Factory<ProductRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductDbDAO> productDbDAOProvider;

  private final Provider<InoutDbDAO> inoutDaoProvider;

  private final Provider<InvoiceV2DbDAO> invoiceV2DbDAOProvider;

  private final Provider<InvoiceDbDAO> invoiceDbDAOProvider;

  private ProductRepository_Factory(Provider<Context> contextProvider,
      Provider<ProductDbDAO> productDbDAOProvider, Provider<InoutDbDAO> inoutDaoProvider,
      Provider<InvoiceV2DbDAO> invoiceV2DbDAOProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.productDbDAOProvider = productDbDAOProvider;
    this.inoutDaoProvider = inoutDaoProvider;
    this.invoiceV2DbDAOProvider = invoiceV2DbDAOProvider;
    this.invoiceDbDAOProvider = invoiceDbDAOProvider;
  }

  @Override
  public ProductRepository get() {
    // The providers are resolved left to right: context, product DAO, inout DAO, invoice V2 DAO,
    // then invoice DAO. Any DAO the provider builds on demand is created in that same order.
    return newInstance(contextProvider.get(), productDbDAOProvider.get(), inoutDaoProvider.get(), invoiceV2DbDAOProvider.get(), invoiceDbDAOProvider.get());
  }

  public static ProductRepository_Factory create(Provider<Context> contextProvider,
      Provider<ProductDbDAO> productDbDAOProvider, Provider<InoutDbDAO> inoutDaoProvider,
      Provider<InvoiceV2DbDAO> invoiceV2DbDAOProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider) {
    return new ProductRepository_Factory(contextProvider, productDbDAOProvider, inoutDaoProvider, invoiceV2DbDAOProvider, invoiceDbDAOProvider);
  }

  /**
   * Arguments pass straight through in constructor order. A change to ProductRepository's
   * constructor signature has to be matched here, in get() and in create().
   */
  public static ProductRepository newInstance(Context context, ProductDbDAO productDbDAO,
      InoutDbDAO inoutDao, InvoiceV2DbDAO invoiceV2DbDAO, InvoiceDbDAO invoiceDbDAO) {
    return new ProductRepository(context, productDbDAO, inoutDao, invoiceV2DbDAO, invoiceDbDAO);
  }
}
