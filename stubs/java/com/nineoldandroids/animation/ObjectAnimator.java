// Stand-in for NineOldAndroids' com.nineoldandroids.animation.ObjectAnimator (not served; MaterialEditText 2.1.4 animates its label with it): the platform animator.
package com.nineoldandroids.animation;

public final class ObjectAnimator {
    private final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public ObjectAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setFloatValues(float... values) {
        animator.setFloatValues(values);
    }

    public void start() {
        animator.start();
    }

    public void reverse() {
        animator.reverse();
    }

    public void cancel() {
        animator.cancel();
    }
}
