package com.cf.androidpickerlibrary.wheelview;

import java.util.TimerTask;

/**
 * Moves a wheel's scroll offset after a fling, one step per run, slowing each time until it stops.
 * The first run clamps the fling speed to ±2000. Each later run subtracts a step from
 * totalScrollY, asks the wheel to redraw through its handler and brings the speed 20 closer to
 * zero. On non-looping wheels the offset is held between the first and last item. Once the speed
 * is within ±20, the task cancels itself through cancelFuture and asks the wheel to settle.
 */
final class InertiaTimerTask extends TimerTask {
    private final WheelView loopView;
    private final float velocityY;
    private float scrollVelocity;

    InertiaTimerTask(WheelView loopview, float velocityY) {
        this.loopView = loopview;
        this.velocityY = velocityY;
        this.scrollVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run: a velocityY of 5000 becomes 2000, while -300
        // stays -300.
        if (this.scrollVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.velocityY) > 2000) {
                if (this.velocityY > 0.0F) {
                    this.scrollVelocity = 2000;
                } else {
                    this.scrollVelocity = -2000;
                }
            } else {
                this.scrollVelocity = this.velocityY;
            }
        }

        // A speed within ±20 counts as stopped: the timer is cancelled and MSG_SETTLE is sent
        // instead of a redraw.
        if (Math.abs(this.scrollVelocity) >= 0f && Math.abs(this.scrollVelocity) <= 20f) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(WheelView.MSG_SETTLE);
        } else {
            // The step is speed × 10 / 1000, truncated, so 2000 gives 20 and 1980 gives 19.
            // Starting from 2000, the task moves 99 times and settles on its 100th run.
            int y = (int) ((this.scrollVelocity * 10f / 1000.0F));
            float itemHeight = this.loopView.itemHeight;
            this.loopView.totalScrollY = this.loopView.totalScrollY - y;

            if (!this.loopView.isLoop) {
                float top = -this.loopView.initPosition * itemHeight;
                float bottom = (this.loopView.getItemsCount() - 1 - this.loopView.initPosition) * itemHeight;
                // When the offset comes within a quarter item of an edge, that edge becomes the
                // offset from before this step, so a step toward it is undone below.
                if (this.loopView.totalScrollY - itemHeight * 0.25D < top) {
                    top = this.loopView.totalScrollY + y;
                } else if (this.loopView.totalScrollY + itemHeight * 0.25D > bottom) {
                    bottom = this.loopView.totalScrollY + y;
                }

                if (this.loopView.totalScrollY <= top) {
                    // Set to 40 here, then reduced to 20 by the decay below, so the next run
                    // settles.
                    this.scrollVelocity = 40f;
                    this.loopView.totalScrollY = (int) top;
                } else if (this.loopView.totalScrollY >= bottom) {
                    this.loopView.totalScrollY = (int) bottom;
                    this.scrollVelocity = -40f;
                }
            }

            if (this.scrollVelocity < 0.0F) {
                this.scrollVelocity += 20f;
            } else {
                this.scrollVelocity -= 20f;
            }

            this.loopView.handler.sendEmptyMessage(WheelView.MSG_INVALIDATE);
        }
    }
}
