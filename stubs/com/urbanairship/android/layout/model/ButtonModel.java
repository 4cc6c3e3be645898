// Stand-in for ButtonModel of the Airship Android SDK, which no registry here serves: the model
// behind a layout's button. A click is handed on to the layout; none is shown here, so no
// listener takes it.
package com.urbanairship.android.layout.model;

import android.util.Log;

public class ButtonModel {
    private final String identifier;

    public ButtonModel(String identifier) {
        this.identifier = identifier;
    }

    public void onClick() {
        Log.v("UALib", "onClick: " + identifier);
    }
}
