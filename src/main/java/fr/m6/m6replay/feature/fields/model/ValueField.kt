package fr.m6.m6replay.feature.fields.model

/**
 * Class defining a field containing a value
 */
abstract class ValueField<T> : Field() {

    /**
     * The type of field value
     */
    abstract val valueClass: Class<T>

    /**
     * Gets whether the field is mandatory
     */
    abstract val isMandatory: Boolean

    /**
     * Gets field error message
     */
    abstract val errorMessage: String?

    /**
     * Gets whether a value is valid for this field
     */
    abstract fun isValid(value: T?): Boolean

    /**
     * Value of the field
     */
    abstract var value: T?
}
