package fr.m6.m6replay.media.presenter;

import android.app.Activity;

/**
 * A presenter that shows the player inside an activity, which it hands to those that need one.
 */
public abstract class ActivityPresenter extends AbstractPresenter {

    private final Activity mActivity;

    public ActivityPresenter(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
