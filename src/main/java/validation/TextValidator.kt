/*
 * Validator for non-null strings.
 */
package validation

interface TextValidator : Validator<String>
