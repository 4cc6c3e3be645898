// Stand-in for ImageButtonView of the Airship Android SDK, which no registry here serves: a
// layout's image button, whose model takes its clicks.
package com.urbanairship.android.layout.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

import com.urbanairship.android.layout.model.ButtonModel;

public class ImageButtonView extends AppCompatImageButton {
    public ButtonModel model;

    public ImageButtonView(Context context) {
        super(context);
    }
}
