/*
 * A compiled statement that is bound first, then executed.
 */
package app.sqlite;

public interface SqlStatement extends SqlBinder {

	int executeUpdateDelete();

	long executeInsert();

	void execute();
}
