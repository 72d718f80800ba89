// Stand-in for com.github.florent37:viewanimator (not served by Maven Central). One ViewAnimator is
// one step of a chain: its AnimationBuilders run together as an AnimatorSet, and a step added
// with thenAnimate() starts when the previous one ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private long startDelay = 0;
    private Interpolator interpolator = null;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private ViewAnimator prev = null;
    private ViewAnimator next = null;
    private AnimatorSet animatorSet;
    private boolean waitedForLayout;

    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    /** Starts a new step that runs after this one ends. */
    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextAnimator = new ViewAnimator();
        this.next = nextAnimator;
        nextAnimator.prev = this;
        return nextAnimator.addAnimationBuilder(views);
    }

    ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    ViewAnimator startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Starts the whole chain from its first step. */
    public ViewAnimator start() {
        ViewAnimator first = this;
        while (first.prev != null) first = first.prev;
        first.startThis();
        return this;
    }

    /** Cancels the running step and the steps after it. */
    public void cancel() {
        ViewAnimator step = this;
        while (step.prev != null) step = step.prev;
        while (step != null) {
            if (step.animatorSet != null) step.animatorSet.cancel();
            step = step.next;
        }
    }

    private void startThis() {
        if (!waitedForLayout) {
            for (AnimationBuilder builder : builders) {
                View first = builder.getViews().length > 0 ? builder.getViews()[0] : null;
                if (builder.isWaitForHeight() && first != null && first.getHeight() == 0 && first.getWidth() == 0) {
                    // A view that is not laid out yet has no size to slide by: wait for one layout pass.
                    waitedForLayout = true;
                    first.post(this::startThis);
                    return;
                }
            }
        }
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.createAnimators());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
                if (next != null) {
                    next.prev = null;
                    next.startThis();
                }
            }
        });
        animatorSet = set;
        set.start();
    }
}
