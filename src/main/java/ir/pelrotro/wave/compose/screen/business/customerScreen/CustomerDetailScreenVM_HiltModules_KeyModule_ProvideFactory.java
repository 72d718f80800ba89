package ir.pelrotro.wave.compose.screen.business.customerScreen;

import dagger.internal.Factory;

/**
 * Supplies the constant true entry of the key map for CustomerDetailScreenVM.
 */
public final class CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerDetailScreenVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only on first use of create(), which makes the singleton lazy and
   * thread safe.
   */
  private static final class InstanceHolder {
    static final CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
