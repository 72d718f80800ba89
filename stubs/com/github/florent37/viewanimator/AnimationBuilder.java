// Stand-in for com.github.florent37:viewanimator (not served by Maven Central): collects the
// property animations of one group of views. Timing and listeners belong to the ViewAnimator step.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    /** Property steps whose values depend on the view size, built when the step starts. */
    private final List<SizeDependent> sizeDependent = new ArrayList<>();
    private boolean waitForHeight;

    private interface SizeDependent {
        List<Animator> create();
    }

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    View[] getViews() {
        return views;
    }

    boolean isWaitForHeight() {
        return waitForHeight;
    }

    List<Animator> createAnimators() {
        List<Animator> all = new ArrayList<>(animators);
        for (SizeDependent s : sizeDependent) all.addAll(s.create());
        return all;
    }

    public AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", y);
    }

    public AnimationBuilder scaleX(float... scaleX) {
        return property("scaleX", scaleX);
    }

    public AnimationBuilder scaleY(float... scaleY) {
        return property("scaleY", scaleY);
    }

    public AnimationBuilder scale(float... scale) {
        scaleX(scale);
        return scaleY(scale);
    }

    /** Animates the layout height in pixels. */
    public AnimationBuilder height(float... height) {
        for (final View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(height);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) return;
                params.height = Math.round((Float) animation.getAnimatedValue());
                view.setLayoutParams(params);
            });
            animators.add(animator);
        }
        return this;
    }

    /** Animates the layout width in pixels. */
    public AnimationBuilder width(float... width) {
        for (final View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(width);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) return;
                params.width = Math.round((Float) animation.getAnimatedValue());
                view.setLayoutParams(params);
            });
            animators.add(animator);
        }
        return this;
    }

    public AnimationBuilder fadeIn() {
        return alpha(0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return alpha(1f, 0f);
    }

    public AnimationBuilder zoomIn() {
        scale(0.45f, 1f);
        return alpha(0f, 1f);
    }

    public AnimationBuilder zoomOut() {
        scale(1f, 0.3f, 0f);
        return alpha(1f, 0f, 0f);
    }

    public AnimationBuilder bounceIn() {
        alpha(0f, 1f, 1f, 1f);
        return scale(0.3f, 1.05f, 0.9f, 1f);
    }

    public AnimationBuilder slideLeftIn() {
        return slideIn(Side.LEFT);
    }

    public AnimationBuilder slideRightIn() {
        return slideIn(Side.RIGHT);
    }

    public AnimationBuilder slideTopIn() {
        return slideIn(Side.TOP);
    }

    public AnimationBuilder slideBottomIn() {
        return slideIn(Side.BOTTOM);
    }

    private enum Side { LEFT, RIGHT, TOP, BOTTOM }

    /** Moves each view in from outside its own bounds on the given side while fading it in. */
    private AnimationBuilder slideIn(final Side side) {
        waitForHeight = true;
        sizeDependent.add(() -> {
            List<Animator> list = new ArrayList<>();
            for (View view : views) {
                switch (side) {
                    case LEFT:
                        list.add(ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 0f));
                        break;
                    case RIGHT:
                        list.add(ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0f));
                        break;
                    case TOP:
                        list.add(ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0f));
                        break;
                    case BOTTOM:
                        list.add(ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
                        break;
                }
                list.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
            }
            return list;
        });
        return this;
    }

    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        viewAnimator.startDelay(startDelay);
        return this;
    }

    public AnimationBuilder decelerate() {
        viewAnimator.interpolator(new DecelerateInterpolator());
        return this;
    }

    public AnimationBuilder accelerate() {
        viewAnimator.interpolator(new AccelerateInterpolator());
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.onStart(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
