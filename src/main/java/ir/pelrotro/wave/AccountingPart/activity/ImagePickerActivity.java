/*
 * Lets the user take a photo or pick one from the gallery, crops it to a JPEG with UCrop, and
 * returns the saved file path to the caller. onCreate needs a "folderPath" extra, takes an
 * optional "imagePath" extra, animates the screen in, and asks for storage write permission below
 * Android 13. Camera and gallery results both arrive in onActivityResult and go to cropImage.
 * UCrop's own result then comes back to onActivityResult and is returned as the "imagePath" extra.
 * cameraTempFile is shared between the camera launch and those result branches.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.yalantis.ucrop.UCrop;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ImagePickerActivity extends AppCompatActivity {

    /**
     * rl_root fades in on open; btm_layout slides up on open and back down in onFinish.
     */
    View rl_root, btm_layout;

    /**
     * Stays null if the temp file cannot be created, which stops the camera from starting; it is
     * deleted after a successful crop.
     */
    File cameraTempFile = null;
    /**
     * When editImagePath is non-null, the crop overwrites that file instead of creating a new file
     * in folderPath.
     */
    String folderPath, editImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // finish() does not stop onCreate from running on, so the isFinishing check before the
        // permission request is what skips it.
        if (getIntent().hasExtra("folderPath"))
            folderPath = getIntent().getExtras().getString("folderPath");
        else finish();
        if (getIntent().hasExtra("imagePath"))
            editImagePath = getIntent().getExtras().getString("imagePath");
        else editImagePath = null;
        rl_root = findViewById(R.id.rl_root);
        btm_layout = findViewById(R.id.btm_layout);

        rl_root.setAlpha(0f);
        rl_root.animate().alpha(1f).setDuration(300).start();

        // The zero-duration animation places the bar 1000px down and transparent; the second
        // slides it in after the 300ms root fade.
        btm_layout.animate().translationY(1000f).alpha(0).setDuration(0).start();
        btm_layout.animate().translationY(0).alpha(1f).setDuration(200).setStartDelay(300).start();

        if (!isFinishing()) getStoragePrmsn();
    }

    private void getStoragePrmsn() {
        // On API 33 and above the method returns at once and WRITE_EXTERNAL_STORAGE is never
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return;
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {}
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial opens the app's permission settings and closes; a
                        // plain denial calls the method again, so the request repeats until
                        // granted or permanently denied.
                        if (never) {
                            Toast.makeText(ImagePickerActivity.this, "مجوز برای همیشه رد شده است ، لطفاً به صورت دستی مجوزهای ذخیره سازی را اعطا کنید", Toast.LENGTH_SHORT).show();
                            XXPermissions.startPermissionActivity(ImagePickerActivity.this, permissions);
                            finish();
                        } else {
                            Toast.makeText(ImagePickerActivity.this, "دسترسی به حافظه داده نشد!", Toast.LENGTH_SHORT).show();
                            getStoragePrmsn();
                        }
                    }
                });
    }

    public void onAddFromCamera(View view) {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The camera gets a FileProvider content URI as EXTRA_OUTPUT, so it writes
                        // the full image into the temp file in the app's external pictures folder.
                        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            cameraTempFile = File.createTempFile("temp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (cameraTempFile != null) {
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ImagePickerActivity.this, "ir.pelrotro.mowj.provider", cameraTempFile));
                            startActivityForResult(intentCamera, 347);
                        }

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(ImagePickerActivity.this, "برای انتخاب تصویر از دوربین نیاز به دسترسی دوربین هست!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the system request without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void onAddFromGallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "انتخاب تصویر");
        // Request code 966 marks the gallery result in onActivityResult.
        startActivityForResult(chooser, 966);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three branches match on request code plus RESULT_OK; the UCrop error branch checks only
        // the result code.
        if (resultCode == RESULT_OK && requestCode == 966) { //request from gallery
            Uri filePath = data.getData();
            if (filePath != null) {
                try {
                    cropImage(filePath); // no rotation
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 347 && resultCode == RESULT_OK) { //request from camera
            if (cameraTempFile != null) {
                Uri cameraImageUrl = Uri.fromFile(new File(cameraTempFile.getAbsolutePath()));
                cropImage(cameraImageUrl);
            } else
                Toast.makeText(this, "سخت افزار دستگاه شما، این امکان را ندارد.\n از گالری، تصویر را انتخاب نمایید.", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Once cropped output exists, the camera temp file is no longer needed.
            if (cameraTempFile != null)
                cameraTempFile.delete();
            Uri resultUri = UCrop.getOutput(data);
            Intent intent = new Intent();
            // The caller gets a plain filesystem path to the cropped JPEG, not a Uri.
            intent.putExtra("imagePath", resultUri.getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Shows the UCrop error's stack trace in a styled dialog; the activity stays open.
            Window mWindow = new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("خطایی رخ داد")
                    .content("خطای 1562\n" + Log.getStackTraceString(UCrop.getError(data)))
                    .positiveText("خواندم")
                    .negativeText("بیخیال")
                    .show().getWindow();
            // requireNonNull throws if the shown dialog has no window.
            Objects.requireNonNull(mWindow).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Output goes to editImagePath if set, otherwise to folderPath/<current millis>.jpg, e.g. "/x"
     * at 12345 ms gives "/x/12345.jpg". The image is JPEG at quality 90, at most 1000×1000 px, and
     * UCrop reports back with UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri filePath) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(filePath, Uri.fromFile(new File(editImagePath == null ? (folderPath + File.separator + System.currentTimeMillis() + ".jpg") : editImagePath)))
                .withOptions(options)
                .withMaxResultSize(1000, 1000)
                .start(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes views inflated here pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onFinish(View view) {
        // The bar slides down by its own height and fades before finishing;
        // overridePendingTransition(0, 0) turns off the system exit animation.
        btm_layout.animate().translationY(btm_layout.getHeight()).alpha(0).setDuration(200).withEndAction(() -> {
            finish();
            overridePendingTransition(0, 0);
        }).start();
    }

}
