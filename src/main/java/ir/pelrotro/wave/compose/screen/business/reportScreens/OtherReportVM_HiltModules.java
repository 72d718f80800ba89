/*
 * Registers OtherReportVM through two map contributions that share one lazy class key. BindsModule
 * adds the view model itself, and KeyModule adds a Boolean marker for the same class.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OtherReportVM_HiltModules {
  private OtherReportVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method has no body because Dagger implements the binding. It exposes the injected
     * OtherReportVM as a ViewModel entry keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OtherReportVM.class)
    public abstract ViewModel binds(OtherReportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OtherReportVM.class)
    @SuppressWarnings("RestrictTo")
    public static boolean provide() {
      // The value is constant, so only the presence of the entry under OtherReportVM's key carries
      // meaning.
      return true;
    }
  }
}
