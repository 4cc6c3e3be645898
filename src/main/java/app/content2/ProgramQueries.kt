package app.content2

import java.util.concurrent.CopyOnWriteArrayList
import runtime.QueryBase
import runtime.TransacterBase
import app.database.Database
import app.database.RowReader

internal class ProgramQueries(val database: ContentDatabase, val driver: Database) : TransacterBase(
  driver,
) {
  internal val queries: CopyOnWriteArrayList<QueryBase<out Any>> = CopyOnWriteArrayList()

  inner class ProgramIconsQuery<out T : Any>(
    val programId: String,
    mapper: (RowReader) -> T,
  ) : QueryBase<T>(queries, mapper) {
    // Icons of one program, in ascending idx order. The inner join skips entries with no matching
    // Icon row.
    override fun execute(): RowReader = driver.query(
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
      // The program id is the only parameter.
      bindString(1, programId)
    }

    override fun toString(): String = "ProgramIcon.sq:selectProgramIcons"
  }
}
