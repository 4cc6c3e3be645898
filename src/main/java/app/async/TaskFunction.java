/*
 * A Function whose work depends on kind. Kind 0 runs firstArg as SQL with secondArg as bind values
 * on the SqlDatabase input and returns null. Any other kind starts a permission request through
 * the PermissionDelegate given as input. It returns a future at once: already set to
 * NOT_DETERMINED with a false flag when there is no delegate, or completed later by a posted
 * PermissionRequestTask.
 */
package app.async;

import app.sqlite.SqlDatabase;

import androidx.arch.core.util.Function;

import java.util.Objects;

import tasks.PermissionRequestTask;

import util.LogUtil;
import util.ResultFuture;

public final class TaskFunction implements Function {

    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final Object apply(Object input) {
        switch (kind) {

            case 0:
                String query = (String) this.firstArg;
                Object[] bindArgs = (Object[]) this.secondArg;

                ((SqlDatabase) input).execSQL(query, bindArgs);

                return null;

            default:
                com.urbanairship.permission.PermissionsManager manager = (com.urbanairship.permission.PermissionsManager) this.firstArg;
                com.urbanairship.permission.Permission permission = (com.urbanairship.permission.Permission) this.secondArg;

                com.urbanairship.permission.PermissionDelegate delegate = (com.urbanairship.permission.PermissionDelegate) input;

                // A null manager throws here, before any future is created.
                Objects.requireNonNull(manager);

                ResultFuture future = new ResultFuture<>();

                // Without a delegate the request resolves at once as not determined.
                if (delegate == null) {
                    LogUtil.log("No delegate for permission %s", permission);
                    future.setResult(new com.urbanairship.permission.PermissionRequestResult(com.urbanairship.permission.PermissionStatus.NOT_DETERMINED, false));
                    return future;
                }

                // The put is guarded by a lock on the same object, so puts from different threads
                // do not overlap.
                synchronized (manager.g) {
                    manager.g.put(delegate, future);
                }

                // Posting comes after the put, so the future is recorded before the task is
                // queued.
                manager.e.post(new PermissionRequestTask(manager, delegate, permission, future, 1));

                return future;
        }
    }

    public TaskFunction(Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
