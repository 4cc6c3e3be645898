// Stand-in for Analytics of the Airship Android SDK, which no registry here serves. Nothing is
// sent: the screens tracked and the events added while analytics are allowed are kept in memory,
// in order.
package com.urbanairship.analytics;

import com.urbanairship.PrivacyManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {
    private final PrivacyManager privacyManager;
    private final List<String> screens = Collections.synchronizedList(new ArrayList<String>());
    private final List<CustomEvent> events = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public Analytics(PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    public void trackScreen(String screen) {
        if (screen == null || !privacyManager.isEnabled(PrivacyManager.FEATURE_ANALYTICS)) return;
        if (screens.isEmpty() || !screen.equals(screens.get(screens.size() - 1))) screens.add(screen);
    }

    public void addEvent(CustomEvent event) {
        if (event == null || !privacyManager.isEnabled(PrivacyManager.FEATURE_ANALYTICS)) return;
        events.add(event);
    }
}
