package app.async;

import app.sqlite.SqlStatement;

public abstract class EntityDeleteOrUpdateAdapter<T> extends SharedSQLiteStatement {

  /**
   * @param database The database to use for acquiring statements.
   */
  public EntityDeleteOrUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Bind the values in the entity to the statement.
   *
   * @param statement Statement that can be bound to and executed.
   * @param entity The entity which has values that need to be bound.
   */
  public abstract void bind(SqlStatement statement, T entity);

  /**
   * Binds the given entity and executes the statement.
   *
   * @param entity The entity object to bind.
   */
  public final void execute(T entity) {
    // The statement is released in finally even if bind or execution throws. No count is returned.
    final SqlStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

}
