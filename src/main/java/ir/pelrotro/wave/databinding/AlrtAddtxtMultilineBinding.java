/*
 * Binds the alrt_addtxt_multiline layout, exposing its TextView dsc and its AppCompatEditText
 * edittxt beside the LinearLayout root. Both inflate overloads end in bind, which looks up the two
 * views by id. It throws naming the first one that is absent, and otherwise builds the binding,
 * which holds nothing beyond these three references.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtAddtxtMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dsc;

  @NonNull
  public final AppCompatEditText edittxt;

  private AlrtAddtxtMultilineBinding(@NonNull LinearLayout rootView, @NonNull TextView dsc,
      @NonNull AppCompatEditText edittxt) {
    this.rootView = rootView;
    this.dsc = dsc;
    this.edittxt = edittxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtAddtxtMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtAddtxtMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself. Attaching, when asked, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alrt_addtxt_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtAddtxtMultilineBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dsc;
      TextView dsc = ViewBindings.findChildViewById(rootView, id);
      if (dsc == null) {
        break missingId;
      }

      // This lookup runs only if dsc was found, so an error naming edittxt implies dsc is present.
      id = R.id.edittxt;
      AppCompatEditText edittxt = ViewBindings.findChildViewById(rootView, id);
      if (edittxt == null) {
        break missingId;
      }

      // Casting last means a root of another type fails with ClassCastException only after both
      // views were found.
      return new AlrtAddtxtMultilineBinding((LinearLayout) rootView, dsc, edittxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
