// Stand-in for the Airship SDK's automation schedule (com.urbanairship.automation.Schedule), which
// no registry here serves: a schedule known by its id.
package com.urbanairship.automation;

public class Schedule {
    private final String id;

    public Schedule(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
