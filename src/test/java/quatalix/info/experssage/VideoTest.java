/*
 * Checks two video helpers on Robolectric's paused main looper, where timed work runs only when
 * the test idles it. The first test drives a progress plug-in through a fake player that publishes
 * progress events on its own bus. The second drives a three-second countdown and records every
 * tick and finish it reports.
 */
package quatalix.info.experssage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.facebook.ads.internal.view.i.a_2;
import com.facebook.ads.internal.view.i.b.c;
import com.facebook.ads.internal.view.i.c.o;
import com.facebook.ads.internal.w.b.e;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** A player of a video, ten seconds long unless set, as whatever plays it hands it to its plug-ins. */
    private static class Player implements a_2 {
        /**
         * The plug-in reaches this bus through getEventBus, so events published here reach
         * whatever it subscribed on attach.
         */
        final com.facebook.ads.internal.o.e bus = new com.facebook.ads.internal.o.e();
        int duration = 10000;
        int position;

        @Override
        public com.facebook.ads.internal.o.e getEventBus() {
            return bus;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public int getCurrentPositionInMillis() {
            return position;
        }

        /**
         * Moves the playhead, publishes one progress event, then lets 300 ms of main-looper time
         * pass so any posted update lands before the bar is read.
         */
        int progressAt(int millis, ProgressBar bar) {
            position = millis;
            bus.a(new com.facebook.ads.internal.view.i.b.o());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return bar.getProgress();
        }
    }

    @Test
    public void theBarRunsAheadOfTheVideoNeverBackAndResetsUntilDetached() {
        o plugin = new o(RuntimeEnvironment.getApplication());
        ProgressBar bar = (ProgressBar) plugin.getChildAt(0);
        Player player = new Player();
        plugin.a(player);

        assertEquals(2250, player.progressAt(2000, bar));
        // Seeking back to 1000 ms must leave the bar at 2250, because the bar only moves forward.
        assertEquals(2250, player.progressAt(1000, bar));
        player.duration = 600000;
        assertEquals(5004, player.progressAt(300000, bar));
        // A reset event must bring the bar back to 0.
        player.bus.a(new c());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bar.getProgress());

        // Once detached, the plug-in no longer hears progress events, so the bar stays at 0.
        plugin.b(player);
        assertEquals(0, player.progressAt(5000, bar));
    }

    @Test
    public void theCountdownTicksEachSecondFinishesOnceAndResumesAfterAStop() {
        final List<Integer> ticks = new ArrayList<>();
        final int[] finished = {0};
        e countdown = new e(3, new e.a() {
            @Override
            public void a() {
                finished[0]++;
            }

            @Override
            public void a(int remaining) {
                ticks.add(remaining);
            }
        });
        // a() starts the countdown and b() stops it, and each returns true while the countdown
        // hasn't finished.
        assertTrue(countdown.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.b());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only 3 and 2 arrive, because the three seconds spent stopped add no tick.
        assertEquals(Arrays.asList(3, 2), ticks);

        assertTrue(countdown.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(countdown.b());
        assertTrue(countdown.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each start reports the current count at once, so the two restarts add 2 twice before 1
        // arrives.
        assertEquals(Arrays.asList(3, 2, 2, 2, 1), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(3, 2, 2, 2, 1, 0), ticks);
        assertEquals(1, finished[0]);
        // After finishing, a() returns false and does not fire the finish callback again.
        assertFalse(countdown.a());
        assertEquals(1, finished[0]);
    }
}
