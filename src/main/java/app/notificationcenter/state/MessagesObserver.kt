/*
 * Hands each received message list to the view model's solution without waiting for a result;
 * onErrorComplete turns any failure into completion, so errors never reach subscribe.
 */
package app.notificationcenter.state

import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.jvm.internal.Lambda

internal class MessagesObserver(val viewModel: NotificationCenterViewModel) : Lambda<Unit>(1), Function1<List<OpenNotificationCenterMessage>, Unit> {
    override fun invoke(messages: List<OpenNotificationCenterMessage>) {
        // Ties the subscription to the view model's disposables
        viewModel.solution
                .execute(messages)
                .onErrorComplete()
                .subscribe().addTo(viewModel.disposables)
    }
}
