package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds each value to consecutive parameters starting at 1.
internal class StringListBinder(val values: Collection<String>) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) {
    // Example: values [a, b] bind a to 1 and b to 2.
    values.forEachIndexed { index, values_ ->
        p1.bindString(index + 1, values_)
    }
  }
}
