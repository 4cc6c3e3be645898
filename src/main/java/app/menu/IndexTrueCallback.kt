/*
 * Adapts an (index, flag) callback to a one-argument function, passing true and dropping the
 * Boolean result.
 */
package app.menu

class IndexTrueCallback(val callback: Function2<Int, Boolean, Boolean>) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    callback(p1, true)
  }
}
