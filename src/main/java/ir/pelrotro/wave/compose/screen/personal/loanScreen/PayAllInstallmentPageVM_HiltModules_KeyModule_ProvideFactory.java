/*
 * Wraps KeyModule.provide() as a Factory<Boolean> so Dagger can fill the KeyModule map entry for
 * this view model. get() and the static provide() both return the module's value, which is always
 * true.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the nested holder class creates it on first access, which
    // works because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayAllInstallmentPageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
