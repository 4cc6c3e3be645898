package ui

/**
 * A screen that may consume a back press itself. A host asks its current child first; true means
 * the press was handled and goes no further.
 */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
