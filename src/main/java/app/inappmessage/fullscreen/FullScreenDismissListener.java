/*
 * Click handler that, on any click, calls the activity's k with the value held at w.w on that same
 * activity; the clicked view is not used.
 */
package app.inappmessage.fullscreen;

import android.view.View;

import com.urbanairship.iam.fullscreen.FullScreenActivity;

public final class FullScreenDismissListener implements View.OnClickListener {
    public final FullScreenActivity activity;

    public FullScreenDismissListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullScreenActivity fullScreenActivity = this.activity;
        fullScreenActivity.k(fullScreenActivity.w.w);
    }
}
