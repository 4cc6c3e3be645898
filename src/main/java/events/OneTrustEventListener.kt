package events

import com.onetrust.otpublishers.headless.Public.OTEventListener
import consent.ConsentChangeListener
import onetrust.OneTrustSdk

/**
 * Passes the SDK's "every consent screen dismissed" event on to [listener], with the SDK it was
 * attached to.
 */
class OneTrustEventListener(
    private val listener: ConsentChangeListener,
    private val sdk: OneTrustSdk,
) : OTEventListener() {

    override fun allSDKViewsDismissed(interactionType: String?) {
        listener.onConsentChanged(sdk)
    }
}
