/*
 * Registers NotePageVM with Dagger multibindings. BindsModule binds it into a ViewModel map under
 * its class name, and KeyModule adds the same name to a string set.
 */
package ir.pelrotro.wave.compose.page.notes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotePageVM_HiltModules {
  private NotePageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.notes.NotePageVM")
    public abstract ViewModel binds(NotePageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey literal above, so the map entry and the set entry refer to
      // the same view model.
      return "ir.pelrotro.wave.compose.page.notes.NotePageVM";
    }
  }
}
