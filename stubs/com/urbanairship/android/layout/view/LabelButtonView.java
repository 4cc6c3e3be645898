// Stand-in for LabelButtonView of the Airship Android SDK, which no registry here serves: a
// layout's text button, whose model takes its clicks.
package com.urbanairship.android.layout.view;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.urbanairship.android.layout.model.ButtonModel;

public class LabelButtonView extends MaterialButton {
    public ButtonModel model;

    public LabelButtonView(Context context) {
        super(context);
    }
}
