/*
 * Runs one parameterized SELECT that lists a content item's advisory icons, each joined with its
 * Icon row and ordered by index. Every SelectAdvisoryIcons query is built on the shared
 * selectAdvisoryIcons list, which the Query base class uses to track the queries it notifies when
 * data changes.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

class AdvisoryIconQueries(
    internal val database: ContentDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * CopyOnWriteArrayList lets queries be added or removed while another thread is iterating the
     * list to notify them.
     */
    internal val selectAdvisoryIcons: MutableList<Query<*>> = CopyOnWriteArrayList()

    internal inner class SelectAdvisoryIcons<T : Any> constructor(
        private val contentId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(selectAdvisoryIcons, mapper) {
        public override fun execute(): SqlCursor = driver.executeQuery(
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
            // contentId fills the only placeholder, index 1. Advisory rows whose iconId has no
            // matching Icon are dropped by the inner join, and an unknown contentId gives an empty
            // cursor.
            bindString(1, contentId)
        }

        public override fun toString(): String = "AdvisoryIcon.sq:selectAdvisoryIcons"
    }
}
