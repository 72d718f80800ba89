/*
 * Inflates or wraps the activity_srch_recives layout, whose root is a RelativeLayout. It exposes
 * six child views as final fields: a search card with its icon and title, an app bar with its
 * toolbar, and a FrameLayout container. Both inflate overloads end in bind, which looks each id up
 * in order and throws a NullPointerException naming the first one absent, so a returned instance
 * has no null fields.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

/**
 * The fields are public and final; their set must match the ids looked up in bind and the
 * constructor's parameter order.
 */
public final class ActivitySrchRecivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardSrch;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView icSrch;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final Toolbar materialupToolbar;

  @NonNull
  public final TextView titleSrch;

  /**
   * Private; only bind calls it, after all six lookups succeed.
   */
  private ActivitySrchRecivesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardSrch, @NonNull FrameLayout frameContainer,
      @NonNull ImageView icSrch, @NonNull AppBarLayout materialupAppbar,
      @NonNull Toolbar materialupToolbar, @NonNull TextView titleSrch) {
    this.rootView = rootView;
    this.cardSrch = cardSrch;
    this.frameContainer = frameContainer;
    this.icSrch = icSrch;
    this.materialupAppbar = materialupAppbar;
    this.materialupToolbar = materialupToolbar;
    this.titleSrch = titleSrch;
  }

  /**
   * Returns the RelativeLayout that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrchRecivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySrchRecivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. With true it
    // would return the parent.
    View root = inflater.inflate(R.layout.activity_srch_recives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only after the lookups pass, so a root of another type
   * gives a ClassCastException instead.
   */
  @NonNull
  public static ActivitySrchRecivesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Worked example: if card_Srch is missing, the first lookup breaks out with id equal to
      // R.id.card_Srch, and the message names card_Srch.
      id = R.id.card_Srch;
      RelativeLayout cardSrch = ViewBindings.findChildViewById(rootView, id);
      if (cardSrch == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ic_srch;
      ImageView icSrch = ViewBindings.findChildViewById(rootView, id);
      if (icSrch == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.title_srch;
      TextView titleSrch = ViewBindings.findChildViewById(rootView, id);
      if (titleSrch == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActivitySrchRecivesBinding((RelativeLayout) rootView, cardSrch, frameContainer,
          icSrch, materialupAppbar, materialupToolbar, titleSrch);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
