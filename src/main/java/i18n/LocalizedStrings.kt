package i18n

/**
 * The form's localized messages: password rules, the email and date errors, and the minimum age
 * error.
 */
interface LocalizedStrings {
    fun getTitle(): String

    fun getSubtitle(): String

    fun getButtonText(): String

    fun getErrorMessage(): String

    fun getHint(): String

    fun getFooter(): String

    fun getString2(minimumAge: Int): String
}
