package form.field

/**
 * A form field holding a value of type T, unset (null) until the user sets it, with the default
 * value shown while it is unset.
 */
interface FormFieldValue<T> {
    var value: T?
    val defaultValue: T
}
