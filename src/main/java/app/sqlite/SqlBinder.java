/*
 * Sets positional values on a compiled statement, with one method per storage type.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqlBinder extends Closeable {

	void bindNull(int col);

	void bindDouble(int col, double value);

	void bindLong(int col, long value);

	void bindBlob(int col, byte[] value);

	void bindString(int col, String value);
}
