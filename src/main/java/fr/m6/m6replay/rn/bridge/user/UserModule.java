package fr.m6.m6replay.rn.bridge.user;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.sollevia.gigya.GigyaBroadcastReceiver;

import fr.m6.m6replay.manager.M6GigyaManager;
import fr.m6.m6replay.rn.bridge.ModulesHelper;

public class UserModule extends ReactContextBaseJavaModule {

    private GigyaBroadcastReceiver mGigyaBroadcastReceiver;

    public UserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering at construction lets account changes reach JS even before any JS call to
        // this module.
        registerAccountBroadcastReceiver();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Unregisters the receiver registered in the constructor before the base teardown runs.
        unregisterAccountBroadcastReceiver();
        super.onCatalystInstanceDestroy();
    }

    @Override
    public String getName() {
        return "User";
    }

    @ReactMethod
    public void getInfo(Promise promise) {
        // Resolves with null when there is no current account.
        promise.resolve(UserUtils.createUserMap());
    }

    public static void emitUserDidLogin(ReactContext reactContext, WritableMap data) {
        ModulesHelper.emit(reactContext, "userDidLogin", data);
    }

    public static void emitUserDidLogout(ReactContext reactContext) {
        ModulesHelper.emit(reactContext, "userDidLogout", null);
    }

    public static void emitUserDidChange(ReactContext reactContext, WritableMap data) {
        ModulesHelper.emit(reactContext, "userDidChange", data);
    }

    private void registerAccountBroadcastReceiver() {
        mGigyaBroadcastReceiver = new GigyaBroadcastReceiver() {
            @Override
            protected void onAccountConnected(String usedId) {
                // Send connected event
                WritableMap map = UserUtils.createUserMap();
                // No login event is sent when no account map can be built.
                if (map != null) {
                    emitUserDidLogin(UserModule.this.getReactApplicationContext(), map);
                }
            }

            @Override
            protected void onAccountUpdated(String userId) {
                // Send changed event
                WritableMap map = UserUtils.createUserMap();
                if (map != null) {
                    emitUserDidChange(UserModule.this.getReactApplicationContext(), map);
                }
            }

            @Override
            protected void onAccountDisconnected(String userId) {
                // Logout carries no payload, so it is sent without looking up the account.
                emitUserDidLogout(UserModule.this.getReactApplicationContext());
            }
        };
        // The anonymous receiver is kept in a field so the same instance can be unregistered
        // later.
        M6GigyaManager.getInstance().registerBroadcastReceiver(getReactApplicationContext(), mGigyaBroadcastReceiver);

    }

    private void unregisterAccountBroadcastReceiver() {
        M6GigyaManager.getInstance().unregisterBroadcastReceiver(getReactApplicationContext(), mGigyaBroadcastReceiver);
    }
}
