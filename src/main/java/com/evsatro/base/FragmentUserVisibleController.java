package com.evsatro.base;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Works out when a fragment is really visible to the user: resumed, with its user-visible hint set,
 * and inside a parent fragment that is itself visible. A child whose parent is hidden waits, and
 * is shown when the parent becomes visible.
 */
public class FragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback callback;
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void resume() {
        if (fragment.getUserVisibleHint()) {
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof UserVisibleCallback && !((UserVisibleCallback) parent).isVisibleToUser()) {
                // The parent is hidden: wait until it is shown.
                waitingShowToUser = true;
                callback.callSuperSetUserVisibleHint(false);
                return;
            }
            callback.setVisibleToUser(true);
            callback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callback.setVisibleToUser(false);
            callback.onVisibleToUserChanged(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            callback.setVisibleToUser(isVisibleToUser);
            callback.onVisibleToUserChanged(isVisibleToUser, false);
        }
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (!(child instanceof UserVisibleCallback)) continue;
            UserVisibleCallback childCallback = (UserVisibleCallback) child;
            if (isVisibleToUser) {
                // Show the children that waited for this fragment.
                if (childCallback.isWaitingShowToUser()) {
                    childCallback.setWaitingShowToUser(false);
                    child.setUserVisibleHint(true);
                }
            } else if (child.getUserVisibleHint()) {
                // Hide the visible children, and let them wait for this fragment.
                childCallback.setWaitingShowToUser(true);
                child.setUserVisibleHint(false);
            }
        }
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public boolean isVisibleToUser() {
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        void setVisibleToUser(boolean isVisibleToUser);

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
