/*
 * Binds the alrt_sms_sumbit layout, rooted at a ScrollView, to twenty-four typed child fields: a
 * check box, an auto-complete text field, four ExpandableLayouts, five spinners, one plain View
 * and twelve TextViews. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up every child by id in a fixed order, then either returns a binding with every field set
 * or throws, so no field is ever null. The binding only holds references, and reading or changing
 * what the views show is up to the caller.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class AlrtSmsSumbitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the ScrollView that bind casts its argument to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox chkAddDesc;

  @NonNull
  public final AppCompatAutoCompleteTextView etChkNumber;

  @NonNull
  public final ExpandableLayout expndLoan;

  @NonNull
  public final ExpandableLayout expndNewchk;

  @NonNull
  public final ExpandableLayout expndPaschk;

  @NonNull
  public final ExpandableLayout expndPloan;

  @NonNull
  public final TextView hlpChk;

  @NonNull
  public final TextView shILoan;

  @NonNull
  public final TextView shIPloan;

  @NonNull
  public final TextView shInvc;

  @NonNull
  public final TextView shRcvCustomer;

  @NonNull
  public final TextView shTrans;

  @NonNull
  public final TextView shTransfer;

  @NonNull
  public final TextView smsText;

  @NonNull
  public final AppCompatSpinner spChkType;

  @NonNull
  public final AppCompatSpinner spILoan;

  @NonNull
  public final AppCompatSpinner spInvcType;

  @NonNull
  public final AppCompatSpinner spLoan;

  @NonNull
  public final AppCompatSpinner spPloan;

  /**
   * Declared as a plain View, so the layout may use any widget class under the id splt1 without
   * breaking the lookup.
   */
  @NonNull
  public final View splt1;

  @NonNull
  public final TextView txtLoan;

  @NonNull
  public final TextView txtNewchk;

  @NonNull
  public final TextView txtPaschk;

  @NonNull
  public final TextView txtPloan;

  /**
   * Private, so instances come only from bind after every child has been found. The arguments are
   * positional and many share a type (twelve TextViews, five spinners), so the compiler cannot
   * catch two of them passed in swapped order.
   */
  private AlrtSmsSumbitBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox chkAddDesc,
      @NonNull AppCompatAutoCompleteTextView etChkNumber, @NonNull ExpandableLayout expndLoan,
      @NonNull ExpandableLayout expndNewchk, @NonNull ExpandableLayout expndPaschk,
      @NonNull ExpandableLayout expndPloan, @NonNull TextView hlpChk, @NonNull TextView shILoan,
      @NonNull TextView shIPloan, @NonNull TextView shInvc, @NonNull TextView shRcvCustomer,
      @NonNull TextView shTrans, @NonNull TextView shTransfer, @NonNull TextView smsText,
      @NonNull AppCompatSpinner spChkType, @NonNull AppCompatSpinner spILoan,
      @NonNull AppCompatSpinner spInvcType, @NonNull AppCompatSpinner spLoan,
      @NonNull AppCompatSpinner spPloan, @NonNull View splt1, @NonNull TextView txtLoan,
      @NonNull TextView txtNewchk, @NonNull TextView txtPaschk, @NonNull TextView txtPloan) {
    this.rootView = rootView;
    this.chkAddDesc = chkAddDesc;
    this.etChkNumber = etChkNumber;
    this.expndLoan = expndLoan;
    this.expndNewchk = expndNewchk;
    this.expndPaschk = expndPaschk;
    this.expndPloan = expndPloan;
    this.hlpChk = hlpChk;
    this.shILoan = shILoan;
    this.shIPloan = shIPloan;
    this.shInvc = shInvc;
    this.shRcvCustomer = shRcvCustomer;
    this.shTrans = shTrans;
    this.shTransfer = shTransfer;
    this.smsText = smsText;
    this.spChkType = spChkType;
    this.spILoan = spILoan;
    this.spInvcType = spInvcType;
    this.spLoan = spLoan;
    this.spPloan = spPloan;
    this.splt1 = splt1;
    this.txtLoan = txtLoan;
    this.txtNewchk = txtNewchk;
    this.txtPaschk = txtPaschk;
    this.txtPloan = txtPloan;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtSmsSumbitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtSmsSumbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because inflating with attachment returns
    // the parent instead of the new root, and bind needs the root. The parent here only supplies
    // layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.alrt_sms_sumbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtSmsSumbitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below and stop at the first failure. For example, if both
    // expnd_loan and sh_invc are absent, the exception names only expnd_loan, the earlier one.
    missingId: {
      id = R.id.chk_add_desc;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type, so an id that exists on a different widget class fails with
      // ClassCastException instead of reaching the null check.
      AppCompatCheckBox chkAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (chkAddDesc == null) {
        break missingId;
      }

      id = R.id.et_chkNumber;
      AppCompatAutoCompleteTextView etChkNumber = ViewBindings.findChildViewById(rootView, id);
      if (etChkNumber == null) {
        break missingId;
      }

      id = R.id.expnd_loan;
      ExpandableLayout expndLoan = ViewBindings.findChildViewById(rootView, id);
      if (expndLoan == null) {
        break missingId;
      }

      id = R.id.expnd_newchk;
      ExpandableLayout expndNewchk = ViewBindings.findChildViewById(rootView, id);
      if (expndNewchk == null) {
        break missingId;
      }

      id = R.id.expnd_paschk;
      ExpandableLayout expndPaschk = ViewBindings.findChildViewById(rootView, id);
      if (expndPaschk == null) {
        break missingId;
      }

      id = R.id.expnd_ploan;
      ExpandableLayout expndPloan = ViewBindings.findChildViewById(rootView, id);
      if (expndPloan == null) {
        break missingId;
      }

      id = R.id.hlp_chk;
      TextView hlpChk = ViewBindings.findChildViewById(rootView, id);
      if (hlpChk == null) {
        break missingId;
      }

      id = R.id.sh_i_loan;
      TextView shILoan = ViewBindings.findChildViewById(rootView, id);
      if (shILoan == null) {
        break missingId;
      }

      id = R.id.sh_i_ploan;
      TextView shIPloan = ViewBindings.findChildViewById(rootView, id);
      if (shIPloan == null) {
        break missingId;
      }

      id = R.id.sh_invc;
      TextView shInvc = ViewBindings.findChildViewById(rootView, id);
      if (shInvc == null) {
        break missingId;
      }

      id = R.id.sh_rcv_customer;
      TextView shRcvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (shRcvCustomer == null) {
        break missingId;
      }

      id = R.id.sh_trans;
      TextView shTrans = ViewBindings.findChildViewById(rootView, id);
      if (shTrans == null) {
        break missingId;
      }

      id = R.id.sh_transfer;
      TextView shTransfer = ViewBindings.findChildViewById(rootView, id);
      if (shTransfer == null) {
        break missingId;
      }

      id = R.id.smsText;
      TextView smsText = ViewBindings.findChildViewById(rootView, id);
      if (smsText == null) {
        break missingId;
      }

      id = R.id.sp_chk_type;
      AppCompatSpinner spChkType = ViewBindings.findChildViewById(rootView, id);
      if (spChkType == null) {
        break missingId;
      }

      id = R.id.sp_i_loan;
      AppCompatSpinner spILoan = ViewBindings.findChildViewById(rootView, id);
      if (spILoan == null) {
        break missingId;
      }

      id = R.id.sp_invc_type;
      AppCompatSpinner spInvcType = ViewBindings.findChildViewById(rootView, id);
      if (spInvcType == null) {
        break missingId;
      }

      id = R.id.sp_loan;
      AppCompatSpinner spLoan = ViewBindings.findChildViewById(rootView, id);
      if (spLoan == null) {
        break missingId;
      }

      id = R.id.sp_ploan;
      AppCompatSpinner spPloan = ViewBindings.findChildViewById(rootView, id);
      if (spPloan == null) {
        break missingId;
      }

      id = R.id.splt1;
      // Because the target type is View, only absence can make this step fail.
      View splt1 = ViewBindings.findChildViewById(rootView, id);
      if (splt1 == null) {
        break missingId;
      }

      id = R.id.txt_loan;
      TextView txtLoan = ViewBindings.findChildViewById(rootView, id);
      if (txtLoan == null) {
        break missingId;
      }

      id = R.id.txt_newchk;
      TextView txtNewchk = ViewBindings.findChildViewById(rootView, id);
      if (txtNewchk == null) {
        break missingId;
      }

      id = R.id.txt_paschk;
      TextView txtPaschk = ViewBindings.findChildViewById(rootView, id);
      if (txtPaschk == null) {
        break missingId;
      }

      id = R.id.txt_ploan;
      TextView txtPloan = ViewBindings.findChildViewById(rootView, id);
      if (txtPloan == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The argument order must match the
      // constructor's parameter order exactly. The ScrollView cast runs last, after every lookup,
      // and throws ClassCastException if the root is some other class.
      return new AlrtSmsSumbitBinding((ScrollView) rootView, chkAddDesc, etChkNumber, expndLoan,
          expndNewchk, expndPaschk, expndPloan, hlpChk, shILoan, shIPloan, shInvc, shRcvCustomer,
          shTrans, shTransfer, smsText, spChkType, spILoan, spInvcType, spLoan, spPloan, splt1,
          txtLoan, txtNewchk, txtPaschk, txtPloan);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message. It throws Resources.NotFoundException if rootView's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
