package app.sqlite;

/**
 * An SQL text with the arguments it binds, the form of query that {@link SqlDatabase#query} runs.
 */
public interface SqlBindable {

	String getSql();

	void bind(SqlBinder binder);
}
