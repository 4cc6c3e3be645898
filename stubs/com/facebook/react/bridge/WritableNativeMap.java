// Stand-in for React Native's bridge (com.facebook.react.bridge.WritableNativeMap), which no
// registry here serves. With no JavaScript engine, the map is a plain ordered map in Java.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public ReadableType getType(String name) {
        Object value = values.get(name);
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    @Override
    public String getString(String name) {
        Object value = values.get(name);
        if (value != null && !(value instanceof String)) {
            // A value of another type throws ClassCastException here, where React Native throws
            // its UnexpectedNativeTypeException.
            throw new ClassCastException("Value for " + name + " is not a String: " + getType(name));
        }
        return (String) value;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
