/*
 * Collects the views of a customer-invoice report filter panel into final fields: two buttons, a
 * check box, a LinearLayout, two radio buttons and an included layout wrapped as
 * IncSlctCustomerBinding. The inflate overloads funnel into bind, which checks each required child
 * in order and throws on the first one absent. An instance therefore exists only when every view
 * was found, and the root NestedScrollView is held both as rootView and as llFiltrs.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncCustomerFactorsRptSrchFiltrsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final AppCompatCheckBox chkFromBefor;

  @NonNull
  public final LinearLayout cvShowType;

  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final RadioButton rdDtlInvoice;

  @NonNull
  public final RadioButton rdNumbFctr;

  /**
   * Binding of the view found under the slctCustomer id. Its own children are accessed through it.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  /**
   * Called only from bind, once all lookups have succeeded. It stores references without checking
   * them.
   */
  private IncCustomerFactorsRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull AppCompatCheckBox chkFromBefor, @NonNull LinearLayout cvShowType,
      @NonNull NestedScrollView llFiltrs, @NonNull RadioButton rdDtlInvoice,
      @NonNull RadioButton rdNumbFctr, @NonNull IncSlctCustomerBinding slctCustomer) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.chkFromBefor = chkFromBefor;
    this.cvShowType = cvShowType;
    this.llFiltrs = llFiltrs;
    this.rdDtlInvoice = rdDtlInvoice;
    this.rdNumbFctr = rdNumbFctr;
    this.slctCustomer = slctCustomer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCustomerFactorsRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCustomerFactorsRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the optional addView below does the
    // attaching. This keeps bind working on a root that is not yet in any hierarchy.
    View root = inflater.inflate(R.layout.inc_customer_factors_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCustomerFactorsRptSrchFiltrsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it on the first view that was not
    // found. For example, with btn_cansel, btn_srch and chk_fromBefor present but cv_show_type
    // absent, the exception names cv_show_type, and the later ids are never searched.
    missingId: {
      id = R.id.btn_cansel;
      AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
      if (btnCansel == null) {
        break missingId;
      }

      id = R.id.btn_srch;
      AppCompatButton btnSrch = ViewBindings.findChildViewById(rootView, id);
      if (btnSrch == null) {
        break missingId;
      }

      id = R.id.chk_fromBefor;
      AppCompatCheckBox chkFromBefor = ViewBindings.findChildViewById(rootView, id);
      if (chkFromBefor == null) {
        break missingId;
      }

      id = R.id.cv_show_type;
      LinearLayout cvShowType = ViewBindings.findChildViewById(rootView, id);
      if (cvShowType == null) {
        break missingId;
      }

      // The root carries no lookup. It is cast to NestedScrollView, and this cast throws
      // ClassCastException for any other root type before rd_dtl_Invoice is searched.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.rd_dtl_Invoice;
      RadioButton rdDtlInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rdDtlInvoice == null) {
        break missingId;
      }

      id = R.id.rd_numbFctr;
      RadioButton rdNumbFctr = ViewBindings.findChildViewById(rootView, id);
      if (rdNumbFctr == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes this method directly rather than going through
      // the missing-id path.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      return new IncCustomerFactorsRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel,
          btnSrch, chkFromBefor, cvShowType, llFiltrs, rdDtlInvoice, rdNumbFctr,
          binding_slctCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
