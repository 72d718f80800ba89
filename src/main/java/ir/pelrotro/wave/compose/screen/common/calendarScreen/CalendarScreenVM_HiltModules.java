/*
 * Registers CalendarScreenVM in two Dagger map multibindings keyed by its class. One map holds the
 * view model itself and the other holds a true marker.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarScreenVM_HiltModules {
  private CalendarScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a ViewModel under its class key, so a lookup by that key yields a
     * CalendarScreenVM.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CalendarScreenVM.class)
    public abstract ViewModel binds(CalendarScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value only marks that the key is present, and it is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CalendarScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
