// Stand-in for com.github.yalantis:ucrop (not served by Maven Central): the screen a UCrop
// request starts. It crops the centre of the source image to the requested aspect ratio, scales it
// down to the maximum result size, writes it to the output Uri on a background thread and
// returns RESULT_OK (or UCrop.RESULT_ERROR with the exception). Declare it in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        new Thread(() -> {
            Intent result = new Intent();
            int resultCode;
            try {
                int[] size = crop(extras);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, (Uri) extras.getParcelable(UCrop.EXTRA_OUTPUT_URI));
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                resultCode = RESULT_OK;
            } catch (Throwable t) {
                result.putExtra(UCrop.EXTRA_ERROR, t);
                resultCode = UCrop.RESULT_ERROR;
            }
            final int code = resultCode;
            runOnUiThread(() -> {
                setResult(code, result);
                finish();
            });
        }, "ucrop").start();
    }

    /** Writes the cropped image and returns its {width, height}. */
    private int[] crop(Bundle extras) throws IOException {
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
        int maxX = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);

        // bounds first, to decode a sampled-down bitmap of large photos
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (in == null) throw new IOException("Cannot open " + input);
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + input);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;   // (0 by default: the loop below would divide by zero)
        int limit = Math.max(maxX, maxY) > 0 ? Math.max(maxX, maxY) * 2 : 4096;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= limit) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + input);
        bitmap = rotateByExif(input, bitmap);

        // centre crop to the aspect ratio
        float[] ratio = aspectRatio(extras);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (ratio[0] > 0 && ratio[1] > 0) {
            float target = ratio[0] / ratio[1];
            if ((float) w / h > target) {
                cropW = Math.round(h * target);
            } else {
                cropH = Math.round(w / target);
            }
        }
        float scale = 1f;
        if (maxX > 0 && maxY > 0) scale = Math.min(1f, Math.min((float) maxX / cropW, (float) maxY / cropH));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, m, true);

        String formatName = extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(formatName);
        int quality = extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null) throw new IOException("Cannot write " + output);
            if (!cropped.compress(format, quality, out)) throw new IOException("Cannot encode the cropped image");
        }
        return new int[]{cropped.getWidth(), cropped.getHeight()};
    }

    /** The ratio from withAspectRatio, else the default of the offered ratios, else none (0:0). */
    private static float[] aspectRatio(Bundle extras) {
        float x = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (x > 0 && y > 0) return new float[]{x, y};
        ArrayList<AspectRatio> options = extras.getParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        int selected = extras.getInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0);
        if (options != null && selected >= 0 && selected < options.size()) {
            AspectRatio r = options.get(selected);
            return new float[]{r.getAspectRatioX(), r.getAspectRatioY()};
        }
        return new float[]{0f, 0f};
    }

    private Bitmap rotateByExif(Uri input, Bitmap bitmap) {
        int degrees = 0;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
            }
        } catch (IOException | RuntimeException ignored) {
            // no EXIF data: keep the bitmap as decoded
        }
        if (degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
