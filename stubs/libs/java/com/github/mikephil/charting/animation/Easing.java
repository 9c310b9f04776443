// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): easing curves for chart animations.
package com.github.mikephil.charting.animation;

/** The plain charts do not animate, so a curve is only a name here. */
public class Easing {
    public interface EasingFunction {
    }

    public static final EasingFunction Linear = new EasingFunction() {
    };

    public static final EasingFunction EaseInSine = new EasingFunction() {
    };
}
