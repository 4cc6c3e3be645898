/*
 * For a RevokeDevice redirection target, records the revoke in tracking and then logs the user
 * out; a missing redirection or any other target gives an already completed Completable, which is
 * then passed to A with a lambda returning the same layout.
 */
package app.layout3

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

private class RedirectionActionHandler(
    private val viewModel: EntityLayoutViewModel,
) : (Layout) -> Any {
    override fun invoke(p1: Layout): Any = (
        when (val target = p1.redirection?.action?.target) {
            is Target.App.RevokeDevice -> {
                viewModel.handleLayoutRedirectionActionUseCase.deviceManagementTrackingPlan.trackRevokeDevice()
                viewModel.handleLayoutRedirectionActionUseCase.logoutUserUseCase.invoke()
            }
            else -> io.reactivex.Completable.complete()
        }
        ).A { p1 }
}
