/*
 * Registers EventScreenVM with Hilt. BindsModule places the instance in a ViewModel map and
 * KeyModule places true in a boolean map, both keyed by class name without loading the class.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventScreenVM_HiltModules {
  /**
   * The class only groups the nested modules and is never instantiated.
   */
  private EventScreenVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventScreenVM.class)
    public abstract ViewModel binds(EventScreenVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
