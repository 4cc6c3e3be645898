/*
 * Queue item that, when started with a controller attached, asks the launcher to navigate to a
 * layout destination built from its target layout and layout data. If building or launching that
 * request throws, the exception is reported and the layout is launched again without its data. The
 * controller is cast to MediaFragment to supply the context.
 */
package fr.m6.m6replay.media.queue.item

import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.media.MediaFragment
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher

class DestinationRequestQueueItem(
    val launcher: NavigationRequestLauncher,
    val stackTraceTaggingPlan: StackTraceTaggingPlan,
    val layout: Target.Layout,
    val layoutData: LayoutData
) : QueueItem() {

    override fun start() {
        super.start()

        controller?.let {
            val handleSuccess = {
                val destination = LayoutDestination(layout, layoutData = layoutData)
                val request = NavigationRequest.DestinationRequest(destination)
                launcher.launchNavigationRequest((it as MediaFragment).context, request)
            }

            // Any Exception from building the destination or from the launch lands in the catch
            // below; an exception thrown by the fallback launch itself is not caught.
            try {
                handleSuccess()
            } catch (e: Exception) {
                stackTraceTaggingPlan.report(e)

                // Falls back to the destination without its input data
                val destination = LayoutDestination(layout)
                val request = NavigationRequest.DestinationRequest(destination)
                launcher.launchNavigationRequest((it as MediaFragment).context, request)
            }
        }
    }

    class Factory @Inject constructor(
        val navigationRequestLauncher: NavigationRequestLauncher,
        val stackTraceTaggingPlan: StackTraceTaggingPlan
    ) {
        /**
         * Builds an item that uses the injected launcher and reporting plan.
         */
        fun createItem(layout: Target.Layout, layoutData: LayoutData) =
            DestinationRequestQueueItem(navigationRequestLauncher, stackTraceTaggingPlan, layout, layoutData)
    }
}
