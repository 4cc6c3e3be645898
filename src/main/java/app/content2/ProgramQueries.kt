/*
 * Lists a program's icons, taking name and type from Icon. Live ProgramIconsQuery instances
 * register in the queries list, so notifications from writes elsewhere can re-run them.
 */
package app.content2

import java.util.concurrent.CopyOnWriteArrayList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlCursor

class ProgramQueries(val database: ContentDatabase, val driver: SqlDriver) : TransacterImpl(
  driver,
) {
  /**
   * Passed to each ProgramIconsQuery, which registers its live instances here.
   */
  internal val queries: CopyOnWriteArrayList<Query<out Any>> = CopyOnWriteArrayList()

  inner class ProgramIconsQuery<out T : Any>(
    val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queries, mapper) {
    // Rows come sorted by ascending idx. The inner join drops any ProgramIcon whose iconId has no
    // Icon row, and a program without icons gives no rows.
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 987703724,
      sql = """
      |SELECT ProgramIcon.idx, Icon.name, Icon.type, ProgramIcon.caption
      |FROM ProgramIcon
      |INNER JOIN Icon USING(iconId)
      |WHERE ProgramIcon.programId = ?
      |ORDER BY ProgramIcon.idx ASC
      """.trimMargin(),
      parameters = 1
    ) {
      bindString(1, programId)
    }

    override fun toString(): String = "ProgramIcon.sq:selectProgramIcons"
  }
}
