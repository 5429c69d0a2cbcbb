/*
 * Maps animation progress from 0 to 1 onto an ease-in-out cubic curve that is slow at both ends,
 * fastest at 0.5, and symmetric around the midpoint.
 */
package com.gartaro.flash.game.widget.circleprogress;

import android.animation.TimeInterpolator;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // For example, 0.25 becomes 0.5 and gives 0.0625. Input 0.75 becomes 1.5, then -0.5, and
        // gives 0.5*(−0.125+2) = 0.9375.
        input *= 2;
        if (input < 1) {
            return 0.5f * input * input * input;
        }
        input -= 2;
        return 0.5f * (input * input * input + 2);
    }

}
