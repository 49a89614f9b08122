package com.renlabex.commen.listener;

import android.animation.Animator;

/**
 * Animator listener whose start is handed to onAnimStart; the other callbacks do nothing unless
 * overridden.
 */
public abstract class CustomAnimatiorListener implements Animator.AnimatorListener {

    /**
     * The only required callback; end, cancel and repeat do nothing unless overridden.
     */
    public abstract void onAnimStart(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
