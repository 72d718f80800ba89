/*
 * Wraps KeyModule.provide() as a Factory<Boolean> so Dagger can fill the KeyModule map entry.
 * get() and the static provide() both return that module's value, which is always true.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddLoanPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddLoanPageVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class creates on first access; the factory has
    // no state, so one instance is enough.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddLoanPageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddLoanPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddLoanPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
