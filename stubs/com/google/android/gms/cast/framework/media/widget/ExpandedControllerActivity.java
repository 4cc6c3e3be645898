// Stand-in for ExpandedControllerActivity of the Google Cast framework (play-services-cast-framework),
// which no registry here serves: the full-screen controls of a cast session, four control buttons
// over a background image. As the real one, it closes when there is no cast session to control
// (one starts only on a device that a test put in reach).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class ExpandedControllerActivity extends AppCompatActivity {
    private static final int BUTTON_COUNT = 4;

    private final ImageView[] buttons = new ImageView[BUTTON_COUNT];
    private UIMediaController uiMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView background = new ImageView(this);
        root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttons[i] = new ImageView(this);
            bar.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        uiMediaController = new UIMediaController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (uiMediaController != null) {
            uiMediaController.dispose();
            uiMediaController = null;
        }
        super.onDestroy();
    }


    public final ImageView getButtonImageViewAt(int slotIndex) {
        if (slotIndex < 0 || slotIndex >= BUTTON_COUNT) throw new IndexOutOfBoundsException();
        return buttons[slotIndex];
    }

    public UIMediaController getUIMediaController() { return uiMediaController; }
}
