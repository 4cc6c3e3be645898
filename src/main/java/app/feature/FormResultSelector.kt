/*
 * Function object that returns the ValidationResult carried by any LoginFormResult.
 */
package app.feature

import app.fieldvalidation.ValidationResult

object FormResultSelector: (LoginFormResult) -> ValidationResult {
    override fun invoke(result: LoginFormResult): ValidationResult = result.formResult
}
