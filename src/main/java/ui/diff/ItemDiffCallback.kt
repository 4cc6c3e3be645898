/*
 * Lets DiffUtil match NotificationCenterItems across list updates and decide which ones need
 * rebinding.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import notifications.NotificationCenterItem

/**
 * Compares [NotificationCenterItem]s by equality and by their [NotificationCenterItem.id].
 */
class ItemDiffCallback() : DiffUtil.ItemCallback<NotificationCenterItem>() {

  /**
   * DiffUtil asks this only for pairs already matched by id.
   */
  override fun areContentsTheSame(
      oldItem: NotificationCenterItem,
      newItem: NotificationCenterItem
  ): Boolean = oldItem == newItem

  /**
   * The same id means the same entry, even after moving.
   */
  override fun areItemsTheSame(
      oldItem: NotificationCenterItem,
      newItem: NotificationCenterItem
  ): Boolean = oldItem.id == newItem.id
}
