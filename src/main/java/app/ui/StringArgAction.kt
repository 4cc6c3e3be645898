/*
 * No-argument action that calls func with the string it stored.
 */
package app.ui

class StringArgAction(val func: (String) -> Unit, private val arg: String) : () -> Unit {
    override fun invoke() {
        func(arg)
    }
}
