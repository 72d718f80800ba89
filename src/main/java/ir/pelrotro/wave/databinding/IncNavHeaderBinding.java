/*
 * Binds the views of the inc_nav_header layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * looks up five child views by id, casts the root to RelativeLayout and builds the binding through
 * the private constructor. All fields are final and set once. If any id is absent, bind throws
 * NullPointerException naming that id's resource instead of returning a partial binding.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.pelrotro.wave.R;

/**
 * Holds the root and its named children; instances come only from bind, because the constructor is
 * private.
 */
public final class IncNavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView navAvatar;

  @NonNull
  public final ImageView navEditProfile;

  @NonNull
  public final LinearLayout navLlInfo;

  @NonNull
  public final TextView navMobile;

  @NonNull
  public final TextView navName;

  private IncNavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView navAvatar,
      @NonNull ImageView navEditProfile, @NonNull LinearLayout navLlInfo,
      @NonNull TextView navMobile, @NonNull TextView navName) {
    this.rootView = rootView;
    this.navAvatar = navAvatar;
    this.navEditProfile = navEditProfile;
    this.navLlInfo = navLlInfo;
    this.navMobile = navMobile;
    this.navName = navName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view detached, with no layout params from a
    // parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params; adding the view by hand keeps the returned root the layout's own root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.inc_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncNavHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the missing view's id; reaching the return means all five were found.
    missingId: {
      id = R.id.nav_avatar;
      CircleImageView navAvatar = ViewBindings.findChildViewById(rootView, id);
      if (navAvatar == null) {
        break missingId;
      }

      id = R.id.nav_edit_profile;
      ImageView navEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (navEditProfile == null) {
        break missingId;
      }

      id = R.id.nav_ll_info;
      LinearLayout navLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (navLlInfo == null) {
        break missingId;
      }

      id = R.id.nav_mobile;
      TextView navMobile = ViewBindings.findChildViewById(rootView, id);
      if (navMobile == null) {
        break missingId;
      }

      id = R.id.nav_name;
      TextView navName = ViewBindings.findChildViewById(rootView, id);
      if (navName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; getRoot later returns
      // this same view.
      return new IncNavHeaderBinding((RelativeLayout) rootView, navAvatar, navEditProfile, navLlInfo,
          navMobile, navName);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
