/*
 * Defines the closed set of authentication outcomes; since the base is sealed, a when over
 * AuthEvent can be exhaustive without an else branch.
 */
package app.auth

import android.net.Uri
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

sealed class AuthEvent {
    /**
     * Every case below implements this marker as well as extending AuthEvent.
     */
    interface AuthEventMarker

    object Loading : AuthEvent(), AuthEventMarker
    object Cancelled : AuthEvent(), AuthEventMarker
    object Dismissed : AuthEvent(), AuthEventMarker
    /**
     * Message and Failure both allow null text, so consumers must handle a missing string.
     */
    class Message(val text: String?) : AuthEvent(), AuthEventMarker
    class Failure(val text: String?) : AuthEvent(), AuthEventMarker
    object Back : AuthEvent(), AuthEventMarker
    object Skipped : AuthEvent(), AuthEventMarker
    object Retry : AuthEvent(), AuthEventMarker
    class Redirect(val url: Uri) : AuthEvent(), AuthEventMarker

    class SocialLogin(
        val socialProvider: SocialProvider,
        val regToken: String,
        val remember: Boolean
    ) : AuthEvent(), AuthEventMarker

}
