package fr.m6.m6replay.media.queue.item

import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.media.MediaFragment
import javax.inject.Inject

/**
 * Queue item whose only job is to navigate to a target when it starts.
 */
class TargetRequestQueueItem(
    private val navigationRequestLauncher: NavigationRequestLauncher,
    private val request: NavigationRequest,
) : QueueItem() {

    override fun start() {
        super.start()

        (controller as MediaFragment?)?.let {
            // The controller must be a MediaFragment or null; any other type makes the cast
            // throw. With no controller, nothing navigates.
            navigationRequestLauncher.launchNavigationRequest(it.context, request)
        }
    }

    /**
     * Factory
     */
    class Factory @Inject constructor(private val navigationRequestLauncher: NavigationRequestLauncher) {
        /**
         * Wraps the target in a TargetRequest; each call makes a new item.
         */
        fun createItem(target: Target): TargetRequestQueueItem {
            return TargetRequestQueueItem(navigationRequestLauncher,
                NavigationRequest.TargetRequest(target))
        }
    }
}
