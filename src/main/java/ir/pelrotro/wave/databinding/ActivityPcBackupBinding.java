/*
 * Binds the PC-backup layout. inflate builds R.layout.activity_pc_backup, and bind resolves eight
 * required children before wrapping them with the LinearLayout root: a connect button, a log
 * image, a progress container, a progress bar and four text views. Lookups run in declaration
 * order, and the first absent view stops binding with a NullPointerException carrying its resource
 * name. A returned instance's eight view fields are therefore all non-null. Instances come only
 * through bind, called either directly on an existing view or through inflate.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityPcBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView imgLog;

  /**
   * The LinearLayout found under ll_prg, distinct from the root LinearLayout kept in rootView.
   */
  @NonNull
  public final LinearLayout llPrg;

  @NonNull
  public final ProgressBar prg;

  @NonNull
  public final TextView txtHlpt;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtLog;

  @NonNull
  public final TextView txtPrgrs;

  /**
   * Private, so every instance passes through the lookups in bind; four parameters share the
   * TextView type and must stay in the same order as the bind call.
   */
  private ActivityPcBackupBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
      @NonNull ImageView imgLog, @NonNull LinearLayout llPrg, @NonNull ProgressBar prg,
      @NonNull TextView txtHlpt, @NonNull TextView txtIp, @NonNull TextView txtLog,
      @NonNull TextView txtPrgrs) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imgLog = imgLog;
    this.llPrg = llPrg;
    this.prg = prg;
    this.txtHlpt = txtHlpt;
    this.txtIp = txtIp;
    this.txtLog = txtLog;
    this.txtPrgrs = txtPrgrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but attaching waits for the addView call below and
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pc_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcBackupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.img_log;
      ImageView imgLog = ViewBindings.findChildViewById(rootView, id);
      if (imgLog == null) {
        break missingId;
      }

      id = R.id.ll_prg;
      LinearLayout llPrg = ViewBindings.findChildViewById(rootView, id);
      if (llPrg == null) {
        break missingId;
      }

      id = R.id.prg;
      ProgressBar prg = ViewBindings.findChildViewById(rootView, id);
      if (prg == null) {
        break missingId;
      }

      id = R.id.txt_hlpt;
      TextView txtHlpt = ViewBindings.findChildViewById(rootView, id);
      if (txtHlpt == null) {
        break missingId;
      }

      id = R.id.txt_ip;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txt_log;
      TextView txtLog = ViewBindings.findChildViewById(rootView, id);
      if (txtLog == null) {
        break missingId;
      }

      id = R.id.txt_prgrs;
      TextView txtPrgrs = ViewBindings.findChildViewById(rootView, id);
      if (txtPrgrs == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityPcBackupBinding((LinearLayout) rootView, btnConnect, imgLog, llPrg, prg,
          txtHlpt, txtIp, txtLog, txtPrgrs);
    }
    // Reached only through a break; if btn_connect is absent, the message names btn_connect even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
