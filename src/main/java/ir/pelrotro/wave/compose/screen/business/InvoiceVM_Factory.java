/*
 * Builds InvoiceVM for Dagger from an InvoiceRepository provider and an Application provider.
 * get() resolves both on each call and passes them to newInstance(), the direct constructor call,
 * while create() only stores the providers.
 */
package ir.pelrotro.wave.compose.screen.business;

import android.app.Application;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;

import javax.inject.Provider;

public final class InvoiceVM_Factory implements Factory<InvoiceVM> {
  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public InvoiceVM_Factory(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InvoiceVM get() {
    return newInstance(invoiceRepositoryProvider.get(), applicationProvider.get());
  }

  public static InvoiceVM_Factory create(Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new InvoiceVM_Factory(invoiceRepositoryProvider, applicationProvider);
  }

  /**
   * The Application arrives as the constructor's context parameter, which gives the view model an
   * application-wide context. The order of repository, then context, must match the constructor.
   */
  public static InvoiceVM newInstance(InvoiceRepository invoiceRepository, Application context) {
    return new InvoiceVM(invoiceRepository, context);
  }
}
