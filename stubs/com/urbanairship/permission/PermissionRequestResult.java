// Stand-in for the Airship SDK's permission request outcome
// (com.urbanairship.permission.PermissionRequestResult), which no registry here serves: the status
// a request ended in and whether the system denied it without asking.
package com.urbanairship.permission;

public class PermissionRequestResult {
    private final PermissionStatus permissionStatus;
    private final boolean silentlyDenied;

    public PermissionRequestResult(PermissionStatus permissionStatus, boolean silentlyDenied) {
        this.permissionStatus = permissionStatus;
        this.silentlyDenied = silentlyDenied;
    }

    public PermissionStatus getPermissionStatus() {
        return permissionStatus;
    }

    public boolean isSilentlyDenied() {
        return silentlyDenied;
    }
}
