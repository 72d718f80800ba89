package ir.pelrotro.wave.Other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide: its height follows the measured width.
 */
public class SquaredImageViewWidth extends AppCompatImageView {

  public SquaredImageViewWidth(Context context) {
    super(context);
  }

  public SquaredImageViewWidth(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquaredImageViewWidth(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    // The width follows the parent's spec via super.onMeasure, but any height spec is dropped, so
    // even a fixed height yields a square.
    setMeasuredDimension(width, width);
  }
}
