package app.content2

import java.util.concurrent.CopyOnWriteArrayList

class PlayerLockQueries(
  val database: ContentDatabase,
  private val driver: dl.c_2,
) : bl.e_2(driver) {
  /**
   * Shared by all SelectPlayerLocks instances; with copy-on-write, iteration works on a snapshot
   * that concurrent edits don't change.
   */
  internal val selectPlayerLocks: MutableList<bl.a_2<*>> = CopyOnWriteArrayList()

  inner class SelectPlayerLocks<out T : Any>(
    public val contentId: String,
    mapper: (dl.b_2) -> T,
  ) : bl.a_2<T>(selectPlayerLocks, mapper) {
    // LEFT JOIN Icon keeps locks that have no icon, leaving iconName and iconType null.
    // PlayerLockRowMapper therefore reads them as nullable.
    override fun a(): dl.b_2 = driver.u1(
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
    ) { w(1, contentId) }

    override fun toString(): String = "PlayerLock.sq:selectPlayerLocks"
  }
}
