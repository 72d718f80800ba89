// Stand-in for net.cachapa.expandablelayout:expandablelayout (not served by Maven Central): a
// FrameLayout that shows or hides its content by animating its own height (or width) between
// zero and the measured size of its children.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    /** Layout XML attributes, read by name (app:el_expanded, app:el_duration, android:orientation). */
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    private static final String NS_ANDROID = "http://schemas.android.com/apk/res/android";

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnExpansionUpdateListener {
        /** @param expansionFraction 0 when collapsed, 1 when expanded */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static final class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;

        private State() {
        }
    }

    private int duration = 300;
    private int orientation = VERTICAL;
    private float expansion;
    private int state;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            duration = attrs.getAttributeIntValue(NS_APP, "el_duration", duration);
            boolean expanded = attrs.getAttributeBooleanValue(NS_APP, "el_expanded", false);
            expansion = expanded ? 1f : 0f;
            orientation = attrs.getAttributeIntValue(NS_ANDROID, "orientation", VERTICAL);
        }
        state = expansion == 0f ? State.COLLAPSED : State.EXPANDED;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == HORIZONTAL ? width : height;
        int delta = size - Math.round(size * expansion);
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(width - delta, height);
        } else {
            setMeasuredDimension(width, height - delta);
        }
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isExpanded()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        int target = expand ? 1 : 0;
        if (animate) {
            animateSize(target);
        } else {
            if (animator != null) animator.cancel();
            setExpansion(target);
        }
    }

    public float getExpansion() {
        return expansion;
    }

    public void setExpansion(float expansion) {
        if (this.expansion == expansion) return;
        float delta = expansion - this.expansion;
        if (expansion == 0) {
            state = State.COLLAPSED;
        } else if (expansion == 1) {
            state = State.EXPANDED;
        } else if (delta < 0) {
            state = State.COLLAPSING;
        } else {
            state = State.EXPANDING;
        }
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        this.expansion = expansion;
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        if (orientation < 0 || orientation > 1) {
            throw new IllegalArgumentException("Orientation must be either 0 (horizontal) or 1 (vertical)");
        }
        this.orientation = orientation;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateSize(final int targetExpansion) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(expansion, targetExpansion);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                state = targetExpansion == 0 ? State.COLLAPSING : State.EXPANDING;
                if (targetExpansion != 0) setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    state = targetExpansion == 0 ? State.COLLAPSED : State.EXPANDED;
                    setExpansion(targetExpansion);
                }
            }
        });
        animator.start();
    }
}
