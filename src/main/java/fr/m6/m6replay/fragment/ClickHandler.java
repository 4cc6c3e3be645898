package fr.m6.m6replay.fragment;

import android.view.View;


import app.control.ErrorControlContent;

import fr.m6.m6replay.media.control.widget.LargeEndScreenView;
import fr.m6.m6replay.media.control.widget.LegacyTouchCastControl;
import fr.m6.m6replay.media.control.widget.PlayerStartListener;
import fr.m6.m6replay.media.control.widget.MediumEndScreenView;


/**
 * One listener class serves many views. The action code picks the branch, and target must be the
 * type that branch casts to, or the cast throws ClassCastException. Any code not listed does nothing;
 * the cases for library internals and other versions' classes are in ClickHandlerOthers.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 2:
                LargeEndScreenView largeEndScreenView = (LargeEndScreenView) target;
                // The clicks listener is cast to PlayerStartListener, so a listener of any other
                // type throws here. A null listener makes the click a no-op.
                if (largeEndScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) largeEndScreenView.getClicksListener()).onPlayClicked();
                    return;
                }
                return;
            case 3:
                LegacyTouchCastControl legacyTouchCastControl = (LegacyTouchCastControl) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacyTouchCastControl, "this$0");
                legacyTouchCastControl.showInfoView();
                return;
            case 5:
                ErrorControlContent.Action errorAction = (ErrorControlContent.Action) target;
                errorAction.getActionRunnable().invoke();
                return;
            case 6:
                MediumEndScreenView mediumEndScreenView = (MediumEndScreenView) target;
                if (mediumEndScreenView.getClicksListener() != null) {
                    ((PlayerStartListener) mediumEndScreenView.getClicksListener()).onPlayClicked();
                    return;
                }
                return;
        }
    }
}
