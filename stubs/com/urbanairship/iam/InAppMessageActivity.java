// Stand-in for InAppMessageActivity of the Airship Android SDK, which no registry here serves: the
// base of the activities that show an in-app message, from the extras its display adapter puts in
// the intent; it counts the time shown and reports a dismissal to the display handler.
package com.urbanairship.iam;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import com.urbanairship.android.layout.reporting.DisplayTimer;
import com.urbanairship.iam.assets.Assets;

public abstract class InAppMessageActivity extends ComponentActivity {
    public static final String DISPLAY_HANDLER_EXTRA_KEY = "display_handler";
    public static final String IN_APP_MESSAGE_KEY = "in_app_message";
    public static final String IN_APP_ASSETS = "assets";
    private static final String DISPLAY_TIME_KEY = "display_time";

    private DisplayHandler displayHandler;
    private InAppMessage message;
    private Assets assets;
    private DisplayTimer displayTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayHandler = getIntent().getParcelableExtra(DISPLAY_HANDLER_EXTRA_KEY);
        message = getIntent().getParcelableExtra(IN_APP_MESSAGE_KEY);
        assets = getIntent().getParcelableExtra(IN_APP_ASSETS);
        if (displayHandler == null || message == null) {
            finish();
            return;
        }
        displayTimer = new DisplayTimer(this, savedInstanceState != null ? savedInstanceState.getLong(DISPLAY_TIME_KEY) : 0);
        onCreateMessage(savedInstanceState);
    }

    protected abstract void onCreateMessage(Bundle savedInstanceState);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(DISPLAY_TIME_KEY, getDisplayTime());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (displayHandler != null) displayHandler.finished(ResolutionInfo.dismissed(), getDisplayTime());
    }

    public DisplayHandler getDisplayHandler() { return displayHandler; }

    public InAppMessage getMessage() { return message; }

    public Assets getMessageAssets() { return assets; }

    /** The time the message has been shown, in milliseconds. */
    protected long getDisplayTime() {
        return displayTimer != null ? displayTimer.getTime() : 0;
    }
}
