package interests2

import gigya.user.GigyaUserInfo

// Ignores both the result and the error.
internal object ResultIgnoringHandler : (GigyaUserInfo, Throwable) -> Unit {

    /**
     * Does nothing, for callers that must pass a handler but ignore its outcome.
     */
    override fun invoke(userInfo: GigyaUserInfo, e: Throwable) {
    }
}
