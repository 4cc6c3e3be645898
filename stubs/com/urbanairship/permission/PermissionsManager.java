// Stand-in for the Airship SDK's permission manager (com.urbanairship.permission.PermissionsManager),
// which no registry here serves: the checks and requests waiting on each delegate, the main-thread
// handler they are posted to, and what enables Airship features once a permission is granted. The
// fields are public because the tree's copies of the manager's own lambdas read them.
package com.urbanairship.permission;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.urbanairship.PendingResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionsManager {
    public final List<Consumer<Permission>> airshipEnablers = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<PermissionDelegate, PendingResult<PermissionRequestResult>> pendingRequestResults = new HashMap<>();
    public final Map<PermissionDelegate, PendingResult<PermissionStatus>> pendingCheckResults = new HashMap<>();
}
