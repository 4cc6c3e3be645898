package app.content2

import app.database.Database
import app.database.RowReader
import app.database.query.Query1
import app.database.query.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

class PlayerIconQueries(
    internal val database: ContentDatabase,
    private val driver: Database
) : TransacterBase(driver) {
    /**
     * Copy-on-write means an iteration works on a snapshot. Adding or removing during it never
     * throws.
     */
    internal val selectPlayerIcons: MutableList<Query1<*>> = CopyOnWriteArrayList()

    internal inner class SelectPlayerIcons<T : Any> constructor(
        private val contentId: String,
        mapper: (RowReader) -> T
    ) : Query1<T>(selectPlayerIcons, mapper) {
        // Rows come back ordered by idx. Icons without a matching Icon row are dropped by the
        // inner join.
        public override fun execute(): RowReader = driver.query(
            identifier = -772383420,
            sql = """
            |SELECT PlayerIcon.idx, Icon.name, Icon.type, PlayerIcon.caption
            |FROM PlayerIcon
            |INNER JOIN Icon USING(iconId)
            |WHERE PlayerIcon.contentId = ?
            |ORDER BY PlayerIcon.idx ASC
            """.trimMargin(),
            parameters = 1
        ) {
            // Parameter indexes start at 1, and contentId fills the only placeholder.
            onText(1, contentId)
        }

        public override fun toString(): String = "PlayerIcon.sq:selectPlayerIcons"
    }
}
