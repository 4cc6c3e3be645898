/*
 * Tells ConsentHandler whether the main consent screen must be shown or may be skipped.
 */
package app.consent3

enum class ConsentRequirement {
    MUST_SHOW_MAIN,

    CAN_SKIP_MAIN
}
