/*
 * Builds ReceiveRepository objects for Dagger from a Context, the receive DAO and an
 * InvoiceRepository. Because another repository is one of the dependencies, each get() also
 * resolves the invoice repository through its provider. Depending on that provider's scoping, this
 * either reuses an existing instance or constructs a new one along with its own dependencies.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.ReceiveDbDAO;

public final class ReceiveRepository_Factory implements Factory<ReceiveRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ReceiveDbDAO> receiveDbDAOProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private ReceiveRepository_Factory(Provider<Context> contextProvider,
      Provider<ReceiveDbDAO> receiveDbDAOProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.receiveDbDAOProvider = receiveDbDAOProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  @Override
  public ReceiveRepository get() {
    // Resolution runs context, receive DAO, then invoice repository. A new ReceiveRepository is
    // built each time the method runs.
    return newInstance(contextProvider.get(), receiveDbDAOProvider.get(), invoiceRepositoryProvider.get());
  }

  public static ReceiveRepository_Factory create(Provider<Context> contextProvider,
      Provider<ReceiveDbDAO> receiveDbDAOProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new ReceiveRepository_Factory(contextProvider, receiveDbDAOProvider, invoiceRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static ReceiveRepository newInstance(Context context, ReceiveDbDAO receiveDbDAO,
      InvoiceRepository invoiceRepository) {
    return new ReceiveRepository(context, receiveDbDAO, invoiceRepository);
  }
}
