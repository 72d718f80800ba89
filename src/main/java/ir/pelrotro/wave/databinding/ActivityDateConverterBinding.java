/*
 * Binds the date-converter layout. inflate builds the view tree from
 * R.layout.activity_date_converter and hands it to bind. bind finds three EditTexts, two
 * RadioButtons and one TextView by id and packs them, with the LinearLayout root, into a holder
 * whose fields are final. Callers either inflate through this class or pass an already inflated
 * root to bind, and both paths end in the same lookups. A binding is built only if all six views
 * were found, so its public fields need no null checks.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityDateConverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDay;

  @NonNull
  public final EditText etMonth;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final RadioButton rbToMilady;

  @NonNull
  public final RadioButton rbToShamsi;

  @NonNull
  public final TextView rslt;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDateConverterBinding(@NonNull LinearLayout rootView, @NonNull EditText etDay,
      @NonNull EditText etMonth, @NonNull EditText etYear, @NonNull RadioButton rbToMilady,
      @NonNull RadioButton rbToShamsi, @NonNull TextView rslt) {
    this.rootView = rootView;
    this.etDay = etDay;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.rbToMilady = rbToMilady;
    this.rbToShamsi = rbToShamsi;
    this.rslt = rslt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the addView call below attaches it only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.activity_date_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateConverterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_day;
      EditText etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.et_month;
      EditText etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.et_year;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.rb_toMilady;
      RadioButton rbToMilady = ViewBindings.findChildViewById(rootView, id);
      if (rbToMilady == null) {
        break missingId;
      }

      id = R.id.rb_toShamsi;
      RadioButton rbToShamsi = ViewBindings.findChildViewById(rootView, id);
      if (rbToShamsi == null) {
        break missingId;
      }

      id = R.id.rslt;
      TextView rslt = ViewBindings.findChildViewById(rootView, id);
      if (rslt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityDateConverterBinding((LinearLayout) rootView, etDay, etMonth, etYear,
          rbToMilady, rbToShamsi, rslt);
    }
    // This is reached only through a break, so id holds the first absent view in lookup order; if
    // et_day is present but et_month is not, the message ends with the full resource name of
    // et_month in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
