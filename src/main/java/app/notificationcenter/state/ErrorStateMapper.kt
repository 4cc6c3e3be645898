/*
 * Maps any stream error to an error-or-empty state carrying the resource provider's title text;
 * the throwable is ignored, so every error produces the same state.
 */
package app.notificationcenter.state

import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel.State
import kotlin.jvm.internal.Lambda

internal class ErrorStateMapper(val viewModel: NotificationCenterViewModel) : Lambda<Any>(1), Function1<Throwable, Any> {
    override fun invoke(throwable: Throwable): Any = State.ErrorOrEmpty(viewModel.resourceProvider.getTitle())
}
