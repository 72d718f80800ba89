/*
 * Holds the three checkboxes and the spinner of the dialog_account_card layout, whose root is a
 * LinearLayout. Callers get an instance through inflate, which inflates the layout and hands the
 * root to bind, or by calling bind directly on a view that is already inflated. bind looks the
 * four children up in a fixed order and throws on the first one that is absent, so a returned
 * instance always has every field set.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class DialogAccountCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkBedBesReport;

  @NonNull
  public final AppCompatCheckBox chkBuySellReport;

  @NonNull
  public final AppCompatCheckBox chkMoeeinReport;

  @NonNull
  public final Spinner spnCards;

  private DialogAccountCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chkBedBesReport, @NonNull AppCompatCheckBox chkBuySellReport,
      @NonNull AppCompatCheckBox chkMoeeinReport, @NonNull Spinner spnCards) {
    this.rootView = rootView;
    this.chkBedBesReport = chkBedBesReport;
    this.chkBuySellReport = chkBuySellReport;
    this.chkMoeeinReport = chkMoeeinReport;
    this.spnCards = spnCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_card, parent, false);
    // Attaching happens here rather than in the inflater, so the view handed to bind is the
    // layout's own root. The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break from this block skips the constructor and falls to the throw below, with id still
    // holding the lookup that failed. For example, if both checkboxes above are found but
    // chk_moeein_report is not, the message names chk_moeein_report.
    missingId: {
      id = R.id.chk_bed_bes_report;
      AppCompatCheckBox chkBedBesReport = ViewBindings.findChildViewById(rootView, id);
      if (chkBedBesReport == null) {
        break missingId;
      }

      id = R.id.chk_buy_sell_report;
      AppCompatCheckBox chkBuySellReport = ViewBindings.findChildViewById(rootView, id);
      if (chkBuySellReport == null) {
        break missingId;
      }

      id = R.id.chk_moeein_report;
      AppCompatCheckBox chkMoeeinReport = ViewBindings.findChildViewById(rootView, id);
      if (chkMoeeinReport == null) {
        break missingId;
      }

      id = R.id.spn_cards;
      Spinner spnCards = ViewBindings.findChildViewById(rootView, id);
      if (spnCards == null) {
        break missingId;
      }

      return new DialogAccountCardBinding((LinearLayout) rootView, chkBedBesReport, chkBuySellReport,
          chkMoeeinReport, spnCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
