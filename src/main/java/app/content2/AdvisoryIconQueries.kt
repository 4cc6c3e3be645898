package app.content2

import app.database.Database
import app.database.RowReader
import app.database.query.Query1
import app.database.query.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

class AdvisoryIconQueries(
    internal val database: ContentDatabase,
    private val driver: Database
) : TransacterBase(driver) {
    internal val selectAdvisoryIcons: MutableList<Query1<*>> = CopyOnWriteArrayList()

    internal inner class SelectAdvisoryIcons<T : Any> constructor(
        private val contentId: String,
        mapper: (RowReader) -> T
    ) : Query1<T>(selectAdvisoryIcons, mapper) {
        // Rows come back ordered by idx. Icons without a matching Icon row are dropped by the
        // inner join.
        public override fun execute(): RowReader = driver.query(
            identifier = -1525882092,
            sql = """
            |SELECT AdvisoryIcon.idx, Icon.name, Icon.type, AdvisoryIcon.caption
            |FROM AdvisoryIcon
            |INNER JOIN Icon USING(iconId)
            |WHERE AdvisoryIcon.contentId = ?
            |ORDER BY AdvisoryIcon.idx ASC
            """.trimMargin(),
            parameters = 1
        ) {
            // Parameter indexes start at 1, and contentId fills the only placeholder.
            onText(1, contentId)
        }

        public override fun toString(): String = "AdvisoryIcon.sq:selectAdvisoryIcons"
    }
}
