/*
 * Wraps the native login layout, a RelativeLayout holding one button and two text fields, in an
 * object whose public fields point straight at those views. Either inflate overload builds the
 * view tree and hands it to bind. bind looks each child up by id and either returns a complete
 * instance or throws, and it is the only place an instance is created.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityNativeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPass;

  /**
   * Private, so every instance has already passed the checks in bind and holds three non-null
   * views.
   */
  private ActivityNativeLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnter,
      @NonNull EditText etMobile, @NonNull EditText etPass) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etMobile = etMobile;
    this.etPass = etPass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a non-null parent only supplies layout
    // parameters; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_native_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityNativeLoginBinding((RelativeLayout) rootView, btnEnter, etMobile, etPass);
    }
    // If btn_enter is found but et_mobile is not, id still holds R.id.et_mobile here, so the
    // message names that view and et_pass is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
