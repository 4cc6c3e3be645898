// Stand-in for the Airship SDK's automation driver (com.urbanairship.automation.AutomationDriver),
// which no registry here serves: only the callback through which a schedule's preparation reports
// its result.
package com.urbanairship.automation;

public interface AutomationDriver {
    interface PrepareScheduleCallback {
        void onFinish(int result);
    }
}
