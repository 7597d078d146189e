/*
 * Progress bar that fades in after a short delay when started and disappears at once when stopped.
 */
package com.fenlarix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    private static final Interpolator ACCELERATE = new AccelerateInterpolator();

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Made visible first so the fade can be seen; alpha then rises to 1 over 500 ms after a 100 ms
     * delay, starting from the 0 that stop() leaves.
     */
    public void start() {
        setVisibility(View.VISIBLE);
        animate()
                .alpha(1f)
                .setInterpolator(ACCELERATE)
                .setDuration(500l)
                .setStartDelay(100l);
    }

    public void stop() {
        // Cancelling first keeps a pending fade-in from raising alpha again after it is set to 0
        // here.
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.GONE);
    }
}
