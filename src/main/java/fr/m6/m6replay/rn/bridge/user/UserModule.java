/*
 * Native React Native module named User that lets scripts fetch the signed-in user's data and
 * pushes login, change and logout events to them. The constructor subscribes to the account
 * repository's state stream, each handled state code is mapped to one of three event emitters, and
 * the subscription is disposed when the bridge instance is torn down. getInfo and the login and
 * change events all use the map built by UserUtils, so they carry the same fields.
 */
package fr.m6.m6replay.rn.bridge.user;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import fr.m6.m6replay.rn.bridge.ModulesHelper;

import account2.AccountRepository;
import io.reactivex.disposables.Disposable;
import toothpick.Toothpick;

public class UserModule extends ReactContextBaseJavaModule {

    /**
     * Set by the constructor and disposed only in onCatalystInstanceDestroy, so it is non-null for
     * the module's whole life.
     */
    private Disposable mAccountStateDisposable;

    public UserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        registerAccountBroadcastReceiver();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Ends the account state subscription made in the constructor before the base teardown runs.
        unregisterAccountBroadcastReceiver();
        super.onCatalystInstanceDestroy();
    }

    @Override
    public String getName() {
        return "User";
    }

    @ReactMethod
    public void getInfo(Promise promise) {
        // Resolves with null rather than rejecting when no account is signed in, since
        // createUserMap returns null for a missing account.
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
        // The account repository's state codes: 1 login, 2 session renewed (an update), 3 logout.
        mAccountStateDisposable = Toothpick.openRootScope().getInstance(AccountRepository.class).observeState()
                .subscribe(status -> {
                    // Codes other than 1, 2 and 3 fall through the switch without emitting
                    // anything.
                    switch (status.getStatusCode()) {
                        case 1: {
                            // Send connected event
                            WritableMap map = UserUtils.createUserMap();
                            // No login event is sent if the repository has no account when the
                            // state arrives.
                            if (map != null) {
                                emitUserDidLogin(UserModule.this.getReactApplicationContext(), map);
                            }
                            break;
                        }
                        case 2: {
                            // Send changed event
                            WritableMap map = UserUtils.createUserMap();
                            if (map != null) {
                                emitUserDidChange(UserModule.this.getReactApplicationContext(), map);
                            }
                            break;
                        }
                        case 3:
                            emitUserDidLogout(UserModule.this.getReactApplicationContext());
                            break;
                    }
                });
    }

    private void unregisterAccountBroadcastReceiver() {
        mAccountStateDisposable.dispose();
    }
}
