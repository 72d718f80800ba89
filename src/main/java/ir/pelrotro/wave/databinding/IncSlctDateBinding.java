/*
 * Gives typed access to the inc_slct_date layout's five TextViews and inner LinearLayout, and
 * exposes its root a second time as cvPeriod. Both inflate overloads end in bind, which searches
 * the tree in a fixed order and builds the holder only once every child is found. Otherwise bind
 * throws with the resource name of the first missing id. Callers that already hold an inflated
 * view can skip inflate and call bind on it directly.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncSlctDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDThisMonth;

  @NonNull
  public final TextView btnDThisYear;

  @NonNull
  public final TextView btnDToday;

  @NonNull
  public final TextView btnFromDate;

  @NonNull
  public final TextView btnToDate;

  /**
   * Refers to the root view rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout cvPeriod;

  @NonNull
  public final LinearLayout llDtitle;

  private IncSlctDateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDThisMonth,
      @NonNull TextView btnDThisYear, @NonNull TextView btnDToday, @NonNull TextView btnFromDate,
      @NonNull TextView btnToDate, @NonNull LinearLayout cvPeriod,
      @NonNull LinearLayout llDtitle) {
    this.rootView = rootView;
    this.btnDThisMonth = btnDThisMonth;
    this.btnDThisYear = btnDThisYear;
    this.btnDToday = btnDToday;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.cvPeriod = cvPeriod;
    this.llDtitle = llDtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncSlctDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncSlctDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, then added with addView only if
    // attachToParent is set. The holder that is returned is the same either way.
    View root = inflater.inflate(R.layout.inc_slct_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncSlctDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent the error reports the earliest
    // one; btn_d_thisMonth, for example, is reported before btn_toDate.
    missingId: {
      id = R.id.btn_d_thisMonth;
      TextView btnDThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnDThisMonth == null) {
        break missingId;
      }

      id = R.id.btn_d_thisYear;
      TextView btnDThisYear = ViewBindings.findChildViewById(rootView, id);
      if (btnDThisYear == null) {
        break missingId;
      }

      id = R.id.btn_d_today;
      TextView btnDToday = ViewBindings.findChildViewById(rootView, id);
      if (btnDToday == null) {
        break missingId;
      }

      id = R.id.btn_fromDate;
      TextView btnFromDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btn_toDate;
      TextView btnToDate = ViewBindings.findChildViewById(rootView, id);
      if (btnToDate == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot send control to the error
      // path. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout cvPeriod = (LinearLayout) rootView;

      id = R.id.llDtitle;
      LinearLayout llDtitle = ViewBindings.findChildViewById(rootView, id);
      if (llDtitle == null) {
        break missingId;
      }

      return new IncSlctDateBinding((LinearLayout) rootView, btnDThisMonth, btnDThisYear, btnDToday,
          btnFromDate, btnToDate, cvPeriod, llDtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
