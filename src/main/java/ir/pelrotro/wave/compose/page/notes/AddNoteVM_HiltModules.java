/*
 * Adds AddNoteVM to Dagger multibindings. BindsModule puts it into a ViewModel map keyed by its
 * class name, and KeyModule contributes that name to a set of strings.
 */
package ir.pelrotro.wave.compose.page.notes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddNoteVM_HiltModules {
  private AddNoteVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.notes.AddNoteVM")
    public abstract ViewModel binds(AddNoteVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.notes.AddNoteVM";
    }
  }
}
