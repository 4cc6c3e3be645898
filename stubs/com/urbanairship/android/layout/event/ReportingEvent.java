// Stand-in for the Airship layout reporting events
// (com.urbanairship.android.layout.event.ReportingEvent), which no registry here serves: only the
// event for a layout dismissed by a touch outside it, carrying how long it was displayed.
package com.urbanairship.android.layout.event;

public abstract class ReportingEvent extends Event {
    public static class DismissFromOutside extends ReportingEvent {
        private final long displayTime;

        public DismissFromOutside(long displayTime) {
            this.displayTime = displayTime;
        }

        public long getDisplayTime() {
            return displayTime;
        }
    }
}
