/*
 * Registers AddNoteVM under its class key in two maps: BindsModule adds it as a ViewModel binding,
 * and KeyModule stores true under the same key so the key map shows AddNoteVM is bound.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddNoteVM_HiltModules {
  private AddNoteVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddNoteVM.class)
    public abstract ViewModel binds(AddNoteVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddNoteVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
