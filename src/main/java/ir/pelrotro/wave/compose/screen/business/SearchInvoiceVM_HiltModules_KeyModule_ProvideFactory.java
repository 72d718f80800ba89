/*
 * Provides the SearchInvoiceVM key string through a Dagger Factory. Both get and create delegate
 * to static helpers, and the single instance waits in a nested holder class until it is first
 * needed.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException rather than passing a null key into the set.
    return Preconditions.checkNotNullFromProvides(SearchInvoiceVM_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization on the first call to create builds the instance once, without locking.
   */
  private static final class InstanceHolder {
    private static final SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
