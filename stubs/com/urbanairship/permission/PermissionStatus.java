// Stand-in for the Airship SDK's permission states (com.urbanairship.permission.PermissionStatus),
// which no registry here serves.
package com.urbanairship.permission;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
