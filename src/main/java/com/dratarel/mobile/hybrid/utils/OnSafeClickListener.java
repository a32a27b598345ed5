/*
 * A click listener base class that drops a click arriving within a threshold of the previous
 * click, 600 ms by default, and passes other clicks to onSafeClick.
 */
package com.dratarel.mobile.hybrid.utils;

import android.view.View;

import com.dratarel.mobile.hybrid.AppLogger;

/**
 * Base widget OnClickListener that only capture events that are not double click.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {
    private static final long DEFAULT_THRESHOLD_MS = 600L;

    private long threshold;
    /**
     * This starts at 0, so the first click always exceeds the threshold and goes through.
     */
    private long lastClickTime;


    public OnSafeClickListener() {
        this(DEFAULT_THRESHOLD_MS);
    }

    public OnSafeClickListener(long threshold) {
        this.threshold = threshold;
    }

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long previousClickTime = lastClickTime;
        // The stamp is updated even for suppressed clicks. So with an accepted click at 1000 ms,
        // taps at 1500 and 2000 are both dropped, since each is only 500 ms after the one before
        // it.
        lastClickTime = System.currentTimeMillis();

        long elapsedTime = lastClickTime - previousClickTime;

        if (elapsedTime < threshold) {
            AppLogger.logInfo("widget onClick elapsedTime less then threshold, event suppressed");
        } else {
            onSafeClick(v);
        }
    }
}
