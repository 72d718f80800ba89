/*
 * Builds the older settings screen: it restores stored preferences into checkboxes, spinners and
 * time buttons, and writes each change back through Setting. Alarm changes go through setAlarm,
 * which reads the stored hour and minute and hands them to AlarmManagerBroadcastReceiver. Backup
 * and restore first check the storage permission on API 23–32, and otherwise go straight to a
 * system document picker whose result launcher passes the chosen URI to BackupAndRestore. Three
 * collapsible sections behave as an accordion, and all five sections slide in, one after another,
 * when the screen first opens.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.filepickerDialog.filter.CompositeFilter;
import ir.pelrotro.filepickerDialog.ui.PickerDialog;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceSettingActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.UnitsManageActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.BackupAndRestore;
import ir.pelrotro.wave.backup.PcBackupActivity;
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.compose.component.setting.SettingHeaderKt;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

@Deprecated
public class SettingActivity extends AppCompatActivity {
    /**
     * Request code used to route a permission result back to the restore flow. It must differ from
     * REQUEST_CODE_Bckup because onRequestPermissionsResult dispatches on this value alone.
     */
    private static final int REQUEST_CODE_Restore = 111;
    public static final int REQUEST_CODE_Bckup = 222;
    View btn_clear_app;
    View personalPart;
    View changePass;
    View changeHintPass;
    View backup;
    View about_part;
    View restore;
    View btn_mng_units;
    View HlpHideSharj;
    View HlpDynamicMode;
    View HlpBackup;
    /**
     * Guards initStartAnim so the slide-in runs once. onCreate sets it to true just before the
     * sections are faded out, and initStartAnim clears it.
     */
    boolean isFrstShow;
    View backup_part;
    View ques_part;
    View factorPart;

    AppCompatCheckBox activePinCode;
    AppCompatCheckBox activeHideSharj;
    AppCompatCheckBox dynamicMode;
    AppCompatCheckBox activeTomorrowNotif;
    Setting setting;
    private TinyDB tinyDB;
    Button btn_tomorrow_notif_time;
    AppCompatSpinner monetary_unit;
    AppCompatSpinner darkmode;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMainItems must run before any listener below that uses personalPart as a snackbar
        // anchor, and before initStartAnim, which animates the section views it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tinyDB = new TinyDB(this);
        setting = new Setting(this);
        isFrstShow = true;
        initMainItems();
        ((TextView) findViewById(R.id.appversion)).setText("نسخه 22.2.0");

        HlpHideSharj = findViewById(R.id.HlpHideSharj);
        HlpDynamicMode = findViewById(R.id.HlpDynamicMode);
        HlpBackup = findViewById(R.id.HlpBackup);
        logoView = findViewById(R.id.logolarge);
        activePinCode = findViewById(R.id.activePinCode);
        activeHideSharj = findViewById(R.id.activeHideSharj);
        dynamicMode = findViewById(R.id.dynamicMode);
        activeTomorrowNotif = findViewById(R.id.activeTomorrowNotif);
        monetary_unit = findViewById(R.id.monetary_unit);
        darkmode = findViewById(R.id.darkmode);
        btn_tomorrow_notif_time = findViewById(R.id.btn_tomorrow_notif_time);
        btn_mng_units = findViewById(R.id.mng_units);
        btn_clear_app = findViewById(R.id.btn_clear_app);
        changePass = findViewById(R.id.changePass);
        changeHintPass = findViewById(R.id.changeHintPass);
        backup = findViewById(R.id.backup);
        restore = findViewById(R.id.restore);

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the stored regex pattern version, or 1 when none has been saved yet.
                long regex_versions = tinyDB.getLong("regex_patterns_version", 1);
                Toast.makeText(getApplicationContext(), "Regex version: " + regex_versions, Toast.LENGTH_LONG).show();
            }
        });

        // This listener is attached before setChecked on the line below it. Restoring a stored
        // true value therefore fires it: the value is saved again, the time button is enabled, and
        // the alarm is rescheduled every time the screen opens. A stored false leaves the checkbox
        // unchanged, so nothing fires.
        activeTomorrowNotif.setOnCheckedChangeListener((compoundButton, b) -> {
            setting.setActiveTomorrowAlarm(b);
            btn_tomorrow_notif_time.setEnabled(b);
            btn_tomorrow_notif_time.setBackgroundResource(b ? R.drawable.btn_app_bg : R.drawable.btn_app_bg_disable);
            // Rescheduling runs on every toggle, whether on or off. It reads the current stored
            // time, not a value passed in.
            setAlarm(KEYS.ALARM_TOMORROW_ACTS);
        });
        activePinCode.setChecked(setting.getActivePinScreen());
        activeHideSharj.setChecked(setting.getActiveHideSharj());
        dynamicMode.setChecked(setting.getDynamicColor());
        activeTomorrowNotif.setChecked(setting.getActiveTomorrowAlarm());
        // These two listeners are attached after their setChecked calls, so restoring the saved
        // state does not re-save it.
        activeHideSharj.setOnCheckedChangeListener((compoundButton, b) -> setting.setActiveHideSharj(b));
        dynamicMode.setOnCheckedChangeListener((compoundButton, b) -> {
            // Dynamic color is only persisted on Android 12 (API 31) and above. On older devices
            // the box is forced back to unchecked. That second setChecked(false) calls this
            // listener again with false, but the box is already unchecked, so the toast is shown
            // only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setting.setDynamicColor(b);
            } else {
                dynamicMode.setChecked(false);
                Toast.makeText(compoundButton.getContext(), "اندروید ۱۲ به بالا لازم است.", Toast.LENGTH_SHORT).show();
            }
        });

        // Setting returns the time as an {hour, minute} pair. Each part is zero-padded to two
        // digits: 7 and 5 become "07:05", while 12 and 30 stay "12:30".
        int tomorrowH = setting.getTomorrowAlarmTime()[0];
        int tomorrowM = setting.getTomorrowAlarmTime()[1];
        String h = tomorrowH > 9 ? tomorrowH + "" : "0" + tomorrowH;
        String m = tomorrowM > 9 ? tomorrowM + "" : "0" + tomorrowM;
        btn_tomorrow_notif_time.setText(h + ":" + m);

        changePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

            // Two chained input dialogs, each accepting exactly four numeric characters shown as a
            // password. The second dialog opens only after the first is confirmed, and captures
            // the first entry as pass1.
            private void nextChPassLvl() {
                Objects.requireNonNull(new MaterialDialog.Builder(SettingActivity.this)
                                .title("تغییر کلمه عبور")
                                .content("کلمه عبور جدید را وارد نمایید:")
                                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                .inputRange(4, 4)
                                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                .positiveText("بعد").neutralText("انصراف").input("کلمه عبور جدید", null, (dialog, input2) -> {
                                    String pass1 = input2.toString();
                                    Objects.requireNonNull(new MaterialDialog.Builder(SettingActivity.this)
                                                    .title("تغییر کلمه عبور")
                                                    .content("مجددا کلمه عبور جدید را وارد کنید")
                                                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                                    .inputRange(4, 4)
                                                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                                    .positiveText("ذخیره").neutralText("انصراف").input("تکرار کلمه عبور جدید", null, (dialog2, input3) -> {
                                                        String pass2 = input3.toString();
                                                        // The new password is saved only when both entries
                                                        // match exactly. Either outcome is reported in a
                                                        // snackbar anchored to personalPart.
                                                        if (pass1.equals(pass2)) {
                                                            setting.setPass(pass1);
                                                            Extra.Snack(SettingActivity.this, personalPart, "کلمه عبور جدید جایگزین شد");
                                                        } else {
                                                            Extra.Snack(SettingActivity.this, personalPart, "دو کلمه عبور با هم تطابق ندارد");
                                                        }
                                                    })
                                                    .show()
                                                    .getWindow())
                                            .getDecorView()
                                            .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                                })
                                .show()
                                .getWindow())
                        .getDecorView()
                        .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
        });
        // The hint dialog opens prefilled with the current hint and accepts 0 to 40 characters. An
        // empty entry is allowed and is saved as the new hint.
        changeHintPass.setOnClickListener(view -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                        .title("تغییر راهنما")
                        .content(R.string.hlp_hintpswrd)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .inputRange(0, 40)
                        .positiveText("ذخیره")
                        .neutralText("انصراف")
                        .input("راهنمایی جدید", setting.getHintPass(), (dialog, inputo) -> setting.setHintPass(inputo.toString()))
                        .show()
                        .getWindow())
                .getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        // Opens the 24-hour time picker for the next-day reminder. The picker updates this
        // button's text itself once a time is chosen.
        btn_tomorrow_notif_time.setOnClickListener(view -> {
            alrtTimeDialog(KEYS.ALARM_TOMORROW_ACTS, btn_tomorrow_notif_time);
        });

        HlpHideSharj.setOnClickListener(view -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                        .title("توضیحات")
                        .content(R.string.hlp_hide_sharj)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("خواندم")
                        .show()
                        .getWindow())
                .getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));
        HlpDynamicMode.setOnClickListener(view -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                        .title("تم پویا")
                        .content(R.string.hlp_dynamic_mode)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("خواندم")
                        .show()
                        .getWindow())
                .getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));
        HlpBackup.setOnClickListener(view -> showHelpBackup(this));

        backup.setOnClickListener(view -> {
            // Runtime storage permission applies only from API 23 up to API 32. On older versions
            // it is granted at install. On API 33 and above WRITE_EXTERNAL_STORAGE is no longer
            // granted, so the document picker, which needs no permission, is opened directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                insertDummyContactWrapper(REQUEST_CODE_Bckup);
            } else {
                startBackup();
            }
        });

        // Restore first shows a warning that current data will be replaced. Only its positive
        // button continues into the same permission gate used for backup.
        restore.setOnClickListener(view -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                        .title("توجه")
                        .titleColor(Color.RED)
                        .content("با بازگردانی، اطلاعات داخل برنامه حذف و اطلاعات فایل پشتیبان جایگذاری می شود.\nپسوند فایل های پشتیبان موج .wave می باشد.")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("خواندم")
                        .onPositive((dialog, which) -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                insertDummyContactWrapper(REQUEST_CODE_Restore);
                            } else {
                                StartRestore();
                            }
                        })
                        .show()
                        .getWindow())
                .getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        // The backup-reminder settings live in a custom dialog view, so its controls are looked up
        // on the dialog rather than the activity, and only after show() has created it.
        findViewById(R.id.notifBackup).setOnClickListener(view -> {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("یادآور پشتیبان گیری")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveText("بستن")
                    .customView(R.layout.alrt_notif_backup, true)
                    .show();
            Objects.requireNonNull(dialog.getWindow()).getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            Button btnTime = (Button) dialog.findViewById(R.id.btn_backup_notif_time);
            // This local activePinCode is the dialog's backup-reminder checkbox. It hides the
            // field of the same name, and everything below in this block refers to the dialog's
            // box.
            CheckBox activePinCode = (CheckBox) dialog.findViewById(R.id.activeBackupNotif);
            View HlpNotifBackup = dialog.findViewById(R.id.HlpNotifBackup);
            // Restored before the change listener is attached, so opening the dialog does not
            // re-save the value or reschedule the alarm.
            activePinCode.setChecked(setting.getActiveBackupAlarm());

            int backupH = setting.getBackupAlarmTime()[0];
            int backupM = setting.getBackupAlarmTime()[1];
            // Zero-padded the same way as the next-day reminder: 9 and 0 become "09:00".
            String SH = backupH > 9 ? backupH + "" : "0" + backupH;
            String SM = backupM > 9 ? backupM + "" : "0" + backupM;
            btnTime.setText(SH + ":" + SM);

            HlpNotifBackup.setOnClickListener(view2 -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .title("توضیحات")
                            .content(R.string.notifbackupDesc)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .positiveText("خواندم")
                            .show()
                            .getWindow())
                    .getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

            // Turning the reminder on or off saves the flag, updates the time button's enabled
            // look, and reschedules the alarm at the stored backup time.
            activePinCode.setOnCheckedChangeListener((compoundButton, b) -> {
                setting.setActiveBackupAlarm(b);
                btnTime.setEnabled(b);
                btnTime.setBackgroundResource(b ? R.drawable.btn_app_bg : R.drawable.btn_app_bg_disable);
                setAlarm(KEYS.ALARM_NOTIF_BACKUP);
            });
            btnTime.setOnClickListener(view1 -> alrtTimeDialog(KEYS.ALARM_NOTIF_BACKUP, btnTime));
        });


        findViewById(R.id.DropBoxbackup).setOnClickListener(view -> DropBoxActivity.Companion.startDropBoxAct(this, false));

        findViewById(R.id.pcBackup).setOnClickListener(view -> startActivity(new Intent(this, PcBackupActivity.class)));

        // Does not delete anything itself. After confirmation it opens the system app-details page
        // for this package, where the user clears storage by hand.
        findViewById(R.id.btn_clear_app).setOnClickListener(view -> {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .titleColor(Color.RED)
                            .title("هشدار مهم")
                            .positiveText("تایید").negativeText("بیخیال")
                            .content("با کلیک برروی ؛تایید؛ به صفحه تنظیمات برنامه در دستگاه خود منتقل می شوید، برای حذف کامل اطلاعات خود برروی \"محل ذخیره (Storage)\" کلیک و \"پاک کردن داده (Clear Storage)\" و \"پاک کردن حافظه پنهان (Clear Cache)\" را فشار دهید.")
                            .onPositive((dialog, which) -> startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))))
                            .show()
                            .getWindow())
                    .getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        monetary_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position itself is stored as the money unit, so the order of the
                // spinner's entries must match what Setting expects.
                setting.setMoneyUnit(i);
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting with animate=true after the listener is attached makes the listener fire for
        // the restored position. This re-saves it and tints the shown text white.
        monetary_unit.setSelection(setting.getMoneyUnit(), true);
        darkmode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is stored first, then Setting's derived night-mode value is read
                // back and applied app-wide. Applying it can recreate open activities.
                setting.setDarkModePost(i);
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
                AppCompatDelegate.setDefaultNightMode(setting.getDarkMode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // As with the money unit, this restores the saved position and fires the listener, so the
        // stored night mode is applied again when the screen opens.
        darkmode.setSelection(setting.getDarkModePost(), true);
        btn_mng_units.setOnClickListener(view -> startActivity(new Intent(SettingActivity.this, UnitsManageActivity.class)));
        findViewById(R.id.mng_accUnits).setOnClickListener(view -> startActivity(new Intent(SettingActivity.this, AllCategoriesActivity.class)));
        findViewById(R.id.factorDesign).setOnClickListener(view -> startActivity(new Intent(SettingActivity.this, InvoiceSettingActivity.class)));
        findViewById(R.id.PrintSetting).setOnClickListener(view -> MainComposeActivity.PrintSetting(this));

        initStartAnim();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Initialize the expandable fields
     * and about us and question section. (links)
     */
    private void initMainItems() {
        // The three neshan views are the arrow icons of the collapsible sections. Each is rotated
        // to -90 degrees while its section is open and back to 0 when closed.
        final View neshan1 = findViewById(R.id.neshan1);
        final View neshan2 = findViewById(R.id.neshan2);
        final View neshan3 = findViewById(R.id.neshan3);
        personalPart = findViewById(R.id.personalPart);
        factorPart = findViewById(R.id.factorPart);
        backup_part = findViewById(R.id.backup_part);
        about_part = findViewById(R.id.about_part);
        ques_part = findViewById(R.id.ques_part);
        ImageView market = findViewById(R.id.market);
        market.setImageResource(R.drawable.ic_bazar);
        // All five sections start fully transparent so that initStartAnim can slide them in. Until
        // that runs they stay invisible.
        personalPart.setAlpha(0f);
        factorPart.setAlpha(0f);
        backup_part.setAlpha(0f);
        ques_part.setAlpha(0f);
        about_part.setAlpha(0f);
        final ExpandableLayout expand_personal;
        final ExpandableLayout expand_factor;
        final ExpandableLayout expand_backup;

        expand_factor = findViewById(R.id.expand_factorPart);
        expand_backup = findViewById(R.id.expand_backup_part);
        expand_personal = findViewById(R.id.expand_personal);
        // Accordion rule: opening one of the three collapsible sections closes the other two and
        // resets their arrows, so at most one stays expanded. isExpanded is read after toggle, so
        // it gives the new state.
        personalPart.setOnClickListener(view -> {
            expand_personal.toggle();
            int neshan1Rotation = expand_personal.isExpanded() ? -90 : 0;
            neshan1.animate().rotation(neshan1Rotation).setDuration(300).start();
            if (expand_factor.isExpanded()) {
                expand_factor.collapse();
                neshan2.animate().rotation(0).setDuration(300).start();
            }
            if (expand_backup.isExpanded()) {
                expand_backup.collapse();
                neshan3.animate().rotation(0).setDuration(300).start();
            }
        });
        factorPart.setOnClickListener(view -> {
            expand_factor.toggle();
            int neshan2Rotation = expand_factor.isExpanded() ? -90 : 0;
            neshan2.animate().rotation(neshan2Rotation).setDuration(300).start();
            if (expand_personal.isExpanded()) {
                expand_personal.collapse();
                neshan1.animate().rotation(0).setDuration(300).start();
            }
            if (expand_backup.isExpanded()) {
                expand_backup.collapse();
                neshan3.animate().rotation(0).setDuration(300).start();
            }
        });
        backup_part.setOnClickListener(view -> {
            expand_backup.toggle();
            // The arrow is looked up again here by id; it is the same view as neshan3.
            int willExpand = expand_backup.isExpanded() ? -90 : 0;
            findViewById(R.id.neshan3).animate().rotation(willExpand).setDuration(300).start();
            if (expand_personal.isExpanded()) {
                expand_personal.collapse();
                neshan1.animate().rotation(0).setDuration(300).start();
            }
            if (expand_factor.isExpanded()) {
                expand_factor.collapse();
                neshan2.animate().rotation(0).setDuration(300).start();
            }
        });
        about_part.setOnClickListener(view -> {

        });
        // Opens the question page in WebViewActivity, passing the address and title as extras. It
        // also collapses every open section and resets its arrow.
        ques_part.setOnClickListener(view -> {
            Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
            intent.putExtra("webadrs", "http://ledger.example/ques/");
            intent.putExtra("titles", "سوالات متداول");
            startActivity(intent);
            if (expand_personal.isExpanded()) {
                expand_personal.collapse();
                neshan1.animate().rotation(0).setDuration(300).start();
            }
            if (expand_factor.isExpanded()) {
                expand_factor.collapse();
                neshan2.animate().rotation(0).setDuration(300).start();
            }
            if (expand_backup.isExpanded()) {
                expand_backup.collapse();
                neshan3.animate().rotation(0).setDuration(300).start();
            }
        });
    }

    /**
     * Any alarm code other than ALARM_NOTIF_BACKUP is treated as the next-day reminder, both for
     * the picker's starting time and for where the chosen time is saved.
     */
    public void alrtTimeDialog(final int whichalarm, Button btn) {
        int h = (whichalarm == KEYS.ALARM_NOTIF_BACKUP) ? setting.getBackupAlarmTime()[0] : setting.getTomorrowAlarmTime()[0];
        int m = (whichalarm == KEYS.ALARM_NOTIF_BACKUP) ? setting.getBackupAlarmTime()[1] : setting.getTomorrowAlarmTime()[1];
        TimePickerDialog mTimePicker = new TimePickerDialog(SettingActivity.this,
                (timePicker, seletedHour, selectedMinute) -> {
                    // Zero-pads the chosen time for display, so 8 and 3 show as "08:03". The
                    // button text, the stored time and the rescheduled alarm are all updated
                    // together.
                    String h1 = seletedHour > 9 ? seletedHour + "" : "0" + seletedHour;
                    String m1 = selectedMinute > 9 ? selectedMinute + "" : "0" + selectedMinute;
                    if (whichalarm == KEYS.ALARM_NOTIF_BACKUP) {
                        btn.setText(h1 + ":" + m1);
                        setting.setBackupAlarmTime(seletedHour, selectedMinute);
                        setAlarm(KEYS.ALARM_NOTIF_BACKUP);
                    } else {
                        btn.setText(h1 + ":" + m1);
                        setting.setTomorrowAlarmTime(seletedHour, selectedMinute);
                        setAlarm(KEYS.ALARM_TOMORROW_ACTS);
                    }
                }, h, m, true);//Yes 24 hour time
        mTimePicker.setTitle("انتخاب زمان");
        mTimePicker.show();
    }

    /**
     * Static so that other screens can reschedule with only an Activity. A fresh Setting is read,
     * so the alarm always uses the last saved time. Codes other than the two known alarms are
     * ignored.
     */
    public static void setAlarm(int whichalarm, Activity act) {
        Setting setting = new Setting(act);
        AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();
        if (whichalarm == KEYS.ALARM_NOTIF_BACKUP) {
            alarm.setAlarm(setting.getBackupAlarmTime()[0], setting.getBackupAlarmTime()[1], whichalarm, act);
        } else if (whichalarm == KEYS.ALARM_TOMORROW_ACTS) {
            alarm.setAlarm(setting.getTomorrowAlarmTime()[0], setting.getTomorrowAlarmTime()[1], whichalarm, act);
        }
    }


    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. On RESULT_OK the document URI the user created is passed to
     * BackupAndRestore with a null path. Any exception during the backup is only printed.
     */
    ActivityResultLauncher<Intent> onBackupSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                BackupAndRestore backupAndRestore = new BackupAndRestore(this);
                backupAndRestore.Backup(null, data.getData(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    });

    /**
     * Same pattern as onBackupSlct, but the opened document's URI is handed to Restore. A
     * cancelled picker (any result other than RESULT_OK) does nothing.
     */
    ActivityResultLauncher<Intent> onRestoreSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                BackupAndRestore backupAndRestore = new BackupAndRestore(this);
                backupAndRestore.Restore(null, data.getData(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    });

    private void StartRestore() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        onRestoreSlct.launch(intent);
    }

    /**
     * Directories pass the filter so the user can browse into them. Among plain files, only names
     * ending in .wave are shown, and the chosen file's path is restored directly.
     */
    private void showRestoreFilePicker() {
        ArrayList<FileFilter> filterList = new ArrayList<>();
        filterList.add(pathname -> pathname.isDirectory() || pathname.getName().endsWith(".wave"));
        PickerDialog.FilePicker(SettingActivity.this, null, false, new CompositeFilter(filterList))
                .onFileSelect(file -> new BackupAndRestore(SettingActivity.this).Restore(file.getPath(), null, false));
    }

    /**
     * Asks the system to create a new document, suggesting a name built by
     * BackupAndRestore.makeBackuapName(true). The backup is written in the onBackupSlct callback.
     */
    private void startBackup() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true));
        onBackupSlct.launch(intent);
    }

    /**
     * Path-based backup: the user picks a folder in the in-app picker, and BackupAndRestore writes
     * into that directory with no URI.
     */
    private void showBackupFolderPicker() {
        PickerDialog.FolderPicker(SettingActivity.this)
                .onFolderSelect(directory -> new BackupAndRestore(SettingActivity.this).Backup(directory, null, false));
    }

    /**
     * Instance shortcut that passes this activity to the static setAlarm.
     */
    public void setAlarm(int whichalarm) {
        setAlarm(whichalarm, SettingActivity.this);
    }

    /**
     * Slides the sections up one after another, 150 ms apart (150, 300, 450, 600, 750), each
     * taking 300 ms. This also brings back the views that initMainItems made transparent.
     */
    private void initStartAnim() {
        if (isFrstShow) {
            isFrstShow = false;
            ViewAnimator.animate(personalPart).slideBottomIn().duration(300).startDelay(150).start();
            ViewAnimator.animate(factorPart).slideBottomIn().duration(300).startDelay(300).start();
            ViewAnimator.animate(backup_part).slideBottomIn().duration(300).startDelay(450).start();
            ViewAnimator.animate(ques_part).slideBottomIn().duration(300).startDelay(600).start();
            ViewAnimator.animate(about_part).slideBottomIn().duration(300).startDelay(750).start();
        }
    }

    /**
     * Static so that other screens can show the same backup help dialog given any Context.
     */
    public static void showHelpBackup(Context c) {
        Objects.requireNonNull(new MaterialDialog.Builder(c)
                        .title("توضیحات")
                        .content(R.string.backupDesc)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("خواندم")
                        .show()
                        .getWindow())
                .getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Both branches of the rationale check request the same permission with the same code, so the
     * rationale state does not change what happens. When the permission is already held, the code
     * picks which picker opens right away.
     */
    private void insertDummyContactWrapper(int codeReq) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, codeReq);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, codeReq);
            }
        } else {
            if (REQUEST_CODE_Bckup == codeReq) {
                startBackup();
            } else if (REQUEST_CODE_Restore == codeReq) {
                StartRestore();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since every request in this class asks for the single
        // WRITE_EXTERNAL_STORAGE permission. The request code picks backup or restore.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (REQUEST_CODE_Bckup == requestCode) {
                startBackup();
            } else if (REQUEST_CODE_Restore == requestCode) {
                StartRestore();
            }
        } else {
            // When the permission is refused, the dialog explains why it is needed. Its positive
            // button asks again with the original request code, so a later grant still resumes the
            // right flow.
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .title("نکته")
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .negativeColor(getResources().getColor(R.color.colorPrimary))
                            .content("برای مشاهده انتخاب و ویرایش فایلها باید دسترسی لازم را به برنامه بدهید")
                            .positiveText("باشه").negativeText("بیخیال")
                            .onPositive((dialog, which) -> ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode))
                            .show()
                            .getWindow())
                    .getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Public methods taking a single View, like this one and the three below, have the form the
     * framework uses for onClick handlers declared in a layout.
     */
    public void Db(View view) {
        SettingHeaderKt.DevOps(this, null);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the support chat page in the in-app WebViewActivity. Unlike the questions page, no
     * title extra is passed.
     */
    public void onChat(View view) {
        Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
        intent.putExtra("webadrs", "https://support.ledger.example/");
        startActivity(intent);
    }

    public void onCall(View view) {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without placing
        // the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:02100000000")));
    }
}
