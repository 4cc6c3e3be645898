// Stand-in for ModalActivity of the Airship Android SDK, which no registry here serves: the
// activity that shows an Airship layout as a modal. No layout is sent here, so it closes; its
// display timer counts the time it was shown, and no listener takes the events handed to it.
package com.urbanairship.android.layout.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.urbanairship.android.layout.event.Event;
import com.urbanairship.android.layout.reporting.DisplayTimer;
import com.urbanairship.android.layout.reporting.LayoutData;

public class ModalActivity extends ComponentActivity {
    public DisplayTimer displayTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayTimer = new DisplayTimer(this, 0);
        finish();
    }

    /** Hands a layout event to the layout's listeners; with no layout shown, none takes it. */
    public boolean onEvent(Event event, LayoutData layoutData) {
        Log.v("UALib", "onEvent: " + event + ", layoutData: " + layoutData);
        return false;
    }
}
