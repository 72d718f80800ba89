/*
 * Registers ShareNoteVM under its class key in two maps: BindsModule adds it as a ViewModel
 * binding, and KeyModule stores true under the same key so the key map shows ShareNoteVM is bound.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareNoteVM_HiltModules {
  private ShareNoteVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShareNoteVM.class)
    public abstract ViewModel binds(ShareNoteVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShareNoteVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
