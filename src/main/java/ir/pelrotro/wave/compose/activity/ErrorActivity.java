/*
 * Crash screen fed by CustomActivityOnCrash: it reads the full error text from the intent and
 * matches it against known database and device errors. Depending on the match, it explains the
 * problem, offers a store update for a database downgrade, or runs SplashScreenActivity.migrateDb
 * with a version number and tells the user to restart. Buttons show and share the raw error text
 * or open SafeModeActivity, and back leads to MainComposeActivity.
 */
package ir.pelrotro.wave.compose.activity;

import android.app.Activity;
import android.content.Intent;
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

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorActivity extends AppCompatActivity {

    TextView title, desc;
    ImageView img;
    ProgressBar progressBar;
    TextView err_bar;
    String errMsg;

    /**
     * The dialog cannot be cancelled and autoDismiss is off, so it stays on screen even after the
     * update button opens this app's store page; a missing store app only produces a toast.
     */
    public static void alertErrorDowngradeDb(Activity act) {
        Objects.requireNonNull(new MaterialDialog.Builder(act)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("هشدار مهم")
                        .titleColor(0xffff0000)
                        .contentColor(0xffff0000)
                        .content("شما نسخه ای قدیمی تر را برروی نسخه ای جدیدتر نصب کرده اید. اینکار به دلیل تغییرات پایگاه داده ممکن است موجب پاک شدن اطلاعات شما شود. لطفا آخرین نسخه نرم افزار را نصب نمایید.")
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .autoDismiss(false)
                        .positiveText("بروزرسانی از بازار")
                        .onPositive((dialog, which) -> {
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
                        .getWindow())
                .getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Returns true for SQLite's downgrade message, or for a Room missing-migration message whose
     * from-version exceeds its to-version, matched case-insensitively. "A migration from 45 to 42
     * was required but not found" gives 45 > 42 and true, while "from 41 to 42" gives false. A
     * number too large for an int makes parseInt throw, which is swallowed and yields false.
     * errMsg must not be null.
     */
    public static boolean isDowngradeError(String errMsg) {
        if (errMsg.contains("SQLiteException: Can't downgrade database"))
            return true;

        String regx = "A migration from (\\d+) to (\\d+) was required but not found";
        Pattern pattern = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(errMsg);
        boolean matchFound = matcher.find();
        if (matchFound) {
            try {
                if (Integer.parseInt(Objects.requireNonNull(matcher.group(1))) > Integer.parseInt(Objects.requireNonNull(matcher.group(2)))) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        Setting sharedPrefManager = new Setting(this);

        progressBar = findViewById(R.id.progressBar);
        err_bar = findViewById(R.id.err_bar);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        img = findViewById(R.id.img);
        // errMsg feeds isDowngradeError, the branches below and ErrorClick.
        errMsg = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

        findViewById(R.id.err_click).setOnClickListener(this::ErrorClick);

        findViewById(R.id.develop_click).setOnClickListener(view ->
                startActivity(new Intent(this, SafeModeActivity.class))
        );

        // Set to false on every entry to this screen, before any branch runs.
        sharedPrefManager.setIsShowClarity(false);

        // The checks run in order and only the first match acts, so a downgrade error never
        // reaches the migration branches. When nothing matches, the layout's own title and
        // description stay.
        if (isDowngradeError(errMsg)) {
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
        } else if (!errMsg.contains("Migration didn't properly handle: tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms)") &&
                (errMsg.contains("Room cannot verify the data integrity. Looks like you've changed schema but forgot to") ||
                errMsg.contains("Pre-packaged database has an invalid schema:") ||
                errMsg.contains("Migration didn't properly handle:") ||
                errMsg.contains("SQLiteException: no such table:"))) {
            // The tb_banksms migration message also contains "Migration didn't properly handle:",
            // so it is excluded from this version 42 branch and reaches the version 45 branch
            // below instead.
            SplashScreenActivity.migrateDb(42, false, this);
            title.setText("ارتقای دیتابیس ۴۲");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
        } else if (errMsg.contains("Migration didn't properly handle: tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms)")) {
            SplashScreenActivity.migrateDb(45, false, this);
            title.setText("ارتقای دیتابیس ۴۵");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
        }
    }


    /**
     * Shows the complete error text in a dialog; the share button sends it as plain text, with the
     * app name as subject, through a chooser.
     */
    public void ErrorClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ErrorActivity.this);
        builder.setTitle("متن خطا");
        builder.setMessage(errMsg);
        builder.setPositiveButton("اشتراک خطا", (dialog, which) -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, errMsg);
            startActivity(Intent.createChooser(share, "اشتراک متن خطا با"));
        });
        builder.show();
    }

    /**
     * Back ends this screen and starts MainComposeActivity instead of only closing.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainComposeActivity.class));
    }

    /**
     * Opens the store listing of the package named here through Extra.AppInMarket.
     */
    public void onErrBarClick(View view) {
        Extra.AppInMarket(view, "ir.pelrotro.mowj");
    }
}
