/*
 * Adds each received Disposable to the badge view model's disposables so it is disposed with them;
 * the trailing let discards add's Boolean result.
 */
package app.notificationcenter.state

import io.reactivex.disposables.Disposable
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import kotlin.jvm.internal.Lambda

internal class NotificationClickObserver(val viewModel: NotificationCenterBadgeViewModel) : Lambda<Unit>(1), Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) = viewModel.disposables.add(disposable).let { }
}
