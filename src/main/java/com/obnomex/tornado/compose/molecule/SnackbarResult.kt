package com.obnomex.tornado.compose.molecule

/**
 * Represents what the user did with the snackbar. Possible user actions are "dismissing" and "performing an action".
 *
 * @property Dismissed corresponds to a snackbar being dismissed.
 * @property ActionPerformed corresponds to the user clicking on the action button on a snackbar.
 *
 */
enum class SnackbarResult {
    /**
     * Declaration order sets ordinal: Dismissed is 0 and ActionPerformed is 1.
     */
    Dismissed,
    ActionPerformed
}
