/*
 * Binds the activity_categories layout. inflate builds the view tree from a CoordinatorLayout root
 * and hands it to bind. bind resolves sixteen child views by id and stores each in a final public
 * field: a CardView, an AppCompatEditText, six ImageViews, an ExtendedFloatingActionButton, a
 * RecyclerView and assorted layouts and text views. Lookups run in field order and stop at the
 * first absent id, so bind yields either a complete binding or an exception naming that id.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.pelrotro.wave.R;

public final class ActivityCategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cvEtsrch;

  @NonNull
  public final AppCompatEditText etSrch;

  @NonNull
  public final ImageView expandAll;

  /**
   * Typed as a plain ImageView, so only ImageView methods are reachable through this field; okBtn
   * is the one ExtendedFloatingActionButton here.
   */
  @NonNull
  public final ImageView fabAddCat;

  @NonNull
  public final ImageView hlpicon;

  @NonNull
  public final ImageView icSrch;

  /**
   * Declared as RelativeLayout even though its name says linearLayout; the type here is what the
   * lookup below casts to.
   */
  @NonNull
  public final RelativeLayout linearLayout4;

  @NonNull
  public final LinearLayout llNoDefCats;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final Toolbar materialupToolbar;

  @NonNull
  public final ImageView noresult;

  @NonNull
  public final ExtendedFloatingActionButton okBtn;

  @NonNull
  public final ImageView orderCats;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNosrch;

  private ActivityCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cvEtsrch, @NonNull AppCompatEditText etSrch, @NonNull ImageView expandAll,
      @NonNull ImageView fabAddCat, @NonNull ImageView hlpicon, @NonNull ImageView icSrch,
      @NonNull RelativeLayout linearLayout4, @NonNull LinearLayout llNoDefCats,
      @NonNull AppBarLayout materialupAppbar, @NonNull Toolbar materialupToolbar,
      @NonNull ImageView noresult, @NonNull ExtendedFloatingActionButton okBtn,
      @NonNull ImageView orderCats, @NonNull RecyclerView rc, @NonNull TextView title,
      @NonNull TextView txtNosrch) {
    this.rootView = rootView;
    this.cvEtsrch = cvEtsrch;
    this.etSrch = etSrch;
    this.expandAll = expandAll;
    this.fabAddCat = fabAddCat;
    this.hlpicon = hlpicon;
    this.icSrch = icSrch;
    this.linearLayout4 = linearLayout4;
    this.llNoDefCats = llNoDefCats;
    this.materialupAppbar = materialupAppbar;
    this.materialupToolbar = materialupToolbar;
    this.noresult = noresult;
    this.okBtn = okBtn;
    this.orderCats = orderCats;
    this.rc = rc;
    this.title = title;
    this.txtNosrch = txtNosrch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only for the root's layout params; attaching happens in
    // the next step and only on request.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the view that was not
    // found, for the message below.
    missingId: {
      id = R.id.cv_etsrch;
      CardView cvEtsrch = ViewBindings.findChildViewById(rootView, id);
      if (cvEtsrch == null) {
        break missingId;
      }

      id = R.id.et_srch;
      AppCompatEditText etSrch = ViewBindings.findChildViewById(rootView, id);
      if (etSrch == null) {
        break missingId;
      }

      id = R.id.expandAll;
      ImageView expandAll = ViewBindings.findChildViewById(rootView, id);
      if (expandAll == null) {
        break missingId;
      }

      id = R.id.fab_addCat;
      ImageView fabAddCat = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCat == null) {
        break missingId;
      }

      id = R.id.hlpicon;
      ImageView hlpicon = ViewBindings.findChildViewById(rootView, id);
      if (hlpicon == null) {
        break missingId;
      }

      id = R.id.ic_srch;
      ImageView icSrch = ViewBindings.findChildViewById(rootView, id);
      if (icSrch == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      // findChildViewById is generic. A view of another class under this id fails with
      // ClassCastException at this assignment instead of coming back null.
      RelativeLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_no_defCats;
      LinearLayout llNoDefCats = ViewBindings.findChildViewById(rootView, id);
      if (llNoDefCats == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.noresult;
      ImageView noresult = ViewBindings.findChildViewById(rootView, id);
      if (noresult == null) {
        break missingId;
      }

      id = R.id.okBtn;
      // Looked up and typed as ExtendedFloatingActionButton, unlike the ImageView fields above, so
      // extended-button methods can be called on okBtn.
      ExtendedFloatingActionButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.orderCats;
      ImageView orderCats = ViewBindings.findChildViewById(rootView, id);
      if (orderCats == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_nosrch;
      TextView txtNosrch = ViewBindings.findChildViewById(rootView, id);
      if (txtNosrch == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The cast then requires a
      // CoordinatorLayout root, or ClassCastException is thrown.
      return new ActivityCategoriesBinding((CoordinatorLayout) rootView, cvEtsrch, etSrch,
          expandAll, fabAddCat, hlpicon, icSrch, linearLayout4, llNoDefCats, materialupAppbar,
          materialupToolbar, noresult, okBtn, orderCats, rc, title, txtNosrch);
    }
    // Example: with noresult and rc both missing, the block exits at noresult because it is
    // checked first, so the message names noresult and rc is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
