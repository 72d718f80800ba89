/*
 * Binds the activity_signatur layout, a RelativeLayout holding a SignaturePad, its container, two
 * buttons and two text views, to typed fields. inflate() builds the view tree and hands its root
 * to bind(), which looks up all seven child views by id and passes them to the private
 * constructor. A missing view makes bind() throw instead of returning a partial object, so every
 * public field of an instance is non-null.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;

import ir.pelrotro.wave.R;

public final class ActivitySignaturBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton alrtChange;

  @NonNull
  public final AppCompatButton alrtDelete;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView onlyVip;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final RelativeLayout signaturePadContainer;

  @NonNull
  public final TextView signaturePadDescription;

  /**
   * Only bind() calls this, after checking each view, so no argument is null here.
   */
  private ActivitySignaturBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton alrtChange, @NonNull AppCompatButton alrtDelete,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView onlyVip,
      @NonNull SignaturePad signaturePad, @NonNull RelativeLayout signaturePadContainer,
      @NonNull TextView signaturePadDescription) {
    this.rootView = rootView;
    this.alrtChange = alrtChange;
    this.alrtDelete = alrtDelete;
    this.buttonsContainer = buttonsContainer;
    this.onlyVip = onlyVip;
    this.signaturePad = signaturePad;
    this.signaturePadContainer = signaturePadContainer;
    this.signaturePadDescription = signaturePadDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root.
   */
  @NonNull
  public static ActivitySignaturBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignaturBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate() return the layout's own root rather than the parent, and
    // bind() needs that root; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_signatur, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignaturBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below; reaching the
    // return means all seven views were found.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.alrt_change;
      AppCompatButton alrtChange = ViewBindings.findChildViewById(rootView, id);
      if (alrtChange == null) {
        break missingId;
      }

      id = R.id.alrt_delete;
      AppCompatButton alrtDelete = ViewBindings.findChildViewById(rootView, id);
      if (alrtDelete == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.onlyVip;
      TextView onlyVip = ViewBindings.findChildViewById(rootView, id);
      if (onlyVip == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signature_pad_container;
      RelativeLayout signaturePadContainer = ViewBindings.findChildViewById(rootView, id);
      if (signaturePadContainer == null) {
        break missingId;
      }

      id = R.id.signature_pad_description;
      TextView signaturePadDescription = ViewBindings.findChildViewById(rootView, id);
      if (signaturePadDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySignaturBinding((RelativeLayout) rootView, alrtChange, alrtDelete,
          buttonsContainer, onlyVip, signaturePad, signaturePadContainer, signaturePadDescription);
    }
    // Only the first missing id is reported: if alrt_delete is absent, the message ends with the
    // full resource name that getResourceName gives for alrt_delete, and the later views are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
