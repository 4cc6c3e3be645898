/*
 * Tests for zero and above: -1 gives false, and 0 gives true.
 */
package splash

object NonNegativeFunction : Function1<Int, Boolean> {
    override fun invoke(value: Int): Boolean = value > -1
}
