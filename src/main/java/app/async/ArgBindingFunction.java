/*
 * A Function whose work depends on kind. Kind 0 takes a PendingStatement and a consumer Function,
 * compiles the statement's SQL on the SqlDatabase given as input, binds the collected arguments by
 * type and returns whatever the consumer produces from the bound statement. Any other kind starts
 * a permission check through the PermissionDelegate given as input. With no delegate it returns a
 * future that already holds NOT_DETERMINED. Otherwise it records the delegate and future with the
 * manager under a lock, posts a PermissionCheckTask and returns the future before the check
 * completes.
 */
package app.async;

import app.sqlite.SqlBinder;
import app.sqlite.SqlDatabase;

import androidx.arch.core.util.Function;

import java.util.Objects;

import tasks.PermissionCheckTask;

import util.LogUtil;
import util.ResultFuture;

public final class ArgBindingFunction implements Function {

    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ArgBindingFunction(Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {

            case 0:
                // The casts fix the contract for kind 0: firstArg must be a PendingStatement and
                // secondArg a Function, or apply fails with ClassCastException.
                DelegatingOpenHelper.PendingStatement localSqlStatement = (DelegatingOpenHelper.PendingStatement) this.firstArg;
                Function consumer = (Function) this.secondArg;

                SqlDatabase database = (SqlDatabase) input;

                SqlBinder statement = database.compileStatement(localSqlStatement.sql);

                // bind indexes are 1-based
                int iteration = 0;
                int length = localSqlStatement.bindArgs.size();
                // Only Long, Double, String, byte[] and null are bound. An argument of any other
                // type, such as an Integer, matches no branch, so its slot gets no bind call while
                // later slots keep their own indexes.
                while (iteration < length) {
                    Object arg = localSqlStatement.bindArgs.get(iteration);
                    int argIndex = ++iteration;
                    if (arg == null) {
                        statement.bindNull(argIndex);
                    } else if (arg instanceof Long) {
                        statement.bindLong(argIndex, (Long) arg);
                    } else if (arg instanceof Double) {
                        statement.bindDouble(argIndex, (Double) arg);
                    } else if (arg instanceof String) {
                        statement.bindString(argIndex, (String) arg);
                    } else if (arg instanceof byte[]) {
                        statement.bindBlob(argIndex, (byte[]) arg);
                    }
                }

                // The consumer gets the statement after every supported argument is bound and
                // decides what to execute and what to return.
                return consumer.apply(statement);

            default:
                com.urbanairship.permission.PermissionsManager manager = (com.urbanairship.permission.PermissionsManager) this.firstArg;
                com.urbanairship.permission.Permission permission = (com.urbanairship.permission.Permission) this.secondArg;

                com.urbanairship.permission.PermissionDelegate delegate = (com.urbanairship.permission.PermissionDelegate) input;

                // A null manager throws here, before any future is created.
                Objects.requireNonNull(manager);

                ResultFuture future = new ResultFuture<>();

                // Without a delegate the check resolves at once as not determined.
                if (delegate == null) {
                    LogUtil.log("No delegate for permission %s", permission);
                    future.setResult(com.urbanairship.permission.PermissionStatus.NOT_DETERMINED);
                    return future;
                }

                // The put happens before the task is posted, so the future is recorded before the
                // task is queued.
                synchronized (manager.h) {
                    manager.h.put(delegate, future);
                }

                manager.e.post(new PermissionCheckTask(manager, delegate, permission, future, 2));

                return future;
        }
    }
}
