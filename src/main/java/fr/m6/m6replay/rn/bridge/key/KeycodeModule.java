package fr.m6.m6replay.rn.bridge.key;

import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fr.m6.m6replay.rn.bridge.ModulesHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Lets JS claim individual key codes and the hardware back button. Nothing is handled until JS
 * activates it through the methods below.
 */
public class KeycodeModule extends ReactContextBaseJavaModule {
    private static final String EVENT_ON_KEY_PRESSED = "keyPress";

    /**
     * Key codes activated from JS; empty at start.
     */
    private Set<Integer> mHandledKeys = Collections.synchronizedSet(new HashSet<Integer>());
    private boolean mHandleBackPressed = false;

    public KeycodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Keycode";
    }

    /**
     * The event argument is not used; only the key code decides.
     */
    private boolean isKeyPressActivated(int keyCode, KeyEvent event) {
        return mHandledKeys.contains(keyCode);
    }

    private boolean isHardwareBackPressActivated() {
        return mHandleBackPressed;
    }

    /**
     * Notify the key down event
     *
     * @param reactInstanceManager The ReactInstanceManager
     * @param keyCode              The key code
     * @param event                The event
     * @return True if the key down event has been handled, false otherwise
     */
    public boolean onKeyDown(ReactInstanceManager reactInstanceManager, int keyCode, KeyEvent event) {
        // Key down is consumed for activated keys without emitting, so JS gets a single keyPress
        // per press, sent on key up.
        return isKeyPressActivated(keyCode, event);
    }

    /**
     * Notify the key up event
     *
     * @param reactInstanceManager The ReactInstanceManager
     * @param keyCode              The key code
     * @param event                The event
     * @return True if the key up event has been handled, false otherwise
     */
    public boolean onKeyUp(ReactInstanceManager reactInstanceManager, int keyCode, KeyEvent event) {
        boolean eventHandled = false;

        if (isKeyPressActivated(keyCode, event)) {
            // The key code is the event payload. If there is no React context, the event is
            // dropped but the key is still reported as handled.
            ModulesHelper.emit(reactInstanceManager, EVENT_ON_KEY_PRESSED, keyCode);
            eventHandled = true;
        }

        return eventHandled;
    }

    /**
     * Notify the back pressed event
     *
     * @param reactInstanceManager The ReactInstanceManager
     * @return True if the back pressed event has been handled, false otherwise
     */
    public boolean onBackPressed(ReactInstanceManager reactInstanceManager) {
        boolean eventHandled = false;

        if (isHardwareBackPressActivated()) {
            // Hands the back press to the React instance; reactInstanceManager must not be null
            // here.
            reactInstanceManager.onBackPressed();
            eventHandled = true;
        }

        return eventHandled;
    }

    @ReactMethod
    public void activateKeyPress(int keyCode, boolean activate) {
        if (activate) {
            // Adding a key twice or removing an absent one has no effect, since keys are kept in a
            // set.
            mHandledKeys.add(keyCode);
        } else {
            mHandledKeys.remove(keyCode);
        }
    }

    @ReactMethod
    public void activateHardwareBackPress(boolean activate) {
        // Off by default, so the back press is left to the caller until JS enables it.
        mHandleBackPressed = activate;
    }
}
