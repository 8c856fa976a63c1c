package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

/**
 * Counts down once every second, notifying the {@link a} on every tick and once the count
 * reaches 0. It may be stopped and started again at any point.
 */
public class e {

    private final Handler handler;

    private final a listener;

    private int seconds;
    private boolean running = false;
    private boolean finished;

    public e(final int seconds, final a listener) {
        this(seconds, listener, new Handler());
    }

    @VisibleForTesting
    e(final int seconds, final a listener, final Handler handler) {
        this.seconds = seconds;
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Starts the countdown. Returns false if no time is left or it is already running.
     */
    public boolean a() {
        // finished makes sure the finish callback fires only once.
        if (d() && !finished) { // Starting with no time left: let the listener know it has finished.
            finished = true;
            listener.a();
        }

        if (d() || c()) {
            return false;
        }

        running = true;
        listener.a(seconds);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After reaching 0 the next tick neither decrements nor reposts, so the loop ends.
                if (c()) {
                    seconds--;
                    listener.a(seconds);
                    if (seconds == 0 && !finished) {
                        finished = true;
                        listener.a();
                        // Marked not running, so the repost that follows exits on its next run.
                        running = false;
                    }

                    handler.postDelayed(this, 1000); // Go around again.
                }
            }
        }, 1000);

        return true;
    }

    /**
     * Stops the countdown and keeps the remaining seconds, so a later start resumes from them.
     * Returns false if it was not running.
     */
    public boolean b() {
        if (!c()) {
            return false;
        }

        running = false;
        // Drops the pending tick, so a start within the same second runs a single loop.
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean c() {
        return running;
    }

    public boolean d() {
        return seconds <= 0;
    }

    public int e() {
        return seconds;
    }

    public interface a {
        void a();

        void a(int remaining);
    }
}
