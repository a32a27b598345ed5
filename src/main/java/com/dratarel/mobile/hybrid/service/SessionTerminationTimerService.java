/*
 * Runs a one-shot session countdown as an Android service that is both started and bound. A start
 * command carrying a duration builds the CountDownTimer but does not start it. A bound client gets
 * the instance through SessionTerminationTimerBinder, registers callbacks and calls resetTimer to
 * begin or restart the count. When the count ends, onSessionExpired is called. The timer exists
 * only after a start command, so resetTimer and stopTimer need one to have run first.
 */
package com.dratarel.mobile.hybrid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.AppLogger;

public class SessionTerminationTimerService extends Service {

    /**
     * The value is read as an int and used as the countdown length in milliseconds. A start intent
     * without this extra throws.
     */
    public static final String EXTRA_DURATION = "duration";

    /**
     * This may be null; onFinish checks it before reporting expiry.
     */
    private SessionTerminationTimerCallbacks callbacks;
    /**
     * Built anew by each start command. It only begins counting through resetTimer.
     */
    private CountDownTimer timer;
    private IBinder binder = new SessionTerminationTimerBinder();
    private static String TAG = "SessionTerminationTimer";

    /**
     * Cancelling first makes start() count the full duration again from now. For example, with a
     * duration of 300000, expiry comes five minutes after the latest reset. This is also the call
     * that starts the first countdown.
     */
    public void resetTimer() {
        AppLogger.logTaggedInfo(TAG, "in resetTimer");
        timer.cancel();
        timer.start();
    }

    public void setCallbacks(SessionTerminationTimerCallbacks cb) {
        AppLogger.logTaggedInfo(TAG, "in setCallbacks");
        callbacks = cb;
    }

    /**
     * The timer is kept, so a later resetTimer starts it again from the full duration.
     */
    public void stopTimer() {
        AppLogger.logTaggedInfo(TAG, "in stopTimer");
        timer.cancel();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.logTaggedInfo(TAG, "in onBind");
        // The same binder is handed out on every bind. Clients cast it to
        // SessionTerminationTimerBinder and call getService.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logTaggedInfo(TAG, "in onDestroy");
        // The service can be destroyed without ever receiving a start command, which leaves timer
        // null.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        AppLogger.logTaggedInfo(TAG, "in onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        AppLogger.logTaggedInfo(TAG, "in onStartCommand");
        // A sticky restart by the system delivers a null intent. In that case no timer is built,
        // and START_NOT_STICKY keeps the system from recreating the service again.
        if (null == intent) {
            return START_NOT_STICKY;
        }
        if (!intent.hasExtra(EXTRA_DURATION)) {
            throw new IllegalArgumentException("Missing duration for session termination timer!");
        }
        // If the extra is stored under another type, getIntExtra yields 0 and the countdown
        // finishes at once when started.
        int duration = intent.getIntExtra(EXTRA_DURATION, 0);
        // Ticks come every 1000 ms but do nothing. Only onFinish acts.
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AppLogger.logTaggedInfo(TAG, "mCountDownTimer in onFinish");
                if (callbacks != null) {
                    callbacks.onSessionExpired(false);
                }
            }

        };
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.logTaggedInfo(TAG, "in onUnbind");
        // Returning true makes Android call onRebind, rather than onBind, when clients bind again.
        return true;
    }

    /**
     * Returns the service object itself, which works only for clients in the same process.
     */
    public class SessionTerminationTimerBinder extends Binder {
        public SessionTerminationTimerService getService() {
            return SessionTerminationTimerService.this;
        }
    }
}
