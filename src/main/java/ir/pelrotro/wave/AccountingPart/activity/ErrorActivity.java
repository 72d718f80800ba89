/*
 * Shows the screen that CustomActivityOnCrash opens after an uncaught exception. It reads the full
 * error report from the launching intent and matches known substrings in it. Depending on the
 * match it shows a tailored hint, shows a blocking downgrade dialog, or runs a database migration
 * at a fixed level and tells the user to restart. It then asks a remote endpoint whether the error
 * bar should show a status text. Unless a migration ran, it animates the error image.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.koushikdutta.ion.Ion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.Objects;

public class ErrorActivity extends AppCompatActivity {
    TextView err_bar, desc, title;
    ImageView img;
    String errMsg;
    ProgressBar progressBar;
    /**
     * Cleared by every migration branch so the update image stays still; it is read only once,
     * after chkUpdate has started.
     */
    Boolean showAnim = true;

    /**
     * The dialog cannot be cancelled, and autoDismiss(false) keeps it open after the positive
     * button is pressed, so the user stays blocked until they leave the app or install a newer
     * build.
     */
    public static void alertErrorDowngradeDb(Activity act) {
        Objects.requireNonNull(new MaterialDialog.Builder(act)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار مهم")
                .titleColor(Color.RED)
                .contentColor(Color.RED)
                .content("شما نسخه ای قدیمی تر را برروی نسخه ای جدیدتر نصب کرده اید. اینکار به دلیل تغییرات پایگاه داده ممکن است موجب پاک شدن اطلاعات شما شود. لطفا آخرین نسخه نرم افزار را نصب نمایید.")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .positiveText("بروزرسانی از بازار")
                .onPositive((dialog, which) -> {
                    // setPackage limits the view intent to one store app, so if that app is
                    // missing startActivity throws and the catch shows a toast instead of crashing
                    // again.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + act.getPackageName()));
                        intent.setPackage("com.farsitel.bazaar");
                        act.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(act, "بازار نصب نیست!!!", Toast.LENGTH_SHORT).show();
                    }
                })
                .show()
                .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        progressBar = findViewById(R.id.progressBar);
        err_bar = findViewById(R.id.err_bar);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        img = findViewById(R.id.img);
        // Full report text, kept in a field so every branch check below, the detail dialog and the
        // share intent all use the same string.
        errMsg = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

        findViewById(R.id.err_click).setOnClickListener(this::ErrorClick);
        findViewById(R.id.develop_click).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));

        // The branches are tested in order and at most one runs, so a report matching several
        // substrings gets only the first matching treatment.
        if (errMsg.contains("SQLiteException: Can't downgrade database")) {
            alertErrorDowngradeDb(this);
        } else if (errMsg.contains("No space left on device")) {
            desc.setText("فضای داخلی گوشی شما کم است. لطفا حافظه خالی گوشی خود را افزایش دهید.");
        } else if (errMsg.contains("Error inflating class android.webkit.WebView")) {
            desc.setText("از داخل گوگل پلی نرم افزار WebView را بروزرسانی نمایید.");
        } else if (errMsg.contains(" no such table: tb_revice (code 1 ")) {
            SplashScreenActivity.migrateDb(41, false, this);
            title.setText("ارتقای دیتابیس ۴۱");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        } else if (!errMsg.contains("Migration didn't properly handle: tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms)") && (errMsg.contains("Room cannot verify the data integrity. Looks like you've changed schema but forgot to") || errMsg.contains("Pre-packaged database has an invalid schema:") || errMsg.contains("Migration didn't properly handle:") || errMsg.contains("SQLiteException: no such table:"))) {
            SplashScreenActivity.migrateDb(42, false, this);
            title.setText("ارتقای دیتابیس ۴۲");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        } else if (errMsg.contains("Migration didn't properly handle: tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms)")) {
            SplashScreenActivity.migrateDb(45, false, this);
            title.setText("ارتقای دیتابیس ۴۵");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        }
        // Runs for every outcome, including after a migration, so the error bar can still show
        // remote text.
        chkUpdate();

        if (showAnim) {
            // The image starts fully transparent so it stays unseen until the delayed slide-in
            // runs.
            img.setAlpha(0);
            // After sliding in, the image swings 220, 135, 210, 145, 190 degrees with shrinking
            // amplitude and settles at 180.
            ViewAnimator.animate(img).slideTopIn().duration(400).startDelay(500)
                    .andAnimate(img).rotation(220).startDelay(1000).duration(220)
                    .thenAnimate(img).rotation(135).duration(200)
                    .thenAnimate(img).rotation(210).duration(200)
                    .thenAnimate(img).rotation(145).duration(200)
                    .thenAnimate(img).rotation(190).duration(180)
                    .thenAnimate(img).rotation(180).duration(160)
                    .start();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The detail dialog shows errMsg. Its positive button sends the same text as plain text
     * through a chooser, with the app name as the subject.
     */
    public void ErrorClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("متن خطا");
        builder.setMessage(errMsg);
        builder.setPositiveButton("اشتراک خطا", (dialog, which) -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = errMsg;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "اشتراک متن خطا با"));
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens the main activity instead of returning to the stack that
        // crashed.
        finish();
        startActivity(new Intent(this, MainComposeActivity.class));
    }


    public void chkUpdate() {
        // Keeps the bar invisible while the request is in flight.
        err_bar.setAlpha(0);
        // The callback runs once the JSON reply or an error arrives. With showTxt true the bar
        // shows the returned text and fades in; with false it is removed from layout.
        Ion.with(this).load("http://api.accounting-service.example/" + "wave_api.php?chkUpdate&pkg=" + getPackageName() + "&appvrs=257&market=3").asJsonObject().setCallback((e, object) -> {
            if (e == null) {
                if (object.get("showTxt").getAsBoolean()) {
                    err_bar.setText(object.get("txt").getAsString());
                    ViewAnimator.animate(err_bar).fadeIn().duration(300).start();
                } else {
                    err_bar.setVisibility(View.GONE);
                }
            } else {
                // On a network or parse failure the bar fades in after 1200 ms with the text it
                // already holds.
                ViewAnimator.animate(err_bar).fadeIn().duration(300).startDelay(1200).start();
            }
        });
    }
    public void onErrBarClick(View view) {
        // Hands the clicked view and a fixed package id to Extra.AppInMarket.
        Extra.AppInMarket(view, "ir.pelrotro.mowj");
    }
}
