/*
 * Adapts an (index, flag) callback to a one-argument function, always passing false.
 */
package app.menu

class IndexFalseCallback(val callback: Function2<Int, Boolean, Boolean>) : Function1<Int, Boolean> {
  override fun invoke(p1: Int): Boolean = callback(p1, false)
}
