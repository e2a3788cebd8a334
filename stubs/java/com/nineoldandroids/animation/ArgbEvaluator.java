// Stand-in for NineOldAndroids' com.nineoldandroids.animation.ArgbEvaluator (not served; MaterialEditText 2.1.4 blends its colours with it): the platform evaluator.
package com.nineoldandroids.animation;

public class ArgbEvaluator {
    private final android.animation.ArgbEvaluator evaluator = new android.animation.ArgbEvaluator();

    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluator.evaluate(fraction, startValue, endValue);
    }
}
