// Stand-in for me.itangqi.waveloadingview:library (not served by Maven Central): a circle filled
// up to the progress value with an animated sine wave, with an optional centre title.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private int progressValue = 50;
    private int waveColor = Color.parseColor("#80C5DBFF");
    private int borderColor = Color.parseColor("#C5DBFF");
    private float borderWidth;
    private float amplitudeRatio = 0.05f;
    private String centerTitle;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float waveShift;
    private ValueAnimator animator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = dp(2f);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(dp(18f));
        // Only progress, colours and the centre title are read from XML here. The library also
        // reads attributes such as wlv_borderWidth, wlv_waveAmplitude and wlv_shapeType, which
        // this stub ignores.
        if (attrs != null) {
            progressValue = attrs.getAttributeIntValue(NS_APP, "wlv_progressValue", progressValue);
            waveColor = readColor(attrs, "wlv_waveColor", waveColor);
            borderColor = readColor(attrs, "wlv_borderColor", borderColor);
            titlePaint.setColor(readColor(attrs, "wlv_titleCenterColor", titlePaint.getColor()));
            String title = attrs.getAttributeValue(NS_APP, "wlv_titleCenter");
            if (title != null && !title.startsWith("@")) centerTitle = title;
            int titleRes = attrs.getAttributeResourceValue(NS_APP, "wlv_titleCenter", 0);
            if (titleRes != 0) centerTitle = context.getString(titleRes);
        }
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private int readColor(AttributeSet attrs, String name, int fallback) {
        int res = attrs.getAttributeResourceValue(NS_APP, name, 0);
        if (res != 0) {
            try {
                return getContext().getColor(res);
            } catch (RuntimeException ignored) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(NS_APP, name);
        if (value == null) return fallback;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** 0..100 */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public int getWaveColor() {
        return waveColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    /** Wave height as a fraction of the view size, 0..1. */
    public void setAmplitudeRatio(int percent) {
        amplitudeRatio = Math.max(0, Math.min(100, percent)) / 1000f;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    public void setCenterTitleSize(float sizeSp) {
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void startAnimation() {
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            waveShift = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - borderWidth;
        float left = cx - radius;
        float width = radius * 2;
        float waterLevel = cy + radius - width * progressValue / 100f;
        float amplitude = size * amplitudeRatio;

        clipPath.reset();
        // This stub always clips to a circle, while the library can also draw square, rectangle
        // and triangle shapes.
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        wavePath.reset();
        wavePath.moveTo(left, cy + radius);
        for (float x = 0; x <= width; x += 2f) {
            double angle = 2 * Math.PI * (x / width + waveShift);
            wavePath.lineTo(left + x, waterLevel + (float) Math.sin(angle) * amplitude);
        }
        wavePath.lineTo(left + width, cy + radius);
        wavePath.close();
        wavePaint.setColor(waveColor);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius + borderWidth / 2f, borderPaint);
        }
        if (centerTitle != null && !centerTitle.isEmpty()) {
            canvas.drawText(centerTitle, cx, cy + titlePaint.getTextSize() / 3f, titlePaint);
        }
    }
}
