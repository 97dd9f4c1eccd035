/*
 * Maps AppBarLayout scroll offsets to three states and calls the subclass's onStateChanged only
 * when the state changes; tracking starts at IDLE, so a first in-between offset reports nothing.
 */
package com.cynotia.myrenault.util.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State{
        EXPANDED,
        COLLAPSED,
        IDLE
    };
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is EXPANDED; otherwise the absolute offset is compared with the total scroll
        // range, e.g. with range 300, -300 gives COLLAPSED and -120 gives IDLE.
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);

            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, final State state);
}
