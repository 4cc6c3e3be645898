package app.content2

import sql.Statement

internal class StringBinder(val value: String) : Function1<Statement, Unit> {
  /**
   * Binds the single value to parameter 1 only.
   */
  override fun invoke(p1: Statement) = p1.bindString(1, value)
}
