/*
 * Declares the Dagger modules that key PrintBarcodeVM by class. One maps it to ViewModel, and the
 * other maps true for the same key.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrintBarcodeVM_HiltModules {
  private PrintBarcodeVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter is the binding's source: Dagger supplies the PrintBarcodeVM and exposes it as
     * a ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PrintBarcodeVM.class)
    public abstract ViewModel binds(PrintBarcodeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrintBarcodeVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
