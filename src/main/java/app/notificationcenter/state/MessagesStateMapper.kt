/*
 * Turns a loaded message list into screen state. An empty list becomes an error-or-empty state
 * with the provider's body text, and any other list becomes content holding it.
 */
package app.notificationcenter.state

import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel.State
import kotlin.jvm.internal.Lambda

internal class MessagesStateMapper(val viewModel: NotificationCenterViewModel) : Lambda<Any>(1), Function1<List<OpenNotificationCenterMessage>, Any> {
    override fun invoke(result: List<OpenNotificationCenterMessage>): Any = when {
        result.isEmpty() -> State.ErrorOrEmpty(viewModel.resourceProvider.getBody())
        else -> State.Content(result)
    }
}
