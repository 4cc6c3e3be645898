package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.user.User

/**
 * Login, registration, password reset and session events. Methods that concern a known account
 * receive the User.
 */
interface AccountTaggingPlan : TaggingPlanMarker {
    fun reportLoginPageOpen()
    fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod)
    fun reportLoginRequestEvent()
    /**
     * Errors arrive as a bare integer code, so implementations never see the underlying exception.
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
     * Carries the interests chosen during registration. Nothing in the type rules out an empty
     * collection.
     */
    fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>)
}
