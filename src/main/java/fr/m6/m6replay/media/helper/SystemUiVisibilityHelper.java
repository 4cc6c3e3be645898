package fr.m6.m6replay.media.helper;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides the activity's status and navigation bars; hidden, they come back on a swipe
 * from the edge and hide again.
 */
public class SystemUiVisibilityHelper {
    private static final int HIDDEN_SYSTEM_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Activity mActivity;

    public SystemUiVisibilityHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestSystemUiVisible(boolean visible) {
        View decorView = mActivity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : HIDDEN_SYSTEM_UI_FLAGS);
    }
}
