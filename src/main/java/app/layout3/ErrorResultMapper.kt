/*
 * Turns a failure from a layout refresh into an Error change that pairs the throwable with the
 * request's layoutInfo.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

private class ErrorResultMapper(
    private val request: EntityLayoutViewModel.Refresh.RefreshLayout,
    private val viewModel: EntityLayoutViewModel,
) : (Throwable) -> EntityLayoutViewModel.Change {
    /**
     * The download-to-go flag is read each time an error is mapped, not when the mapper is built.
     */
    override fun invoke(p1: Throwable): EntityLayoutViewModel.Change =
        EntityLayoutViewModel.Change.Error(
            layoutInfo = request.layoutInfo,
            error = p1,
            isDownloadToGoEnabled = viewModel.isDownloadToGoEnabledUseCase.isEnabled(),
        )
}
