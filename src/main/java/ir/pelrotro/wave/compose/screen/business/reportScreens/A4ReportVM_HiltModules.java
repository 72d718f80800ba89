/*
 * Registers A4ReportVM under one lazy class key in two Dagger map multibindings: one maps the key
 * to the view model, the other to a boolean.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class A4ReportVM_HiltModules {
  private A4ReportVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(A4ReportVM.class)
    public abstract ViewModel binds(A4ReportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the boolean map only records that the key exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(A4ReportVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
