package login

/**
 * Texts of the login flow (AndroidLoginResourceProvider reads them from resources).
 */
interface LoginResourceProvider {
    fun genericErrorMessage(): String

    fun emailLoginTitle(): String

    fun loginAction(): String

    fun registerMessage(): String

    fun passwordForgottenAction(): String

    fun registerAction(): String
}
