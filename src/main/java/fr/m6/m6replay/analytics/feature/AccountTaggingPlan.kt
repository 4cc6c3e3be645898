/*
 * Declares the account analytics events a tagging plan receives: login, logout, auto-login,
 * registration, password reset and profile completion. Each report method is abstract, so every
 * implementer must supply it. The notify, on and track methods have empty bodies and need
 * overriding only where a plan reports them. Callers pass the User and the sign-in method at the
 * moment of the event. The interface keeps no state and sets no call order.
 */
package fr.m6.m6replay.analytics.feature

import app.auth.LoginMethod
import fr.m6.m6replay.analytics.TaggingPlanMarker
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.user.User

interface AccountTaggingPlan : TaggingPlanMarker {
    fun reportLoginPageOpen()
    /**
     * Takes the AuthenticationMethod type, while the default-bodied authentication callbacks below
     * take LoginMethod, so one implementation may have to handle both types.
     */
    fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod)
    fun reportLoginRequestEvent()
    /**
     * The error code is an Int here, whereas the default-bodied failure callbacks receive it as a
     * String.
     */
    fun reportLoginError(errorCode: Int)
    fun reportLoginGoToRegisterClick()
    fun reportLoginGoToPasswordResetClick()
    fun reportLogoutClick()
    fun reportAutoLoginSuccessEvent(user: User)
    fun reportAutoLoginError()
    fun reportAccountUpdateEvent(user: User)
    fun reportAccountConnectionEvent(user: User)
    fun reportAccountLinkingSuccessEvent()
    fun reportAccountDisconnectionEvent(user: User)
    fun reportPasswordResetPageOpen()
    fun reportPasswordResetSubmitClick()
    fun reportPasswordResetSuccessEvent()
    fun reportRegisterPageOpen()
    fun reportRegisterRequestEvent()
    fun reportRegisterSuccessEvent(user: User, authenticationMethod: AuthenticationMethod)
    fun reportRegisterExistingAccountEvent()
    fun reportRegisterError(errorCode: Int)
    fun reportRegisterPrivacyTermsClick()
    fun reportRegisterGoToLoginClick()
    fun reportRegisterCompleteProfilePageOpen()
    fun reportRegisterCompleteProfilePrivacyTermsClick()
    fun reportRegisterQualificationPageOpen()
    /**
     * Interests arrive as a Collection, and nothing in the signature stops it from being empty.
     */
    fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>)

    /**
     * Account session events that the listener broadcaster hands on; a plan overrides those it
     * reports.
     */
    fun notifyUserSessionStarted() {}
    fun notifyUserLoginRequested() {}
    fun notifyUserLoginPerformed() {}
    fun notifyUserLoginFailed(errorCode: String) {}
    /**
     * User is nullable in this callback and in several others, so an override must handle a null
     * User.
     */
    fun notifyUserUpdated(user: User?) {}
    fun notifyUserRefreshed(user: User?) {}
    fun notifyUserEmailUpdated(newUser: User?) {}
    fun notifyUserRegistered(user: User) {}
    fun notifyUserAuthenticated(user: User, authenticationMethod: LoginMethod) {}
    fun notifyUserLinked(user: User, authenticationMethod: LoginMethod) {}
    fun notifyUserSessionEnded() {}
    fun notifyUserDeleted(user: User?) {}
    fun notifyUserAuthFailed(errorCode: String, authenticationMethod: LoginMethod) {}
    fun notifyAuthenticationFailed(errorCode: String, authenticationMethod: LoginMethod) {}
    fun notifyUserPasswordChanged() {}
    fun notifyUserPasswordReset() {}
    fun notifyUserEmailVerified() {}
    fun notifyUserSignedUp() {}
    fun notifyUserErrorRaised(errorCode: String) {}
    fun notifyUserFlowCompleted() {}
    fun notifyUserLogoutStarted() {}
    fun notifyUserLoggedOut() {}
    fun notifyUserLevelChanged(level: Int) {}
    fun notifyUserAccountLoaded() {}
    fun notifyUserOptOutChanged() {}
    fun notifyUserOptInChanged() {}
    fun notifyUserAccountClosed() {}
    fun notifyUserProfileChanged() {}
    fun notifyUserLocaleChanged() {}
    fun notifyUserSessionRestored() {}
    fun notifyUserTokenRefreshed() {}
    fun notifyLoginFailed(errorCode: String) {}
    fun notifyLoginSucceeded() {}
    fun notifyLogoutStarted() {}
    fun onChangeEmailSuccess() {}
    fun onChangeEmailFailure(errorCode: String) {}
    fun onVerifyEmailRequest() {}
    fun onVerifyEmailSuccess() {}
    fun onVerifyEmailFailure(errorCode: String) {}
    fun trackSocialAttempt() {}
    fun trackSiteAttempt() {}
    /**
     * accountId is nullable even on success, so an override cannot count on an identifier being
     * present.
     */
    fun trackSocialSuccess(accountId: String?, loginMethod: LoginMethod) {}
    fun trackSiteSuccess(accountId: String?, loginMethod: LoginMethod) {}
    fun trackSocialError(errorCode: String, loginMethod: LoginMethod) {}
    fun trackSiteError(errorCode: String, loginMethod: LoginMethod) {}
}
