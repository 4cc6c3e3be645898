/*
 * Runs one parameterized SELECT that lists a content item's persistent player icons: index, icon
 * name, icon type and caption, ordered by index. SelectPlayerPersistentIcons queries share the
 * selectPlayerPersistentIcons list, which the Query base class uses to track the queries it
 * notifies on change.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import java.util.concurrent.CopyOnWriteArrayList

class PlayerPersistentIconQueries(
    internal val database: ContentDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver) {
    internal val selectPlayerPersistentIcons: MutableList<Query<*>> = CopyOnWriteArrayList()

    internal inner class SelectPlayerPersistentIcons<T : Any> constructor(
        private val contentId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(selectPlayerPersistentIcons, mapper) {
        public override fun execute(): SqlCursor = driver.executeQuery(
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
            // Binds contentId as the only parameter. No matching rows gives an empty cursor, and
            // icons missing from Icon are excluded by the join.
            bindString(1, contentId)
        }

        public override fun toString(): String = "PlayerPersistentIcon.sq:selectPlayerPersistentIcons"
    }
}
