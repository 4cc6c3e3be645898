package app.notificationcenter.state

import b60.c_2
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import kotlin.jvm.internal.Lambda

internal class NotificationClickObserver(val viewModel: NotificationCenterBadgeViewModel) : Lambda<Unit>(1), Function1<c_2, Unit> {

    /**
     * Adds the disposable to the view model's disposables and drops the add result to return Unit.
     */
    override fun invoke(disposable: c_2) = viewModel.disposables.add(disposable).let { }
}
