/*
 * Registers MigrateToRoomVM in two Dagger multibinding maps, both keyed lazily by class name.
 * KeyModule adds a true entry under the class key. BindsModule puts the view model, typed as
 * ViewModel, under the same key, so a lookup by that class yields the instance.
 */
package ir.pelrotro.wave.compose.screen.other;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MigrateToRoomVM_HiltModules {
  private MigrateToRoomVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MigrateToRoomVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MigrateToRoomVM.class)
    public abstract ViewModel binds(MigrateToRoomVM vm);
  }
}
