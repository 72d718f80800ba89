/*
 * Registers WarehouseValueVM under one lazy class key in two maps. BindsModule puts the view model
 * itself into a ViewModel map, and KeyModule puts a Boolean flag into a second map.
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
public final class WarehouseValueVM_HiltModules {
  private WarehouseValueVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding. The injected WarehouseValueVM goes into the
     * class-keyed ViewModel map unchanged.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WarehouseValueVM.class)
    public abstract ViewModel binds(WarehouseValueVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WarehouseValueVM.class)
    @SuppressWarnings("RestrictTo")
    public static boolean provide() {
      // The constant true carries no information beyond the entry existing under
      // WarehouseValueVM's key.
      return true;
    }
  }
}
