// Stand-in for the Airship SDK's permission names (com.urbanairship.permission.Permission), which
// no registry here serves.
package com.urbanairship.permission;

public enum Permission {
    DISPLAY_NOTIFICATIONS
}
