package ui.diff

import androidx.recyclerview.widget.n_2
import notifications.NotificationCenterItem

/**
 * Compares [NotificationCenterItem]s by equality and by their [NotificationCenterItem.id].
 */
class ItemDiffCallback() : n_2.e_2<NotificationCenterItem>() {

  /**
   * Whole-item equality, so any changed field makes the two items differ.
   */
  override fun a(
      oldItem: NotificationCenterItem,
      newItem: NotificationCenterItem
  ): Boolean = oldItem == newItem

  /**
   * Items with the same id match here even when other fields differ.
   */
  override fun b(
      oldItem: NotificationCenterItem,
      newItem: NotificationCenterItem
  ): Boolean = oldItem.id == newItem.id
}
