/*
 * Binds the activity_unit_list layout to typed fields. Its FrameLayout root holds fifteen included
 * shortcut layouts, a LinearLayout and a TextView. bind() finds each included layout's root view
 * by id and at once wraps it in its own IncShortcutBinding, so the fifteen llShort fields expose
 * nested bindings rather than raw views. Every lookup must succeed before the constructor runs,
 * which keeps all fields non-null. inflate() only builds the tree and delegates to bind().
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityUnitListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the view found under id ll_short1 in a nested IncShortcutBinding.
   */
  @NonNull
  public final IncShortcutBinding llShort1;

  /**
   * The constructor call in bind() passes these fields by position, so the parameter list and that
   * call must keep the same order. That order is text order: llShort1, then llShort10 to
   * llShort15, then llShort2 to llShort9.
   */
  @NonNull
  public final IncShortcutBinding llShort10;

  @NonNull
  public final IncShortcutBinding llShort11;

  @NonNull
  public final IncShortcutBinding llShort12;

  @NonNull
  public final IncShortcutBinding llShort13;

  @NonNull
  public final IncShortcutBinding llShort14;

  @NonNull
  public final IncShortcutBinding llShort15;

  @NonNull
  public final IncShortcutBinding llShort2;

  @NonNull
  public final IncShortcutBinding llShort3;

  @NonNull
  public final IncShortcutBinding llShort4;

  @NonNull
  public final IncShortcutBinding llShort5;

  @NonNull
  public final IncShortcutBinding llShort6;

  @NonNull
  public final IncShortcutBinding llShort7;

  @NonNull
  public final IncShortcutBinding llShort8;

  @NonNull
  public final IncShortcutBinding llShort9;

  /**
   * A plain LinearLayout found by id shortcut_part; unlike the llShort fields, it is not wrapped
   * in a nested binding.
   */
  @NonNull
  public final LinearLayout shortcutPart;

  @NonNull
  public final TextView txtQucikAct;

  /**
   * Called only from bind() once every view has been checked, so each argument is non-null.
   */
  private ActivityUnitListBinding(@NonNull FrameLayout rootView,
      @NonNull IncShortcutBinding llShort1, @NonNull IncShortcutBinding llShort10,
      @NonNull IncShortcutBinding llShort11, @NonNull IncShortcutBinding llShort12,
      @NonNull IncShortcutBinding llShort13, @NonNull IncShortcutBinding llShort14,
      @NonNull IncShortcutBinding llShort15, @NonNull IncShortcutBinding llShort2,
      @NonNull IncShortcutBinding llShort3, @NonNull IncShortcutBinding llShort4,
      @NonNull IncShortcutBinding llShort5, @NonNull IncShortcutBinding llShort6,
      @NonNull IncShortcutBinding llShort7, @NonNull IncShortcutBinding llShort8,
      @NonNull IncShortcutBinding llShort9, @NonNull LinearLayout shortcutPart,
      @NonNull TextView txtQucikAct) {
    this.rootView = rootView;
    this.llShort1 = llShort1;
    this.llShort10 = llShort10;
    this.llShort11 = llShort11;
    this.llShort12 = llShort12;
    this.llShort13 = llShort13;
    this.llShort14 = llShort14;
    this.llShort15 = llShort15;
    this.llShort2 = llShort2;
    this.llShort3 = llShort3;
    this.llShort4 = llShort4;
    this.llShort5 = llShort5;
    this.llShort6 = llShort6;
    this.llShort7 = llShort7;
    this.llShort8 = llShort8;
    this.llShort9 = llShort9;
    this.shortcutPart = shortcutPart;
    this.txtQucikAct = txtQucikAct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params for the root FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // parent, which bind() needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_unit_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the error path after the block; falling through to the return means
    // all seventeen views were found.
    missingId: {
      // id is assigned before every lookup, so after a break it names the view that was missing.
      id = R.id.ll_short1;
      // The include's root is fetched as a plain View because only IncShortcutBinding.bind reads
      // its contents.
      View llShort1 = ViewBindings.findChildViewById(rootView, id);
      if (llShort1 == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. Any exception thrown by
      // IncShortcutBinding.bind leaves this method directly, not through the missingId path.
      IncShortcutBinding binding_llShort1 = IncShortcutBinding.bind(llShort1);

      // Lookups run in the same text order, so a layout lacking both ll_short2 and ll_short10
      // reports ll_short10, because it is checked first.
      id = R.id.ll_short10;
      View llShort10 = ViewBindings.findChildViewById(rootView, id);
      if (llShort10 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort10 = IncShortcutBinding.bind(llShort10);

      id = R.id.ll_short11;
      View llShort11 = ViewBindings.findChildViewById(rootView, id);
      if (llShort11 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort11 = IncShortcutBinding.bind(llShort11);

      id = R.id.ll_short12;
      View llShort12 = ViewBindings.findChildViewById(rootView, id);
      if (llShort12 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort12 = IncShortcutBinding.bind(llShort12);

      id = R.id.ll_short13;
      View llShort13 = ViewBindings.findChildViewById(rootView, id);
      if (llShort13 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort13 = IncShortcutBinding.bind(llShort13);

      id = R.id.ll_short14;
      View llShort14 = ViewBindings.findChildViewById(rootView, id);
      if (llShort14 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort14 = IncShortcutBinding.bind(llShort14);

      id = R.id.ll_short15;
      View llShort15 = ViewBindings.findChildViewById(rootView, id);
      if (llShort15 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort15 = IncShortcutBinding.bind(llShort15);

      id = R.id.ll_short2;
      View llShort2 = ViewBindings.findChildViewById(rootView, id);
      if (llShort2 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort2 = IncShortcutBinding.bind(llShort2);

      id = R.id.ll_short3;
      View llShort3 = ViewBindings.findChildViewById(rootView, id);
      if (llShort3 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort3 = IncShortcutBinding.bind(llShort3);

      id = R.id.ll_short4;
      View llShort4 = ViewBindings.findChildViewById(rootView, id);
      if (llShort4 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort4 = IncShortcutBinding.bind(llShort4);

      id = R.id.ll_short5;
      View llShort5 = ViewBindings.findChildViewById(rootView, id);
      if (llShort5 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort5 = IncShortcutBinding.bind(llShort5);

      id = R.id.ll_short6;
      View llShort6 = ViewBindings.findChildViewById(rootView, id);
      if (llShort6 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort6 = IncShortcutBinding.bind(llShort6);

      id = R.id.ll_short7;
      View llShort7 = ViewBindings.findChildViewById(rootView, id);
      if (llShort7 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort7 = IncShortcutBinding.bind(llShort7);

      id = R.id.ll_short8;
      View llShort8 = ViewBindings.findChildViewById(rootView, id);
      if (llShort8 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort8 = IncShortcutBinding.bind(llShort8);

      id = R.id.ll_short9;
      View llShort9 = ViewBindings.findChildViewById(rootView, id);
      if (llShort9 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort9 = IncShortcutBinding.bind(llShort9);

      // After the fifteen includes, the last two views are looked up as their concrete types and
      // stored directly.
      id = R.id.shortcut_part;
      LinearLayout shortcutPart = ViewBindings.findChildViewById(rootView, id);
      if (shortcutPart == null) {
        break missingId;
      }

      id = R.id.txt_qucikAct;
      TextView txtQucikAct = ViewBindings.findChildViewById(rootView, id);
      if (txtQucikAct == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order. Swapping two
      // IncShortcutBinding arguments would still compile but attach the wrong shortcut to a field.
      return new ActivityUnitListBinding((FrameLayout) rootView, binding_llShort1, binding_llShort10,
          binding_llShort11, binding_llShort12, binding_llShort13, binding_llShort14,
          binding_llShort15, binding_llShort2, binding_llShort3, binding_llShort4, binding_llShort5,
          binding_llShort6, binding_llShort7, binding_llShort8, binding_llShort9, shortcutPart,
          txtQucikAct);
    }
    // Only the first missing id reaches here; getResourceName turns it into the full resource name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is returned for a layout that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
