// Stand-in for com.github.florent37:viewanimator (not served by Maven Central): the start/stop
// callbacks that ViewAnimator chains accept.
package com.github.florent37.viewanimator;

public final class AnimationListener {
    private AnimationListener() {
    }

    /** Called when an animation step starts. */
    public interface Start {
        void onStart();
    }

    /** Called when an animation step has ended. */
    public interface Stop {
        void onStop();
    }
}
