package resetpassword

/**
 * Implemented by ResetPasswordFragment.
 */
interface ResetPasswordListener {
    fun onResetEvent()
}
