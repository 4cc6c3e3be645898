/*
 * Holds an enabled flag, true by default, and an optional name.
 */
package app.config

class ToggleOptions @JvmOverloads constructor(
    val enabled: Boolean = true,
    placement: String? = null,
    val name: String? = null
)
