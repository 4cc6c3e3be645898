package app.async;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

import androidx.arch.core.util.Function;

/**
 * Shared, stateless mappers. Kind 0 returns isReadOnly(), kind 1 returns the database path, kind 2
 * executes the statement, and any other kind creates the Airship action run request named by the
 * string input.
 */
public final class SharedFunctions implements Function {

    public final int kind;

    public static final SharedFunctions writableDatabaseGetter;
    public static final SharedFunctions databaseGetter;
    public static final SharedFunctions statementExecutor;
    public static final SharedFunctions actionFactory;

    @Override
    public final Object apply(Object input) {
        switch (kind) {

            case 0:
                return ((SqlDatabase) input).isReadOnly();

            case 1:
                return ((SqlDatabase) input).getPath();

            case 2:
                ((SqlStatement) input).execute();
                // Execution yields no value, so null is returned.
                return null;

            default:
                String value = (String) input;
                return com.urbanairship.actions.ActionRunRequest.createRequest(value);

        }
    }

    static {
        writableDatabaseGetter = new SharedFunctions(0);
        databaseGetter = new SharedFunctions(1);
        statementExecutor = new SharedFunctions(2);
        actionFactory = new SharedFunctions(3);
    }

    public SharedFunctions(int kind) {
        this.kind = kind;
    }
}
