/*
 * Builds a SelectPlayerLocks from a lock row. Type and idx are required; iconName, iconType and
 * iconCaption may be null.
 */
package app.content2

import app.database.provider.SelectPlayerLocks

object LockTypeFactory : Function5<String, Long, String?, String?, String?, SelectPlayerLocks> {
  override fun invoke(
    type: String,
    idx: Long,
    iconName: String?,
    iconType: String?,
    iconCaption: String?,
  ): SelectPlayerLocks = SelectPlayerLocks(
    type,
    idx,
    iconName,
    iconType,
    iconCaption
  )
}
