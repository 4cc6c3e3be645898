// Stand-in for the Airship SDK's permission delegate (com.urbanairship.permission.PermissionDelegate),
// which no registry here serves: what checks and requests one permission for Airship.
package com.urbanairship.permission;

import android.content.Context;

import androidx.core.util.Consumer;

public interface PermissionDelegate {
    void checkPermissionStatus(Context context, Consumer<PermissionStatus> callback);

    void requestPermission(Context context, Consumer<PermissionRequestResult> callback);
}
