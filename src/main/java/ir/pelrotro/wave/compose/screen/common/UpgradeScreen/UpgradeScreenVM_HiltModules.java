/*
 * Registers UpgradeScreenVM under one lazy class key in two maps. BindsModule contributes the view
 * model as a ViewModel, and KeyModule contributes a Boolean flag for the same class.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen;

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
public final class UpgradeScreenVM_HiltModules {
  private UpgradeScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, with Dagger supplying the implementation. The method places the injected
     * UpgradeScreenVM into the class-keyed ViewModel map without wrapping it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpgradeScreenVM.class)
    public abstract ViewModel binds(UpgradeScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpgradeScreenVM.class)
    @SuppressWarnings("RestrictTo")
    public static boolean provide() {
      // Always true, so the map only records that UpgradeScreenVM has an entry; the value itself
      // is not a choice.
      return true;
    }
  }
}
