package fr.m6.m6replay.feature.register.validation

/**
 * Texts of the register form's e-mail and password rules (AndroidRegisterStringProvider).
 */
interface RegisterStringProvider {
    fun getCharacterCountString(count: Int): String
    fun getDigitOrSpecialCharCountString(count: Int): String
    fun getEmailNotValidString(): String
    fun getLowerCaseCountString(count: Int): String
    fun getUpperCaseCountString(count: Int): String
}
