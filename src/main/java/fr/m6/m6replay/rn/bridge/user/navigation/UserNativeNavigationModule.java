/*
 * React Native module named UserNativeNavigation that opens the native login or registration
 * screens by building deep links and launching them from the current activity. Each screen has a
 * plain variant and one that carries a callback URI inside the link.
 */
package fr.m6.m6replay.rn.bridge.user.navigation;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fr.m6.m6replay.receiver.AbstractDeepLinkReceiver;
import fr.m6.m6replay.receiver.DeepLinkCreator;

public class UserNativeNavigationModule extends ReactContextBaseJavaModule {

    public UserNativeNavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UserNativeNavigation";
    }

    @ReactMethod
    public void navigateToLogin() {
        AbstractDeepLinkReceiver.launchUri(getCurrentActivity(), DeepLinkCreator.createLoginLink(null));
    }

    @ReactMethod
    public void navigateToLoginWithCallback(String callbackUri) {
        Uri callbackLink;
        // A null or empty callback string yields a null callback link, so this call then behaves
        // like navigateToLogin.
        if (!TextUtils.isEmpty(callbackUri)) {
            callbackLink = Uri.parse(callbackUri);
        } else {
            callbackLink = null;
        }
        AbstractDeepLinkReceiver.launchUri(getCurrentActivity(), DeepLinkCreator.createLoginLink(callbackLink));
    }

    @ReactMethod
    public void navigateToRegister() {
        AbstractDeepLinkReceiver.launchUri(getCurrentActivity(), DeepLinkCreator.Companion.createRegisterLink(null));
    }

    @ReactMethod
    public void navigateToRegisterWithCallback(String callbackUri) {
        Uri callbackLink;
        // Same null-or-empty rule as the login variant, falling back to the behaviour of
        // navigateToRegister.
        if (!TextUtils.isEmpty(callbackUri)) {
            callbackLink = Uri.parse(callbackUri);
        } else {
            callbackLink = null;
        }
        AbstractDeepLinkReceiver.launchUri(getCurrentActivity(), DeepLinkCreator.Companion.createRegisterLink(callbackLink));
    }
}
