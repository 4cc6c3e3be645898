/*
 * Runs one parameterized SELECT that returns the type name and the start and end timecodes of a
 * content item's chapters, earliest start first. SelectChapters queries share the selectChapters
 * list, which the Query base class uses to track the queries to notify when data changes.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

class ChapterQueries(
    internal val database: ContentDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver) {
    internal val selectChapters: MutableList<Query<*>> = CopyOnWriteArrayList()

    internal inner class SelectChapters<T : Any> constructor(
        private val contentId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(selectChapters, mapper) {
        public override fun execute(): SqlCursor = driver.executeQuery(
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
            // Binds contentId to the single placeholder. The inner join drops chapters whose
            // chapterTypeId has no ChapterType row.
            bindString(1, contentId)
        }

        public override fun toString(): String = "Chapter.sq:selectChapters"
    }
}
