/*
 * Builds the profile and sign-in inputs that the account forms add to a step. The two name classes
 * are plain functions over a text-input builder, so they can be passed wherever a builder block is
 * expected. The StepScope extensions add their field to the step through addTextInput,
 * addDateOfBirth, addGender, addEmail or addPassword. In each, the account resources give the
 * title, and the storage info, a validator or a regex is filled in before the caller's block.
 */
package profilefield

import android.text.InputType
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import form.dsl.DateOfBirthProfileFieldBuilder
import form.dsl.EmailInputFieldBuilder
import form.dsl.GenderProfileFieldBuilder
import form.dsl.PasswordInputFieldBuilder
import form.dsl.StepScope
import form.dsl.TextInputProfileFieldBuilder
import java.util.Calendar
import validation.Validator

/**
 * The account forms' profile inputs: each sets the field's title and storage from the account
 * resources, then runs the caller's block, which may override them.
 */
class FirstNameProfileField(
    private val accountResourceProvider: AccountResourceProvider,
    private val formStorageInfo: FormStorageInfo,
    private val block: TextInputProfileFieldBuilder.() -> Unit
) : (TextInputProfileFieldBuilder) -> Unit {
    /**
     * The defaults are set before builder.block(), so any title or storageInfo that the block
     * assigns replaces them.
     */
    override fun invoke(builder: TextInputProfileFieldBuilder) {
        builder.title = accountResourceProvider.firstNameTitle
        builder.storageInfo = formStorageInfo.firstNameStorage()
        builder.block()
    }
}

/**
 * Works like FirstNameProfileField, with the last-name title and storage.
 */
class LastNameProfileField(
    private val accountResourceProvider: AccountResourceProvider,
    private val formStorageInfo: FormStorageInfo,
    private val block: TextInputProfileFieldBuilder.() -> Unit
) : (TextInputProfileFieldBuilder) -> Unit {
    override fun invoke(builder: TextInputProfileFieldBuilder) {
        builder.title = accountResourceProvider.lastNameTitle
        builder.storageInfo = formStorageInfo.lastNameStorage()
        builder.block()
    }
}

/** The e-mail stored in the profile, as a text input. */
fun StepScope.emailTextInput(
    accountResourceProvider: AccountResourceProvider,
    formStorageInfo: FormStorageInfo,
    block: TextInputProfileFieldBuilder.() -> Unit
) = addTextInput {
    title = accountResourceProvider.emailTitle
    storageInfo = formStorageInfo.emailStorage()
    // ORs the text class with the e-mail address variation, so the field gets the keyboard for
    // e-mail input.
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    block()
}

/**
 * The date of birth gets a title and a validator but no storage info here; the block can set more.
 */
fun StepScope.dateOfBirthTextInput(
    accountResourceProvider: AccountResourceProvider,
    dateOfBirthValidator: Validator<Calendar>,
    block: DateOfBirthProfileFieldBuilder.() -> Unit
) = addDateOfBirth {
    title = accountResourceProvider.birthdateHint
    // The given Calendar validator checks the date the user picks.
    validator = dateOfBirthValidator
    block()
}

fun StepScope.genderInput(
    accountResourceProvider: AccountResourceProvider,
    formStorageInfo: FormStorageInfo,
    block: GenderProfileFieldBuilder.() -> Unit
) = addGender {
    // The title and storage come first, so the block can still change either.
    title = accountResourceProvider.genderTitle
    storageInfo = formStorageInfo.genderStorage()
    block()
}

/** A filled zip code must match the account resources' pattern. */
fun StepScope.zipCodeTextInput(
    accountResourceProvider: AccountResourceProvider,
    formStorageInfo: FormStorageInfo,
    block: TextInputProfileFieldBuilder.() -> Unit
) = addTextInput {
    title = accountResourceProvider.zipCodeHint
    storageInfo = formStorageInfo.zipStorage()
    // The pattern comes from the account resources, so the accepted zip format follows them.
    regex = accountResourceProvider.zipCodeRegex
    block()
}

/** The sign-in e-mail (login and registration), checked by the given validator. */
fun StepScope.emailInput(
    accountResourceProvider: AccountResourceProvider,
    emailValidator: Validator<String>,
    block: EmailInputFieldBuilder.() -> Unit
) = addEmail {
    title = accountResourceProvider.emailTitle
    validator = emailValidator
    // block runs after the title and validator are set, so it can replace either of them.
    block()
}

/** The sign-in password; with no validator, any password is passed on. */
fun StepScope.passwordInput(
    accountResourceProvider: AccountResourceProvider,
    passwordValidator: Validator<String>?,
    block: PasswordInputFieldBuilder.() -> Unit
) = addPassword {
    title = accountResourceProvider.passwordTitle
    validator = passwordValidator
    block()
}
