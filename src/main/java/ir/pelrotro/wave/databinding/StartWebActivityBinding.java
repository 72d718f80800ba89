/*
 * Binds the start_web_activity layout under a LinearLayout root. It gives fields for a scroll
 * view, text views named address, port and log, three buttons, a toggle button and the
 * LinearLayout that holds the buttons. The inflate overloads create the layout and defer to bind,
 * which resolves the nine ids in a fixed order and throws at the first one absent. Once an
 * instance is returned, callers can use every field without null checks.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class StartWebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its name with its type, so inside this class the bare name ScrollView used in an
   * expression refers to this field, not the class.
   */
  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button buttonOpenBrowser;

  @NonNull
  public final Button buttonSendURL;

  @NonNull
  public final Button buttonSettings;

  /**
   * A ToggleButton rather than a plain Button, so it keeps a checked state between presses.
   */
  @NonNull
  public final ToggleButton buttonStartStop;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final TextView log;

  @NonNull
  public final TextView port;

  private StartWebActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView ScrollView, @NonNull TextView address,
      @NonNull Button buttonOpenBrowser, @NonNull Button buttonSendURL,
      @NonNull Button buttonSettings, @NonNull ToggleButton buttonStartStop,
      @NonNull LinearLayout buttonsBlock, @NonNull TextView log, @NonNull TextView port) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.address = address;
    this.buttonOpenBrowser = buttonOpenBrowser;
    this.buttonSendURL = buttonSendURL;
    this.buttonSettings = buttonSettings;
    this.buttonStartStop = buttonStartStop;
    this.buttonsBlock = buttonsBlock;
    this.log = log;
    this.port = port;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation because inflating with attach true would return the
    // parent, not the layout's root that bind needs. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.start_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. For example, if address and log are both absent, only address is
    // reported, because the first failed check breaks out with id still set to it.
    missingId: {
      id = R.id.ScrollView;
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.buttonOpenBrowser;
      Button buttonOpenBrowser = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenBrowser == null) {
        break missingId;
      }

      id = R.id.buttonSendURL;
      Button buttonSendURL = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendURL == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonStartStop;
      ToggleButton buttonStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartStop == null) {
        break missingId;
      }

      id = R.id.buttonsBlock;
      LinearLayout buttonsBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBlock == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new StartWebActivityBinding((LinearLayout) rootView, ScrollView, address,
          buttonOpenBrowser, buttonSendURL, buttonSettings, buttonStartStop, buttonsBlock, log,
          port);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
