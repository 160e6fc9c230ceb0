/*
 * Relays Android animation callbacks to a BaseFragment2, logging start and end with the fragment's
 * name and handing the end event to it; repeats are ignored.
 */
package com.cyrabex.qtsdk.ui;

import android.view.animation.Animation;

import com.cyrabex.qtsdk.util.Logger2;

class AnimationEndListener implements Animation.AnimationListener {
    final BaseFragment2 owner;
    /**
     * Fixed at construction and passed back unchanged on each end event.
     */
    final boolean visible;

    AnimationEndListener(BaseFragment2 owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Logger2.logDebug("---onAnimationStart---(%s)", owner.name);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger2.logDebug("---onAnimationEnd---(%s)", owner.name);
        // The owner receives the finished animation and this flag.
        owner.handleAnimationEnd(visible, animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignore
    }
}
