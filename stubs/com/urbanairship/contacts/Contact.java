// Stand-in for Contact of the Airship Android SDK, which no registry here serves: the named user
// that the device is identified as, kept in memory while contacts are enabled, with the
// attributes set on it; nothing reaches Airship.
package com.urbanairship.contacts;

import com.urbanairship.PrivacyManager;
import com.urbanairship.channel.AttributeEditor;
import java.util.HashMap;
import java.util.Map;

public class Contact {
    private final PrivacyManager privacyManager;
    private final Map<String, String> attributes = new HashMap<>();
    private String namedUserId;

    public Contact(PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    public synchronized void identify(String externalId) {
        if (!privacyManager.isEnabled(PrivacyManager.FEATURE_CONTACTS)) return;
        if (externalId != null && !externalId.equals(namedUserId)) attributes.clear();
        namedUserId = externalId;
    }

    public synchronized void reset() {
        namedUserId = null;
        attributes.clear();
    }

    public synchronized String getNamedUserId() {
        return namedUserId;
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor() {
            @Override
            protected void onApply(Map<String, String> changes) {
                if (!privacyManager.isEnabled(PrivacyManager.FEATURE_TAGS_AND_ATTRIBUTES)) return;
                synchronized (Contact.this) {
                    attributes.putAll(changes);
                }
            }
        };
    }
}
