/*
 * Lists the locks of one content item, ordered by PlayerLock.idx, with each lock's type and
 * optional icon. Joins to Lock on lockId and to LockType on lockTypeId are inner, so rows without
 * a match are dropped. The left join to Icon keeps locks that have no icon and returns null
 * iconName and iconType for them. Queries share the selectPlayerLocks list for change
 * notification.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class PlayerLockQueries(
  val database: ContentDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  internal val selectPlayerLocks: MutableList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectPlayerLocks<out T : Any>(
    public val contentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectPlayerLocks, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      551_888_224,
      """
          |SELECT LockType.type, PlayerLock.idx, Icon.name AS iconName, Icon.type AS iconType, Lock.iconCaption
          |FROM PlayerLock
          |INNER JOIN Lock USING(lockId)
          |INNER JOIN LockType USING(lockTypeId)
          |LEFT JOIN Icon USING(iconId)
          |WHERE PlayerLock.contentId = ?
          |ORDER BY PlayerLock.idx ASC
          """.trimMargin(),
      1
    ) { bindString(1, contentId) }

    override fun toString(): String = "PlayerLock.sq:selectPlayerLocks"
  }
}
