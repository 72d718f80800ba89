package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

/**
 * View binding for the activity_add_acunit layout.
 */
public final class ActivityAddAcunitBinding implements ViewBinding {

  private final ScrollView rootView;

    /**
     * The root view of this binding
     *
     * @return ScrollView
     *
     * */
    @Override
  public ScrollView getRoot() {
    return this.rootView;
  }

    /**
     * Inflate and bind an instance of ActivityAddAcunitBinding entity
     *
     * @param inflater The layout inflater to use
     * @param parent The parent viewgroup reference
     * @param attachToParent Add this entity to parent
     *
     * @return The binding of ActivityAddAcunitBinding
     *
     * */
  public static ActivityAddAcunitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching so layout params come from parent while the add stays
    // under this method's control.
    final View view = inflater.inflate(R.layout.activity_add_acunit, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      final ViewGroup parentView = parent;
      parentView.addView(view);
    }
    return bind(view);
  }

    /**
     * Inflate and bind an instance of ActivityAddAcunitBinding entity
     *
     * @param inflater The layout inflater to use
     * @return The binding of ActivityAddAcunitBinding
     *
     * */
  public static ActivityAddAcunitBinding inflate(LayoutInflater inflater) {
    // With no parent, root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

    /**
     * Bind an instance of ActivityAddAcunitBinding entity to an inflated view
     *
     * @param rootView The root view that you want binding on
     *
     * @return The binding of ActivityAddAcunitBinding
     *
     * */
  public static ActivityAddAcunitBinding bind(View rootView) {
    // Explicit check gives a named NullPointerException instead of failing inside the cast or
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not the ScrollView root of
    // activity_add_acunit.
    return new ActivityAddAcunitBinding((ScrollView) rootView);
  }

  private ActivityAddAcunitBinding(ScrollView rootView) {
    this.rootView = rootView;
  }
}
