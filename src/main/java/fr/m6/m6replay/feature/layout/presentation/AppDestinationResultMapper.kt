package fr.m6.m6replay.feature.layout.presentation

import com.obnomex.component.navigation.domain.LoadedAppDestination
import event.Event

/**
 * Maps a layout load result to a screen state and posts any resulting navigation as a one-time
 * event.
 */
internal class AppDestinationResultMapper(
    private val viewModel: AppDestinationViewModel,
    private val state: AppDestinationViewModel.Request
) : (AppDestinationViewModel.Result) -> AppDestinationViewModel.State {
    override fun invoke(data: AppDestinationViewModel.Result): AppDestinationViewModel.State {
        val request = data.request
        val layout = (data as? AppDestinationViewModel.Result.Success)?.layout

        val navigation: AppDestinationViewModel.Navigation? = when {
            // The loaded layout redirects when its id differs from the requested target's app key
            // or its type is not "app".
            layout != null &&
                (request.destination.target.key != layout.entity.id ||
                    layout.entity.type != "app") -> {
                // Redirect to another menu
                AppDestinationViewModel.Navigation.Redirection(
                    request.destination,
                    layout
                )
            }
            layout != null || request.ignoreErrors -> {
                // Menu has been read successfully, or errors are ignored
                request.destination.run {
                    if (layout != null) {
                        // Tagging runs only for a layout that actually loaded, not for an ignored
                        // error.
                        viewModel.taggingPlan.reportLayoutPageOpen(
                            layout,
                            target.section,
                            layout.entity.type,
                            layout.entity.id
                        )
                    }

                    AppDestinationViewModel.Navigation.Pass(
                        LoadedAppDestination(
                            target = target,
                            label = label,
                            navigation = this.navigation
                        )
                    )
                }
            }
            else -> {
                // No navigation for now
                null
            }
        }

        if (navigation != null) {
            // A Pass navigation is not processed again for a restored state.
            val alreadyProcessedState = state.restored &&
                navigation is AppDestinationViewModel.Navigation.Pass
            if (!alreadyProcessedState) {
                // postValue may be called off the main thread. If it is called twice before
                // dispatch, only the last value is delivered.
                viewModel.mutableState.postValue(Event(navigation))
            }
        }

        // Success always stays Loading; the posted navigation leaves the screen.
        return when (data) {
            is AppDestinationViewModel.Result.Success -> AppDestinationViewModel.State.Loading
            is AppDestinationViewModel.Result.Failure -> when {
                data.request.ignoreErrors -> {
                    // Just return a loading state, in order to ignore the error.
                    AppDestinationViewModel.State.Loading
                }
                else -> {
                    // Alert the error
                    AppDestinationViewModel.State.Error(viewModel.alertModelFactory.createAlertModel(data.error, data.isDownloadToGoEnabled, viewModel::onRefreshClick, viewModel::onGoToDownloadsClick))
                }
            }
        }
    }
}
