// Stand-in for FullScreenActivity of the Airship Android SDK, which no registry here serves: shows
// an in-app message full screen with a dismiss button, which reports the dismissal and closes.
// Messages carry no display content here, so the screen holds the button alone.
package com.urbanairship.iam.fullscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.urbanairship.iam.InAppMessageActivity;
import com.urbanairship.iam.ResolutionInfo;

public class FullScreenActivity extends InAppMessageActivity {
    @Override
    protected void onCreateMessage(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        ImageButton dismiss = new ImageButton(this);
        dismiss.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        dismiss.setContentDescription(getString(android.R.string.cancel));
        dismiss.setOnClickListener(v -> {
            if (getDisplayHandler() != null) getDisplayHandler().finished(ResolutionInfo.dismissed(), getDisplayTime());
            finish();
        });
        root.addView(dismiss, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}
