/*
 * Hosts a bottom sheet opened from a backup notification, offering a local backup to a user-chosen
 * document or a Dropbox backup. onCreate shows the sheet, cancels the notification whose id
 * arrives in the intent, and wires the two cards. The local path runs startBackupStep1, which on
 * API 23 to 32 goes through the storage permission request and resumes in
 * onRequestPermissionsResult. startBackupStep2 then opens the system document creator, and
 * onBackupSlct hands the chosen Uri to BackupAndRestore. Dismissing the sheet ends the activity.
 */
package ir.pelrotro.wave.backup;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity;

public class BackupFromNotifActivity extends AppCompatActivity {

    /**
     * Request code shared by the permission request and onRequestPermissionsResult; both must see
     * the same value for the backup to resume after the user grants access.
     */
    int REQUEST_CODE_DIRECT_Bckup = 331;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_from_notif);
        BottomSheetDialog buttonSheetDialog = new BottomSheetDialog(this);
        buttonSheetDialog.setContentView(R.layout.btm_backup_from_notif);

        buttonSheetDialog.show();

        // The activity has no role besides hosting the sheet, so any dismissal finishes it, and
        // the zero animations avoid a visible transition of the empty screen.
        buttonSheetDialog.setOnDismissListener(dialog -> {
            finish();
            overridePendingTransition(0, 0);
        });

        buttonSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // The notification id comes from the launching intent; without that extra nothing is
        // cancelled.
        if (getIntent().hasExtra("BackupNotifCode"))
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("BackupNotifCode", -1));

        View crdBac = buttonSheetDialog.findViewById(R.id.backupCard);
        if (crdBac != null)
            crdBac.setOnClickListener(view -> startBackupStep1());

        View crdDropb = buttonSheetDialog.findViewById(R.id.dropboxCard);
        if (crdDropb != null)
            crdDropb.setOnClickListener(view -> onBackupToDropBox());

    }

    public void onBackupToDropBox() {
        // The activity stays open when offline or when startDropBoxAct returns false, so the user
        // can still pick the other option.
        if (ConnectedToInternet.is(this) && DropBoxActivity.Companion.startDropBoxAct(this, true)) finish();
    }

    private void startBackupStep1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            insertDummyContactWrapper(REQUEST_CODE_DIRECT_Bckup);
        else startBackupStep2();
    }

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * result API requires. Only RESULT_OK with data runs the backup; a cancelled picker does
     * nothing, and any exception from the backup is logged rather than thrown.
     */
    ActivityResultLauncher<Intent> onBackupSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent resultData = result.getData();
                if (resultData != null) {
                    new BackupAndRestore(BackupFromNotifActivity.this).Backup(null, resultData.getData(), true);
                }
            } catch (Exception e) {
                Log.e("SignaturActivity", "Error ", e);
            }
        }
    });

    private void startBackupStep2() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true));
        onBackupSlct.launch(intent);
    }

    // Only reached on API 23-32, where runtime storage permission is needed
    private void insertDummyContactWrapper(int Code) {
        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Code);
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Code);
            return;
        } else {
            if (REQUEST_CODE_DIRECT_Bckup == Code) startBackupStep2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length check comes
        // before the first entry is read.
        if (requestCode == REQUEST_CODE_DIRECT_Bckup && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) startBackupStep2();
    }

}
