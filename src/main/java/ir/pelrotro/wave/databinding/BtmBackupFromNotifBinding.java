/*
 * Binds the btm_backup_from_notif layout to a holder with two card views and a title, all of them
 * required. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * then hands it to bind. bind resolves the children in a fixed order, and the first missing one
 * aborts with a NullPointerException.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class BtmBackupFromNotifBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView backupCard;

  public final CardView dropboxCard;

  public final TextView title;

  private BtmBackupFromNotifBinding(RelativeLayout rootView, CardView backupCard,
      CardView dropboxCard, TextView title) {
    this.rootView = rootView;
    this.backupCard = backupCard;
    this.dropboxCard = dropboxCard;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BtmBackupFromNotifBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BtmBackupFromNotifBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies the root's layout params even though attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.btm_backup_from_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BtmBackupFromNotifBinding bind(View rootView) {
    int id = R.id.backupCard;
    // Each successful lookup falls through to the next, and any null breaks out to the throw,
    // which reports the ID last stored in id. If backupCard and dropboxCard exist but title does
    // not, the message names title.
    missingId: {
      CardView backupCard = ViewBindings.findChildViewById(rootView, id);
      if (backupCard == null) {
        break missingId;
      }

      id = R.id.dropboxCard;
      CardView dropboxCard = ViewBindings.findChildViewById(rootView, id);
      if (dropboxCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new BtmBackupFromNotifBinding((RelativeLayout) rootView, backupCard, dropboxCard, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
