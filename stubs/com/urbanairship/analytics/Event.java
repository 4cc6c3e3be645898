// Stand-in for Event of the Airship Android SDK, which no registry here serves: an analytics
// event, its type and its data.
package com.urbanairship.analytics;

import com.urbanairship.json.JsonMap;
import java.util.Locale;

public abstract class Event {
    public abstract String getType();

    public abstract JsonMap getEventData();

    /** Milliseconds as seconds, with three decimals: 1500 gives "1.500". */
    public static String millisecondsToSecondsString(long milliseconds) {
        return String.format(Locale.US, "%.3f", milliseconds / 1000.0);
    }
}
