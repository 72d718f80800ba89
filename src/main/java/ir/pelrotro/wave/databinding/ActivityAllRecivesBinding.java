/*
 * Binds the activity_all_recives layout, a RelativeLayout screen with an app bar, a list, an add
 * button and an included empty-result layout, to typed non-null fields. inflate inflates the
 * layout and passes the root to bind. bind finds each required view in turn and throws on the
 * first absent one. The included layout is wrapped in an IncNoRsltBinding instead of being stored
 * as a View.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

public final class ActivityAllRecivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton FabAdd;

  /**
   * A nested binding for an included layout, not a View itself.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final RecyclerView rcm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, and called only from bind after all six lookups succeed.
   */
  private ActivityAllRecivesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton FabAdd, @NonNull IncNoRsltBinding incnoresult,
      @NonNull AppBarLayout materialupAppbar, @NonNull RecyclerView rcm, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.FabAdd = FabAdd;
    this.incnoresult = incnoresult;
    this.materialupAppbar = materialupAppbar;
    this.rcm = rcm;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllRecivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRecivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root; attaching is handled just below.
    View root = inflater.inflate(R.layout.activity_all_recives, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRecivesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Order matters: the first missing id ends the search, and it is the only one reported.
      id = R.id.FabAdd;
      FloatingActionButton FabAdd = ViewBindings.findChildViewById(rootView, id);
      if (FabAdd == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // Looked up as a plain View because it is an include root. Its inner views are left to
      // IncNoRsltBinding.bind.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.rcm;
      RecyclerView rcm = ViewBindings.findChildViewById(rootView, id);
      if (rcm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws after all lookups pass.
      return new ActivityAllRecivesBinding((RelativeLayout) rootView, FabAdd, binding_incnoresult,
          materialupAppbar, rcm, toolbar, toolbarTitle);
    }
    // For example, if only rcm is missing, id holds R.id.rcm when the block is left, and the
    // message names rcm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
