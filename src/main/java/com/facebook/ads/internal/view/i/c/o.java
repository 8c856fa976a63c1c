/*
 * Shows a thin horizontal bar that follows a video player's playback position, driven by events
 * from the player's event bus. Attaching a player with a(player) subscribes four handlers.
 * Progress and update events animate the bar toward the new position, stop events freeze it, and
 * reset events snap it to zero. b(player) unsubscribes the same handlers, and a() releases the bar
 * and the player.
 */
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

    private static final int DEFAULT_HEIGHT = (int) (x.b * 6);

    private ProgressBar progressBar;
    @Nullable
    private com.facebook.ads.internal.view.i.a_2 player;
    private ObjectAnimator animator;

    /**
     * Progress and update events both read duration and position from the attached player, and are
     * ignored once no player is attached.
     */
    private com.facebook.ads.internal.o.f progressSubscriber =
            new p() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.o event) {
                    if (player != null) onProgress(player.getDuration(),
                            player.getCurrentPositionInMillis());
                }
            };
    /**
     * Stop only cancels the running animation, so the bar keeps whatever value it had reached.
     */
    private com.facebook.ads.internal.o.f stopSubscriber =
            new com.facebook.ads.internal.view.i.b.j() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.i event) {
                    cancelAnimation();
                }
            };
    private com.facebook.ads.internal.o.f updateSubscriber =
            new com.facebook.ads.internal.view.i.b.l() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.k event) {
                    if (player != null) {
                        onProgress(player.getDuration(),
                                player.getCurrentPositionInMillis());
                    }
                }
            };
    private com.facebook.ads.internal.o.f resetSubscriber =
            new com.facebook.ads.internal.view.i.b.d() {
                @Override
                public void a(com.facebook.ads.internal.view.i.b.c event) {
                    if (player != null) resetProgress();
                }
            };

    public o(final Context context) {
        this(context, DEFAULT_HEIGHT, 0xff4080ff);
    }

    public o(final Context context, final int progressBarHeight,
             final int progressBarColor) {
        super(context);

        // Initialize the ProgressBar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        final RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight);
        progressBar.setLayoutParams(progressBarLayoutParams);
        setProgressBarColor(progressBarColor);
        // Progress is measured in 10000 steps, and onProgress computes its start and end values on
        // this same scale.
        progressBar.setMax(10000);
        addView(progressBar);
    }

    /**
     * Starts at -1 so a first position of 0 ms still passes the forward-only check in onProgress.
     */
    private AtomicInteger lastPosition = new AtomicInteger(-1);

    // Animates the bar (scaled to 10000) towards the position 250 ms ahead of the current one.
    private void onProgress(int duration, int currentTime) {
        // The running animation is cancelled first, even when the new position is then ignored, so
        // a repeated or earlier position leaves the bar stopped where it was.
        cancelAnimation();
        if (lastPosition.get() < currentTime) {
            // Also guards the divisions below: currentTime here is at least 0, so a duration of 0
            // always returns.
            if (duration <= currentTime) {
                return;
            }
            // Long arithmetic keeps 10000 * currentTime from overflowing an int past about 214748
            // ms. Example: duration 20000 and currentTime 5000 give start 2500, endPosition 5250
            // and end 2625.
            int startProgress = (int) (10000L * currentTime / duration);
            int endPosition = Math.min(currentTime + 250, duration);
            int endProgress = (int) (10000L * endPosition / duration);
            animator = ObjectAnimator.ofInt(progressBar, "progress", startProgress, endProgress);

            // Lasts 250 ms, or less near the end: at 19900 of 20000 it runs 100 ms to progress
            // 10000.
            animator.setDuration(Math.min(250, duration - currentTime));
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            lastPosition.set(currentTime);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.setTarget(null);
            animator = null;
            progressBar.clearAnimation();
        }
    }

    private void resetProgress() {
        cancelAnimation();
        // A zero-length animation to 0 moves the bar, and lastPosition 0 means the next accepted
        // position must be above 0.
        animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0);
        animator.setDuration(0L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        lastPosition.set(0);
    }

    /**
     * After this, a handler that still fires finds player or animator null and does nothing.
     */
    public void a() {
        cancelAnimation();
        progressBar = null;
        player = null;
    }

    @Override
    public void a(final com.facebook.ads.internal.view.i.a_2 player) {
        this.player = player;
        player.getEventBus()
                .a(this.stopSubscriber, this.updateSubscriber, this.progressSubscriber,
                        this.resetSubscriber);
    }

    @Override
    public void b(final com.facebook.ads.internal.view.i.a_2 player) {
        player.getEventBus()
                .b(this.progressSubscriber, this.updateSubscriber, this.stopSubscriber,
                        this.resetSubscriber);
        this.player = null;
    }

    /**
     * Changes the fill color of the progress bar to the specified color.
     *
     * @param progressBarColor The color to change the progress bar to.
     */
    public void setProgressBarColor(final int progressBarColor) {
        // The fill scales only horizontally from the start edge, since -1 leaves the height
        // unscaled. The ProgressBar sets this layer's level from the progress, so its width tracks
        // progress over max.
        final Drawable progressDrawable = new ScaleDrawable(
                new ColorDrawable(progressBarColor),
                Gravity.START,
                1.0f,
                -1);

        final Drawable[] drawables = {new ColorDrawable(Color.TRANSPARENT),
                new ColorDrawable(Color.TRANSPARENT),
                progressDrawable};

        final LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // These ids tell the ProgressBar which layer to use for the background, the secondary
        // progress and the primary progress. The first two layers are transparent, so only the
        // fill shows.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }
}
