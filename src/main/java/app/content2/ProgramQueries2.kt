/*
 * Selects one program's id, title, extra title and description by program id, running the SQL
 * through the driver on each execute. SelectProgramQuery registers in programListeners while it is
 * observed; queryListeners is a second, separate list.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class ProgramQueries2(
  val database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Queries given this list add themselves to it when they gain their first listener.
   */
  val programListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectProgramQuery<out T : Any>(
    val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(programListeners, mapper) {
    // The fixed identifier lets the driver reuse a cached prepared statement.
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1547545607,
      sql = """
        |SELECT programId, title, extraTitle, description
        |FROM Program
        |WHERE programId = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // The program id fills the only placeholder, which matches parameters = 1.
      bindString(1, programId)
    }

    override fun toString(): String = "Program.sq:selectProgram"
  }
}
