/*
 * Handles a click on a notification center item. It opens the item through the fragment's view
 * model, then reports the click to the tagging plan.
 */
package app.notification

import fr.m6.m6replay.feature.notificationcenter.presentation.NotificationCenterFragment
import notifications.NotificationCenterItem

internal class NotificationItemListener(
    private val fragment: NotificationCenterFragment
) : (List<NotificationCenterItem>, NotificationCenterItem) -> Unit {

    override fun invoke(items: List<NotificationCenterItem>, item: NotificationCenterItem) {
        // Does nothing when the fragment has no context. The items list argument is ignored.
        fragment.context?.let {
            with(fragment.viewModel) {
                solution.openNotification(it, item)
                taggingPlan.reportItemClicked()
            }
        }
    }
}
