/*
 * Shows, replaces and deletes the logo image kept as logo.png in the folder given by
 * Extra.getLogoImgAdrs. Replacement goes through ImagePickerActivity, which gets the target file
 * and folder, and the image is reloaded when the picker returns RESULT_OK. Deletion asks for
 * confirmation, removes the file and reloads the view.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.io.File;

public class LogoActivity extends AppCompatActivity {

    ImageView logo;

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity reaches the started state.
     */
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            loadImg();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_logo);
        logo = (ImageView) findViewById(R.id.stamp);
        findViewById(R.id.alrt_change).setOnClickListener(this::onSlctStamp);
        findViewById(R.id.alrt_delete).setOnClickListener(this::onRmv);
        loadImg();

        findViewById(R.id.onlyVip).setVisibility((Extra.isExpire(this)) ? View.VISIBLE : View.GONE);

    }

    private void loadImg() {
        // Skips both the disk and the memory cache because the file keeps the same path when it is
        // replaced or deleted, and a cached copy would show the old logo.
        Glide.with(logo)
                .load(Extra.getLogoImgAdrs(this) + "logo.png")
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .placeholder(R.drawable.logo_large_gray)
                .into(logo);
    }

    public void onSlctStamp(View view) {
        Intent x = new Intent(this, ImagePickerActivity.class);
        x.putExtra("imagePath", Extra.getLogoImgAdrs(this) + "logo.png");
        x.putExtra("folderPath", Extra.getLogoImgAdrs(this));
        onPickImgRslt.launch(x);
        // Passing 0 for both animations removes the transition when the picker opens.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onNothing(View view) {

    }

    public void onFinish(View view) {
        onBackPressed();
    }

    public void onRmv(View view) {

        // The neutral button has no handler, so it only closes the dialog.
        new MaterialDialog.Builder(LogoActivity.this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .titleColor(Color.RED)
                .positiveColor(Color.RED)
                .content("از حذف آرم انتخابی اطمینان دارید؟")
                .positiveText("بله")
                .neutralText("بیخیال").onPositive((dialog, which) -> {
                    // Deletes the file, then reloads. Any exception on this path is reported in a
                    // snackbar on the clicked view.
                    try {
                        File file = new File(Extra.getLogoImgAdrs(this) + "logo.png");
                        file.delete();
                        loadImg();
                    } catch (Exception e) {
                        Extra.Snack(this, view, "خطایی رخ داد!");
                        e.printStackTrace();
                    }
                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }


}
