package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

/**
 * Counts down once every second, notifying the {@link a_2} on every tick and once the count
 * reaches 0. It may be stopped and started again at any point.
 */
public class e {

    private final Handler a;

    private final a_2 b;

    private int c;
    private boolean d = false;
    private boolean e_3;

    public e(final int seconds, final a_2 listener) {
        this(seconds, listener, new Handler());
    }

    @VisibleForTesting
    e(final int seconds, final a_2 listener, final Handler handler) {
        this.c = seconds;
        this.b = listener;
        this.a = handler;
    }

    /**
     * Starts the countdown. Returns false if no time is left or it is already running.
     */
    public boolean a() {
        // e_3 makes sure the finish callback fires only once.
        if (d() && !e_3) { // Starting with no time left: let the listener know it has finished.
            e_3 = true;
            b.a();
        }

        if (d() || c()) {
            return false;
        }

        d = true;
        b.a(c);
        a.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After reaching 0 the next tick neither decrements nor reposts, so the loop ends.
                if (c()) {
                    c--;
                    b.a(c);
                    if (c == 0 && !e_3) {
                        e_3 = true;
                        b.a();
                        // Marked not running, so the repost that follows exits on its next run.
                        d = false;
                    }

                    a.postDelayed(this, 1000); // Go around again.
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

        d = false;
        // Drops the pending tick, so a start within the same second runs a single loop.
        a.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean c() {
        return d;
    }

    public boolean d() {
        return c <= 0;
    }

    public int e() {
        return c;
    }

    public interface a_2 {
        void a();

        void a(int remaining);
    }
}
