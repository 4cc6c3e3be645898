/*
 * Publishes the size of each received list as the badge count, so an empty list sets the badge to
 * zero.
 */
package app.notificationcenter.state

import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import kotlin.jvm.internal.Lambda

internal class UnreadCountObserver(val viewModel: NotificationCenterBadgeViewModel) : Lambda<Unit>(1), Function1<List<*>, Unit> {

    override fun invoke(list: List<*>) = viewModel.badgeCount.setValue(list.size)
}
