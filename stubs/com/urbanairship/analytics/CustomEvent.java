// Stand-in for CustomEvent of the Airship Android SDK, which no registry here serves: a named
// event with string properties, handed to Airship's analytics when tracked (nothing is sent).
package com.urbanairship.analytics;

import com.urbanairship.UAirship;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, String> properties;

    private CustomEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public String getEventName() { return eventName; }

    public Map<String, String> getProperties() { return properties; }

    /** Adds the event to Airship's analytics, which keep it only while analytics are enabled. */
    public void track() {
        UAirship.shared().getAnalytics().addEvent(this);
    }

    public static class Builder {
        private final String eventName;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        /** A null value leaves the property out. */
        public Builder addProperty(String name, String value) {
            if (name != null && value != null) properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
