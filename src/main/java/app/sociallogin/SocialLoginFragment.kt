package app.sociallogin

import android.net.Uri
import androidx.fragment.app.Fragment
import app.auth.AuthEvent
import app.auth.AuthEvent.AuthEventMarker
import app.events.EventChannel
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import fragment.args.findTargetOrParentOfType

class SocialLoginFragment : Fragment(), SocialLoginView {
    /**
     * Resolved from the target or a parent implementing SocialLoginView; it may be absent, so
     * every forward below uses a null-safe call.
     */
    val viewRef = findTargetOrParentOfType<SocialLoginView>()
    val currentView
        get() = viewRef.value

    /**
     * Each event type maps to exactly one callback, and payload fields such as text, provider,
     * regToken, remember and url pass straight through.
     */
    val events = EventChannel<AuthEventMarker>(AuthEventMarker::class.java) {
        when (it) {
            is AuthEvent.Failure -> onEmailSubmitted(emailInput = it.text)
            is AuthEvent.Dismissed -> onNextClicked()
            is AuthEvent.Message2 -> onPasswordSubmitted(passwordInput = it.text)
            is AuthEvent.SocialLogin -> onSocialLoginRequested(
                source = it.provider,
                token = it.regToken,
                isUaChecked = it.remember
            )
            is AuthEvent.Loading -> onSkipClicked()
            is AuthEvent.Back -> dismiss()
            is AuthEvent.Skipped -> onDone()
            is AuthEvent.Redirect -> onLinkClicked(url = it.url)
            is AuthEvent.Cancelled -> onHelpClicked()
            AuthEvent.Retry -> onBackPressed()
        }
    }

    /**
     * Each override only forwards to the resolved view; with none found, the call is silently
     * dropped.
     */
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
