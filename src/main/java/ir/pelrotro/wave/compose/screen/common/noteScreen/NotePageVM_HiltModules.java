/*
 * Registers NotePageVM under its class key in two maps: BindsModule adds it as a ViewModel
 * binding, and KeyModule stores true under the same key so the key map shows NotePageVM is bound.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotePageVM_HiltModules {
  private NotePageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotePageVM.class)
    public abstract ViewModel binds(NotePageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotePageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
