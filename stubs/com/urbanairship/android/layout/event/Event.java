// Stand-in for the Airship layout events' base type (com.urbanairship.android.layout.event.Event),
// which no registry here serves: what a layout hands to its listeners.
package com.urbanairship.android.layout.event;

public abstract class Event {
}
