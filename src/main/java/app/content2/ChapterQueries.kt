package app.content2

import app.database.Database
import app.database.RowReader
import app.database.query.Query1
import app.database.query.TransacterBase
import java.util.concurrent.CopyOnWriteArrayList

class ChapterQueries(
    internal val database: ContentDatabase,
    private val driver: Database
) : TransacterBase(driver) {
    internal val selectChapters: MutableList<Query1<*>> = CopyOnWriteArrayList()

    internal inner class SelectChapters<T : Any> constructor(
        private val contentId: String,
        mapper: (RowReader) -> T
    ) : Query1<T>(selectChapters, mapper) {
        // Chapters come back in tcStart order. Chapters whose chapterTypeId has no ChapterType row
        // are dropped.
        public override fun execute(): RowReader = driver.query(
            identifier = -1775432148,
            sql = """
            |SELECT ChapterType.type, tcStart, tcEnd
            |FROM Chapter
            |INNER JOIN ChapterType USING(chapterTypeId)
            |WHERE Chapter.contentId = ?
            |ORDER BY tcStart ASC
            """.trimMargin(),
            parameters = 1
        ) {
            // Parameter indexes start at 1, and contentId fills the only placeholder.
            onText(1, contentId)
        }

        public override fun toString(): String = "Chapter.sq:selectChapters"
    }
}
