/*
 * Collects the views of a scrollable report filter panel into final fields: seven radio buttons, a
 * RadioGroup, two buttons, two LinearLayout containers and an included layout wrapped as
 * IncSlctPrdBinding. Both inflate overloads end in bind, and bind also accepts a view inflated
 * elsewhere. bind looks up each required child in a fixed order and either returns a fully
 * populated instance or throws, so a returned binding never holds a null view. The root
 * NestedScrollView can be reached both through getRoot and through llFiltrs.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncCustomRptSrchFiltrsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final LinearLayout cvSubj;

  /**
   * Refers to the same NestedScrollView object as rootView, because bind fills it by casting the
   * root rather than by looking up a child.
   */
  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final LinearLayout llSlctPrd;

  @NonNull
  public final RadioButton rdBuyPrd;

  @NonNull
  public final RadioButton rdMoreAmountRtrnd;

  @NonNull
  public final RadioButton rdMoreBuy;

  @NonNull
  public final RadioButton rdMoreCntRtrnd;

  @NonNull
  public final RadioButton rdNoInvoice;

  @NonNull
  public final RadioButton rdNoTasfiye;

  @NonNull
  public final RadioButton rdNotBuyPrd;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Wraps the included layout found under the slctPrd id, so its inner views are reached through
   * this object and not through fields of this class.
   */
  @NonNull
  public final IncSlctPrdBinding slctPrd;

  private IncCustomRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull LinearLayout cvSubj, @NonNull NestedScrollView llFiltrs,
      @NonNull LinearLayout llSlctPrd, @NonNull RadioButton rdBuyPrd,
      @NonNull RadioButton rdMoreAmountRtrnd, @NonNull RadioButton rdMoreBuy,
      @NonNull RadioButton rdMoreCntRtrnd, @NonNull RadioButton rdNoInvoice,
      @NonNull RadioButton rdNoTasfiye, @NonNull RadioButton rdNotBuyPrd,
      @NonNull RadioGroup rgType, @NonNull IncSlctPrdBinding slctPrd) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.cvSubj = cvSubj;
    this.llFiltrs = llFiltrs;
    this.llSlctPrd = llSlctPrd;
    this.rdBuyPrd = rdBuyPrd;
    this.rdMoreAmountRtrnd = rdMoreAmountRtrnd;
    this.rdMoreBuy = rdMoreBuy;
    this.rdMoreCntRtrnd = rdMoreCntRtrnd;
    this.rdNoInvoice = rdNoInvoice;
    this.rdNoTasfiye = rdNoTasfiye;
    this.rdNotBuyPrd = rdNotBuyPrd;
    this.rgType = rgType;
    this.slctPrd = slctPrd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCustomRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCustomRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout attributes are resolved against it, and
    // attaching happens separately below. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.inc_custom_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCustomRptSrchFiltrsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path. id is set
    // before each search, so after a break it names the first missing view. For example, if
    // btn_cansel and btn_srch are found but cv_subj is not, id is left at R.id.cv_subj and the
    // exception names cv_subj.
    missingId: {
      id = R.id.btn_cansel;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the id.
      AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
      if (btnCansel == null) {
        break missingId;
      }

      id = R.id.btn_srch;
      AppCompatButton btnSrch = ViewBindings.findChildViewById(rootView, id);
      if (btnSrch == null) {
        break missingId;
      }

      id = R.id.cv_subj;
      LinearLayout cvSubj = ViewBindings.findChildViewById(rootView, id);
      if (cvSubj == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. A root that is not a
      // NestedScrollView throws ClassCastException here, after the first three lookups but before
      // the rest.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.ll_slct_prd;
      LinearLayout llSlctPrd = ViewBindings.findChildViewById(rootView, id);
      if (llSlctPrd == null) {
        break missingId;
      }

      id = R.id.rd_buy_prd;
      RadioButton rdBuyPrd = ViewBindings.findChildViewById(rootView, id);
      if (rdBuyPrd == null) {
        break missingId;
      }

      id = R.id.rd_more_amount_rtrnd;
      RadioButton rdMoreAmountRtrnd = ViewBindings.findChildViewById(rootView, id);
      if (rdMoreAmountRtrnd == null) {
        break missingId;
      }

      id = R.id.rd_more_buy;
      RadioButton rdMoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (rdMoreBuy == null) {
        break missingId;
      }

      id = R.id.rd_more_cnt_rtrnd;
      RadioButton rdMoreCntRtrnd = ViewBindings.findChildViewById(rootView, id);
      if (rdMoreCntRtrnd == null) {
        break missingId;
      }

      id = R.id.rd_no_invoice;
      RadioButton rdNoInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rdNoInvoice == null) {
        break missingId;
      }

      id = R.id.rd_no_tasfiye;
      RadioButton rdNoTasfiye = ViewBindings.findChildViewById(rootView, id);
      if (rdNoTasfiye == null) {
        break missingId;
      }

      id = R.id.rd_not_buy_prd;
      RadioButton rdNotBuyPrd = ViewBindings.findChildViewById(rootView, id);
      if (rdNotBuyPrd == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.slctPrd;
      View slctPrd = ViewBindings.findChildViewById(rootView, id);
      if (slctPrd == null) {
        break missingId;
      }
      // Any exception from the included layout's bind propagates out of this call before the outer
      // instance is built.
      IncSlctPrdBinding binding_slctPrd = IncSlctPrdBinding.bind(slctPrd);

      return new IncCustomRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnSrch,
          cvSubj, llFiltrs, llSlctPrd, rdBuyPrd, rdMoreAmountRtrnd, rdMoreBuy, rdMoreCntRtrnd,
          rdNoInvoice, rdNoTasfiye, rdNotBuyPrd, rgType, binding_slctPrd);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
