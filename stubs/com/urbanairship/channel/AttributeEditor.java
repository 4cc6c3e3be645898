// Stand-in for AttributeEditor of the Airship Android SDK, which no registry here serves: collects
// attribute changes and hands them on together when applied.
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AttributeEditor {
    private final Map<String, String> changes = new LinkedHashMap<>();

    public AttributeEditor setAttribute(String key, String value) {
        if (key != null && value != null) changes.put(key, value);
        return this;
    }

    public void apply() {
        onApply(new LinkedHashMap<>(changes));
        changes.clear();
    }

    protected abstract void onApply(Map<String, String> changes);
}
