package app.form

/**
 * Describes a form field.
 */
interface FormFieldInfo {

    /**
     * Name of the field.
     */

    val name: String

    /**
     * Hint of the field.
     */

    val hint: String

    /**
     * Title of the field.
     */

    val title: String
}
