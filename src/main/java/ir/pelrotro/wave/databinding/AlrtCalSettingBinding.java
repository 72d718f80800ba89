/*
 * Binds the alrt_cal_setting layout, a LinearLayout holding nine CheckBoxes and nine ImageViews,
 * to typed fields. inflate builds the tree and hands it to bind. bind looks up all eighteen
 * children in a fixed order, throws a NullPointerException naming the first absent id, and
 * otherwise passes them to the private constructor. Each chk field is named after its id with the
 * underscores removed and the following letter raised, so chk_birthday becomes chkBirthday, while
 * the have ids match their fields exactly. Nothing is stored apart from these references, and
 * getRoot returns the bound root.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtCalSettingBinding implements ViewBinding {
  /**
   * A LinearLayout because bind casts the root it is given. The cast runs only after all eighteen
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine CheckBox fields from here to chkTrans come from snake_case ids, so a search for
   * chkByFctr in the layout finds nothing; its id is chk_ByFctr.
   */
  @NonNull
  public final CheckBox chkBirthday;

  @NonNull
  public final CheckBox chkByFctr;

  @NonNull
  public final CheckBox chkChqEnd;

  @NonNull
  public final CheckBox chkChqStart;

  @NonNull
  public final CheckBox chkInstlmnt;

  @NonNull
  public final CheckBox chkNots;

  @NonNull
  public final CheckBox chkPloan;

  @NonNull
  public final CheckBox chkSllFctr;

  @NonNull
  public final CheckBox chkTrans;

  /**
   * The nine ImageView fields from here on use ids spelled exactly like the fields, for example
   * R.id.haveNote.
   */
  @NonNull
  public final ImageView haveBirthday;

  @NonNull
  public final ImageView haveFactorBuy;

  @NonNull
  public final ImageView haveFactorSell;

  @NonNull
  public final ImageView haveInstallment;

  @NonNull
  public final ImageView haveNewChk;

  @NonNull
  public final ImageView haveNote;

  @NonNull
  public final ImageView havePLoan;

  @NonNull
  public final ImageView havePasChk;

  @NonNull
  public final ImageView haveTrans;

  /**
   * All CheckBox parameters share a type, as do all ImageView ones, so an argument swapped within
   * a group still compiles. The order must match the call at the end of bind.
   */
  private AlrtCalSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkBirthday,
      @NonNull CheckBox chkByFctr, @NonNull CheckBox chkChqEnd, @NonNull CheckBox chkChqStart,
      @NonNull CheckBox chkInstlmnt, @NonNull CheckBox chkNots, @NonNull CheckBox chkPloan,
      @NonNull CheckBox chkSllFctr, @NonNull CheckBox chkTrans, @NonNull ImageView haveBirthday,
      @NonNull ImageView haveFactorBuy, @NonNull ImageView haveFactorSell,
      @NonNull ImageView haveInstallment, @NonNull ImageView haveNewChk, @NonNull ImageView haveNote,
      @NonNull ImageView havePLoan, @NonNull ImageView havePasChk, @NonNull ImageView haveTrans) {
    this.rootView = rootView;
    this.chkBirthday = chkBirthday;
    this.chkByFctr = chkByFctr;
    this.chkChqEnd = chkChqEnd;
    this.chkChqStart = chkChqStart;
    this.chkInstlmnt = chkInstlmnt;
    this.chkNots = chkNots;
    this.chkPloan = chkPloan;
    this.chkSllFctr = chkSllFctr;
    this.chkTrans = chkTrans;
    this.haveBirthday = haveBirthday;
    this.haveFactorBuy = haveFactorBuy;
    this.haveFactorSell = haveFactorSell;
    this.haveInstallment = haveInstallment;
    this.haveNewChk = haveNewChk;
    this.haveNote = haveNote;
    this.havePLoan = havePLoan;
    this.havePasChk = havePasChk;
    this.haveTrans = haveTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtCalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtCalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. The parent only
    // helps build the root's layout parameters, and attaching needs a non-null parent at addView.
    View root = inflater.inflate(R.layout.alrt_cal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported when the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static AlrtCalSettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks to the error path after the block. Only a run that finds all
    // eighteen views reaches the return.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, so a break
      // leaves the failed id in it.
      id = R.id.chk_birthday;
      CheckBox chkBirthday = ViewBindings.findChildViewById(rootView, id);
      if (chkBirthday == null) {
        break missingId;
      }

      id = R.id.chk_ByFctr;
      CheckBox chkByFctr = ViewBindings.findChildViewById(rootView, id);
      if (chkByFctr == null) {
        break missingId;
      }

      id = R.id.chk_chq_end;
      CheckBox chkChqEnd = ViewBindings.findChildViewById(rootView, id);
      if (chkChqEnd == null) {
        break missingId;
      }

      id = R.id.chk_chq_start;
      CheckBox chkChqStart = ViewBindings.findChildViewById(rootView, id);
      if (chkChqStart == null) {
        break missingId;
      }

      id = R.id.chk_Instlmnt;
      CheckBox chkInstlmnt = ViewBindings.findChildViewById(rootView, id);
      if (chkInstlmnt == null) {
        break missingId;
      }

      id = R.id.chk_nots;
      CheckBox chkNots = ViewBindings.findChildViewById(rootView, id);
      if (chkNots == null) {
        break missingId;
      }

      id = R.id.chk_ploan;
      CheckBox chkPloan = ViewBindings.findChildViewById(rootView, id);
      if (chkPloan == null) {
        break missingId;
      }

      id = R.id.chk_sllFctr;
      CheckBox chkSllFctr = ViewBindings.findChildViewById(rootView, id);
      if (chkSllFctr == null) {
        break missingId;
      }

      id = R.id.chk_trans;
      CheckBox chkTrans = ViewBindings.findChildViewById(rootView, id);
      if (chkTrans == null) {
        break missingId;
      }

      // The checks move from CheckBoxes to ImageViews here. A missing image is reported only if
      // every check box above was found, because the first gap ends the search.
      id = R.id.haveBirthday;
      ImageView haveBirthday = ViewBindings.findChildViewById(rootView, id);
      if (haveBirthday == null) {
        break missingId;
      }

      id = R.id.haveFactorBuy;
      ImageView haveFactorBuy = ViewBindings.findChildViewById(rootView, id);
      if (haveFactorBuy == null) {
        break missingId;
      }

      id = R.id.haveFactorSell;
      ImageView haveFactorSell = ViewBindings.findChildViewById(rootView, id);
      if (haveFactorSell == null) {
        break missingId;
      }

      id = R.id.haveInstallment;
      ImageView haveInstallment = ViewBindings.findChildViewById(rootView, id);
      if (haveInstallment == null) {
        break missingId;
      }

      id = R.id.haveNewChk;
      ImageView haveNewChk = ViewBindings.findChildViewById(rootView, id);
      if (haveNewChk == null) {
        break missingId;
      }

      id = R.id.haveNote;
      ImageView haveNote = ViewBindings.findChildViewById(rootView, id);
      if (haveNote == null) {
        break missingId;
      }

      id = R.id.havePLoan;
      ImageView havePLoan = ViewBindings.findChildViewById(rootView, id);
      if (havePLoan == null) {
        break missingId;
      }

      id = R.id.havePasChk;
      ImageView havePasChk = ViewBindings.findChildViewById(rootView, id);
      if (havePasChk == null) {
        break missingId;
      }

      id = R.id.haveTrans;
      ImageView haveTrans = ViewBindings.findChildViewById(rootView, id);
      if (haveTrans == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type fails with ClassCastException only after
      // every view was found.
      return new AlrtCalSettingBinding((LinearLayout) rootView, chkBirthday, chkByFctr, chkChqEnd,
          chkChqStart, chkInstlmnt, chkNots, chkPloan, chkSllFctr, chkTrans, haveBirthday,
          haveFactorBuy, haveFactorSell, haveInstallment, haveNewChk, haveNote, havePLoan, havePasChk,
          haveTrans);
    }
    // For example, with all CheckBoxes present but haveFactorBuy missing, id holds
    // R.id.haveFactorBuy, and the message reads Missing required view with ID: followed by a name
    // such as <package>:id/haveFactorBuy. If the id has no entry, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller either gets all eighteen views or
    // no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
