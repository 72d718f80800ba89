/*
 * Binds the child views of the wgt_getcharge layout to typed fields so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout unattached, optionally add it to the
 * parent, then pass the root to bind. bind finds each required child by id and builds the
 * instance. A missing child stops binding with a NullPointerException that names the resource.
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

import ir.pelrotro.wave.R;

/**
 * Holds the root and eleven child views found under it. The private constructor sets every field
 * once, so an instance exists only after all lookups in bind have succeeded.
 */
public final class WgtGetchargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Balance;

  @NonNull
  public final ImageView Mcost;

  @NonNull
  public final ImageView Mrcv;

  @NonNull
  public final TextView RfrshTime;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView day;

  @NonNull
  public final ImageView month;

  @NonNull
  public final LinearLayout rlCnt;

  @NonNull
  public final RelativeLayout rlbg;

  @NonNull
  public final ImageView titleCost;

  @NonNull
  public final ImageView titleRcv;

  private WgtGetchargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Balance,
      @NonNull ImageView Mcost, @NonNull ImageView Mrcv, @NonNull TextView RfrshTime,
      @NonNull ImageView addIcon, @NonNull ImageView day, @NonNull ImageView month,
      @NonNull LinearLayout rlCnt, @NonNull RelativeLayout rlbg, @NonNull ImageView titleCost,
      @NonNull ImageView titleRcv) {
    this.rootView = rootView;
    this.Balance = Balance;
    this.Mcost = Mcost;
    this.Mrcv = Mrcv;
    this.RfrshTime = RfrshTime;
    this.addIcon = addIcon;
    this.day = day;
    this.month = month;
    this.rlCnt = rlCnt;
    this.rlbg = rlbg;
    this.titleCost = titleCost;
    this.titleRcv = titleRcv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static WgtGetchargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WgtGetchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so attaching happens only through addView below. Passing parent
    // still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.wgt_getcharge, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // dereferences null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WgtGetchargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order. If Balance and Mcost are both absent, the error names
      // Balance because it is checked first.
      id = R.id.Balance;
      ImageView Balance = ViewBindings.findChildViewById(rootView, id);
      if (Balance == null) {
        break missingId;
      }

      id = R.id.Mcost;
      ImageView Mcost = ViewBindings.findChildViewById(rootView, id);
      if (Mcost == null) {
        break missingId;
      }

      id = R.id.Mrcv;
      ImageView Mrcv = ViewBindings.findChildViewById(rootView, id);
      if (Mrcv == null) {
        break missingId;
      }

      id = R.id.RfrshTime;
      TextView RfrshTime = ViewBindings.findChildViewById(rootView, id);
      if (RfrshTime == null) {
        break missingId;
      }

      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.day;
      ImageView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      ImageView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The resource id is rl_cnt, while the local variable and field are named rlCnt.
      id = R.id.rl_cnt;
      LinearLayout rlCnt = ViewBindings.findChildViewById(rootView, id);
      if (rlCnt == null) {
        break missingId;
      }

      id = R.id.rlbg;
      RelativeLayout rlbg = ViewBindings.findChildViewById(rootView, id);
      if (rlbg == null) {
        break missingId;
      }

      id = R.id.titleCost;
      ImageView titleCost = ViewBindings.findChildViewById(rootView, id);
      if (titleCost == null) {
        break missingId;
      }

      id = R.id.titleRcv;
      ImageView titleRcv = ViewBindings.findChildViewById(rootView, id);
      if (titleRcv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new WgtGetchargeBinding((RelativeLayout) rootView, Balance, Mcost, Mrcv, RfrshTime,
          addIcon, day, month, rlCnt, rlbg, titleCost, titleRcv);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
