/*
 * Exposes the native account avatar widget to React Native as a simple view, registered as
 * RCTAvatarView unless a subclass passes another name, and sends taps on each created view to an
 * overridable hook that does nothing here.
 */
package fr.m6.m6replay.rn.bridge.user;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import fr.m6.m6replay.widget.AccountView;

public class AvatarViewManager extends SimpleViewManager<AccountView> {

    protected static final String DEFAULT_REACT_CLASS = "RCTAvatarView";

    private String mName;

    public AvatarViewManager() {
        this(DEFAULT_REACT_CLASS);
    }

    protected AvatarViewManager(String name) {
        super();
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    protected AccountView createViewInstance(ThemedReactContext reactContext) {
        // With a null context no view is built and null is returned; otherwise the current
        // activity is preferred over the base context.
        AccountView view = null;
        if (reactContext != null) {
            view = new AccountView(reactContext.getCurrentActivity() != null
                    ? reactContext.getCurrentActivity() : reactContext.getBaseContext());
            final AccountView finalView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvatarViewManager.this.onClick(finalView);
                }
            });
        }
        return view;
    }

    /**
     * Subclasses override this to react to taps; the view passed is the one that was tapped.
     */
    protected void onClick(AccountView view) {
        // Do nothing
    }
}
