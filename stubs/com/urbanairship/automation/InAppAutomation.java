// Stand-in for the Airship SDK's in-app automation (com.urbanairship.automation.InAppAutomation),
// which no registry here serves: keeps the frequency checkers of prepared schedules by schedule id.
package com.urbanairship.automation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InAppAutomation {
    public final Map<String, Object> frequencyCheckerMap = new ConcurrentHashMap<>();
}
