/*
 * Binds the inc_backup_setting layout, exposing four card views and a help image as public fields
 * beside the RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind. On both paths, bind checks the five children in a
 * fixed order and returns a binding only when all are present.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncBackupSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout IDs they are found by, capitalization included. btnClearApp is
   * the exception: it is looked up by the snake_case ID btn_clear_app.
   */
  public final CardView DropBoxbackup;

  public final ImageView HlpBackup;

  public final CardView backup;

  public final CardView btnClearApp;

  public final CardView restore;

  private IncBackupSettingBinding(RelativeLayout rootView, CardView DropBoxbackup,
      ImageView HlpBackup, CardView backup, CardView btnClearApp, CardView restore) {
    this.rootView = rootView;
    this.DropBoxbackup = DropBoxbackup;
    this.HlpBackup = HlpBackup;
    this.backup = backup;
    this.btnClearApp = btnClearApp;
    this.restore = restore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IncBackupSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncBackupSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true. A true
    // flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.inc_backup_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncBackupSettingBinding bind(View rootView) {
    // Lookup order is DropBoxbackup, HlpBackup, backup, btn_clear_app, restore. The thrown message
    // names the first one absent, because id still holds that ID when the block is left.
    int id = R.id.DropBoxbackup;
    missingId: {
      CardView DropBoxbackup = ViewBindings.findChildViewById(rootView, id);
      if (DropBoxbackup == null) {
        break missingId;
      }

      id = R.id.HlpBackup;
      ImageView HlpBackup = ViewBindings.findChildViewById(rootView, id);
      if (HlpBackup == null) {
        break missingId;
      }

      id = R.id.backup;
      CardView backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.btn_clear_app;
      CardView btnClearApp = ViewBindings.findChildViewById(rootView, id);
      if (btnClearApp == null) {
        break missingId;
      }

      id = R.id.restore;
      CardView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      return new IncBackupSettingBinding((RelativeLayout) rootView, DropBoxbackup, HlpBackup, backup,
          btnClearApp, restore);
    }
    // getResourceName turns the integer ID into its full resource name, so the message reads as a
    // name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
