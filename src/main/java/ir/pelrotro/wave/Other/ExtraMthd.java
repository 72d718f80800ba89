/*
 * Static helpers for an Android UI. They convert ASCII digits in text to Persian digits, render a
 * view tree into a PNG, share a file or bitmap through a FileProvider chooser, copy files, convert
 * dp to pixels and apply an asset font to tab labels. Capture flows from screenShot or
 * getBitmapFromView into saveImage, whose absolute path is what shareImage(String, Context) takes.
 * Every capture and bitmap share writes the same tmp.png in the app's external Pictures directory,
 * so each one overwrites the last.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExtraMthd {
	//تبدیل اعداد اینگلیسی به فارسی در یک رشته
	public static String changeNumber(String fa){
		// Each single digit has no special regex meaning, so replaceAll matches it literally. A
		// null input throws on the first call; the empty catch then returns null unchanged.
		try {
			fa=fa.replaceAll("0", "۰");
			fa=fa.replaceAll("1", "۱");
			fa=fa.replaceAll("2", "۲");
			fa=fa.replaceAll("3", "۳");
			fa=fa.replaceAll("4", "۴");
			fa=fa.replaceAll("5", "۵");
			fa=fa.replaceAll("6", "۶");
			fa=fa.replaceAll("7", "۷");
			fa=fa.replaceAll("8", "۸");
			fa=fa.replaceAll("9", "۹");
		} catch (NullPointerException e) {
		}
		return fa;
	}
	public static String changeNumber(int fa){
		// Concatenating with "" gives the decimal string, so a minus sign stays ASCII: -12 becomes
		// "-۱۲".
		return changeNumber(fa+"");
	}
	public static String screenShot(NestedScrollView cl, String imageName)
			throws IOException {
		// The first child holds the whole scrollable content, so the capture covers more than the
		// visible area.
		int minheight = (cl).getChildAt(0).getHeight();
		int minwidth = (cl).getChildAt(0).getWidth();
		// A child that has not been laid out yet has zero size. In that case "" is returned
		// instead of a path, and callers must check for it.
		boolean isInited = minheight > 0 & minwidth > 0;
		if (isInited) {
			// Unlike the ViewGroup overload, this path caps the width at 1240 px and paints a
			// background first.
			Bitmap bitmap = getBitmapFromView(cl, minheight, minwidth);
			cl.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
			return saveImage(bitmap, cl.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
					+ File.separator + "tmp.png");
		} else {
			return "";
		}

	}

	/**
	 * Overload resolution uses the static type, so a NestedScrollView passed as a ViewGroup lands
	 * here. Here there is no size check, and Bitmap.createBitmap throws for a zero width or
	 * height.
	 */
	public static String screenShot(ViewGroup cl, String imageName) throws IOException {
		int minheight ;
		int minwidth ;
		// Scroll containers are measured by their content child; any other group is measured by
		// its own on-screen size.
		if(cl instanceof NestedScrollView || cl instanceof ScrollView) {
			minheight = (cl).getChildAt(0).getHeight();
			minwidth = (cl).getChildAt(0).getWidth();
		}else {
			minheight =  cl.getHeight();
			minwidth =  cl.getWidth();
		}
		Bitmap bitmap = Bitmap.createBitmap(minwidth, minheight, Bitmap.Config.ARGB_8888);
		cl.draw(new Canvas(bitmap));
		cl.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
		return saveImage(bitmap, cl.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				+ File.separator + "tmp.png");
	}
	public static Bitmap getBitmapFromView(View view, int height, int width) {
		int maxWidth = 1240;
		// The ratio shrinks only wide content. Width 2480 and height 1000 give a ratio of 0.5 and
		// a 1240×500 bitmap, while width 800 keeps a ratio of 1.
		float scrollWidth = Math.min(maxWidth, width);
		float ratio = scrollWidth / width;
		float widthBitmap = width * ratio;
		float heightBitmap = height * ratio;
		Bitmap bitmap = Bitmap.createBitmap((int) widthBitmap, (int) heightBitmap, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable background = view.getBackground();
		if (background != null) {
			// The background is drawn before scaling, so it is not shrunk along with the content.
			background.draw(canvas);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		// save and restore keep the scale limited to the view's own draw call.
		canvas.save();
		canvas.scale(ratio, ratio);
		view.draw(canvas);
		canvas.restore();
		return bitmap;
	}

	public static String saveImage(Bitmap image, String storageDir) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 90.
		image.compress(Bitmap.CompressFormat.PNG, 90, bytes);
		File f = new File(storageDir);
		// If the file already exists this returns false, but the FileOutputStream still truncates
		// and overwrites it.
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		fo.write(bytes.toByteArray());
		fo.close();
		return f.getAbsolutePath();
	}

	public static void copy(String src, String dst) throws IOException {
		// The nested try-with-resources blocks close both streams even when a read or write fails;
		// dst is created or truncated.
		try (InputStream in = new FileInputStream(src)) {
			try (OutputStream out = new FileOutputStream(dst)) {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
	}

	public static void shareImage(String url, Context c) {
		// Installing an empty VmPolicy clears every StrictMode VM check for the whole process, not
		// just for this share.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		File imageFile = new File(url);

	 /*Create an ACTION_SEND Intent*/
		Uri uri = FileProvider.getUriForFile(c, "ir.pelrotro.mowj.provider", new File(imageFile.getAbsolutePath()));
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

	 /*This will be the actual content you wish you share.*/
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/*");
		// The flag lets the chosen receiving app read the content URI temporarily.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		c.startActivity(Intent.createChooser(intent, "اشتراک گذاری با..."));
	}
	public static void shareImage(Bitmap bitmap, Context context) {
		try {
			// Every failure is swallowed, so the caller is never told that nothing was shared.
			context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
			String filePath = saveImage(bitmap, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
					+ File.separator + "tmp.png");
			shareImage(filePath, context);
		} catch (Exception ignored) {

		}
	}

	public static int Dp2Px(Context c,int dp){
		Resources r = c.getResources();
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
		// truncates to 28.
		return (int)  (dp * r.getDisplayMetrics().density + 0.5f);
	}
	public static void changeTabsFont( TabLayout tabLayout,Context _context) {

		// The tab strip must be the first child, holding one ViewGroup per tab; any other layout
		// throws a ClassCastException.
		ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				// The font is loaded from assets again for every label; style 0 is
				// Typeface.NORMAL.
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(_context.getAssets(), "fonts/IRANSansMobile(FaNum).ttf"), 0);
				}
			}
		}
	}
}
