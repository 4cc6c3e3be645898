package optionalfield

import app.resources4.BaseApplication
import app.resources4.StringResources
import fr.m6.m6replay.helper.optionalfield.OptionalTextField

/**
 * The account form's optional text field: the zip code, with the hint, pattern and error text
 * that the app's resources give it (form_zipCode_hint, form_zip_code_reg, form_zipCodeNotValid_error).
 */
object OptionalFields {
    @JvmStatic
    fun get(): OptionalTextField {
        val context = BaseApplication.getInstance()
        val hint = context.getString(StringResources.form_zipCode_hint)
        return OptionalTextField(
            "zip",
            hint,
            hint,
            Regex(context.getString(StringResources.form_zip_code_reg)),
            OptionalTextField.InputType.NUMBER,
            context.getString(StringResources.form_zipCodeNotValid_error)
        )
    }

    @JvmStatic
    fun isValid(field: OptionalTextField, value: String): Boolean = field.regex.matches(value)
}
