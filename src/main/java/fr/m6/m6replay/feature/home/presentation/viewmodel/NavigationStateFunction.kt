/*
 * Turns a loaded list of navigation entries into a HomeViewModel Content state for one refresh
 * request. It finds the default entry, looks up the requested entry through the view model when
 * the request carries a navigation request, and stamps the state with the view model's
 * elapsed-realtime clock. The one-shot Event tells the screen to keep the default, to force an
 * index, or carries the unmatched request itself.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event

class NavigationStateFunction(private val request: HomeViewModel.RefreshData, private val viewModel: HomeViewModel) :
  Function1<List<NavigationEntry>, HomeViewModel.State> {
  override fun invoke(navigationEntries: List<NavigationEntry>): HomeViewModel.State {
    val navigationRequest = request.navigationRequest

    // -1 stands for both no navigation request and a null result from indexOfRequest.
    val requestEntryIndex = navigationRequest?.let { req ->
      viewModel.indexOfRequest(navigationEntries, req)
    } ?: -1

    // Default entry should be "home" layout, otherwise the first one
    val defaultEntryIndex = Math.max(
        navigationEntries.indexOfFirst {
          val target = it.target
          // indexOfFirst gives -1 when no entry matches, and Math.max lifts that to 0: "home" at
          // position 2 gives 2, no "home" entry gives 0.
          target is Target.Layout && target.type == "alias" && target.id == "home"
        },
        0
    )

    val requestTime = viewModel.elapsedRealtime.invoke()

    return if (navigationRequest == null) {
      // default
      HomeViewModel.State.Content(
          context = request.context,
          navigation = navigationEntries,
          defaultIndex = defaultEntryIndex,
          data = Event(HomeViewModel.DefaultIndex.None),
          elapsedRealtime = requestTime
      )
    } else {
      // A matched request forces its index; when no entry matched, the request is carried in the
      // event instead of an index.
      if (requestEntryIndex > -1) {
        HomeViewModel.State.Content(
            context = request.context,
            navigation = navigationEntries,
            defaultIndex = defaultEntryIndex,
            data = Event(HomeViewModel.DefaultIndex.Forced(requestEntryIndex)),
            elapsedRealtime = requestTime
        )
      } else {
        HomeViewModel.State.Content(
            context = request.context,
            navigation = navigationEntries,
            defaultIndex = defaultEntryIndex,
            data = Event(HomeViewModel.DefaultIndex.DefaultWithNavigationRequest(navigationRequest)),
            elapsedRealtime = requestTime
        )
      }
    }
  }
}
