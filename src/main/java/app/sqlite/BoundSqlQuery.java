/*
 * Pairs an SQL string with its positional arguments and binds each argument through a SqlBinder,
 * picking the bind method by the argument's runtime type.
 */
package app.sqlite;

public final class BoundSqlQuery implements SqlBindable {

	public final String sql;
	public final Object[] bindArgs;

	public BoundSqlQuery(final String sql, final Object[] bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs;
	}

	/**
	 * With no arguments, bind does nothing.
	 */
	public BoundSqlQuery(final String sql) {
		this(sql, null);
	}

	@Override
	public String getSql() {
		return sql;
	}

	@Override
	public void bind(SqlBinder binder) {
		if (bindArgs != null) {
			final int size = bindArgs.length;
			for (int index = 0; index < size; index++) {
				final Object arg = bindArgs[index];
				// Parameters are 1-based, so bindArgs[0] is bound to column 1.
				final int col = index + 1;
				if (arg == null) {
					binder.bindNull(col);
				} else if (arg instanceof byte[]) {
					binder.bindBlob(col, (byte[]) arg);
				} else if (arg instanceof Float) {
					// Float is widened to double, and Integer, Short and Byte are widened to long,
					// so only five binder methods are needed.
					binder.bindDouble(col, (Float) arg);
				} else if (arg instanceof Double) {
					binder.bindDouble(col, (Double) arg);
				} else if (arg instanceof Long) {
					binder.bindLong(col, (Long) arg);
				} else if (arg instanceof Integer) {
					binder.bindLong(col, (Integer) arg);
				} else if (arg instanceof Short) {
					binder.bindLong(col, (Short) arg);
				} else if (arg instanceof Byte) {
					binder.bindLong(col, (Byte) arg);
				} else if (arg instanceof String) {
					binder.bindString(col, (String) arg);
				} else if (arg instanceof Boolean) {
					// A Boolean is stored as 1 for true and 0 for false.
					binder.bindLong(col, (Boolean) arg ? 1 : 0);
				} else {
					// Any other type, such as a Character, throws; arguments before it in the
					// array remain bound.
					throw new IllegalArgumentException("Cannot bind " + arg + " at index " + col + " Supported types: null, byte[], float, double, long, int, short, byte, string");
				}
			}
		}
	}
}
