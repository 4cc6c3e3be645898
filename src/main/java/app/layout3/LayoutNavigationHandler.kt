/*
 * Decides whether a freshly loaded layout should trigger navigation or be shown in place.
 * Frontspace landing, offers and zaltebex, plus the video and live sections, become a navigation
 * request posted as an event on navigationRequests, and the returned Observable is then empty; any
 * other layout becomes a single ChangeLayout change carrying the request's layoutInfo.
 */
package app.layout3

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LiveDestination
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.domain.ReplayDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

private class LayoutNavigationHandler(
    private val viewModel: EntityLayoutViewModel,
    private val request: EntityLayoutViewModel.Refresh.RefreshLayout,
) : (Layout) -> io.reactivex.Observable<*> {
    override fun invoke(layout: Layout): io.reactivex.Observable<*> {
        // The same layoutInfo is both compared with the loaded layout and turned into the target
        // handed to destinations.
        val layoutChangeOrNavRequest = request.layoutInfo

        // Checks run in order. Only frontspace landing, offers or zaltebex, or sections video
        // and live, produce a request; anything else yields null.
        val navigationRequest = when {
            layout.entity.section == "frontspace" && layout.entity.type == "landing" -> {
                // Landing and offers pass a target only when the layout differs from the requested
                // one; otherwise the target is null, but a request is still built, so these
                // branches never reach ChangeLayout.
                if (viewModel.isLayoutChanged(layout, layoutChangeOrNavRequest)) {
                    viewModel.createLayoutTarget(layoutChangeOrNavRequest, false)
                } else {
                    null
                }.let {
                    NavigationRequest.DestinationRequest(destination = LandingDestination(layoutTarget = it))
                }
            }
            layout.entity.section == "frontspace" && layout.entity.type == "offers" -> {
                if (viewModel.isLayoutChanged(layout, layoutChangeOrNavRequest)) {
                    viewModel.createLayoutTarget(layoutChangeOrNavRequest, false)
                } else {
                    null
                }.let {
                    NavigationRequest.DestinationRequest(
                        destination = OffersDestination(
                            mgm = viewModel.layoutConfig.mgm,
                            layoutTarget = it,
                        ),
                        shouldCurateHistory = true,
                    )
                }
            }
            // Zaltebex wraps the loaded layout itself in LayoutData, so no target is built and no
            // change check is made.
            layout.entity.section == "frontspace" && layout.entity.type == "zaltebex" -> {
                NavigationRequest.DestinationRequest(
                    destination = ZalteBexDestination(layoutData = LayoutData(layout = layout)),
                )
            }
            // Any video section matches whatever its type, so section video with type show becomes
            // a Replay destination that always gets a fresh target.
            layout.entity.section == "video" -> {
                NavigationRequest.DestinationRequest(
                    destination = ReplayDestination(
                        layoutTarget = viewModel.createLayoutTarget(layoutChangeOrNavRequest, false),
                        layout = layout,
                    ),
                    shouldCurateHistory = true,
                )
            }
            layout.entity.section == "live" -> {
                NavigationRequest.DestinationRequest(
                    destination = LiveDestination(
                        layoutTarget = viewModel.createLayoutTarget(layoutChangeOrNavRequest, false),
                        layout = layout,
                    ),
                    shouldCurateHistory = true,
                )
            }
            else -> null
        }

        return when {
            navigationRequest != null -> {
                // postValue hands the event to the main thread; its Unit result is dropped, and
                // the empty Observable completes without emitting, so no Change follows a
                // navigation.
                viewModel.navigationRequests.postValue(
                    Event(
                        navigationRequest,
                    ),
                ).let {
                    io.reactivex.Observable.empty<Any>()
                }
            }
            else -> io.reactivex.Observable.just(
                EntityLayoutViewModel.Change.ChangeLayout(
                    layout = layout,
                    layoutInfo = request.layoutInfo,
                ),

            )
        }
    }
}
