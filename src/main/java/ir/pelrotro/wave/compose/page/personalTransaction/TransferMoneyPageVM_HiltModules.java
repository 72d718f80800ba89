/*
 * Registers TransferMoneyPageVM with Hilt using two Dagger modules. BindsModule contributes the
 * instance to a string-keyed ViewModel map, and KeyModule contributes the same key to a set of
 * strings.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferMoneyPageVM_HiltModules {
  private TransferMoneyPageVM_HiltModules() {
  }

  /**
   * Abstract because the Binds method needs no body.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM")
    public abstract ViewModel binds(TransferMoneyPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM";
    }
  }
}
