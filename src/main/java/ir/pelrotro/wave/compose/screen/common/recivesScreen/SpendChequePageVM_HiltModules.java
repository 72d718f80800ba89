/*
 * Registers SpendChequePageVM with Hilt. KeyModule adds the class to the key set marked by
 * HiltViewModelMap.KeySet, and BindsModule puts the instance as a ViewModel into the
 * HiltViewModelMap map. Both use a lazy class key, a class-name string, so the class is loaded
 * only when it is looked up.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpendChequePageVM_HiltModules {
  private SpendChequePageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpendChequePageVM.class)
    @HiltViewModelMap.KeySet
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
    @HiltViewModelMap
    @LazyClassKey(SpendChequePageVM.class)
    public abstract ViewModel binds(SpendChequePageVM vm);
  }
}
