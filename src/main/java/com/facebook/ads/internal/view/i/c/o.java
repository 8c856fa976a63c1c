package com.facebook.ads.internal.view.i.c;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.i.b.p;
import com.facebook.ads.internal.w.b.x;

import java.util.concurrent.atomic.AtomicInteger;

public class o extends RelativeLayout implements com.facebook.ads.internal.view.i.a.b {

    /**
     * Default bar height: x.b scaled by 6 and truncated to whole pixels.
     */
    private static final int a = (int) (x.b * 6);

    private ProgressBar d;
    @Nullable
    private com.facebook.ads.internal.view.i.a_2 e;
    private ObjectAnimator b;

    /**
     * Progress events push the player's current position to the bar.
     */
    private com.facebook.ads.internal.o.f f =
            new p() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.o event) {
                    if (o.this.e != null) o.this.onProgress(o.this.e.getDuration(),
                            o.this.e.getCurrentPositionInMillis());
                }
            };
    /**
     * This listener only cancels the running animation and does not change the bar's value.
     */
    private com.facebook.ads.internal.o.f g =
            new com.facebook.ads.internal.view.i.b.j() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.i event) {
                    o.this.b();
                }
            };
    private com.facebook.ads.internal.o.f h =
            new com.facebook.ads.internal.view.i.b.l() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.k event) {
                    if (o.this.e != null) {
                        o.this.onProgress(o.this.e.getDuration(),
                                o.this.e.getCurrentPositionInMillis());
                    }
                }
            };
    /**
     * Resets the bar to empty, but only while a player is attached.
     */
    private com.facebook.ads.internal.o.f i =
            new com.facebook.ads.internal.view.i.b.d() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.c event) {
                    if (o.this.e != null) o.this.resetProgress();
                }
            };

    public o(final Context context) {
        // Uses the default height and an opaque blue fill.
        this(context, a, 0xff4080ff);
    }

    public o(final Context context, final int progressBarHeight,
             final int progressBarColor) {
        super(context);

        // Initialize the ProgressBar
        d = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        final RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight);
        d.setLayoutParams(progressBarLayoutParams);
        setProgressBarColor(progressBarColor);
        // Progress is kept on a 0..10000 scale so short videos still move smoothly.
        d.setMax(10000);
        addView(d);
    }

    /**
     * Last position animated from, in ms. It starts at -1 so that a first update at position 0
     * still animates.
     */
    private AtomicInteger c = new AtomicInteger(-1);

    // Animates the bar (scaled to 10000) towards the position 250 ms ahead of the current one.
    private void onProgress(int duration, int currentTime) {
        b();
        // Updates at or before the last animated position are ignored, so the bar never steps
        // backwards here.
        if (c.get() < currentTime) {
            // This also keeps the division below from running when duration is 0.
            if (duration <= currentTime) {
                return;
            }
            // Example: duration 10000, currentTime 2000 gives a start of 2000 and an end of
            // 10000*2250/10000 = 2250, animated over 250 ms.
            int targetProgress = (int) (10000L * currentTime / duration);
            int secondsElapsedWhenTargetProgressAchieved = Math.min(currentTime + 250, duration);
            int totalProgress = (int) (10000L * secondsElapsedWhenTargetProgressAchieved / duration);
            b = ObjectAnimator.ofInt(d, "progress", targetProgress, totalProgress);

            // Near the end the animation shortens so it finishes exactly when the video does.
            b.setDuration(Math.min(250, duration - currentTime));
            b.setInterpolator(new LinearInterpolator());
            b.start();
            c.set(currentTime);
        }
    }

    private void b() {
        if (b != null) {
            b.cancel();
            // Detaches the bar so the cancelled animator no longer refers to it.
            b.setTarget(null);
            b = null;
            d.clearAnimation();
        }
    }

    private void resetProgress() {
        b();
        // A zero-length animator jumps straight to 0. Recording 0 lets later positions above 0
        // animate again.
        b = ObjectAnimator.ofInt(d, "progress", 0, 0);
        b.setDuration(0L);
        b.setInterpolator(new LinearInterpolator());
        b.start();
        c.set(0);
    }

    /**
     * Releases the bar and the player. Nothing else should be called on this view afterwards.
     */
    public void a() {
        b();
        d = null;
        e = null;
    }

    @Override
    public void a(final com.facebook.ads.internal.view.i.a_2 player) {
        // The player is stored before subscribing so the listeners can read it on the first event.
        this.e = player;
        player.getEventBus()
                .a(this.g, this.h, this.f, this.i);
    }

    @Override
    public void b(final com.facebook.ads.internal.view.i.a_2 player) {
        player.getEventBus()
                .b(this.f, this.h, this.g, this.i);
        // Cleared after unsubscribing, so no further event can reach the player.
        this.e = null;
    }

    /**
     * Changes the fill color of the progress bar to the specified color.
     *
     * @param progressBarColor The color to change the progress bar to.
     */
    public void setProgressBarColor(final int progressBarColor) {
        // The progress level scales only the width, from the start edge. A height of -1 leaves the
        // height unscaled.
        final Drawable progressDrawable = new ScaleDrawable(
                new ColorDrawable(progressBarColor),
                Gravity.START,
                1.0f,
                -1);

        // Background and secondary progress are transparent, so only the fill shows.
        final Drawable[] drawables = {new ColorDrawable(Color.TRANSPARENT),
                new ColorDrawable(Color.TRANSPARENT),
                progressDrawable};

        final LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // These IDs let ProgressBar find the layer it sets the level on.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        d.setProgressDrawable(layerDrawable);
    }
}
