/*
 * Fills an error control with the consent-lock message and a privacy-settings button. The button
 * launches a navigation request to the queue item's target through the item's launcher, and the
 * control shows the item's icon.
 */
package ad.playback

import app.control.ErrorControlContent
import app.res3.StringResources
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.queue.item.AdvertisingConsentQueueItem
import app.playback.MediaPlayerController
import com.obnomex.component.navigation.presentation.NavigationRequest
import player.ErrorControl

class ConsentLockDialogAction(
    private val item: AdvertisingConsentQueueItem,
    private val controller: MediaPlayerController
) : (ErrorControl) -> Unit {
    override fun invoke(control: ErrorControl) {
        // The controller must be a MediaFragment, and its activity supplies both strings.
        val activity = (controller as MediaFragment).activity
        control.showErrorContent(
            ErrorControlContent(
                message = activity.getString(
                    StringResources.accountConsentLock_privacySettings_message
                ),
                button1Action = ErrorControlContent.Action(
                    activity.getString(
                        StringResources.accountConsentLock_privacySettings_action
                    ),
                    null,
                    null
                ) {
                    // Runs only when the button is pressed, and reads the controller's activity at
                    // that moment.
                    item.launcher.launchNavigationRequest(
                        controller.activity,
                        NavigationRequest.TargetRequest(item.target)
                    )
                },
                iconDrawable = item.icon
            )
        )
    }
}
