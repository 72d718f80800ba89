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
import ir.pelrotro.wave.Other.AdKt;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.io.File;

/**
 * Shows and edits the shop stamp image ("stamp.png" in the signature/stamp folder), the twin of
 * LogoActivity. The invoice templates print it next to the signature (Extra.getSignaturStampImgAdrs
 * with isSign false). Choosing a stamp is for subscribers only, like the signature.
 */
public class StampActivity extends AppCompatActivity {

    ImageView stamp;

    /**
     * The picker is given the stamp path, and the image is reloaded from that path only on
     * RESULT_OK.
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
        stamp = findViewById(R.id.stamp);
        findViewById(R.id.alrt_change).setOnClickListener(this::onSlctStamp);
        findViewById(R.id.alrt_delete).setOnClickListener(this::onRmv);
        loadImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the subscriber-only label follows a subscription change made
        // while the screen was hidden.
        findViewById(R.id.onlyVip).setVisibility(Extra.isExpire(this) ? View.VISIBLE : View.GONE);
    }

    private String stampPath() {
        return Extra.getSignaturStampImgAdrs(this, false);
    }

    private void loadImg() {
        // The path never changes, so caching is off to show a replaced or deleted file at once.
        Glide.with(stamp)
                .load(stampPath())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .placeholder(R.drawable.logo_large_gray)
                .into(stamp);
    }

    public void onSlctStamp(View view) {
        // An expired subscription shows an ad instead of the picker.
        if (Extra.isExpire(this)) {
            AdKt.showAd(this, false, unit -> null, () -> null);
            return;
        }
        Intent x = new Intent(this, ImagePickerActivity.class);
        x.putExtra("imagePath", stampPath());
        x.putExtra("folderPath", Extra.getSignaturStampFolderAdrs(this));
        onPickImgRslt.launch(x);
        // Opens the picker with no transition animation.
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
        new MaterialDialog.Builder(StampActivity.this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .titleColor(Color.RED)
                .positiveColor(Color.RED)
                .content("از حذف مهر انتخابی اطمینان دارید؟")
                .positiveText("بله")
                .neutralText("بیخیال").onPositive((dialog, which) -> {
                    // The same fixed path is deleted, so the invoice templates lose the stamp as
                    // well.
                    File file = new File(stampPath());
                    // A missing file counts as removed. The image is reloaded either way, and the
                    // placeholder shows once the file is gone.
                    if (file.exists() && !file.delete())
                        Extra.Snack(this, view, "مشکلی در حذف مهر وجود دارد!");
                    loadImg();
                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
}
