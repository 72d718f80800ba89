/*
 * Wraps the alrt_prd_cat layout, whose root is a ScrollView, in typed fields: two ImageViews, an
 * edit text, the nemadak image and a text view. inflate either creates the layout detached or adds
 * it to a given parent, then delegates to bind. bind checks the five ids in declaration order and
 * fails on the first one absent. Fields are set once in the private constructor and stay final.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtPrdCatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnRmv;

  @NonNull
  public final AppCompatEditText etGrName;

  @NonNull
  public final ImageView nemadak;

  @NonNull
  public final TextView textView4;

  private AlrtPrdCatBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnRmv, @NonNull AppCompatEditText etGrName, @NonNull ImageView nemadak,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRmv = btnRmv;
    this.etGrName = etGrName;
    this.nemadak = nemadak;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtPrdCatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtPrdCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alrt_prd_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtPrdCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches below rootView, so an id set on the root itself would not
      // satisfy this check.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_rmv;
      ImageView btnRmv = ViewBindings.findChildViewById(rootView, id);
      if (btnRmv == null) {
        break missingId;
      }

      id = R.id.et_grName;
      AppCompatEditText etGrName = ViewBindings.findChildViewById(rootView, id);
      if (etGrName == null) {
        break missingId;
      }

      id = R.id.nemadak;
      ImageView nemadak = ViewBindings.findChildViewById(rootView, id);
      if (nemadak == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new AlrtPrdCatBinding((ScrollView) rootView, btnDone, btnRmv, etGrName, nemadak,
          textView4);
    }
    // Reaching here means a lookup broke out of the block. getResourceName turns the numeric id
    // into its resource name, so a missing et_grName yields a message ending in that entry's name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
