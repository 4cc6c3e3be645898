package com.obnomex.feature.form.data

/**
 * Texts of the account form fields (DefaultAccountResourceProvider reads them from resources).
 */
interface AccountResourceProvider {
    val passwordDefaultError: String
    val fieldMaxLengthError: String
    val birthdateHint: String
    val emailNotValidError: String
    val zipCodeNotValidError: String
    val firstNameTitle: String
    val lastNameTitle: String
    val emailTitle: String
    val passwordTitle: String
    val genderTitle: String
    val zipCodeHint: String
    val zipCodeRegex: String
}
