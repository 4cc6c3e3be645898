package register

/**
 * Texts of the registration flow (DefaultRegisterResourceProvider reads them from resources).
 */
interface RegisterResourceProvider {
    fun genericErrorMessage(): String

    fun emailRegisterTitle(): String

    fun loginAction(): String

    fun signUpAction(): String

    fun loginMessage(): String
}
