package com.evsatro.views.swipebtn;

/**
 * Told when a SwipeButton has been swiped all the way across.
 */
public interface OnActiveListener {
    void onActive();
}
