// Stand-in for Urban Airship's UAHttpStatusUtil (com.urbanairship.util), which no registry here
// serves: HTTP status ranges.
package com.urbanairship.util;

public class UAHttpStatusUtil {
    /** Whether the status is a 2xx success. */
    public static boolean inSuccessRange(int statusCode) {
        return statusCode / 100 == 2;
    }
}
