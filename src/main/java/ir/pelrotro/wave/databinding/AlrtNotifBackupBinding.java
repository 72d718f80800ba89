/*
 * Binds the alrt_notif_backup layout: a LinearLayout root with an image view, an AppCompat check
 * box and an AppCompat button, each kept in a final public field. The inflate overloads inflate
 * the layout and delegate to bind, so every route checks the same three ids in the same order. A
 * missing view ends in a NullPointerException that carries the view's resource name, never a
 * partly filled binding.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtNotifBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HlpNotifBackup;

  @NonNull
  public final AppCompatCheckBox activeBackupNotif;

  @NonNull
  public final AppCompatButton btnBackupNotifTime;

  /**
   * Private, so the only path to an instance is through bind, after all three views have been
   * found.
   */
  private AlrtNotifBackupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView HlpNotifBackup, @NonNull AppCompatCheckBox activeBackupNotif,
      @NonNull AppCompatButton btnBackupNotifTime) {
    this.rootView = rootView;
    this.HlpNotifBackup = HlpNotifBackup;
    this.activeBackupNotif = activeBackupNotif;
    this.btnBackupNotifTime = btnBackupNotifTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtNotifBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtNotifBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root rather than parent,
    // which is what bind expects. When attachToParent is true the root is added by hand, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.alrt_notif_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtNotifBackupBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Order is HlpNotifBackup, then activeBackupNotif, then btn_backup_notif_time. Example: with
    // the first two found and the button missing, id holds R.id.btn_backup_notif_time at the
    // break, and that name is put in the message.
    missingId: {
      id = R.id.HlpNotifBackup;
      ImageView HlpNotifBackup = ViewBindings.findChildViewById(rootView, id);
      if (HlpNotifBackup == null) {
        break missingId;
      }

      id = R.id.activeBackupNotif;
      AppCompatCheckBox activeBackupNotif = ViewBindings.findChildViewById(rootView, id);
      if (activeBackupNotif == null) {
        break missingId;
      }

      id = R.id.btn_backup_notif_time;
      AppCompatButton btnBackupNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupNotifTime == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AlrtNotifBackupBinding((LinearLayout) rootView, HlpNotifBackup,
          activeBackupNotif, btnBackupNotifTime);
    }
    // The numeric id becomes a readable resource name for the message. A nameless id makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
