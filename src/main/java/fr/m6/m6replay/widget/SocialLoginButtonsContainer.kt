/*
 * A vertical container that inflates three social login buttons, shows only the providers passed
 * to setProviders and reports each click to one listener as a LoginProvider. The listener is
 * either an interface or a lambda wrapped in LambdaSocialLoginListener; setting one replaces the
 * previous one, and clicks made before any listener is set are dropped.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import account2.LoginProvider
import hu.welnovik.android.rtlmost.R

class SocialLoginButtonsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    private var socialLoginListener: SocialLoginListener? = null
    private val facebookButton: Button
    private val googleButton: Button
    private val appleButton: Button

    init {
        // Inflated into this view itself, so the three buttons below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.account_panel_social_login, this, true)
        orientation = VERTICAL

        facebookButton = findViewById(R.id.button_accountLoginFacebook)
        googleButton = findViewById(R.id.button_accountLoginGoogle)
        appleButton = findViewById(R.id.button_accountLoginApple)
        facebookButton.run {
            // Each click reads the listener field at click time, so a listener set later still
            // receives it.
            setOnClickListener {
                socialLoginListener?.onProviderSelected(LoginProvider.FACEBOOK)
            }
        }
        googleButton.run {
            setOnClickListener {
                socialLoginListener?.onProviderSelected(LoginProvider.GOOGLE)
            }
        }
        appleButton.run {
            setOnClickListener {
                socialLoginListener?.onProviderSelected(LoginProvider.APPLE)
            }
        }
    }

    /**
     * Does not call super, so only the three buttons change; the container's own enabled state
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        facebookButton.isEnabled = enabled
        googleButton.isEnabled = enabled
        appleButton.isEnabled = enabled
    }

    /**
     * A provider missing from the collection hides its button as GONE; an empty collection hides
     * all three.
     */
    fun setProviders(providersToDisplay: Collection<LoginProvider>) {
        facebookButton.isVisible = providersToDisplay.contains(LoginProvider.FACEBOOK)
        googleButton.isVisible = providersToDisplay.contains(LoginProvider.GOOGLE)
        appleButton.isVisible = providersToDisplay.contains(LoginProvider.APPLE)
    }

    fun setSocialLoginListener(socialLoginListener: SocialLoginListener) {
        this.socialLoginListener = socialLoginListener
    }

    /**
     * The lambda is wrapped so both setters store the same listener type.
     */
    fun setSocialLoginListener(listener: (LoginProvider) -> Unit) {
        this.socialLoginListener = LambdaSocialLoginListener(listener)
    }

    private class LambdaSocialLoginListener(
        private val listener: (LoginProvider) -> Unit
    ) : SocialLoginListener {
        override fun onProviderSelected(provider: LoginProvider) {
            listener.invoke(provider)
        }
    }

    companion object {
        /**
         * Zero means no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

    interface SocialLoginListener {
        fun onProviderSelected(provider: LoginProvider)
    }
}
