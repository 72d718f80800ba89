/*
 * Supplies the Boolean value for InvoiceReportVM's entry in a class-keyed map. It delegates to
 * InvoiceReportVM_HiltModules.KeyModule.provide and keeps one stateless instance for every caller.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class InvoiceReportVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result from provide into a Boolean.
    return provide();
  }

  public static InvoiceReportVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one shared instance serves all callers; InstanceHolder builds
    // it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoiceReportVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InvoiceReportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceReportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
