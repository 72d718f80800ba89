package ir.pelrotro.wave.Other;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that makes its text smaller, down to a third of the size it was given,
 * until the whole text fits the width; it goes back to the given size when there is room.
 */
public class FillTextView extends AppCompatTextView {
  private float maxTextSize;
  private boolean fitting;

  public FillTextView(Context context) {
    super(context);
    init();
  }

  public FillTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FillTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    maxTextSize = getTextSize();
    setMaxLines(1);
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    // Only sizes set from outside become the limit; the flag keeps refit's own shrink from
    // replacing it.
    if (!fitting) maxTextSize = getTextSize();
  }

  private void refit(int width) {
    int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
    if (available <= 0 || maxTextSize <= 0) return;
    CharSequence text = getText();
    // A copy, so trial sizes never touch the paint the view draws with.
    Paint paint = new Paint(getPaint());
    float size = maxTextSize, min = maxTextSize / 3f;
    paint.setTextSize(size);
    // Steps down 1px at a time and stops at a third even if the text still overflows: from 30px,
    // at most 20 steps, down to 10px.
    while (size > min && paint.measureText(text, 0, text.length()) > available) {
      size -= 1f;
      paint.setTextSize(size);
    }
    if (size != getTextSize()) {
      fitting = true;
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      fitting = false;
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw) refit(w);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // The width is 0 before layout; onSizeChanged fits the text then.
    if (getWidth() > 0) refit(getWidth());
  }
}
