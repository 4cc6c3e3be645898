/*
 * Click handler that closes a full-screen message screen, reporting a dismissed resolution to the
 * activity's display handler and then finishing the activity.
 */
package app.inappmessage.fullscreen;

import android.view.View;

import com.urbanairship.iam.DisplayHandler;
import com.urbanairship.iam.fullscreen.FullScreenActivity;

import inapp.MessageActivity;

public final class FullScreenCloseListener implements View.OnClickListener {
    public final FullScreenActivity activity;

    public FullScreenCloseListener(FullScreenActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity2 = this.activity;
        int i = FullScreenActivity.y;
        DisplayHandler displayHandler = activity2.displayHandler;
        // With no handler, nothing is reported, but the screen still closes.
        if (displayHandler != null) {
            // The display time is read and reported before finish() runs.
            displayHandler.finished(com.urbanairship.iam.ResolutionInfo.dismissed(), this.activity.getDisplayTime());
        }
        this.activity.finish();
    }
}
