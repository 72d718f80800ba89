/*
 * Two Dagger modules register NativeLoginViewModel under the same lazy class key: BindsModule adds
 * the instance to a map of ViewModel, and KeyModule adds the constant true to a map of boolean, so
 * that map only records which keys exist.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NativeLoginViewModel_HiltModules {
  private NativeLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NativeLoginViewModel.class)
    public abstract ViewModel binds(NativeLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NativeLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
