package app.content2

import app.database.Database
import app.database.RowReader
import app.database.query.Query1
import app.database.query.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

class PlayerPersistentIconQueries(
    internal val database: ContentDatabase,
    private val driver: Database
) : TransacterBase(driver) {
    /**
     * Copy-on-write means an iteration works on a snapshot. Adding or removing during it never
     * throws.
     */
    internal val selectPlayerPersistentIcons: MutableList<Query1<*>> = CopyOnWriteArrayList()

    internal inner class SelectPlayerPersistentIcons<T : Any> constructor(
        private val contentId: String,
        mapper: (RowReader) -> T
    ) : Query1<T>(selectPlayerPersistentIcons, mapper) {
        // Rows come back ordered by idx. Icons without a matching Icon row are dropped by the
        // inner join.
        public override fun execute(): RowReader = driver.query(
            identifier = 923648214,
            sql = """
            |SELECT PlayerPersistentIcon.idx, Icon.name, Icon.type, PlayerPersistentIcon.caption
            |FROM PlayerPersistentIcon
            |INNER JOIN Icon USING(iconId)
            |WHERE PlayerPersistentIcon.contentId = ?
            |ORDER BY PlayerPersistentIcon.idx ASC
            """.trimMargin(),
            parameters = 1
        ) {
            // Parameter indexes start at 1, and contentId fills the only placeholder.
            onText(1, contentId)
        }

        public override fun toString(): String = "PlayerPersistentIcon.sq:selectPlayerPersistentIcons"
    }
}
