package app.form.resources

/**
 * Gives the string resource of an enum constant of the form (the label of a dropdown option);
 * null and constants it does not know get the default hint.
 */
interface EnumIndexBinding {
    fun getResourceId(enumValue: Enum<*>?): Int
}
