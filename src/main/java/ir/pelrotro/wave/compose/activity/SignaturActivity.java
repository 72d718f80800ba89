/*
 * Lets the user draw a signature on a SignaturePad and save it as a transparent image at one file
 * path, loading any image already at that path for editing. The path comes from the "singAdrs"
 * intent extra or from Extra.getSignaturStampImgAdrs, and loading, deleting and saving all use it.
 * Saving goes from SaveChkPrms through a storage-permission check on API 23–32 to FinalSave.
 * onRequestPermissionsResult calls FinalSave again once permission is granted. IsVIP blocks saving
 * while Extra.isExpire is true and shows or hides the onlyVip view.
 */
package ir.pelrotro.wave.compose.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;

import ir.pelrotro.wave.Other.AdKt;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;

@Deprecated
public class SignaturActivity extends AppCompatActivity {
    SignaturePad mSignaturePad;
    String signPath;
    Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signatur);
        setting = new Setting(SignaturActivity.this);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        // An explicit path in the intent takes priority over the default from Extra.
        if (getIntent().hasExtra("singAdrs")) {
            this.signPath = getIntent().getExtras().getString("singAdrs");
        } else
            this.signPath = Extra.getSignaturStampImgAdrs(this, true);

        // A missing file, or one that fails to decode, leaves the pad empty. Errors are logged and
        // do not stop the activity.
        try {
            File file = new File(signPath);
            if (file.exists()) {
                Bitmap bbb = BitmapFactory.decodeFile(signPath);
                if (bbb != null)
                    mSignaturePad.setSignatureBitmap(bbb);
            }
        } catch (Exception e) {
            Log.e("SignaturActivity", "Error ", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing false refreshes the onlyVip view without showing an ad, so the view updates each
        // time the activity returns to the foreground.
        IsVIP(false);
    }

    public void remove(View view) {
        new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("هشدار")
                .titleColor(Color.RED).positiveColor(Color.RED).content("از حذف امضای رسم شده اطمینان دارید؟").positiveText("بله").neutralText("بیخیال")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        // If no file exists, or the delete succeeds, the pad is cleared and
                        // success is shown. Only a failed delete of an existing file keeps the
                        // drawing and shows an error.
                        File f = new File(signPath);
                        if (f.exists() && !f.delete())
                            Toast.makeText(SignaturActivity.this, "مشکلی در حذف امضا وجود دارد! از داشتن دسترسی برنامه به حافظه مطمئن شوید!", Toast.LENGTH_SHORT).show();
                        else {
                            mSignaturePad.clear();
                            Toast.makeText(SignaturActivity.this, "امضا حذف شد!", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void SaveChkPrms(View v) {
        // Runtime storage permission is requested only from API 23 up to, but not including,
        // TIRAMISU. Other versions save directly.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            insertDummyContactWrapper();
        else
            FinalSave();
    }

    private void FinalSave() {
        // When expired, nothing is written. The user gets an ad and the onlyVip view instead.
        if (!IsVIP(true))
            return;

        // The transparent bitmap leaves the background out of the file. The activity finishes only
        // if saveImage returns without throwing; on SecurityException or IOException it stays open
        // and shows a snackbar.
        Bitmap bitmap = mSignaturePad.getTransparentSignatureBitmap();
        try {
            ExtraMthd.saveImage(bitmap, signPath);
            finish();
        } catch (SecurityException e) {
            Extra.Snack(SignaturActivity.this,mSignaturePad, "خطا در ذخیره امضا، دسترسی به ذخیره سازی داده اید؟");
        } catch (IOException e) {
            Extra.Snack(SignaturActivity.this,mSignaturePad, "خطا در ذخیره امضا");
            Log.e("SignaturActivity", "Error saving signature", e);
        }
    }

    private void insertDummyContactWrapper() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 669 must match the check in onRequestPermissionsResult, which continues
            // the save when permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 669);
        } else {
            FinalSave();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since one permission was requested. On denial, a
        // dialog lets the user ask again with the same code, which returns here.
        if (requestCode == 669)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FinalSave();
            } else
                new MaterialDialog.Builder(SignaturActivity.this).title("نکته").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").positiveColor(getResources().getColor(R.color.colorPrimary)).negativeColor(getResources().getColor(R.color.colorPrimary)).content("برای ذخیره امضا باید دسترسی لازم را به برنامه بدهید").positiveText("باشه").negativeText("بیخیال").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        ActivityCompat.requestPermissions(SignaturActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 669);
                    }
                }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    private boolean IsVIP(boolean showAD) {
        if (Extra.isExpire(SignaturActivity.this)) {
            if (showAD) {
                // Both ad callbacks only return null, so the save is not retried after the ad.
                AdKt.showAd(this, false, unit -> {
                    return null;
                }, () -> {
                    return null;
                });
            }
            findViewById(R.id.onlyVip).setVisibility(View.VISIBLE);
            return false;
        } else {
            findViewById(R.id.onlyVip).setVisibility(View.GONE);
            return true;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
