package app.fieldvalidation

import a60.h_2

interface StringValidator {
    /**
     * The operator lets an instance be called like a function, as validator(data).
     */
    operator fun invoke(data: String): h_2<ValidationResult>
}
