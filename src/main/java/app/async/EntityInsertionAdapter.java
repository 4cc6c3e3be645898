package app.async;

import app.sqlite.SqlStatement;

import java.util.Iterator;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

  /**
   * @param database The database to use for acquiring statements.
   */
  public EntityInsertionAdapter(RoomDatabase database) {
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
   * @return The count reported by the statement.
   */
  public final int insertEntity(T entity) {
    // One shared statement is acquired and always released in finally, even when bind or execution
    // throws.
    final SqlStatement stmt = acquire();
    try {
      bind(stmt, entity);
      int result = stmt.executeUpdateDelete();
      return result;
    } finally {
      release(stmt);
    }
  }

  /**
   * Binds and executes the statement once for each of the given entities.
   *
   * @param entities Entities to bind.
   * @return The sum of the counts reported by the statement.
   */
  public final  int insertAll(Iterable<? extends T> entities) {
    // The same statement is rebound for each entity. An empty iterable executes nothing and
    // returns 0.
    final SqlStatement stmt = acquire();
    try {
      int total = 0;
      final Iterator<? extends T> iterator = entities.iterator();
      while (iterator.hasNext()) {
        bind(stmt, iterator.next());
        // Per-entity counts are summed, so three entities each reporting 1 give 3.
        total += stmt.executeUpdateDelete();
      }
      return total;
    } finally {
      release(stmt);
    }
  }

}
