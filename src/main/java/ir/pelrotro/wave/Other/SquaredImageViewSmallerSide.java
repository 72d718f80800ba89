/*
 * Image view that, after normal measuring, forces a square size. When the measured height is the
 * smaller side it uses that height, limited by the max height; otherwise it uses the measured
 * width.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquaredImageViewSmallerSide extends AppCompatImageView {

  public SquaredImageViewSmallerSide(Context context) {
    super(context);
  }

  public SquaredImageViewSmallerSide(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Makes the view square on its smaller side, capped at the max height.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int maxHeight       = getMaxHeight();
    int width           = getWidth();
    int measuredWidth   = getMeasuredWidth();
    int measuredHeight  = getMeasuredHeight();
    // For 300 wide by 200 high with a max height of 150, the result is 150 by 150; a view taller
    // than wide keeps its width as the side.
    if (measuredHeight < measuredWidth) {
      if(measuredHeight < maxHeight)
      {
        setMeasuredDimension(measuredHeight, measuredHeight);
      }
      else
      {
        setMeasuredDimension(maxHeight, maxHeight);
      }

    } else {
      setMeasuredDimension(measuredWidth, measuredWidth);
    }
  }
}
