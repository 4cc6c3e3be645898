/*
 * Implements SqlOpenHelper by forwarding the database name and write-ahead-logging calls to
 * delegate, while close goes to the nested database object instead. Both fields are public and
 * must be assigned before use. PendingStatement carries SQL text and its bind values, which
 * ArgBindingFunction later compiles and binds against a live database.
 */
package app.async;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlOpenHelper;
import app.sqlite.SqlStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class DelegatingOpenHelper implements SqlOpenHelper, DelegateProvider2 {

    /**
     * close dereferences this field. Leaving it null makes close throw NullPointerException.
     */
    public DelegatingOpenHelper.UnsupportedDatabase database;
    /**
     * setWriteAheadLoggingEnabled, getDatabaseName and getDelegate all read this field.
     */
    public SqlOpenHelper delegate;

    @Override
    public final void close() {
        // Any Throwable from database.close, including the checked IOException, leaves through
        // rethrow unchanged, so callers see the original exception even though close declares
        // none.
        try {
            try {
                this.database.close();
                return;
            } catch (IOException error) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final SqlOpenHelper getDelegate() {
        return this.delegate;
    }


    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class UnsupportedDatabase implements SqlDatabase {

        @Override
        public final void close() throws IOException {
            throw null;
        }

    }

    public static final class PendingStatement implements SqlStatement {
        public String sql;
        /**
         * ArgBindingFunction binds the elements in list order, starting at index 1. Only a Long,
         * Double, String, byte[] or null element gets a bind call.
         */
        public ArrayList<Object> bindArgs;

    }
}
