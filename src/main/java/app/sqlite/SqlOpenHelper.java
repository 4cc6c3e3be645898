package app.sqlite;

import java.io.Closeable;

/**
 * Opens the database behind a SqlDatabase. DelegatingOpenHelper implements it, and
 * DatabaseConfiguration carries the Factory that makes one.
 */
public interface SqlOpenHelper extends Closeable {

	String getDatabaseName();

	void setWriteAheadLoggingEnabled(boolean enabled);

	SqlDatabase getWritableDatabase();

	@Override
	void close();

	/**
	 * Held by DatabaseConfiguration; its callers call no member of it.
	 */
	interface Factory {
	}
}
