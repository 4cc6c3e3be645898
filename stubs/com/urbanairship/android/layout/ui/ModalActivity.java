// Stand-in for ModalActivity of the Airship Android SDK, which no registry here serves: the
// activity that shows an Airship layout as a modal. No layout is sent here, so it closes.
package com.urbanairship.android.layout.ui;

import android.os.Bundle;
import android.app.Activity;

public class ModalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
