/*
 * Registers AddBankSmsSheetVM for view model injection. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule contributes the same name to a string
 * set.
 */
package ir.pelrotro.wave.compose.page.bankSms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddBankSmsSheetVM_HiltModules {
  private AddBankSmsSheetVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM")
    public abstract ViewModel binds(AddBankSmsSheetVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM";
    }
  }
}
