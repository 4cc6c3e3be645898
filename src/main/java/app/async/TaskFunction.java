package app.async;

import app.sqlite.SqlDatabase;

import function.Mapper;

import java.util.Objects;

import tasks.PermissionRequestTask;

import util.LogUtil;
import util.ResultFuture;

/**
 * Kind 0 runs firstArg as SQL, with secondArg as bind arguments, on the input database. Any other
 * kind starts a permission request and returns its future.
 */
public final class TaskFunction implements Mapper {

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

                // The statement has no result, so null is returned.
                return null;

            default:
                com.urbanairship.permission.i_2 manager = (com.urbanairship.permission.i_2) this.firstArg;
                com.urbanairship.permission.b_2 permission = (com.urbanairship.permission.b_2) this.secondArg;

                com.urbanairship.permission.c_2 delegate = (com.urbanairship.permission.c_2) input;

                Objects.requireNonNull(manager);

                ResultFuture future = new ResultFuture<>();

                // Without a delegate the request resolves at once as not determined.
                if (delegate == null) {
                    LogUtil.log("No delegate for permission %s", permission);
                    future.setResult(new com.urbanairship.permission.d_2(com.urbanairship.permission.e_2.NOT_DETERMINED, false));
                    return future;
                }

                // The future is stored under the lock on manager.g before the task is posted to
                // manager.e.
                synchronized (manager.g) {
                    manager.g.put(delegate, future);
                }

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
