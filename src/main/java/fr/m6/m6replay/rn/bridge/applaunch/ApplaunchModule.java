/*
 * Exposes configuration values to JavaScript as the "Applaunch" native module. Lookups read string
 * values from the shared config provider and fall back to caller-supplied defaults, answering
 * through promises. A null key or map rejects the promise with an IllegalArgumentException instead
 * of resolving it.
 */
package fr.m6.m6replay.rn.bridge.applaunch;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;

import fr.m6.m6replay.provider.ConfigProvider;

public class ApplaunchModule extends ReactContextBaseJavaModule {
    private static final String E_INVALID_KEY = "E_INVALID_KEY";
    private static final String E_INVALID_KEY_MESSAGE = "The specified key is null";
    private static final String E_INVALID_MAP = "E_INVALID_MAP";
    private static final String E_INVALID_MAP_MESSAGE = "The specified map is null";

    public ApplaunchModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Applaunch";
    }

    /**
     * Resolves with the configured value, or with defaultValue when the config has no value for
     * the key. defaultValue may itself be null, so the promise can resolve to null.
     */
    @ReactMethod
    public void getValue(String key, String defaultValue, Promise promise) {
        if (key != null) {
            String value = ConfigProvider.getInstance().getStringOrNull(key);

            if (value == null) {
                value = defaultValue;
            }

            promise.resolve(value);
        } else {
            promise.reject(E_INVALID_KEY, E_INVALID_KEY_MESSAGE, new IllegalArgumentException(E_INVALID_KEY_MESSAGE));
        }
    }

    /**
     * Treats each map entry as a key and its default value. For example, {"a":"x"} with no config
     * for "a" resolves to {"a":"x"}, and a configured value for "a" replaces the "x".
     */
    @ReactMethod
    public void getValues(ReadableMap map, Promise promise) {
        if (map != null) {
            WritableMap writableMap = Arguments.createMap();

            ReadableMapKeySetIterator it = map.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                String defaultValue = map.getString(key);
                String value = ConfigProvider.getInstance().getStringOrNull(key);

                if (value == null) {
                    value = defaultValue;
                }

                writableMap.putString(key, value);
            }

            promise.resolve(writableMap);
        } else {
            promise.reject(E_INVALID_MAP, E_INVALID_MAP_MESSAGE, new IllegalArgumentException(E_INVALID_MAP_MESSAGE));
        }
    }
}
