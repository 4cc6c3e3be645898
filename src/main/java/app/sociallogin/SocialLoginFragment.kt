/*
 * Fragment that relays social login callbacks to another SocialLoginView, found through
 * findTargetOrParentOfType. Incoming AuthEvents reach authEventObserver, which maps each event
 * kind to one callback of this class. Every callback then forwards to currentView with the same
 * arguments. When no view is found, currentView is null and each forward does nothing.
 */
package app.sociallogin

import android.net.Uri
import androidx.fragment.app.Fragment
import app.auth.AuthEvent
import event.EventObserver
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import fragment.args.findTargetOrParentOfType

open class SocialLoginFragment : Fragment(), SocialLoginView {
    /**
     * Lazy, so the lookup runs once, on the first use of currentView. Its result, null included,
     * is kept for this fragment instance.
     */
    val viewRef = lazy { findTargetOrParentOfType(SocialLoginView::class.java) }
    val currentView
        get() = viewRef.value

    /**
     * Each event kind maps to a fixed callback. For example, Failure calls onEmailSubmitted with
     * the event text, or with an empty string when that text is null. Message does the same
     * through onPasswordSubmitted, and SocialLogin passes its provider, registration token and
     * remember flag to onSocialLoginRequested.
     */
    val authEventObserver = EventObserver<AuthEvent> {
        when (it) {
            is AuthEvent.Failure -> onEmailSubmitted(emailInput = it.text.orEmpty())
            is AuthEvent.Dismissed -> onNextClicked()
            is AuthEvent.Message -> onPasswordSubmitted(passwordInput = it.text.orEmpty())
            is AuthEvent.SocialLogin -> onSocialLoginRequested(
                source = it.socialProvider,
                token = it.regToken,
                isUaChecked = it.remember
            )
            is AuthEvent.Loading -> onSkipClicked()
            is AuthEvent.Back -> dismiss()
            is AuthEvent.Skipped -> onDone()
            is AuthEvent.Redirect -> onLinkClicked(url = it.url)
            is AuthEvent.Cancelled -> onHelpClicked()
            // Retry is matched by equality rather than by a type check, and it calls onBackPressed
            // without reading any event data.
            AuthEvent.Retry -> onBackPressed()
        }
    }

    override fun onEmailSubmitted(emailInput: String) {
        currentView?.onEmailSubmitted(emailInput)
    }

    override fun onLinkClicked(url: Uri) {
        currentView?.onLinkClicked(url)
    }

    override fun onSkipClicked() {
        currentView?.onSkipClicked()
    }

    override fun onPasswordSubmitted(passwordInput: String) {
        currentView?.onPasswordSubmitted(passwordInput)
    }

    override fun onBackPressed() {
        currentView?.onBackPressed()
    }

    override fun onDone() {
        currentView?.onDone()
    }

    override fun dismiss() {
        currentView?.dismiss()
    }

    override fun onSocialLoginRequested(source: SocialProvider, token: String, isUaChecked: Boolean) {
        currentView?.onSocialLoginRequested(source, token, isUaChecked)
    }

    override fun onHelpClicked() {
        currentView?.onHelpClicked()
    }

    override fun onNextClicked() {
        currentView?.onNextClicked()
    }
}
