/*
 * Validator whose values may be null.
 */
package validation

interface StringValidator : Validator<String?>
