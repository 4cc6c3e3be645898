// Stand-in for RadioInputView of the Airship Android SDK, which no registry here serves: a
// layout's radio input, whose checked state its form model sets.
package com.urbanairship.android.layout.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RadioInputView extends AppCompatRadioButton {
    public RadioInputView(Context context) {
        super(context);
    }

    public void setCheckedInternal(boolean isChecked) {
        setChecked(isChecked);
    }
}
