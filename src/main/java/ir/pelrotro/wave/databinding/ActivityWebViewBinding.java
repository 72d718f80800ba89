package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout consoleLayout;

  @NonNull
  public final TextView consoleLogs;

  @NonNull
  public final TextView consoleTitle;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final Toolbar materialupToolbar;

  /**
   * Typed as a RelativeLayout rather than a progress widget, so callers get only container methods
   * on it.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all eight views already verified.
   */
  private ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout consoleLayout, @NonNull TextView consoleLogs,
      @NonNull TextView consoleTitle, @NonNull AppBarLayout materialupAppbar,
      @NonNull Toolbar materialupToolbar, @NonNull RelativeLayout progressBar,
      @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.consoleLayout = consoleLayout;
    this.consoleLogs = consoleLogs;
    this.consoleTitle = consoleTitle;
    this.materialupAppbar = materialupAppbar;
    this.materialupToolbar = materialupToolbar;
    this.progressBar = progressBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the root is never added inside inflate; the branch below
    // adds it at most once.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run from consoleLayout to webView, so a layout missing both title and webView reports
    // title, because it is checked first.
    missingId: {
      id = R.id.consoleLayout;
      LinearLayout consoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleLayout == null) {
        break missingId;
      }

      id = R.id.consoleLogs;
      TextView consoleLogs = ViewBindings.findChildViewById(rootView, id);
      if (consoleLogs == null) {
        break missingId;
      }

      id = R.id.consoleTitle;
      TextView consoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (consoleTitle == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens on assignment: a view under this
      // id that is not an androidx Toolbar throws ClassCastException here rather than returning
      // null.
      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityWebViewBinding((RelativeLayout) rootView, consoleLayout, consoleLogs,
          consoleTitle, materialupAppbar, materialupToolbar, progressBar, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
