/*
 * Wraps the alrt_hlp_change_cat layout, whose root is a ScrollView. No children are bound by id,
 * so the binding holds only that root. Both inflate overloads end in bind, which checks for null
 * and casts.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class AlrtHlpChangeCatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AlrtHlpChangeCatBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpChangeCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpChangeCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching, when asked for, is done
    // afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.alrt_hlp_change_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpChangeCatBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time. Without this test a null would pass the
    // cast silently and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a ScrollView.
    return new AlrtHlpChangeCatBinding((ScrollView) rootView);
  }
}
