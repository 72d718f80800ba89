/*
 * Runs a maintenance screen that backs up and restores app data through the system document
 * picker, and also offers Dropbox backup, help, support chat, a phone call and a route to clearing
 * app data. Backup and restore buttons check the platform version, ask for storage permission on
 * API 23 to 32, then launch a create-document or open-document picker. The request codes tie the
 * permission result back to the pending action. Results arrive in two field-registered launchers,
 * which hand the chosen Uri to a new BackupAndRestore.
 */
package ir.pelrotro.wave.compose.activity;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.KEYS;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.BackupAndRestore;
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity;

import java.util.Objects;

public class SafeModeActivity extends AppCompatActivity {
    /**
     * Used as the permission request code, so onRequestPermissionsResult can tell whether to
     * resume a restore or a backup.
     */
    private static final int REQUEST_CODE_Restore = 111;
    public static final int REQUEST_CODE_Bckup = 222;
    View backup, backup_part;
    View HlpBackup;
    View btn_clear_app;
    View restore;
    /**
     * Read only by the logo click, which shows the stored regex patterns version.
     */
    private TinyDB tinyDB;
    private ImageView logoView;
    Setting setting;
    boolean isFrstShow;




    /**
     * Schedules a reminder of the given type from the first two elements of the matching time
     * array in Setting; any type other than the two KEYS constants schedules nothing.
     */
    public static void setAlarm(int type, Activity activity) {
        Setting setting = new Setting(activity);
        AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();

        if (type == KEYS.ALARM_NOTIF_BACKUP) {
            alarm.setAlarm(setting.getBackupAlarmTime()[0], setting.getBackupAlarmTime()[1], type, activity);
        } else if (type == KEYS.ALARM_TOMORROW_ACTS) {
            alarm.setAlarm(setting.getTomorrowAlarmTime()[0], setting.getTomorrowAlarmTime()[1],  type, activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_mode);
        tinyDB = new TinyDB(this);
        setting = new Setting(this);

        isFrstShow = true;
        ((ImageView)findViewById(R.id.market)).setImageResource(R.drawable.ic_bazar);
        ((TextView)findViewById(R.id.appversion)).setText("نسخه 28.4.3");
        //-------------------------- دکمه های پشتیبانگیری ---------------------------//
        HlpBackup = findViewById(R.id.HlpBackup);

        logoView = findViewById(R.id.logolarge);


        btn_clear_app = findViewById(R.id.btn_clear_app);
        backup = findViewById(R.id.backup);
        restore = findViewById(R.id.restore);
        // Shows 1 when the "regex_patterns_version" key was never saved, since that is the default
        // passed to getLong.
        logoView.setOnClickListener(view -> {
            long savedVer = tinyDB.getLong("regex_patterns_version", 1);
            Toast.makeText(getApplicationContext(), "Regex version: " + savedVer, Toast.LENGTH_LONG).show();
        });
        HlpBackup.setOnClickListener(view -> showHelpBackup(SafeModeActivity.this));
        backup.setOnClickListener(view -> {
            // Storage permission is asked for only between API 23 and 32. For example, API 30 goes
            // through insertDummyContactWrapper, while API 21 or API 34 opens the picker directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&& Build.VERSION.SDK_INT<33) {
                insertDummyContactWrapper(REQUEST_CODE_Bckup);
                return;
            }
            startBackup();
        });


        restore.setOnClickListener(view -> {
            // The warning dialog must be confirmed first; only its positive button moves on to the
            // permission check and the picker. The window is styled after show(), and
            // requireNonNull throws if no window is returned.
            Objects.requireNonNull(new MaterialDialog.Builder(this).title("توجه").titleColor(Color.RED)
                    .content("با بازگردانی، اطلاعات داخل برنامه حذف و اطلاعات فایل پشتیبان جایگذاری می شود.\n" +
                            "پسوند فایل های پشتیبان موج .wave می باشد.")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveText("خواندم").onPositive((materialDialog, dialogAction) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&& Build.VERSION.SDK_INT<33) {
                            insertDummyContactWrapper(REQUEST_CODE_Restore);
                            return;
                        }
                        StartRestore();
                    }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        findViewById(R.id.DropBoxbackup).setOnClickListener(view -> {

            DropBoxActivity.Companion.startDropBoxAct(SafeModeActivity.this, false);
        });





        // Opens the system details page for this package, where the user clears storage and cache
        // by hand; the negative button just closes the dialog.
        findViewById(R.id.btn_clear_app).setOnClickListener(view -> {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .titleColor(Color.RED).title("هشدار مهم")
                    .positiveText("تایید").negativeText("بیخیال")
                    .content("با کلیک برروی ؛تایید؛ به صفحه تنظیمات برنامه در دستگاه خود منتقل می شوید، برای حذف کامل اطلاعات خود برروی " +
                            "\"محل ذخیره" + " (Storage)" + "\" کلیک و " +
                            "\"پاک کردن داده (Clear Storage)\" و " +
                            "\"پاک کردن حافظه پنهان (Clear Cache)\" را فشار دهید."
                    )
                    .onPositive((dialog, which) ->
                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName())))).show().getWindow()).getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
    }

    private void StartRestore() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        onRestoreSlct.launch(intent);
    }

    /**
     * Asks the picker to create a new document, suggesting the name from makeBackuapName(true);
     * the created Uri comes back in onBackupSlct.
     */
    private void startBackup() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true));
        onBackupSlct.launch(intent);
    }
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. A cancelled picker yields a non-OK code and is ignored.
     */
    ActivityResultLauncher<Intent> onBackupSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try{
                        // With assertions disabled on Android, a null Intent falls through to a
                        // NullPointerException, which the catch below reports.
                        assert result.getData() != null;
                        // This is the Uri of the document the user just created, which Backup
                        // writes into.
                        Uri backUri = result.getData().getData();
                        BackupAndRestore backupAndRestore = new BackupAndRestore(SafeModeActivity.this);
                        // Failures are printed to the stack trace and shown to the user as a toast.
                        backupAndRestore.Backup(null, backUri, false);
                    }catch (Exception e){e.printStackTrace();
                        Toast.makeText(SafeModeActivity.this, "خطا در پشتیبان گیری", Toast.LENGTH_LONG).show();}
                }
            });



    /**
     * Mirrors the backup launcher. The Uri here is the existing file picked to restore from, and
     * any exception becomes the restore error toast.
     */
    ActivityResultLauncher<Intent> onRestoreSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        assert result.getData() != null;
                        Uri backUri = result.getData().getData();
                        BackupAndRestore backupAndRestore = new BackupAndRestore(SafeModeActivity.this);
                        backupAndRestore.Restore(null, backUri, false);
                    }catch (Exception e){e.printStackTrace();
                        Toast.makeText(SafeModeActivity.this, "خطا در بازگردانی فایل پشتیبان", Toast.LENGTH_LONG).show();}
                }
            });

    /**
     * When permission is missing, it asks for it with A as the request code and returns; the
     * action then resumes in onRequestPermissionsResult. Both rationale branches send the same
     * request. When permission is already held, it runs the action for A right away, and an
     * unknown A does nothing.
     */
    private void insertDummyContactWrapper(int A) {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, A);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, A);
            }
            return;
        }
        if (REQUEST_CODE_Bckup == A)
            startBackup();
        else if (REQUEST_CODE_Restore == A)
            StartRestore();
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the request was interrupted and no result was delivered
        if (grantResults.length == 0)
            return;
        // Only one permission is ever requested, so the first grant result decides.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (REQUEST_CODE_Bckup == requestCode)
                startBackup();
            else if (REQUEST_CODE_Restore == requestCode)
                StartRestore();
        } else {
            // On denial, the explanation dialog's positive button asks again with the same request
            // code, so a later grant still resumes the original backup or restore.
            MaterialDialog builder = null;
            // This callback is only reached through requestPermissions calls made behind API 23
            // checks, so this branch runs and builder is set before its window is styled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder = new MaterialDialog.Builder(this).title("نکته")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                        .negativeColor(getResources().getColor(R.color.colorPrimary))
                        .content("برای مشاهده انتخاب و ویرایش فایلها باید دسترسی لازم را به برنامه بدهید")
                        .positiveText("باشه")
                        .negativeText("بیخیال")
                        .onPositive((materialDialog, dialogAction) -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode)).show();
            }
            assert builder != null;
            Objects.requireNonNull(builder.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }


    /**
     * Static, taking any Context, so other screens can show the same backup help dialog built from
     * R.string.backupDesc.
     */
    public static void showHelpBackup(Context c) {
        Objects.requireNonNull(new MaterialDialog.Builder(c).title("توضیحات").content(R.string.backupDesc)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم").show()
                .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Instance shortcut that passes this activity as the context for the static scheduler.
     */
    public void setAlarm(int A) {
        setAlarm(A, SafeModeActivity.this);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onChat(View view) {
        // The target address is passed in the "webadrs" extra for WebViewActivity to load.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webadrs", "https://support.example/");
        startActivity(intent);
    }
    public void onCall(View view) {
        // ACTION_VIEW with a tel: Uri opens the dialer with the number filled in and does not
        // place the call itself.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:00000000000")));
    }


}
