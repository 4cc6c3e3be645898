package i18n

/**
 * The form's localized messages: password rules, the email and date errors, and the minimum age
 * error.
 */
interface LocalizedStrings {
    fun getLowerCaseCountString(): String

    fun getDateErrorString(): String

    fun getCharacterCountString(): String

    fun getUpperCaseCountString(): String

    fun getDigitOrSpecialCharCountString(): String

    fun getEmailNotValidString(): String

    fun getAgeErrorString(minimumAge: Int): String
}
