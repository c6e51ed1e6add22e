package com.rensarix.qingxiaoshuo.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Works out whether a fragment is really shown to the user: resumed, with its user-visible hint
 * set (ViewPager pages), and not inside a hidden parent. It tells the callback on resume and pause.
 */
public class FragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback callback;
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * A page whose parent page is hidden waits until the parent is shown.
     */
    public void activityCreated() {
        Fragment parent = fragment.getParentFragment();
        if (fragment.getUserVisibleHint() && parent != null && !parent.getUserVisibleHint()) {
            callback.setWaitingShowToUser(true);
        }
    }

    public void resume() {
        if (isVisibleToUser()) {
            callback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(false, true);
        }
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public boolean isVisibleToUser() {
        Fragment parent = fragment.getParentFragment();
        return fragment.isResumed() && fragment.getUserVisibleHint() && (parent == null || parent.getUserVisibleHint());
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
