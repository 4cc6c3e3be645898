// Stand-in for the Gemius audience event base (com.gemius.sdk.audience.BaseEvent), which no
// registry here serves. An analytics stand-in: sendEvent() sends nothing; it logs the event
// while user tracking is on.
package com.gemius.sdk.audience;

import android.content.Context;
import com.gemius.sdk.Config;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW, PARTIAL_PAGEVIEW, SONAR, ACTION, DATA, STREAM
    }

    protected final Context context;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private EventType eventType = EventType.FULL_PAGEVIEW;
    private String scriptIdentifier;

    protected BaseEvent(Context context) {
        this.context = context;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /** The event's own script identifier, or the one in AudienceConfig when none is set. */
    public String getScriptIdentifier() {
        return scriptIdentifier != null ? scriptIdentifier : AudienceConfig.getSingleton().getScriptIdentifier();
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void sendEvent() {
        if (!Config.isUserTrackingEnabled()) return;
        com.gemius.sdk.a.a.a.a("Audience event " + eventType + " script=" + getScriptIdentifier()
                + " host=" + AudienceConfig.getSingleton().getHitCollectorHost() + " " + extraParameters);
    }
}
