/*
 * Registers AddTransactionScreenVM with Hilt through two Dagger modules. BindsModule maps the key
 * string to the instance as a ViewModel, and KeyModule adds that key to a string set.
 */
package ir.pelrotro.wave.compose.page.personalTransaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddTransactionScreenVM_HiltModules {
  private AddTransactionScreenVM_HiltModules() {
  }

  /**
   * Abstract, because Binds methods have no body to write.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM")
    public abstract ViewModel binds(AddTransactionScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM";
    }
  }
}
