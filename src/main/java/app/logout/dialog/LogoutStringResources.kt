package app.logout.dialog

/**
 * Text for the logout dialog. The error handler reads title and errorMessage.
 */
interface LogoutStringResources {
    val confirmLabel: String
    val cancelLabel: String
    val title: String
    val errorMessage: String
    fun getLabelFor(string: String): String

    fun getMessageFor(message: String): String

}
