/*
 * Database access abstraction covering statement compilation, raw and bindable queries, SQL
 * execution with or without arguments, and transactions through begin, mark-successful and end
 * calls.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {

	String getPath();

	boolean isReadOnly();

	boolean isOpen();

	SqlStatement compileStatement(String sql);

	Cursor rawQuery(String sql);

	Cursor query(SqlBindable sql);

	void execSQL(String sql) throws SQLException;

	void executeWithArgs(String sql, Object[] bindArgs) throws SQLException;

	void beginTransaction();

	void yieldIfContended();

	boolean inTransaction();

	void setTransactionSuccessful();

	void endTransaction();
}
